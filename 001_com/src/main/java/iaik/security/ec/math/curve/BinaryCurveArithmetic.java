package iaik.security.ec.math.curve;

import iaik.security.ec.math.common.PrecomputationData;
import iaik.security.ec.math.field.BinaryField;
import iaik.security.ec.math.field.BinaryFieldElement;
import iaik.security.ec.math.field.GenericFieldElement;

import java.math.BigInteger;

/**
 * This class provides the arithmetic operations on binary curves in affine coordinates.
 *
 */
class BinaryCurveArithmetic extends AbstractBinaryCurve
{

   /**
    * Create a new {@link BinaryCurveArithmetic} instance using the given {@link BinaryField} instance. The
    * field element coefficients are taken as instances of {@link BinaryFieldElement}.
    *
    * @param bField
    *           The {@link BinaryField} instance used for calculations
    * @param coefficientA
    *           The first coefficient as {@link BinaryFieldElement}
    * @param coefficientB
    *           The second coefficient as {@link BinaryFieldElement}
    * @param order
    *           The order
    * @param basePoint
    *           The base point given in {@link AffinePoint}
    */
   BinaryCurveArithmetic(final BinaryField bField, final BinaryFieldElement coefficientA,
      final BinaryFieldElement coefficientB, final BigInteger order, final AffinePoint basePoint)
   {
      super(bField, coefficientA, coefficientB, order, basePoint);
   }


   /**
    * Create a new {@link BinaryCurveArithmetic} instance using the given {@link BinaryField} instance. The coefficients
    * are given as BigIntegers and converted into field elements.
    *
    * @param bField
    *           The {@link BinaryField} instance used for calculations
    * @param coefficientA
    *           The first coefficient as {@link BigInteger}
    * @param coefficientB
    *           The second coefficient as {@link BigInteger}
    * @param order
    *           The order
    * @param basePoint
    *           The base point
    */
   BinaryCurveArithmetic(final BinaryField bField, final BigInteger coefficientA, final BigInteger coefficientB,
      final BigInteger order, final AffinePoint basePoint)
   {
      // BigInteger coefficients are converted to field elements of bField.
      this (bField, bField.newElement(coefficientA), bField.newElement(coefficientB), order, basePoint);
   }


   /**
    * @see EllipticCurve#addPoint(ECPoint, ECPoint)
    */
   @Override
   public ECPoint addPoint(final ECPoint p, final ECPoint q)
   {
      if (q.isNeutralPoint()) {
         // if Q is the neutral point, return P
         return p;
      }

      if (p.isNeutralPoint()) {
         // if P is the neutral point, return Q
         return p.setCoordinates (q.getCoordinate ());
      }

      /*
       * Cast both coordinates to affine coordinates and read the x- and y-coordinates of P and Q. The x-coordinate
       * of P is needed later on to compute the new y-coordinate.
       */
      AffinePoint pCoordinates = (AffinePoint) p.coordinates;
      AffinePoint qCoordinates = (AffinePoint) q.coordinates;

      // The same object or coordinate object goes to doubling; the chord formula would divide by
      // pX + qX = 0.
      if (p == q || pCoordinates == qCoordinates) {
         // if P == Q, use point doubling formula
         return p.setCoordinates (this.doubleAffinePoint (pCoordinates));
      }

      BinaryFieldElement pX = (BinaryFieldElement) pCoordinates.xCoord;
      BinaryFieldElement pY = (BinaryFieldElement) pCoordinates.yCoord;

      BinaryFieldElement qX = (BinaryFieldElement) qCoordinates.xCoord;
      BinaryFieldElement qY = (BinaryFieldElement) qCoordinates.yCoord;

      // Chord formula in characteristic 2, where addition equals subtraction: lambda = (y1 + y2) /
      // (x1 + x2), x3 = lambda^2 + lambda + x1 + x2 + a, y3 = lambda * (x1 + x3) + x3 + y1.
      if (!pX.equals (qX)) {

         // out-of-place addition
         qX = (BinaryFieldElement) qX.addOutOfPlace(pX);

         BinaryFieldElement lambda = (BinaryFieldElement) qY.addOutOfPlace(pY).divide(qX);

         BinaryFieldElement x3 = (BinaryFieldElement) lambda.squareOutOfPlace ().add (lambda).add (qX, false).add (this.coeffA);

         // The old x of P is consumed here, after x3 no longer needs it.
         BinaryFieldElement y3 = (BinaryFieldElement) pX.add (x3).multiply (lambda).add (x3).add (pY, false);

         pCoordinates.xCoord = x3;
         pCoordinates.yCoord = y3;

         return p;
      }
      // Equal x leaves Q = P or Q = -P; since -(x, y) = (x, x + y), equal y means Q = P.
      if (pY.equals (qY)) {
         // p equals q -> use point doubling formula
         if (!pX.isZero()) {
            return p.setCoordinates (this.doubleAffinePoint (pCoordinates));
         }
      }
      // p equals -q -> return neutral point
      return p.setNeutralPoint();

   }


   /**
    * @see EllipticCurve#mixedAddPoint(ECPoint, ECPoint)
    */
   @Override
   public ECPoint mixedAddPoint(final ECPoint p, final ECPoint q)
   {
      // affine and mixed coordinates are equal
      return this.addPoint (p, q);
   }


   /**
    * @see EllipticCurve#scaledAddPoint(ECPoint, ECPoint)
    */
   @Override
   public ECPoint scaledAddPoint(final ECPoint p, final ECPoint q)
   {
      // affine and scale dependant coordinates are equal
      return this.addPoint (p, q);
   }


