package im.dart.boot.common.util;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Type conversions.</p>
 */
public final class Convert {

    public static <T> List<T> to(Iterable<T> items) {
        final List<T> list = new ArrayList<>();
        items.forEach(list::add);
        return list;
    }

    /**
     * The object's string form; null stays null.
     */
    public static String toStr(Object obj) {
        return obj == null ? null : obj.toString();
    }
}
