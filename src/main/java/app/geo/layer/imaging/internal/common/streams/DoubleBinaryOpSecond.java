/*
 * Binary operation on two doubles that hands both operands, in their given order, to a different
 * static Arithmetic.DoubleOps helper and returns its result unchanged.
 */
package app.geo.layer.imaging.internal.common.streams;

/**
 * A binary operation over two double floating-point numbers.
 */
    final class DoubleBinaryOpSecond extends Arithmetic.DoubleOps.BinaryOp {
        DoubleBinaryOpSecond(Arithmetic.DoubleOps owner) {
            super((byte) 0);
        }

        @Override
        public final double apply(double item1, double item2)
        {
            return Arithmetic.DoubleOps.access$7600(item1, item2);
        }
    }
