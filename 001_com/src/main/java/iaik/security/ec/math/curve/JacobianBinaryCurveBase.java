/*
 * Point arithmetic for binary curves held in Jacobian-style coordinates (GenericProjectivePoint
 * with x, y, z), where a point counts as neutral exactly when z is zero. The add, subtract,
 * double, negate and scale methods write their result into the coordinates of the first argument p
 * and return p, so a caller that still needs the old value of p must clone it first; the second
 * argument q is only read. Mixed and scaled variants expect q (and, for scaledAddPoint, also p) to
 * be scaled, i.e. z = 1, which removes several multiplications. The coefficient fields coeffA4,
 * coeffB and coeffE and the field come from AbstractBinaryCurve.
 */
package iaik.security.ec.math.curve;

import iaik.security.ec.math.common.PrecomputationData;
import iaik.security.ec.math.field.BinaryField;
import iaik.security.ec.math.field.BinaryFieldElement;
import iaik.security.ec.math.field.GenericFieldElement;

import java.math.BigInteger;

/**
 * Base class for Jacobian coordinates on binary curves.
 */
class JacobianBinaryCurveBase extends AbstractBinaryCurve {

  /**
   * Creates the curve from field elements.
   */
  JacobianBinaryCurveBase(BinaryField field,
                          BinaryFieldElement coeffA,
                          BinaryFieldElement coeffB,
                          BigInteger baseOrder,
                          GenericProjectivePoint generator) {
    // The coefficients are already field elements and go to the superclass unchanged.
    super(field, coeffA, coeffB, baseOrder, generator);
  }

  /**
   * Creates the curve, converting the coefficients to field elements.
   */
  JacobianBinaryCurveBase(BinaryField field,
                          BigInteger coeffA,
                          BigInteger coeffB,
                          BigInteger baseOrder,
                          GenericProjectivePoint generator) {
    // Turns the integer coefficients into elements of the given field first, so both constructors
    // end in the same superclass call.
    this(field,
            field.newElement(coeffA),
            field.newElement(coeffB),
            baseOrder,
            generator);
  }

  /**
   * General addition where both points may have any nonzero z; each coordinate is brought to the
   * common scale z1^2·z2^2 before the difference is taken.
   */
  @Override
  public final ECPoint addPoint(ECPoint p, ECPoint q) {
    // don't bother on neutral elements
    if (q.isNeutralPoint()) {
      return p;
    }
    if (p.isNeutralPoint()) {
      // p takes over q's coordinate through p.a, so the sum of neutral and q is q.
      return p.a(q.getCoordinate());
    }

    GenericProjectivePoint left = (GenericProjectivePoint) p.a;
    GenericProjectivePoint right = (GenericProjectivePoint) q.a;

    BinaryFieldElement x1 = (BinaryFieldElement) left.x;
    BinaryFieldElement y1 = (BinaryFieldElement) left.y;
    BinaryFieldElement z1 = (BinaryFieldElement) left.z;

    BinaryFieldElement x2 = (BinaryFieldElement) right.x;
    BinaryFieldElement y2 = (BinaryFieldElement) right.y;
    BinaryFieldElement z2 = (BinaryFieldElement) right.z;

    // The squares z1^2 and z2^2 are each used in two multiplications, so their precomputation data
    // is built once here.
    PrecomputationData z1Pre = z1.squareOutOfPlace().getPrecomputationData();
    PrecomputationData z2Pre = z2.squareOutOfPlace().getPrecomputationData();

    // a = x1·z2^2 and b = x2·z1^2, and below c = y1·z2^3 and d = y2·z1^3, put both points on the
    // same scale before they are compared.
    BinaryFieldElement a = x1.multiplyOutOfPlace(z2Pre);
    BinaryFieldElement b = x2.multiplyOutOfPlace(z1Pre);

    BinaryFieldElement c = y1.multiplyOutOfPlace(z2Pre).multiply(z2);
    BinaryFieldElement d = y2.multiplyOutOfPlace(z1Pre).multiply(z1);

    // In characteristic two addition is subtraction, so e and f are the differences of the scaled
    // x and y values.
    BinaryFieldElement e = a.add(b, false);
    PrecomputationData ePre = e.getPrecomputationData();
    BinaryFieldElement f = c.add(d, false);
    BinaryFieldElement z3 = z1.multiplyOutOfPlace(ePre);
    PrecomputationData z3Pre = z3.getPrecomputationData();

    BinaryFieldElement g = x2.multiplyOutOfPlace(f)
            .add(y2.multiplyOutOfPlace(z3Pre), false);

    BinaryFieldElement z2CZ2 = z2.multiplyOutOfPlace(z3Pre);
    PrecomputationData z2CZ2Pre
            = f.addOutOfPlace(z2CZ2).getPrecomputationData();
    BinaryFieldElement h = z2CZ2.squareOutOfPlace()
            .multiplyOutOfPlace(coeffA4)
            .add(f.multiply(z2CZ2Pre), false).add(e.squareOutOfPlace()
                    .multiply(ePre), false);

    // The result keeps h as x, x3 as y and z2·z3 as z; none of them is stored until the special
    // case below has been ruled out.
    BinaryFieldElement x3 = h.multiplyOutOfPlace(z2CZ2Pre)
            .add(z3.square().multiply(g), false);

    // Special case: equal or inverse points
    if (h.isZero()) {
      // h zero with x3 zero means P equals Q and the general formula breaks down, so doublePoint
      // takes over; with x3 nonzero, Q is -P and a separate neutral point is returned while p is
      // left unchanged.
      if (x3.isZero()) {
        // P + Q = P + P
        return doublePoint(p);
      } else {
        // P + Q = P + -P = NP
        return getNeutralPoint();
      }
    }

    left.x = h;
    left.y = x3;
    left.z = z2CZ2;

    return p;
  }

