package iaik.security.ec.math.curve;

import iaik.security.ec.math.field.GenericFieldElement;
import iaik.security.ec.math.field.PrimeCharacteristicFieldElement;

/**
 * Projective point arithmetic for Barreto-Naehrig curves. Point addition and point doubling are performed in place and
 * additionally return the values of the corresponding line function.
 *
 */
final class BarretoNaehrigCurveArithmetic extends TwistMapper
{


   /**
    * The curve coefficient used for point doubling
    */
   private final PrimeCharacteristicFieldElement coefficientB;


   /**
    * Constructor. Create a new {@link BarretoNaehrigCurveArithmetic} for the given curve parameters.
    *
    * @param params
    *           The curve parameters from which the curve coefficient is taken
    */
   BarretoNaehrigCurveArithmetic(final BarretoNaehrigCurveParameters params)
   {
      super(params);

      // Only doublePoint reads this coefficient, where it forms 3 * b * z^2.
      this.coefficientB = params.getExtensionElement();
   }


   /**
    * Adds q to p in place and returns the line function values.
    */
   @Override
   public EmbeddedPoint addPoints(final PointCoordinates p, final PointCoordinates q)
   {
      // Equal inputs take the doubling formulas; the addition below would then get u0 = 0 and t0 =
      // 0.
      if (p.equals(q)) {
         // p equals q -> use point doubling algorithm
         return this.doublePoint(p);
      }

      // cast into standard projective coordinates
      ProjectiveCoordinates p0 = (ProjectiveCoordinates) p;
      ProjectiveCoordinates q0 = (ProjectiveCoordinates) q;

      PrimeCharacteristicFieldElement x0 = (PrimeCharacteristicFieldElement) p0.x;
      PrimeCharacteristicFieldElement y0 = (PrimeCharacteristicFieldElement) p0.y;
      PrimeCharacteristicFieldElement z0 = (PrimeCharacteristicFieldElement) p0.z;

      // q's z-coordinate is never read, so q must carry z = 1; its x and y are scaled by z0 to
      // share p's denominator.
      PrimeCharacteristicFieldElement x1 =
         ((PrimeCharacteristicFieldElement) q0.x).multiplyOutOfPlace (z0);
      PrimeCharacteristicFieldElement y1 =
         ((PrimeCharacteristicFieldElement) q0.y).multiplyOutOfPlace (z0);

      // u0 and t0 are the x and y differences of p and q in p's projective scale.
      PrimeCharacteristicFieldElement u0 = x0.subtractOutOfPlace (x1);
      PrimeCharacteristicFieldElement t0 = y0.subtractOutOfPlace (y1);
      GenericFieldElement t1 = u0.squareOutOfPlace ();

      GenericFieldElement u1 = t1.multiplyOutOfPlace (x0);
      GenericFieldElement u2 = t0.squareOutOfPlace ();
      GenericFieldElement u3 = t1.multiply (u0);

      // the new x-coordinate before the final multiplication
      GenericFieldElement x3 = u2.multiply (z0).add (u3).subtract (u1).subtract (u1);

      // out of place multiplications, since t0 and y0 are required afterwards
      PrimeCharacteristicFieldElement y3 = t0.multiplyOutOfPlace (u1.subtract (x3))
         .subtractOutOfPlace (u3.multiplyOutOfPlace (y0));

      PrimeCharacteristicFieldElement newX = u0.multiplyOutOfPlace (x3);
      GenericFieldElement z3 = u3.multiplyOutOfPlace (z0);

      // line function values
      PrimeCharacteristicFieldElement lineY = t0.clone ().negate ();
      // The line uses q's unscaled coordinates: lineX = t0 * qx - qy * u0.
      PrimeCharacteristicFieldElement lineX = t0.multiply (q0.x).subtract (q0.getYCoord ().multiplyOutOfPlace (u0));
      PrimeCharacteristicFieldElement lineZ = u0;

      // p is overwritten only after every value that reads x0, y0 or z0 has been formed.
      p0.x = newX;
      p0.y = y3;
      p0.z = z3;

      // The returned point wraps p itself, so the caller sees p's new coordinates through it.
      return new TwistedPoint (this.mapper, p, lineX, lineY, lineZ);

   }


