package iaik.security.ec.math.curve;

import iaik.security.ec.errorhandling.IllegalArithmeticalOperationException;
import iaik.security.ec.math.field.AbstractPrimeField;
import iaik.security.ec.math.field.ExtensionField;
import iaik.security.ec.math.field.ExtensionFieldElement;
import iaik.security.ec.math.field.GenericFieldElement;
import iaik.security.ec.math.field.PrimeCharacteristicFieldElement;
import iaik.security.ec.math.field.PrimeFieldElement;

import java.math.BigInteger;

/**
 * The {@code JacobianCurve} class represents an elliptic curve using Jacobian coordinates.
 *
 */
class JacobianCurve extends TauCurve {

  /**
   * The endomorphism factor of this curve, or {@code null} if there is none.
   */
  final PrimeFieldElement endomorphism;

  /**
   * The value returned by {@link #getCofactor()}, or {@code null} if there is no endomorphism factor.
   */
  final BigInteger endomorphismOrder;

  /**
   * Creates a new {@code JacobianCurve}.
   *
   * @param field
   *            The underlying prime field.
   * @param a
   *            The curve parameter a.
   * @param b
   *            The curve parameter b.
   * @param order
   *            The order of this curve.
   * @param generator
   *            The generator point of this curve.
   */
  JacobianCurve(final AbstractPrimeField field, final PrimeFieldElement a, final PrimeFieldElement b,
                final BigInteger order, final GenericProjectivePoint generator) {
    // Passes null for both endomorphism arguments, so on such a curve applyEndomorphism throws and
    // getCofactor returns null.
    this(field, a, b, order, generator, null, null);
  }

  /**
   * Creates a new {@code JacobianCurve}.
   *
   * @param field
   *            The underlying prime field.
   * @param a
   *            The curve parameter a.
   * @param b
   *            The curve parameter b.
   * @param order
   *            The order of this curve.
   * @param generator
   *            The generator point of this curve.
   * @param endo
   *            An endomorphism factor on this curve, if it exists, otherwise {@code null}
   * @param cofactorOrder
   *            The cofactor, or {@code null}.
   */
  JacobianCurve(final AbstractPrimeField field, final PrimeFieldElement a, final PrimeFieldElement b,
                final BigInteger order, final GenericProjectivePoint generator, final BigInteger endo,
                final BigInteger cofactorOrder) {
    super(field, a, b, order, generator, PrimeFieldTauMaps.getDefault());

    // Both values must be present; if only one is given, both fields stay null and the curve acts
    // as having no endomorphism.
    if ((endo != null) && (cofactorOrder != null)) {
      endomorphism = field.newElement(endo);
      endomorphismOrder = cofactorOrder;
    }
    else {
      endomorphism = null;
      endomorphismOrder = null;
    }
  }

  /**
   * Creates a new {@code JacobianCurve}.
   *
   * @param field
   *            The underlying prime field.
   * @param a
   *            The curve parameter a.
   * @param b
   *            The curve parameter b.
   * @param order
   *            The order of this curve.
   * @param generator
   *            The generator point of this curve.
   * @param endo
   *            An endomorphism factor on this curve, if it exists, otherwise {@code null}
   * @param cofactorOrder
   *            The cofactor, or {@code null}.
   */
  JacobianCurve(final AbstractPrimeField field, final BigInteger a, final BigInteger b, final BigInteger order,
                final GenericProjectivePoint generator, final BigInteger endo, final BigInteger cofactorOrder) {
    super(field, a, b, order, generator);

    if ((endo != null) && (cofactorOrder != null)) {
      endomorphism = field.newElement(endo);
      endomorphismOrder = cofactorOrder;
    }
    else {
      endomorphism = null;
      endomorphismOrder = null;
    }
  }