  /**
   * Addition where q is scaled (z = 1), so the z2 factors of addPoint drop out: b = x2·z1^2, d =
   * y2·z1^3, e = b + x1, f = d + y1.
   */
  @Override
  public final ECPoint mixedAddPoint(ECPoint p, ECPoint q) {
    // don't bother on neutral elements
    if (q.isNeutralPoint()) {
      return p;
    }
    if (p.isNeutralPoint()) {
      return p.a(q.getCoordinate());
    }

    GenericProjectivePoint left = (GenericProjectivePoint) p.a;
    GenericProjectivePoint right = (GenericProjectivePoint) q.a;

    BinaryFieldElement x1 = (BinaryFieldElement) left.x;
    BinaryFieldElement y1 = (BinaryFieldElement) left.y;
    BinaryFieldElement z1 = (BinaryFieldElement) left.z;

    BinaryFieldElement x2 = (BinaryFieldElement) right.x;
    BinaryFieldElement y2 = (BinaryFieldElement) right.y;

    PrecomputationData z1Pre = z1.squareOutOfPlace().getPrecomputationData();

    BinaryFieldElement b = x2.multiplyOutOfPlace(z1Pre);
    BinaryFieldElement d = y2.multiplyOutOfPlace(z1Pre).multiply(z1);

    BinaryFieldElement e = b.add(x1);
    PrecomputationData ePre = e.getPrecomputationData();
    BinaryFieldElement f = d.add(y1);
    BinaryFieldElement z3 = z1.multiplyOutOfPlace(ePre);

    BinaryFieldElement g = x2.multiplyOutOfPlace(f)
            .add(y2.multiplyOutOfPlace(z3), false);

    PrecomputationData z3CPre
            = f.addOutOfPlace(z3).getPrecomputationData();
    BinaryFieldElement z3Sq = z3.squareOutOfPlace();
    BinaryFieldElement h = z3Sq.multiplyOutOfPlace(coeffA4)
            .add(f.multiply(z3CPre), false).add(e.squareOutOfPlace()
                    .multiply(ePre), false);

    BinaryFieldElement x3 = h.multiplyOutOfPlace(z3CPre)
            .add(z3Sq.multiply(g), false);

    // Special case: equal or inverse points
    if (h.isZero()) {
      if (x3.isZero()) {
        // When P equals Q, a copy of q is doubled with scaledDoublePoint, since q has z = 1 and
        // stays untouched; p is not written.
        return scaledDoublePoint(q.clone());
      } else { 
        // P + -P = NP
        return getNeutralPoint();
      }
    }


    left.x = h;
    left.y = x3;
    left.z = z3;

    return p;
  }
  
