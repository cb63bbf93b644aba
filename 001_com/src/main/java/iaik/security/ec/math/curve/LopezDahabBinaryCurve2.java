package iaik.security.ec.math.curve;

import iaik.security.ec.common.Constants;
import iaik.security.ec.math.field.BinaryField;

import java.math.BigInteger;

/**
 * Projective Lopez-Dahab curve arithmetic. This class provides an implementation for the Lopez-Dahab projective
 * coordinates representation over Binary Galois-Fields.
 *
 * <p>
 * See {@link LopezDahabCoordinates} for the coordinate representation.
 * </p>
 *
 */
final class LopezDahabBinaryCurve2 extends ProjectiveCurveBase implements CurveOps
{

   /**
    * The order of the curve.
    */
   private final BigInteger order;

   /**
    * The cofactor of the curve
    */
   private final BigInteger cofactor;

   /**
    * The multiplier helper used to precompute values for fast multiplications
    */
   private final CurveMultiplierHelper precomputation;


   /**
    * Create a new {@link LopezDahabBinaryCurve2} instance with the given parameters.
    *
    * @param bField
    *           The binary field used for arithmetic operations
    * @param coeffA
    *           the coefficient in F_2^m
    * @param basePoint
    *           the base point
    * @param order
    *           the order of this curve, or <tt>null</tt> to compute it
    * @param cofactor
    *           the cofactor of this curve, or <tt>null</tt> to compute it
    */
   LopezDahabBinaryCurve2(final BinaryField bField, final BigInteger coeffA, final LopezDahabCoordinates basePoint,
      final BigInteger order, final BigInteger cofactor)
   {
      // getCoefficientClass and getCoefficientSign below return constants for this class, whatever
      // coeffA is.
      super(bField, Constants.BIG_1, coeffA, basePoint);

      if (order == null || cofactor == null) {
         // generate order and cofactor
         BigInteger[] computedValues = CurveParameterGenerator.computeOrderAndCofactor (this);
         this.order = computedValues[0];
         this.cofactor = computedValues[1];
      } else {
         this.order = order;
         this.cofactor = cofactor;
      }

      // init the precomputation helper
      this.precomputation = new CurveMultiplierHelper (this);
   }


   /**
    * {@inheritDoc}
    */
   @Override
   public PointMultiplier getDefaultMultiplier()
   {
      return super.getDefaultMultiplier();
   }


   /**
    * {@inheritDoc}
    */
   @Override
   public Algorithms getMultiplierAlgorithm()
   {
      return super.getMultiplierAlgorithm();
   }


   /**
    * {@inheritDoc}
    */
   @Override
   public PointMultiplier createPointMultiplier(final Algorithms algorithm)
   {
      // use the wNAF algorithm
      if (algorithm == Algorithms.WNAF || algorithm == null) {
         // A null algorithm also selects wNAF, so the switch below never sees null.
         return new WnafPointMultiplier (this, true);
      }
      // fields smaller than 384 bits use the default implementation
      if (this.getFieldDegree() < 384) {
         // Below 384 bits, every algorithm other than wNAF is left to the superclass.
         return super.createPointMultiplier(algorithm);
      }

      // use one of the following algorithms
      switch (algorithm) {
         case COMB:
            return new CombPointMultiplier (this);
         default:
            // Any algorithm other than COMB falls back to double-and-add.
            return new DoubleAndAddMultiplier (this);
      }
   }


   /**
    * {@inheritDoc}
    */
   @Override
   public void setCoordinateType(final CoordinateType type)
   {
      super.setCoordinateType(type);
   }


   /**
    * {@inheritDoc}
    */
   @Override
   public void setMultiplierAlgorithm(final Algorithms multiplier)
   {
      super.setMultiplierAlgorithm(multiplier);
   }


   /**
    * @see CurveOps#frobeniusMap(ECPoint)
    */
   @Override
   public ECPoint frobeniusMap(final ECPoint point)
   {
      // map a copy, so the given point is left unchanged
      final ECPoint result = point.clone();
      // cast into Lopez-Dahab coordinates
      LopezDahabCoordinates coordinates = (LopezDahabCoordinates) result.coordinates;

      // square x and y in place
      coordinates.x = coordinates.x.square();
      coordinates.y = coordinates.y.square();
      // the old z^2 becomes the new z
      coordinates.z = coordinates.zSquared;
      // square out of place, since the old value is kept as z
      coordinates.zSquared = coordinates.zSquared.squareOutOfPlace();

      return result;
   }


   /**
    * @see CurveOps#frobeniusMapInPlace(ECPoint)
    */
   @Override
   public ECPoint frobeniusMapInPlace(final ECPoint point)
   {
      // cast into Lopez-Dahab coordinates
      LopezDahabCoordinates coordinates = (LopezDahabCoordinates) point.coordinates;

      // square x and y in place
      coordinates.x = coordinates.x.square();
      coordinates.y = coordinates.y.square();
      // the old z^2 becomes the new z
      coordinates.z = coordinates.zSquared;
      // square out of place, since the old value is kept as z
      coordinates.zSquared = coordinates.zSquared.squareOutOfPlace();

      return point;
   }


   /**
    * {@inheritDoc}
    */
   @Override
   public boolean isOnCurve(final PointCoordinates other)
   {
      return super.isOnCurve(other);
   }


   /* -------------------------
    * IMPLEMENT CurveOps
    * -------------------------
    */

   /**
    * @see iaik.security.ec.math.curve.CurveOps#getCoefficientClass()
    */
   @Override
   public int getCoefficientClass()
   {
      // Constant for this class; it does not depend on coeffA.
      return 2;
   }


   /**
    * @see iaik.security.ec.math.curve.CurveOps#getGenerator()
    */
   @Override
   public ECPoint getGenerator()
   {
      return super.getGenerator();
   }


   /**
    * @see iaik.security.ec.math.curve.CurveOps#getFieldDegree()
    */
   @Override
   public int getFieldDegree()
   {
      return this.field.getM();
   }


   /**
    * @see iaik.security.ec.math.curve.CurveOps#getCoefficientSign()
    */
   @Override
   public int getCoefficientSign()
   {
      // Constant for this class; it does not depend on coeffA.
      return 1;
   }


   /**
    * @see iaik.security.ec.math.curve.CurveOps#getOrder()
    */
   @Override
   public BigInteger getOrder()
   {
      return this.order;
   }


   /**
    * @see iaik.security.ec.math.curve.CurveOps#getCofactor()
    */
   @Override
   public BigInteger getCofactor()
   {
      return this.cofactor;
   }


   /**
    * @see iaik.security.ec.math.curve.CurveOps#getPrecomputation()
    */
   @Override
   public CurveMultiplierHelper getPrecomputation()
   {
      return this.precomputation;
   }
}