  /**
   * Creates a new {@code JacobianCurve}.
   *
   * @param field
   *            The underlying extension field.
   * @param a
   *            The curve parameter a.
   * @param b
   *            The curve parameter b.
   * @param order
   *            The order of this curve.
   * @param generator
   *            The generator point of this curve.
   */
  JacobianCurve(final ExtensionField field, final PrimeFieldElement a, final PrimeFieldElement b, final BigInteger order,
                final GenericProjectivePoint generator) {
    super(field, a, b, order, generator, ExtensionFieldTauMaps.getDefault());
    endomorphism = null;
    endomorphismOrder = null;
  }

  /**
   * Creates a new {@code JacobianCurve}.
   *
   * @param field
   *            The underlying extension field.
   * @param a
   *            The curve parameter a.
   * @param b
   *            The curve parameter b.
   * @param order
   *            The order of this curve.
   * @param generator
   *            The generator point of this curve.
   */
  JacobianCurve(final ExtensionField field, final ExtensionFieldElement a, final ExtensionFieldElement b,
                final BigInteger order, final GenericProjectivePoint generator) {
    super(field, a, b, order, generator, null);
    endomorphism = null;
    endomorphismOrder = null;
  }

  /**
   * Creates a new elliptic {@code JacobianCurve}.
   *
   * @param field
   *            The underlying extension field.
   * @param a
   *            The curve parameter a.
   * @param b
   *            The curve parameter b.
   * @param order
   *            The order of this curve.
   * @param generator
   *            The generator point of this curve.
   * @param map
   *            The {@link TauMap} endomorphism of this curve.
   */
  JacobianCurve(final ExtensionField field, final PrimeFieldElement a, final PrimeFieldElement b, final BigInteger order,
                final GenericProjectivePoint generator, final TauMap map) {
    super(field, a, b, order, generator, map);
    endomorphism = null;
    endomorphismOrder = null;
  }

  /**
   * Creates a new elliptic {@code JacobianCurve}.
   *
   * @param field
   *            The underlying extension field.
   * @param a
   *            The curve parameter a.
   * @param b
   *            The curve parameter b.
   * @param order
   *            The order of this curve.
   * @param generator
   *            The generator point of this curve.
   * @param map
   *            The {@link TauMap} endomorphism of this curve.
   */
  JacobianCurve(final ExtensionField field, final ExtensionFieldElement a, final ExtensionFieldElement b,
                final BigInteger order, final GenericProjectivePoint generator, final TauMap map) {
    super(field, a, b, order, generator, map);
    endomorphism = null;
    endomorphismOrder = null;
  }