  /**
   * Adds the negative of the scaled point q without building it: y2Pre = y2 + x2 stands for the y
   * of -q, and the rest follows mixedAddPoint.
   */
  @Override
  public final ECPoint mixedSubtractPoint(ECPoint p, ECPoint q) {
    // don't bother on neutral elements
    if (q.isNeutralPoint()) {
      return p;
    }
    if (p.isNeutralPoint()) {
      // A negated clone of q is used, so q itself is never changed.
      return p.a(negatePoint(q.clone()).a);
    }
    
    // p.add(q.negate)

    GenericProjectivePoint left = (GenericProjectivePoint) p.a;
    GenericProjectivePoint right = (GenericProjectivePoint) q.a;

    BinaryFieldElement x1 = (BinaryFieldElement) left.x;
    BinaryFieldElement y1 = (BinaryFieldElement) left.y;
    BinaryFieldElement z1 = (BinaryFieldElement) left.z;

    BinaryFieldElement x2 = (BinaryFieldElement) right.x;
    BinaryFieldElement y2 = (BinaryFieldElement) right.y;
    BinaryFieldElement y2Pre = y2.addOutOfPlace(x2);
    
    PrecomputationData z1Pre = z1.squareOutOfPlace().getPrecomputationData();

    // q negate as -(x,y) -> (x,x+y)
    BinaryFieldElement b = x2.multiplyOutOfPlace(z1Pre);
    BinaryFieldElement d = y2Pre.multiplyOutOfPlace(z1Pre).multiply(z1);

    BinaryFieldElement e = b.add(x1);
    PrecomputationData ePre = e.getPrecomputationData();
    BinaryFieldElement f = d.add(y1);
    BinaryFieldElement z3 = z1.multiplyOutOfPlace(ePre);

    BinaryFieldElement g = x2.multiplyOutOfPlace(f)
            .add(y2Pre.multiply(z3), false);

    PrecomputationData z3CPre
            = f.addOutOfPlace(z3).getPrecomputationData();
    BinaryFieldElement z3Sq = z3.squareOutOfPlace();
    BinaryFieldElement h = z3Sq.multiplyOutOfPlace(coeffA4)
            .add(f.multiply(z3CPre), false).add(e.squareOutOfPlace()
                    .multiply(ePre), false);

    BinaryFieldElement x3 = h.multiplyOutOfPlace(z3CPre)
            .add(z3Sq.multiply(g), false);

    // Special case: equal or inverse points
    if (h.isZero()) {
      if (x3.isZero()) {
        // Here p equals -q, so the doubled value is that of the negated copy of q.
        return scaledDoublePoint(negatePoint(q.clone()));
      } else { 
        // P - P = NP
        return getNeutralPoint();
      }
    }


    left.x = h;
    left.y = x3;
    left.z = z3;

    return p;
  }

