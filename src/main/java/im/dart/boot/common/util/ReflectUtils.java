package im.dart.boot.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Reflective access to instance fields.</p>
 */
public final class ReflectUtils {

    /**
     * The instance fields of the class and its superclasses; static fields are left out.
     */
    public static List<Field> fetchFields(Class<?> clazz) {
        final List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) fields.add(field);
            }
        }
        return fields;
    }

    public static Object fetchValue(Object target, Field field) {
        try {
            field.setAccessible(true);
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sets the named field; false when the target is null, the field is missing or the value
     * does not fit.
     */
    public static boolean setFieldValue(Object target, String field, Object value) {
        if (target == null) return false;
        for (Field f : fetchFields(target.getClass())) {
            if (!f.getName().equals(field)) continue;
            try {
                f.setAccessible(true);
                f.set(target, value);
                return true;
            } catch (IllegalArgumentException | IllegalAccessException e) {
                return false;
            }
        }
        return false;
    }
}
