/*
 * Turns a MyBatis-Plus page into a PageData, taking its current page number, size, total row count
 * and records as they are.
 */
package im.dart.boot.spring.service.mybatis.util;

import com.baomidou.mybatisplus.core.metadata.IPage;

import im.dart.boot.spring.service.data.PageData;

/**
 * <p>Conversions of MyBatis-Plus pages.</p>
 */
public final class PageUtils {

    public static <T> PageData<T> convert(IPage<T> page) {
        return new PageData<>(page.getCurrent(), page.getSize(), page.getTotal(), page.getRecords());
    }
}
