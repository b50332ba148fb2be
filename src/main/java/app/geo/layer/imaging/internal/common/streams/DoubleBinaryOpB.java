/*
 * Binary double operator whose apply passes both operands to Calculations.Operators.access$6600;
 * the outer argument is not stored.
 */
package app.geo.layer.imaging.internal.common.streams;

final class DoubleBinaryOpB extends Calculations.Operators.DoubleBinaryOp {
  DoubleBinaryOpB(final Calculations.Operators outer) {
    super((byte) 0);
  }

  @Override
  public final double apply(final double operand1, final double operand2) {
    return Calculations.Operators.access$6600(operand1, operand2);
  }
}