   /**
    * Doubles p in place and returns the line function values.
    */
   @Override
   public EmbeddedPoint doublePoint(final PointCoordinates p)
   {
      ProjectiveCoordinates p0 = (ProjectiveCoordinates) p;

      PrimeCharacteristicFieldElement x0 = (PrimeCharacteristicFieldElement) p0.x;
      PrimeCharacteristicFieldElement y0 = (PrimeCharacteristicFieldElement) p0.y;
      PrimeCharacteristicFieldElement z0 = (PrimeCharacteristicFieldElement) p0.z;

      // sumOfSquares and t3 are taken out of place from t0 before t0.add(t3) reuses t0 for bz3.
      PrimeCharacteristicFieldElement t0 = z0.squareOutOfPlace ();
      PrimeCharacteristicFieldElement t1 = x0.multiplyOutOfPlace (y0);
      PrimeCharacteristicFieldElement t2 = y0.squareOutOfPlace ();

      PrimeCharacteristicFieldElement t3 = t0.multiplyBy2OutOfPlace ();
      PrimeCharacteristicFieldElement halfXY = t1.divideBy2 ();
      PrimeCharacteristicFieldElement sumOfSquares = t0.addOutOfPlace (t2);
      // 3 * b * z^2
      PrimeCharacteristicFieldElement bz3 = t0.add (t3).multiply (this.coefficientB);

      // x0 is squared only after t1 = x * y has been taken from it.
      PrimeCharacteristicFieldElement x2 = x0.square ();

      // t4 = 3 * bz3 = 9 * b * z^2.
      PrimeCharacteristicFieldElement t4 = bz3.multiplyBy2OutOfPlace ().add (bz3);
      PrimeCharacteristicFieldElement t5 = x2.multiplyBy2OutOfPlace ();
      PrimeCharacteristicFieldElement t6 = t2.subtractOutOfPlace (t4);
      PrimeCharacteristicFieldElement threeX2 = t5.add (x2);
      PrimeCharacteristicFieldElement t7 = t4.add (t2);
      // x3 = (y^2 - 9bz^2) * x * y / 2.
      PrimeCharacteristicFieldElement x3 = t6.multiply (halfXY);
      // t8 = ((y^2 + 9bz^2) / 2)^2; subtracting t10 = 3 * (3bz^2)^2 gives y3.
      PrimeCharacteristicFieldElement t8 = t7.divideBy2 ().square ();
      PrimeCharacteristicFieldElement bz3Squared = bz3.squareOutOfPlace ();
      PrimeCharacteristicFieldElement t9 = bz3Squared.multiplyBy2OutOfPlace ();
      // y0 is reused here only after t1 and t2 have been taken from it.
      PrimeCharacteristicFieldElement yz = y0.add (z0);
      PrimeCharacteristicFieldElement t10 = t9.add (bz3Squared);
      // (y + z)^2 - (y^2 + z^2) = 2 * y * z
      PrimeCharacteristicFieldElement twoYZ = yz.square ().subtract (sumOfSquares);
      PrimeCharacteristicFieldElement y3 = t8.subtract (t10);
      // z3 = y^2 * 2yz = 2y^3z.
      PrimeCharacteristicFieldElement z3 = t2.multiplyOutOfPlace (twoYZ);
      // The line values are 3bz^2 - y^2, 3x^2 and -2yz.
      PrimeCharacteristicFieldElement lineA = bz3.subtract (t2);
      PrimeCharacteristicFieldElement lineC = twoYZ.negate ();

      p0.x = x3;
      p0.y = y3;
      p0.z = z3;

      return new TwistedPoint (this.mapper, p, lineA, threeX2, lineC);

   }


   /**
    * Converts the scaled point into new projective coordinates.
    */
   @Override
   public PointCoordinates toPoint(final ECPoint point)
   {
      // The point is scaled first, and x and y are cloned so the in-place formulas above never
      // change the ECPoint's elements.
      PointCoordinates coordinates = point.scalePoint().coordinates;

      // create a new projective coordinates instance by cloning x and y
      return new ProjectiveCoordinates ((GenericFieldElement) coordinates.getXCoord().clone(),
         (GenericFieldElement) coordinates.getYCoord().clone());
   }


   /**
    * Scales the given points with the given curve and converts them into new projective coordinates.
    */
   @Override
   public PointCoordinates[] mapPoints(final TauCurve curve, final ECPoint[] points)
   {
      // All points are scaled in one call; each index is then converted on its own, so loop order
      // does not matter and an empty array gives an empty result.
      ECPoint[] tPoints = curve.scalePoints (points);

      ProjectiveCoordinates[] cPoints = new ProjectiveCoordinates[tPoints.length];

      for (int i = tPoints.length - 1; i >= 0; i--) {
         PointCoordinates coordinates = tPoints[i].coordinates;

         // create a new projective coordinates instance by cloning x and y
         cPoints[i] = new ProjectiveCoordinates ((GenericFieldElement) coordinates.getXCoord().clone(),
            (GenericFieldElement) coordinates.getYCoord().clone());
      }


      return cPoints;
   }
}
