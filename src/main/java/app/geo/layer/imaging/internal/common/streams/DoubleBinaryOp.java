/*
 * Binary double operation that hands both operands to Messages.DoubleOperations.combine and
 * returns its result unchanged.
 */
package app.geo.layer.imaging.internal.common.streams;

final class DoubleBinaryOp extends Messages.DoubleOperations.Operation {

    DoubleBinaryOp(Messages.DoubleOperations TB) {
        super((byte) 0);
    }

    @Override
    public final double apply(double d1, double d2) {
        return Messages.DoubleOperations.combine(d1, d2);
    }
}