  /**
   * Adds pt2 to pt1 in general Jacobian coordinates, where (X, Y, Z) stands for the affine point
   * (X/Z^2, Y/Z^3). The sum is written into pt1 and pt1 is returned, but the doubling and neutral
   * branches may return another object, so callers must use the return value.
   */
  @Override
  public ECPoint addPoint(final ECPoint pt1, final ECPoint pt2) {
    // handle trivial cases
    if (pt2.isNeutralPoint()) {
      return pt1;
    }
    else if (pt1.isNeutralPoint()) {
      // pt1 is neutral, so the sum is pt2 and pt1 takes over pt2's coordinates.
      return pt1.setCoordinates(pt2.getCoordinate());
    }

    // the coordinates
    final GenericProjectivePoint coord1 = (GenericProjectivePoint) pt1.coordinates;
    final GenericProjectivePoint coord2 = (GenericProjectivePoint) pt2.coordinates;

    // source coordinates
    final PrimeCharacteristicFieldElement x1 = (PrimeCharacteristicFieldElement) coord1.x;
    final PrimeCharacteristicFieldElement y1 = (PrimeCharacteristicFieldElement) coord1.y;
    final GenericFieldElement z1 = coord1.z;
    final PrimeCharacteristicFieldElement x2 = (PrimeCharacteristicFieldElement) coord2.x;
    final PrimeCharacteristicFieldElement y2 = (PrimeCharacteristicFieldElement) coord2.y;
    final GenericFieldElement z2 = coord2.z;

    // 11M + 5S
    final GenericFieldElement z1z1 = z1.squareOutOfPlace();
    final GenericFieldElement z2z2 = z2.squareOutOfPlace();
    // U1 = X1·Z2^2 and U2 = X2·Z1^2 bring both x values to a common scale; S1 and S2 do the same
    // for y with the cube of Z.
    final PrimeCharacteristicFieldElement u1 = x1.multiplyOutOfPlace(z2z2);
    final PrimeCharacteristicFieldElement u2 = x2.multiplyOutOfPlace(z1z1);
    final PrimeCharacteristicFieldElement s1 = y1.multiplyOutOfPlace(z2).multiply(z2z2);
    final PrimeCharacteristicFieldElement s2 = y2.multiplyOutOfPlace(z1).multiply(z1z1);
    // H = 0 means equal affine x, so the points are either equal or negatives of each other.
    final PrimeCharacteristicFieldElement h = u2.subtract(u1);
    // I = (2H)^2 = 4H^2; with H = 3 this gives 36.
    final GenericFieldElement i = h.multiplyBy2OutOfPlace().square();
    final PrimeCharacteristicFieldElement j = h.multiplyOutOfPlace(i);
    // R = 2(S2 − S1); R = 0 together with H = 0 means the two points are equal.
    final PrimeCharacteristicFieldElement r = s2.subtract(s1).multiplyBy2();
    final PrimeCharacteristicFieldElement v = u1.multiply(i);

    // resulting coordinates
    final GenericFieldElement x3 = r.squareOutOfPlace().subtract(j).subtract(v.multiplyBy2OutOfPlace());
    final GenericFieldElement y3 = v.subtract(x3).multiply(r).subtract(s1.multiply(j).multiplyBy2());

    // x3 = 0 is treated as doubling (if y3 = 0) or as the neutral point
    if (x3.isZero()) {
      // With H = R = 0 every term of X3 and Y3 vanishes, so both zero signals equal inputs.
      // Nothing has been written into pt1 yet, so it can still be doubled. A nonzero Y3 returns a
      // fresh neutral point instead of pt1.
      return y3.isZero() ? doublePoint(pt1) : getNeutralPoint();
    }

    // (Z1 + Z2)^2 − Z1^2 − Z2^2 = 2·Z1·Z2, so Z3 = 2·Z1·Z2·H; Z1 = 1, Z2 = 2, H = 3 gives 12. This
    // chain starts from z1, pt1's own Z element, so it stays after the zero check that may double
    // pt1.
    final GenericFieldElement z3 = z1.add(z2).square().subtract(z1z1).subtract(z2z2).multiply(h);

    // store results in source coordinates instance
    coord1.x = x3;
    coord1.y = y3;
    coord1.z = z3;

    return pt1;
  }

