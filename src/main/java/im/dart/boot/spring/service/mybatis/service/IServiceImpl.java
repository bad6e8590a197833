/*
 * Generic MyBatis-Plus service that gives create, update, delete, lookup and paging for entity T
 * through the injected mapper D. Single and batch writes and reads go straight to the mapper.
 * Every paging overload ends in one of the two findByPage(page, size, wrapper) methods, which
 * build a one-based Page, run selectPage and convert the result with PageUtils. The probe-entity
 * overloads read each non-empty field by reflection: string values become LIKE conditions and
 * other values become equality conditions, on the column chosen by column().
 */
package im.dart.boot.spring.service.mybatis.service;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import im.dart.boot.common.constant.DartCode;
import im.dart.boot.common.data.Base;
import im.dart.boot.common.util.Checker;
import im.dart.boot.common.util.Convert;
import im.dart.boot.common.util.ReflectUtils;
import im.dart.boot.spring.service.data.PageData;
import im.dart.boot.spring.service.data.ReqPageData;
import im.dart.boot.spring.service.itfc.IService;
import im.dart.boot.spring.service.mybatis.util.PageUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Pageable;

/**
 * <p>{@link IService} 实现类</p>
 *
 * @param <ID> 主键 ID 实现类
 * @param <T>  实体类别名
 * @param <D>  Dao 接口别名
 */
public abstract class IServiceImpl<ID extends Serializable, T extends Base, D extends BaseMapper<T>> extends ServiceImpl<D, T> implements IService<ID, T> {

    /**
     * The mapper that every method here calls, injected by Spring according to the subclass's
     * concrete D type.
     */
    @Autowired
    protected D dao;

    @Override
    public boolean save(T data) {
        if (Checker.isEmpty(data)) return false;
        // Success means the mapper reported at least one inserted row.
        return dao.insert(data) > 0;
    }

    public Collection<T> save(Collection<T> data) {
        // Null or empty input yields null rather than an empty collection, so callers must handle
        // both.
        if (Checker.isEmpty(data)) return null;
        final List<T> res = new ArrayList<>(data.size());
        for (T d : data) {
            final int count = dao.insert(d);
            // Entities are inserted one at a time, and only those whose insert touched a row are
            // returned, so a shorter result means some were not inserted.
            if (count > 0) res.add(d);
        }
        return res;
    }

    public T update(T entity) {
        dao.updateById(entity);
        return entity;
    }

    public T updateField(ID id, String field, Object value) {
        if (Checker.isEmpty(id) || Checker.isEmpty(field)) return null;
        // The entity is loaded first and the named Java field is set by reflection; it is written
        // back by id only if setting the field succeeded.
        final T data = dao.selectById(id);
        final boolean res = ReflectUtils.setFieldValue(data, field, value);
        if (res) {
            // 更新实例
            dao.updateById(data);
        }
        return data;
    }

    public void deleteById(ID id) {
        if (Checker.isEmpty(id)) return;
        dao.deleteById(id);
    }

    public void deleteByIds(Iterable<ID> ids) {
        if (Checker.isEmpty(ids)) return;
        dao.deleteBatchIds(Convert.to(ids));
    }

    public boolean existsById(ID id) {
        // The key column comes from MyBatis-Plus table metadata for the entity class, so existence
        // is checked with a count on key = id without loading the row.
        final String key = TableInfoHelper.getTableInfo(getEntityClass()).getKeyColumn();
        if (Checker.isEmpty(key)) throw DartCode.NOT_IMPLEMENTED.exception("Can not found any id field name");
        return dao.selectCount(Wrappers.<T>query().eq(key, id)) > 0;
    }

    public T findById(ID id) {
        return dao.selectById(id);
    }

    public List<T> findByIds(Iterable<ID> ids) {
        return dao.selectBatchIds(Convert.to(ids));
    }

    public List<T> findAll() {
        return dao.selectList(Wrappers.emptyWrapper());
    }

    public long countAll() {
        return dao.selectCount(Wrappers.emptyWrapper());
    }

    public T getOne(List<T> list) {
        if (Checker.isEmpty(list)) return null;
        // findAny on a parallel stream may return any element, so with several matches the result
        // is not necessarily the first.
        return list.parallelStream().findAny().orElse(null);
    }

    public T findOne(QueryWrapper<T> query) {
        // list comes from ServiceImpl: all matching rows are fetched and getOne then picks one of
        // them.
        final List<T> list = list(query);
        return getOne(list);
    }

    public T findOne(LambdaQueryWrapper<T> query) {
        final List<T> list = list(query);
        return getOne(list);
    }

