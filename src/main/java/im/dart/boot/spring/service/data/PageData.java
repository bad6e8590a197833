package im.dart.boot.spring.service.data;

import java.util.List;

/**
 * <p>One page of a query: its number, size, the total row count and its rows.</p>
 *
 * @param <T> 实体类别名
 */
public class PageData<T> {

    private final long page;
    private final long size;
    private final long total;
    private final List<T> list;

    public PageData(long page, long size, long total, List<T> list) {
        this.page = page;
        this.size = size;
        this.total = total;
        this.list = list;
    }

    public long getPage() {
        return page;
    }

    public long getSize() {
        return size;
    }

    public long getTotal() {
        return total;
    }

    public List<T> getList() {
        return list;
    }
}
