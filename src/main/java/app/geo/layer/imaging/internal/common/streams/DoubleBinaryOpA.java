/*
 * Binary double operator whose apply passes both operands to Calculations.Operators.access$8700;
 * the outer argument is not stored.
 */
package app.geo.layer.imaging.internal.common.streams;

final class DoubleBinaryOpA extends Calculations.Operators.DoubleBinaryOp {
  DoubleBinaryOpA(final Calculations.Operators outer) {
    super((byte) 0);
  }

  @Override
  public final double apply(final double operand1, final double operand2) {
    return Calculations.Operators.access$8700(operand1, operand2);
  }
}
