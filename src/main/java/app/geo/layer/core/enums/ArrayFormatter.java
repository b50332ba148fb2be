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

    /** The value of the table's constant with the given name; throws LookupException when there is none. */
    public static long lookup(Class<?> type, String name, Boolean ignoreCase) {
        for (Field field : type.getFields()) {
            int mod = field.getModifiers();
            if (!Modifier.isStatic(mod) || !Modifier.isFinal(mod)) {
                continue;
            }
            boolean match = Boolean.TRUE.equals(ignoreCase) ? field.getName().equalsIgnoreCase(name) : field.getName().equals(name);
            if (!match) {
                continue;
            }
            try {
                Object constant = field.get(null);
                if (constant instanceof Number) {
                    return ((Number) constant).longValue();
                }
            } catch (IllegalAccessException e) {
                // not readable: not a value of the table
            }
        }
        throw new app.geo.layer.core.internal.common.exceptions.LookupException(
                "Requested value '" + name + "' was not found.");
    }
}