    /**
     * Page numbers are one-based, as MyBatis-Plus Page expects; selectPage fills the records and
     * totals that PageUtils.convert maps to PageData.
     */
    public PageData<T> findByPage(long page, long size, LambdaQueryWrapper<T> query) {
        // 表单
        final IPage<T> p = new Page<>(page, size);
        // 查询
        final IPage<T> pds = dao.selectPage(p, query);
        // 转换
        return PageUtils.convert(pds);
    }

    public PageData<T> findByPage(int page, int size, QueryWrapper<T> query) {
        // 表单
        final IPage<T> p = new Page<>(page, size);
        // 查询
        final IPage<T> pds = dao.selectPage(p, query);
        // 转换
        return PageUtils.convert(pds);
    }

    public PageData<T> findByPage(int page, int size) {
        return findByPage(page, size, Wrappers.emptyWrapper());
    }

    public PageData<T> findByPage(Pageable pageable) {
        // Spring Pageable counts pages from zero, so its page 0 is requested here as page 1.
        return findByPage(pageable.getPageNumber() + 1, pageable.getPageSize(), Wrappers.emptyWrapper());
    }

    public PageData<T> findByPage(int page, int size, T param) {
        if (Checker.isEmpty(param)) return findByPage(page, size);
        // 查询表单
        final List<Field> fields = ReflectUtils.fetchFields(param.getClass());
        if (Checker.isEmpty(fields)) return findByPage(page, size);
        // 封装
        final QueryWrapper<T> query = Wrappers.query();
        Object value;
        String val;
        for (Field field : fields) {
            // 获取值
            value = ReflectUtils.fetchValue(param, field);
            if (Checker.isNotEmpty(value)) {
                // A string value such as "ab" becomes a LIKE condition that matches any column
                // value containing "ab"; a blank string after conversion adds no condition.
                if (Checker.isStringType(value)) {
                    val = Convert.toStr(value);
                    if (Checker.isNotEmpty(val)) query.like(column(field), val);
                } else {
                    query.eq(column(field), value);
                }
            }
        }
        // 继续
        return findByPage(page, size, query);
    }

    /**
     * Sorts are applied in the iteration order of the LinkedHashSet, so the first sort is the
     * primary ordering.
     */
    public PageData<T> findByPage(ReqPageData<T> req) {
        final int page = req.getPage();
        final int size = req.getSize();
        final T param = req.getParam();
        final LinkedHashSet<ReqPageData.Sort> sorts = req.getSorts();
        /*
         * 将实体转化成表单即可。
         * 需要注意的是实体类必须中创建变量与表单字段对应，所有变量必须对象类型，不能是原始类型，
         * 新增参数 {@link Field} 使用 {@link TableField} 注解，否则会出现歧义
         */
        // 判断参数
        if (Checker.isEmpty(param) && Checker.isEmpty(sorts)) return findByPage(page, size);
        // 查询表单
        final QueryWrapper<T> query = Wrappers.query();
        // 排序条件
        if (Checker.isNotEmpty(sorts)) {
            for (ReqPageData.Sort sort : sorts) {
                // 排序字段直接拼接进 SQL，只允许普通列名
                String column = sort.getFiled();
                // Names containing anything other than letters, digits, underscore and dot are
                // skipped silently: "t.create_time" is kept, while "name desc" is dropped because
                // of the space.
                if (column == null || !column.matches("[A-Za-z0-9_.]+")) continue;
                if (sort.isAsc()) query.orderByAsc(column);
                else query.orderByDesc(column);
            }
        }

        // 参数检索
        final List<Field> fields = param == null ? null : ReflectUtils.fetchFields(param.getClass());
        // When param is null, fields is null and only the sort conditions reach the query.
        if (Checker.isNotEmpty(fields)) {
            Object value;
            String val;
            for (Field field : fields) {
                // 获取值
                value = ReflectUtils.fetchValue(param, field);
                if (Checker.isNotEmpty(value)) {
                    final String fieldName = column(field);
                    if (Checker.isStringType(value)) {
                        val = Convert.toStr(value);
                        if (Checker.isNotEmpty(val)) query.like(fieldName, val);
                    } else query.eq(fieldName, value);
                }
            }
        }
        // 继续
        return findByPage(page, size, query);
    }

    /**
     * The column of a field: its {@link TableField} value when set, else the field name.
     */
    private static String column(Field field) {
        // A field userName annotated @TableField("user_name") maps to "user_name"; with the
        // annotation's default empty value, or with no annotation, it maps to "userName".
        final TableField tableField = field.getAnnotation(TableField.class);
        // 不是默认则赋值，默认空字符串
        if (Checker.isNotEmpty(tableField) && Checker.isNotEmpty(tableField.value())) return tableField.value();
        return field.getName();
    }
}
