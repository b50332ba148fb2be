package app.geo.layer.runtime.dotnet.system.xml;

/**
 * Converts expression results between value kinds.
 */
final class ValueConverter {
    private ValueConverter() {
    }

    /**
     * A number is true unless 0 or NaN, a string unless empty, a node set unless it holds no
     * node, a node always.
     */
    public static boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Double) {
            double d = (Double) value;
            return d != 0.0 && !Double.isNaN(d);
        }
        if (value instanceof String) {
            return ((String) value).length() > 0;
        }
        if (value instanceof NodeIterator) {
            return ((NodeIterator) value).cloneIterator().moveNext();
        }
        if (value instanceof NodeNavigator) {
            return true;
        }
        throw new IllegalArgumentException("Can't convert " + value + " to a boolean.");
    }
}
