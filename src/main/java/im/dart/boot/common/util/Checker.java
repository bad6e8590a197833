package im.dart.boot.common.util;

import java.lang.reflect.Array;
import java.util.Map;

/**
 * <p>Emptiness and type checks.</p>
 */
public final class Checker {

    /**
     * True for null, an empty char sequence, collection, map, iterable or array.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) return true;
        if (obj instanceof CharSequence cs) return cs.length() == 0;
        if (obj instanceof Map<?, ?> m) return m.isEmpty();
        if (obj instanceof Iterable<?> it) return !it.iterator().hasNext();
        return obj.getClass().isArray() && Array.getLength(obj) == 0;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    public static boolean isStringType(Object obj) {
        return obj instanceof CharSequence;
    }
}