   /**
    * @see EllipticCurve#doublePoint(ECPoint)
    */
   @Override
   public ECPoint doublePoint(final ECPoint point)
   {
      if (point.isNeutralPoint()) {
         return point;
      }

      return point.setCoordinates (this.doubleAffinePoint ((AffinePoint) point.coordinates));
   }


   /**
    * @see EllipticCurve#scaledDoublePoint(ECPoint)
    */
   @Override
   public ECPoint scaledDoublePoint(final ECPoint point)
   {
      return this.doublePoint (point);
   }


   /**
    * Double an affine point in place. If the x-coordinate is zero, the neutral point is returned.
    *
    * @param p
    *           The affine point
    * @return The affine point representing {@code 2p}
    */
   private AffinePoint doubleAffinePoint(final AffinePoint p)
   {
      BinaryFieldElement pX = (BinaryFieldElement) p.xCoord;

      // With x = 0 the tangent is vertical, so 2p is the neutral point, given as null.
      if (pX.isZero()) {
         return this.newInfinityPoint();
      }

      BinaryFieldElement pY = (BinaryFieldElement) p.yCoord;

      // lambda = x + y / x; pY is cloned because y is still needed for y3.
      BinaryFieldElement lambda =
            // clone pY, since it is needed afterwards
         (BinaryFieldElement) pY.clone().divide(pX)
            .add (pX);

      BinaryFieldElement x3 =
         (BinaryFieldElement) lambda.squareOutOfPlace().add (lambda).add (this.coeffA);

      // p is changed in place; y3 = lambda * (x + x3) + x3 + y.
      BinaryFieldElement y3 = (BinaryFieldElement) pX.add (x3).multiply (lambda).add (x3).add (pY, false);

      p.xCoord = x3;
      p.yCoord = y3;

      return p;
   }


   /**
    * @see EllipticCurve#negatePoint(ECPoint)
    */
   @Override
   public ECPoint negatePoint(final ECPoint point)
   {
      if (point.isNeutralPoint()) {
         // neutral point is it's own negation
         return point;
      }

      AffinePoint coordinates = (AffinePoint) point.coordinates;

      // y = y + x
      coordinates.yCoord = coordinates.yCoord.add (coordinates.xCoord);

      return point;
   }


   /**
    * @see EllipticCurve#isNeutralPoint(ECPoint)
    */
   @Override
   public boolean isNeutralPoint(final ECPoint point)
   {
      // The neutral point is encoded as null coordinates.
      return point.coordinates == null;
   }


   /**
    * @see EllipticCurve#scaleCoordinates(ECPoint, GenericFieldElement)
    */
   @Override
   ECPoint scaleCoordinates(final ECPoint point, final GenericFieldElement scaleElement)
   {
      // cannot scale affine coordinates
      return point;
   }


   /**
    * @see java.lang.Object#hashCode()
    */
   @Override
   public int hashCode()
   {
      return (this.field.hashCode () << 16) + (this.coeffA.hashCode () << 8) + this.coeffB.hashCode ();

   }


   /**
    * @see AbstractCurve#isOnCurve(PointCoordinates)
    */
   @Override
   boolean isOnCurve(final PointCoordinates P)
   {
      // newInfinityPoint returns null, so this comparison tests P against null.
      if (P == this.newInfinityPoint()) {
         // the neutral point lies on the curve
         return true;
      }
      // cast into affine coordinates
      AffinePoint coordinates = (AffinePoint) P;

      // checks whether Y^2 + X*Y = X^3 + a*X^2 + b

      BinaryFieldElement x = (BinaryFieldElement) coordinates.xCoord;
      BinaryFieldElement y = (BinaryFieldElement) coordinates.yCoord;

      // precomputation data of x
      PrecomputationData pData = x.getPrecomputationData();

      // Y^2 + X*Y
      BinaryFieldElement ySquareXY =
            // multiply out of place to not change x or y
         y.multiplyOutOfPlace(pData).add(y.squareOutOfPlace(), false);

      BinaryFieldElement xSquared = x.squareOutOfPlace();

      // a * X^2 + b + X^3
      BinaryFieldElement x3aX2b = xSquared
            // multiply out of place to not change xSquared
         .multiplyOutOfPlace(this.xSquaredCoefficient).add(this.coeffB)
         .add(xSquared.multiply(pData), false);

      // Both sides are built out of place, so the coordinates of P are left unchanged.
      return ySquareXY.equals(x3aX2b);
   }


   /**
    * Returns the neutral point, which has no coordinates.
    *
    * @return <tt>null</tt>
    */
   AffinePoint newInfinityPoint()
   {
      // neutral point has coordinates == null
      return null;
   }


   /**
    * Create a new {@link AffinePoint} instance with the given {@link GenericFieldElement} objects.
    *
    * @param x
    *           The x-coordinate
    * @param y
    *           The y-coordinate
    * @return A new {@link AffinePoint} instance
    */
   AffinePoint createPoint(final GenericFieldElement x, final GenericFieldElement y)
   {
      return new AffinePoint(x, y);
   }


   /**
    * @see AbstractCurve#newCoordinates(GenericFieldElement, GenericFieldElement)
    */
   @Override
   PointCoordinates newCoordinates(final GenericFieldElement x, final GenericFieldElement y)
   {
      return this.createPoint(x, y);
   }


   /**
    * @see AbstractCurve#newInfinityCoordinates()
    */
   @Override
   PointCoordinates newInfinityCoordinates()
   {
      return this.newInfinityPoint();
   }
}
