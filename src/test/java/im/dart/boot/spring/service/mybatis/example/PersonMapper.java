package im.dart.boot.spring.service.mybatis.example;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>Example mapper.</p>
 */
@Mapper
public interface PersonMapper extends BaseMapper<Person> {
}
