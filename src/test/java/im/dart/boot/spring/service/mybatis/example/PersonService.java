package im.dart.boot.spring.service.mybatis.example;

import im.dart.boot.spring.service.mybatis.service.IServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>Example service.</p>
 */
@Service
public class PersonService extends IServiceImpl<Long, Person, PersonMapper> {
}