  /**
   * Addition where both p and q are scaled (z = 1), so their x and y can be compared directly and
   * the equal/inverse case is found before any arithmetic.
   */
  @Override
  public final ECPoint scaledAddPoint(ECPoint p, ECPoint q) {
    // don't bother on neutral elements
    if (q.isNeutralPoint()) {
      return p;
    }
    if (p.isNeutralPoint()) {
      return p.a(q.getCoordinate());
    }

    GenericProjectivePoint left = (GenericProjectivePoint) p.a;
    GenericProjectivePoint right = (GenericProjectivePoint) q.a;

    BinaryFieldElement x2 = (BinaryFieldElement) right.x;
    BinaryFieldElement y2 = (BinaryFieldElement) right.y;

    // Special case - ensure that an actual point doubling is performed
    // for equal points and the neutral point results for inverse points.
    if (left.x.equals(x2)) {
      if (left.y.equals(y2)) {
        return scaledDoublePoint(p);
      } else {
        // Same x with a different y means q = -p, and p itself becomes the neutral point.
        return p.setNeutralPoint();
      }
    }

    BinaryFieldElement x1 = (BinaryFieldElement) left.x;

    BinaryFieldElement a = ((BinaryFieldElement) left.y).add(y2);
    BinaryFieldElement b = x1.add(x2);
    PrecomputationData bPre = b.getPrecomputationData();

    BinaryFieldElement g = x2.multiplyOutOfPlace(a)
            .add(y2.multiplyOutOfPlace(bPre), false);
    PrecomputationData aPre = a.addOutOfPlace(b).getPrecomputationData();
    BinaryFieldElement d = b.squareOutOfPlace();
    BinaryFieldElement h = d.multiplyOutOfPlace(coeffA4).add(a.multiply(aPre), false)
            .add(d.multiplyOutOfPlace(bPre), false);

    BinaryFieldElement y3 = h.multiplyOutOfPlace(aPre)
            .add(d.multiply(g), false);

    // The new z is b = x1 + x2, nonzero because the x values differ.
    left.x = h;
    left.y = y3;
    left.z = b;

    return p;
  }

  /**
   * Doubling with any z: for input (x1, y1, z1) the result is x3 = x1^4 + coeffB·z1^8, z3 =
   * x1·z1^2 and y3 = x1^4·z3 + (y1·z1 + x1^2 + z3)·x3.
   */
  @Override
  public final ECPoint doublePoint(ECPoint p) {
    GenericProjectivePoint left = (GenericProjectivePoint) p.a;
    BinaryFieldElement z1 = (BinaryFieldElement) left.z;

    // doubling the neutral point gives the neutral point
    if (z1.isZero()) {
      // z1 zero is the neutral point, whose double is itself, so p is returned without change.
      return p;
    }

    BinaryFieldElement x1 = (BinaryFieldElement) left.x;
    BinaryFieldElement y1 = (BinaryFieldElement) left.y;

    BinaryFieldElement a = x1.squareOutOfPlace();
    BinaryFieldElement b = a.squareOutOfPlace();
    BinaryFieldElement c = z1.squareOutOfPlace();
    BinaryFieldElement d = c.squareOutOfPlace().square().multiply(coeffB).add(b);
    BinaryFieldElement e = c.multiply(x1);
    BinaryFieldElement f = b.multiply(e).add(y1.multiply(z1).
            add(a, false).add(e).multiply(d), false);

    left.x = d;
    left.y = f;
    left.z = e;

    return p;
  }

  /**
   * Doubling of a scaled point (z = 1): x becomes x1^4 + coeffE, y becomes coeffB·(x1^2 + y1 + x1)
   * + (x1^2 + y1)·x1^4, and z becomes x1.
   */
  @Override
  public final ECPoint scaledDoublePoint(ECPoint p) {
    if (p.isNeutralPoint()) {
      return p;
    }

    GenericProjectivePoint left = (GenericProjectivePoint) p.a;

    BinaryFieldElement x1 = (BinaryFieldElement) left.x;
    BinaryFieldElement y1 = (BinaryFieldElement) left.y;

    BinaryFieldElement x1Sq = x1.squareOutOfPlace();
    BinaryFieldElement x1Pd = x1Sq.squareOutOfPlace();
    BinaryFieldElement z3 = x1Pd.addOutOfPlace(coeffE);

    BinaryFieldElement y3 = x1;
    // u is taken out of place from x1Cy1 before x1Cy1 is multiplied by x1^4, so u still holds x1^2
    // + y1 + x1.
    BinaryFieldElement x1Cy1 = x1Sq.add(y1);
    BinaryFieldElement u = x1Cy1.addOutOfPlace(y3);
    BinaryFieldElement uComba = u.multiply(coeffB);
    BinaryFieldElement uCombb = x1Cy1.multiply(x1Pd);
    BinaryFieldElement u4 = uComba.add(uCombb, false);

    left.x = z3;
    left.y = u4;
    left.z = y3;

    return p;
  }

