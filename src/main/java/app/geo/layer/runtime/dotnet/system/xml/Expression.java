package app.geo.layer.runtime.dotnet.system.xml;

/**
 * A compiled expression evaluated against the current node of a walk.
 */
abstract class Expression {
    /** The kind of value evaluate gives: 0 a number, 5 known only after evaluation. */
    public abstract int getResultType();

    public abstract Object evaluate(BaseIterator iterator);

    public abstract double evaluateNumber(BaseIterator iterator);

    public abstract boolean evaluateBoolean(BaseIterator iterator);
}
