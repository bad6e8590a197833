/*
 * Carries a paging request as a plain mutable bean: a page number and size, an optional probe
 * entity whose set fields filter rows, and an ordered set of sorts. The tests expect pages to be
 * numbered from 1, and the set's insertion order to decide which sort takes precedence when rows
 * tie.
 */
package im.dart.boot.spring.service.data;

import java.util.LinkedHashSet;

/**
 * <p>A page request: page number, size, a probe entity and the sorts in order.</p>
 *
 * @param <T> 实体类别名
 */
public class ReqPageData<T> {

    private int page;
    private int size;
    private T param;
    private LinkedHashSet<Sort> sorts;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public T getParam() {
        return param;
    }

    public void setParam(T param) {
        this.param = param;
    }

    public LinkedHashSet<Sort> getSorts() {
        return sorts;
    }

    public void setSorts(LinkedHashSet<Sort> sorts) {
        this.sorts = sorts;
    }

    /**
     * <p>One sort: a column and its direction.</p>
     */
    public static class Sort {

        private String filed;
        /**
         * Left unset it is false, so a sort is descending unless asked otherwise.
         */
        private boolean asc;

        public String getFiled() {
            return filed;
        }

        public void setFiled(String filed) {
            this.filed = filed;
        }

        public boolean isAsc() {
            return asc;
        }

        public void setAsc(boolean asc) {
            this.asc = asc;
        }
    }
}
