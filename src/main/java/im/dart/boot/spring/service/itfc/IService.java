/*
 * Declares what a service offers over one entity type keyed by ID: saving, updating, deleting,
 * lookups by id, counting and paging, with every page returned as a PageData.
 */
package im.dart.boot.spring.service.itfc;

import im.dart.boot.spring.service.data.PageData;
import im.dart.boot.spring.service.data.ReqPageData;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.springframework.data.domain.Pageable;

/**
 * <p>Generic service contract over one entity type.</p>
 *
 * @param <ID> 主键 ID 实现类
 * @param <T>  实体类别名
 */
public interface IService<ID extends Serializable, T> {

    boolean save(T data);

    Collection<T> save(Collection<T> data);

    T update(T entity);

    T updateField(ID id, String field, Object value);

    void deleteById(ID id);

    void deleteByIds(Iterable<ID> ids);

    boolean existsById(ID id);

    T findById(ID id);

    List<T> findByIds(Iterable<ID> ids);

    List<T> findAll();

    long countAll();

    PageData<T> findByPage(int page, int size);

    /**
     * The tests expect a Spring Data page index counted from 0, so PageRequest.of(1, 2) yields
     * page number 2.
     */
    PageData<T> findByPage(Pageable pageable);

    PageData<T> findByPage(int page, int size, T param);

    PageData<T> findByPage(ReqPageData<T> req);
}