  /**
   * Same as addPoint, but pt2 must have Z = 1, which drops the Z2 terms; a pt2 with another Z
   * gives a wrong sum. pt2 is only read and the sum goes into pt1.
   */
  @Override
  public ECPoint mixedAddPoint(final ECPoint pt1, final ECPoint pt2) {
    // handle trivial cases
    if (pt2.isNeutralPoint()) {
      return pt1;
    }
    else if (pt1.isNeutralPoint()) {
      return pt1.setCoordinates(pt2.getCoordinate());
    }

    // the coordinates
    final GenericProjectivePoint coord1 = (GenericProjectivePoint) pt1.coordinates;
    final GenericProjectivePoint coord2 = (GenericProjectivePoint) pt2.coordinates;

    // source coordinates
    final PrimeCharacteristicFieldElement x1 = (PrimeCharacteristicFieldElement) coord1.x;
    final PrimeCharacteristicFieldElement y1 = (PrimeCharacteristicFieldElement) coord1.y;
    final PrimeCharacteristicFieldElement z1 = (PrimeCharacteristicFieldElement) coord1.z;
    final PrimeCharacteristicFieldElement x2 = (PrimeCharacteristicFieldElement) coord2.x;
    final PrimeCharacteristicFieldElement y2 = (PrimeCharacteristicFieldElement) coord2.y;
    // assume z2=1 for faster addition

    // 7M + 4S
    final PrimeCharacteristicFieldElement z1z1 = z1.squareOutOfPlace();
    final PrimeCharacteristicFieldElement u2 = x2.multiplyOutOfPlace(z1z1);
    final PrimeCharacteristicFieldElement s2 = y2.multiplyOutOfPlace(z1).multiply(z1z1);
    // With Z2 = 1, U1 is X1 and S1 is Y1 directly.
    final PrimeCharacteristicFieldElement h = u2.subtract(x1);
    final PrimeCharacteristicFieldElement hh = h.squareOutOfPlace();
    final PrimeCharacteristicFieldElement i = hh.multiplyByPowerOf2OutOfPlace(2);
    final PrimeCharacteristicFieldElement j = h.multiplyOutOfPlace(i);
    final PrimeCharacteristicFieldElement r = s2.subtract(y1).multiplyBy2();
    final PrimeCharacteristicFieldElement v = x1.multiply(i);

    // resulting coordinates
    final PrimeCharacteristicFieldElement x3 = r.squareOutOfPlace().subtract(j).subtract(v.multiplyBy2OutOfPlace());
    final PrimeCharacteristicFieldElement y3 = v.subtract(x3).multiply(r).subtract(y1.multiply(j).multiplyBy2());

    // x3 = 0 is treated as doubling (if y3 = 0) or as the neutral point
    if (x3.isZero()) {
      // The equal point is pt2 with Z = 1, so a copy of it is doubled by the Z = 1 formula. pt2
      // stays unchanged and the returned point is not pt1.
      return y3.isZero() ? scaledDoublePoint(pt2.clone()) : getNeutralPoint();
    }

    // (Z1 + H)^2 − Z1^2 − H^2 = 2·Z1·H, the general Z3 with Z2 = 1.
    final PrimeCharacteristicFieldElement z3 = z1.add(h).square().subtract(z1z1.add(hh));

    // store results in source coordinates instance
    coord1.x = x3;
    coord1.y = y3;
    coord1.z = z3;

    return pt1;
  }

  /**
   * Computes pt1 − pt2 as the mixed addition of pt1 and −pt2, so pt2 again must have Z = 1. −pt2
   * is formed only inside the arithmetic, and pt2 itself is not changed.
   */
  @Override
  public ECPoint mixedSubtractPoint(final ECPoint pt1, final ECPoint pt2) {
    if (pt2.isNeutralPoint()) {
      return pt1;
    }
    else if (pt1.isNeutralPoint()) {
      // pt1 is neutral, so the result is −pt2; a copy is negated to leave pt2 intact.
      return pt1.setCoordinates(negatePoint(pt2.clone()).coordinates);
    }

    // the coordinates
    final GenericProjectivePoint coord1 = (GenericProjectivePoint) pt1.coordinates;
    final GenericProjectivePoint coord2 = (GenericProjectivePoint) pt2.coordinates;

    final PrimeCharacteristicFieldElement x1 = (PrimeCharacteristicFieldElement) coord1.x;
    final PrimeCharacteristicFieldElement y1 = (PrimeCharacteristicFieldElement) coord1.y;
    final PrimeCharacteristicFieldElement z1 = (PrimeCharacteristicFieldElement) coord1.z;
    final PrimeCharacteristicFieldElement x2 = (PrimeCharacteristicFieldElement) coord2.x;
    final PrimeCharacteristicFieldElement y2 = (PrimeCharacteristicFieldElement) coord2.y;
    // assume z2=1 for faster addition

    // Q = -Q
    // 7M + 4S
    final PrimeCharacteristicFieldElement z1z1 = z1.squareOutOfPlace();
    final PrimeCharacteristicFieldElement u2 = x2.multiplyOutOfPlace(z1z1);
    final PrimeCharacteristicFieldElement s2 = y2.multiplyOutOfPlace(z1).multiply(z1z1);
    final PrimeCharacteristicFieldElement h = u2.subtract(x1);
    final PrimeCharacteristicFieldElement hh = h.squareOutOfPlace();
    final PrimeCharacteristicFieldElement i = hh.multiplyByPowerOf2OutOfPlace(2);
    final PrimeCharacteristicFieldElement j = h.multiplyOutOfPlace(i);
    // Negating S2 stands for −Y2 in place of Y2, giving R = 2(−S2 − Y1).
    final PrimeCharacteristicFieldElement r = s2.negate().subtract(y1).multiplyBy2();
    final PrimeCharacteristicFieldElement v = x1.multiply(i);

    // resulting coordinates
    final PrimeCharacteristicFieldElement x3 = r.squareOutOfPlace().subtract(j).subtract(v.multiplyBy2OutOfPlace());
    final PrimeCharacteristicFieldElement y3 = v.subtract(x3).multiply(r).subtract(y1.multiply(j).multiplyBy2());

    // x3 = 0 is treated as doubling (if y3 = 0) or as the neutral point
    if (x3.isZero()) {
      // Equal inputs here mean pt1 = −pt2, so a negated copy of pt2 is doubled.
      return y3.isZero() ? scaledDoublePoint(negatePoint(pt2.clone())) : getNeutralPoint();
    }

    final PrimeCharacteristicFieldElement z3 = z1.add(h).square().subtract(z1z1.add(hh));

    // store results in source coordinates instance
    coord1.x = x3;
    coord1.y = y3;
    coord1.z = z3;

    return pt1;
  }

