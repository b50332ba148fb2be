/*
 * A BinaryOp whose apply passes both operands unchanged to Messages.DoubleOps.evaluateTwo and
 * returns its result; the DoubleOps constructor argument is accepted but not kept.
 */
package app.geo.layer.imaging.internal.common.streams;

///////////////////////////////////////////////////////////////////////////////
///// CLASSES
///////////////////////////////////////////////////////////////////////////////

/**
 * Function Type.
 */
final class DoubleFunctionTwo extends Messages.DoubleOps.BinaryOp
{
    @SuppressWarnings("unused")
    DoubleFunctionTwo(
        final Messages.DoubleOps par)
    {
    }

    @Override
    public final double apply(
        final double paramOne,
        final double paramTwo)
    {
        return Messages.DoubleOps.evaluateTwo(paramOne, paramTwo);
    }
}
