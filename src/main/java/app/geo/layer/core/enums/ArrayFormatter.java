package app.geo.layer.core.enums;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Names of the values of constant tables: classes whose public static final numbers are named values. */
public final class ArrayFormatter {
    private ArrayFormatter() {
    }

    /** The name of the constant of the table that holds the value, or the value as a number. */
    public static String format(Class<?> type, long value) {
        for (Field field : type.getFields()) {
            int mod = field.getModifiers();
            if (!Modifier.isStatic(mod) || !Modifier.isFinal(mod)) {
                continue;
            }
            try {
                Object constant = field.get(null);
                if (constant instanceof Number && !(constant instanceof Float) && !(constant instanceof Double)
                        && ((Number) constant).longValue() == value) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                // not readable: not a value of the table
            }
        }
        return Long.toString(value);
    }
}