  /**
   * Adds two points that share the same Z coordinate, so only X and Y are read. The sum, with its
   * new Z, is written into pt1.
   */
  @Override
  public ECPoint scaledAddPoint(final ECPoint pt1, final ECPoint pt2) {
    // handle trivial cases
    if (pt2.isNeutralPoint()) {
      return pt1;
    }
    else if (pt1.isNeutralPoint()) {
      return pt1.setCoordinates(pt2.getCoordinate());
    }

    // the coordinates
    final GenericProjectivePoint coord1 = (GenericProjectivePoint) pt1.coordinates;
    final GenericProjectivePoint coord2 = (GenericProjectivePoint) pt2.coordinates;

    // source coordinates
    final GenericFieldElement x1 = coord1.x;
    final GenericFieldElement y1 = coord1.y;
    // both points share the same z coordinate

    if (x1.equals(coord2.x)) {
      // With a common Z, equal X means equal affine x: equal Y means doubling, otherwise the
      // points are negatives and the sum is neutral. This check must stay because H = 0 would make
      // the new Z zero.
      return y1.equals(coord2.y) ? scaledDoublePoint(pt1) : pt1.setNeutralPoint();
    }

    final PrimeCharacteristicFieldElement x2 = (PrimeCharacteristicFieldElement) coord2.x;
    final PrimeCharacteristicFieldElement y2 = (PrimeCharacteristicFieldElement) coord2.y;

    // 4M + 2S
    final PrimeCharacteristicFieldElement h = x2.subtractOutOfPlace(x1);
    // hh holds 4H^2 = (2H)^2 here, not H^2.
    final PrimeCharacteristicFieldElement hh = h.squareOutOfPlace().multiplyByPowerOf2(2);
    final PrimeCharacteristicFieldElement j = h.multiplyOutOfPlace(hh);
    final PrimeCharacteristicFieldElement r = y2.subtractOutOfPlace(y1).multiplyBy2();
    final PrimeCharacteristicFieldElement v = hh.multiply(x1);

    // resulting coordinates
    final GenericFieldElement x3 = r.squareOutOfPlace().subtract(j).subtract(v.multiplyBy2OutOfPlace());
    final GenericFieldElement y3 = v.subtract(x3).multiply(r).subtract(j.multiply(y1).multiplyBy2());
    // The new Z is 2H.
    final PrimeCharacteristicFieldElement zNew = h.multiplyBy2();

    // store results in source coordinates instance
    coord1.x = x3;
    coord1.y = y3;
    coord1.z = zNew;

    return pt1;
  }

