/*
 * Binary operation on two doubles that passes both operands, in their given order, to a static
 * Arithmetic.DoubleOps helper and returns that helper's result unchanged.
 */
package app.geo.layer.imaging.internal.common.streams;

/**
 * A binary operation over two double floating-point numbers.
 */
    final class DoubleBinaryOpFirst extends Arithmetic.DoubleOps.BinaryOp {
        DoubleBinaryOpFirst(Arithmetic.DoubleOps owner) {
            super((byte) 0);
        }

        @Override
        public final double apply(double item1, double item2)
        {
            return Arithmetic.DoubleOps.access$8600(item1, item2);
        }
    }