  /**
   * Negation changes only y, adding to it the product given by x.multiplyByBaseOutOfPlace(z); x
   * and z are kept.
   */
  @Override
  public final ECPoint negatePoint(ECPoint p) {
    GenericProjectivePoint coordinates = (GenericProjectivePoint) p.a;
    coordinates.y = coordinates.y.add(
            coordinates.x.multiplyByBaseOutOfPlace(coordinates.z));
    return p;
  }

  /**
   * The same test on z that doublePoint and isOnCurve use.
   */
  @Override
  public final boolean isNeutralPoint(ECPoint p) {
    ProjectiveCoordinates c = (ProjectiveCoordinates) p.a;
    return c.z.isZero();
  }

  /**
   * Multiplies x by s^2 and y by s^3 and sets z to one; with s the inverse of z this gives x/z^2
   * and y/z^3, the form the scaled and mixed methods expect.
   */
  @Override
  final ECPoint scaleCoordinates(ECPoint p, GenericFieldElement scale) {
    GenericProjectivePoint c = (GenericProjectivePoint) p.a;

    BinaryFieldElement x1 = (BinaryFieldElement) c.x;
    BinaryFieldElement y1 = (BinaryFieldElement) c.y;
    BinaryFieldElement s = (BinaryFieldElement) scale;

    // s^2 is needed for both coordinates, so its precomputation data is built once.
    PrecomputationData sPre = s.squareOutOfPlace().getPrecomputationData();
    BinaryFieldElement x2 = x1.multiply(sPre);
    BinaryFieldElement y2 = y1.multiply(s).multiply(sPre);

    c.x = x2;
    c.y = y2;
    c.z = this.field.getOne();

    return p;
  }

  /**
   * Checks the curve equation on the weighted coordinates without scaling the point first.
   */
  @Override
  boolean isOnCurve(PointCoordinates p) {
    GenericProjectivePoint c = (GenericProjectivePoint) p;

    BinaryFieldElement z = (BinaryFieldElement) c.z;
    if (z.isZero()) {
      // The neutral point has no affine image and is accepted as on the curve.
      return true;
    }

    BinaryFieldElement x = (BinaryFieldElement) c.x;
    BinaryFieldElement y = (BinaryFieldElement) c.y;

    // y^2 + x*y*z == x^3 + a*x^2*z^2 + b*z^6
    PrecomputationData xPre = x.getPrecomputationData();
    BinaryFieldElement e1 = y.multiplyOutOfPlace(xPre).multiply(z)
            .add(y.squareOutOfPlace(), false);

    BinaryFieldElement zSq = z.squareOutOfPlace();
    BinaryFieldElement xSq = x.squareOutOfPlace();
    // e2 is built as (a·x^2 + b·z^4)·z^2 + x^2·x so that z^2 is multiplied in once for both terms.
    BinaryFieldElement e2 = xSq.multiplyOutOfPlace(coeffA4)
            .add(zSq.squareOutOfPlace().multiply(coeffB), false)
            .multiply(zSq).add(xSq.multiply(xPre), false);

    return e1.equals(e2);
  }

  /**
   * Creates the coordinates of the neutral point.
   */
  final GenericProjectivePoint createNeutralCoordinates() {
    // The neutral point is stored as (1, 1, 0); only the zero z marks it.
    return new GenericProjectivePoint(field.getOne(),
            field.getOne(), field.getZero());
  }

  /**
   * Creates Jacobian coordinates from the given x and y.
   */
  final GenericProjectivePoint createJacobianCoordinates(
          GenericFieldElement x,
          GenericFieldElement y) {
    return new GenericProjectivePoint(x, y);
  }

  @Override
  public final String toString() {
    return "Jacobian " + super.toString();
  }

  @Override
  PointCoordinates newCoordinates(
          GenericFieldElement x,
          GenericFieldElement y) {
    // Hook the superclass uses to build points for this coordinate system.
    return createJacobianCoordinates(x, y);
  }

  @Override
  PointCoordinates newNeutralCoordinates() {
    // Hook for the neutral point, giving the (1, 1, 0) form from createNeutralCoordinates.
    return createNeutralCoordinates();
  }
}