  /**
   * Doubles pt in place for any Z and any curve parameter a. A point with Z = 0 is neutral and is
   * returned unchanged.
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

    final PrimeCharacteristicFieldElement xx = x.squareOutOfPlace();
    final PrimeCharacteristicFieldElement yy = y.squareOutOfPlace();
    final PrimeCharacteristicFieldElement yyyy = yy.squareOutOfPlace();
    final PrimeCharacteristicFieldElement zz = z.squareOutOfPlace();
    // (X + YY)^2 − XX − YYYY = 2·X·YY, so S = 4·X·Y^2; with X = 2 and YY = 3, 5^2 − 4 − 9 = 12 and
    // S = 24.
    final PrimeCharacteristicFieldElement s = x.add(yy).square().subtract(xx).subtract(yyyy).multiplyBy2();

    // m = 3xx + a * zzzz
    final PrimeCharacteristicFieldElement xx3 = xx.multiplyBy3OutOfPlace();
    final PrimeCharacteristicFieldElement zzzz = zz.squareOutOfPlace();
    final PrimeCharacteristicFieldElement m = xx3.add(arithmetic.multiply(zzzz, coeffA));

    // T = M^2 − 2S becomes the new X.
    final PrimeCharacteristicFieldElement t = m.squareOutOfPlace().subtract(s.multiplyBy2OutOfPlace());
    // Y3 = M(S − T) − 8·Y^4.
    final PrimeCharacteristicFieldElement newY = s.subtract(t).multiply(m).subtract(yyyy.multiplyByPowerOf2(3));
    // (Y + Z)^2 − YY − ZZ = 2·Y·Z, the new Z.
    final PrimeCharacteristicFieldElement newZ = y.add(z).square().subtract(yy).subtract(zz);

    // store results in instances
    coord.x = t;
    coord.y = newY;
    coord.z = newZ;

    return pt;
  }

  /**
   * Doubles pt in place assuming Z = 1, so the a·Z^4 term reduces to a and Z3 to 2Y. A point with
   * another Z gives a wrong result.
   */
  @Override
  public ECPoint scaledDoublePoint(final ECPoint pt) {
    if (pt.isNeutralPoint()) {
      return pt;
    }

    final GenericProjectivePoint coord = (GenericProjectivePoint) pt.coordinates;

    // source coordinates
    final PrimeCharacteristicFieldElement y = (PrimeCharacteristicFieldElement) coord.y;
    final PrimeCharacteristicFieldElement x = (PrimeCharacteristicFieldElement) coord.x;

    final PrimeCharacteristicFieldElement xx = x.squareOutOfPlace();
    final PrimeCharacteristicFieldElement yy = y.squareOutOfPlace();
    final PrimeCharacteristicFieldElement yyyy = yy.squareOutOfPlace();

    // s = 2((x + yy)^2 - xx - yyyy)
    final PrimeCharacteristicFieldElement s = x.add(yy).square().subtract(xx).subtract(yyyy).multiplyBy2();

    // z = 1, hence m = 3xx + a
    final PrimeCharacteristicFieldElement xx3 = xx.multiplyBy3OutOfPlace();
    final PrimeCharacteristicFieldElement m = arithmetic.add(xx3, coeffA);

    final PrimeCharacteristicFieldElement t = m.squareOutOfPlace().subtract(s.multiplyBy2OutOfPlace());
    final PrimeCharacteristicFieldElement newY = s.subtract(t).multiply(m).subtract(yyyy.multiplyByPowerOf2(3));
    // 2·Y·Z with Z = 1.
    final PrimeCharacteristicFieldElement newZ = y.multiplyBy2();

    // store results in instances
    coord.x = t;
    coord.y = newY;
    coord.z = newZ;

    return pt;
  }

  /**
   * In Jacobian coordinates −(X, Y, Z) is (X, −Y, Z), and the point is changed in place. A neutral
   * point stays neutral because Z is untouched.
   */
  @Override
  public final ECPoint negatePoint(final ECPoint candidate) {
    // the coordinates
    final GenericProjectivePoint coord = (GenericProjectivePoint) candidate.coordinates;

    coord.y = coord.y.negate();

    return candidate;
  }

