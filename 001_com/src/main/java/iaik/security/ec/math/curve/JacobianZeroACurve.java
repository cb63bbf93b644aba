package iaik.security.ec.math.curve;

import iaik.security.ec.common.Constants;
import iaik.security.ec.math.field.AbstractPrimeField;
import iaik.security.ec.math.field.ExtensionField;
import iaik.security.ec.math.field.ExtensionFieldElement;
import iaik.security.ec.math.field.GenericFieldElement;
import iaik.security.ec.math.field.PrimeCharacteristicFieldElement;
import iaik.security.ec.math.field.PrimeFieldElement;

import java.math.BigInteger;

/**
 * The {@code JacobianZeroACurve} class represents an elliptic curve using Jacobian coordinates with curve parameter
 * <b>a</b> = 0.
 *
 */
final class JacobianZeroACurve extends JacobianCurve {

  /**
   * Creates a new {@code JacobianZeroACurve}.
   *
   * @param field
   *            The underlying prime field.
   * @param b
   *            The b parameter of the elliptic curve.
   * @param order
   *            The order of this curve.
   * @param generator
   *            The generator point of this curve.
   * @param phi
   *            An endomorphism factor on this curve, if it exists, otherwise {@code null}.
   * @param cofactorOrder
   *            The cofactor, or {@code null}.
   */
  JacobianZeroACurve(final AbstractPrimeField field, final BigInteger b, final BigInteger order,
                     final GenericProjectivePoint generator, final BigInteger phi, final BigInteger cofactorOrder) {
    // a is passed as the BigInteger zero; this is the only constructor here that passes on an
    // endomorphism factor and cofactor.
    super(field, Constants.BIG_0, b, order, generator, phi, cofactorOrder);
  }

  /**
   * Creates a new {@code JacobianZeroACurve}.
   *
   * @param field
   *            The underlying prime field.
   * @param b
   *            The b parameter of the elliptic curve.
   * @param order
   *            The order of the elliptic curve.
   * @param generator
   *            The generator point of this curve.
   */
  JacobianZeroACurve(final AbstractPrimeField field, final PrimeFieldElement b, final BigInteger order,
                     final GenericProjectivePoint generator) {
    super(field, field.getZero(), b, order, generator);
  }

  /**
   * Creates a new {@code JacobianZeroACurve}.
   *
   * @param field
   *            The underlying extension field.
   * @param b
   *            The b parameter of the elliptic curve.
   * @param order
   *            The order of this curve.
   * @param generator
   *            The generator point of this curve.
   */
  JacobianZeroACurve(final ExtensionField field, final ExtensionFieldElement b, final BigInteger order,
                     final GenericProjectivePoint generator) {
    super(field, field.getZero(), b, order, generator);
  }

  /**
   * Creates a new {@code JacobianZeroACurve}.
   *
   * @param field
   *            The underlying extension field.
   * @param b
   *            The b parameter of the elliptic curve.
   * @param order
   *            The order of the elliptic curve.
   * @param generator
   *            The generator point of this curve.
   */
  JacobianZeroACurve(final ExtensionField field, final PrimeFieldElement b, final BigInteger order,
                     final GenericProjectivePoint generator) {
    // The zero comes from b's prime field, so a and b are both PrimeFieldElements and match the
    // parent's prime-field overload over an extension field.
    super(field, b.getField().getZero(), b, order, generator);
  }

  /**
   * Creates a new {@code JacobianZeroACurve}.
   *
   * @param field
   *            The underlying extension field.
   * @param b
   *            The b parameter of the elliptic curve.
   * @param order
   *            The order of this curve.
   * @param generator
   *            The generator point of this curve.
   * @param map
   *            The {@link TauMap} endomorphism of this curve.
   */
  JacobianZeroACurve(final ExtensionField field, final ExtensionFieldElement b, final BigInteger order,
                     final GenericProjectivePoint generator, final TauMap map) {
    super(field, field.getZero(), b, order, generator, map);
  }

  /**
   * Doubling with a = 0: M drops the a·Z^4 term, so neither Z^2 nor Z^4 is needed. A point with Z
   * = 0 is returned unchanged.
   */
  @Override
  public ECPoint doublePoint(final ECPoint pt) {
    final GenericProjectivePoint coord = (GenericProjectivePoint) pt.coordinates;

    final PrimeCharacteristicFieldElement z = (PrimeCharacteristicFieldElement) coord.z;
    if (z.isZero()) {
      return pt;
    }

    // source coordinates
    final PrimeCharacteristicFieldElement y = (PrimeCharacteristicFieldElement) coord.y;
    final PrimeCharacteristicFieldElement x = (PrimeCharacteristicFieldElement) coord.x;

    // 2M + 5S
    final PrimeCharacteristicFieldElement xx = x.squareOutOfPlace();
    final PrimeCharacteristicFieldElement yy = y.squareOutOfPlace();
    final PrimeCharacteristicFieldElement yyyy = yy.squareOutOfPlace();
    // Same S = 4·X·Y^2 as the general formula, with XX + YYYY subtracted in one step.
    final PrimeCharacteristicFieldElement s = x.add(yy).square().subtract(xx.addOutOfPlace(yyyy)).multiplyBy2();

    // a = 0, hence m = 3xx
    final PrimeCharacteristicFieldElement m = xx.multiplyBy3();
    final PrimeCharacteristicFieldElement t = m.squareOutOfPlace().subtract(s.multiplyBy2OutOfPlace());
    final PrimeCharacteristicFieldElement newY = m.multiply(s.subtract(t)).subtract(yyyy.multiplyByPowerOf2(3));
    // Z3 = 2·Y·Z, computed directly instead of from (Y + Z)^2.
    final PrimeCharacteristicFieldElement newZ = z.multiply(y).multiplyBy2();

    // store results in instances
    coord.x = t;
    coord.y = newY;
    coord.z = newZ;

    return pt;
  }

  /**
   * Checks Y^2 = X^3 + b·Z^6, the a = 0 case of the general equation. Z = 0 counts as on the
   * curve.
   */
  @Override
  boolean isOnCurve(final PointCoordinates c) {
    final GenericProjectivePoint coord = (GenericProjectivePoint) c;
    final PrimeCharacteristicFieldElement z = (PrimeCharacteristicFieldElement) coord.z;

    // if Z=0 then it's the neutral point
    if (z.isZero()) {
      return true;
    }

    final GenericFieldElement x = coord.x;
    final GenericFieldElement lhs = coord.y.squareOutOfPlace();

    final PrimeCharacteristicFieldElement zz = z.squareOutOfPlace();
    final GenericFieldElement xx = x.squareOutOfPlace();

    // b·Z^2·Z^2·Z^2 = b·Z^6.
    return lhs.equals(arithmetic.multiplyOutOfPlace(zz, coeffB).multiply(zz).multiply(zz)
                     .add(xx.multiply(x)));
  }
}