  /**
   * Multiplies X by the endomorphism factor in place and keeps Y and Z. Throws unless the curve
   * was built with both endomorphism arguments.
   */
  @Override
  public ECPoint applyEndomorphism(final ECPoint candidate) {
    if (null == endomorphism) {
      throw new IllegalArithmeticalOperationException("No efficient endomorphism on this curve!");
    }
    // the coordinates
    final GenericProjectivePoint coord = (GenericProjectivePoint) candidate.coordinates;

    coord.x = coord.x.multiply(endomorphism);

    return candidate;
  }

  /**
   * Null when the curve has no endomorphism factor.
   */
  @Override
  public BigInteger getCofactor() {
    return endomorphismOrder;
  }

  /**
   * Any Z = 0 means neutral, whatever X and Y hold.
   */
  @Override
  public final boolean isNeutralPoint(final ECPoint point) {
    return ((ProjectiveCoordinates) point.coordinates).z.isZero();
  }

  /**
   * Scales X by u^2 and Y by u^3 and sets Z to one. With u = 1/Z this gives the same point with Z
   * = 1, as the Z = 1 methods require; for that, u must be the inverse of Z.
   */
  @Override
  ECPoint rescalePoint(final ECPoint candidate, final GenericFieldElement u) {
    // the coordinates
    final GenericProjectivePoint coord = (GenericProjectivePoint) candidate.coordinates;

    final GenericFieldElement x = coord.x;
    final GenericFieldElement y = coord.y;

    final GenericFieldElement uu = u.squareOutOfPlace();
    final GenericFieldElement newX = x.multiply(uu);
    final GenericFieldElement newY = y.multiply(uu).multiply(u);

    // store results in instances
    coord.x = newX;
    coord.y = newY;
    coord.z = getPrimeField().getOne();

    return candidate;
  }

  /**
   * Checks Y^2 = X^3 + a·X·Z^4 + b·Z^6, which is y^2 = x^3 + a·x + b multiplied through by Z^6. A
   * point with Z = 0 counts as on the curve.
   */
  @Override
  boolean isOnCurve(final PointCoordinates c) {
    final GenericProjectivePoint coord = (GenericProjectivePoint) c;
    final PrimeCharacteristicFieldElement z = (PrimeCharacteristicFieldElement) coord.z;

    // if Z=0 then it's the neutral point
    if (z.isZero()) {
      return true;
    }

    final PrimeCharacteristicFieldElement x = (PrimeCharacteristicFieldElement) coord.x;
    final GenericFieldElement lhs = coord.y.squareOutOfPlace();

    final PrimeCharacteristicFieldElement zz = z.squareOutOfPlace();
    final GenericFieldElement xx = x.squareOutOfPlace();

    // (a·X + b·Z^2)·Z^2·Z^2 + X^2·X expands to the right-hand side above.
    return lhs.equals(arithmetic.multiplyOutOfPlace(x, coeffA)
                     .add(arithmetic.multiplyOutOfPlace(zz, coeffB))
                     .multiply(zz)
                     .multiply(zz)
                     .add(xx.multiply(x)));
  }

  /**
   * Returns new coordinates representing the neutral point/infinity of this curve.
   *
   * @return The new neutral point {@link ProjectiveCoordinates}
   */
  GenericProjectivePoint createNeutralCoordinates() {
    // (1, 1, 0); any Z = 0 counts as neutral, so X and Y only need to be field elements.
    return new GenericProjectivePoint(getPrimeField().getOne(), getPrimeField().getOne(), getPrimeField().getZero());
  }

  /**
   * Returns new {@link ProjectiveCoordinates} with the specified coordinates.
   *
   * @param x
   *            The x parameter (X)
   * @param y
   *            The y parameter (Y)
   * @return The new {@link ProjectiveCoordinates}
   */
  GenericProjectivePoint createCoordinates(final GenericFieldElement x, final GenericFieldElement y) {
    return new GenericProjectivePoint(x, y);
  }

  @Override
  public String toString() {
    return "Jacobian " + super.toString();
  }

  @Override
  PointCoordinates createPoint(final GenericFieldElement x, final GenericFieldElement y) {
    return createCoordinates(x, y);
  }

  @Override
  PointCoordinates neutralPoint() {
    return createNeutralCoordinates();
  }
}
