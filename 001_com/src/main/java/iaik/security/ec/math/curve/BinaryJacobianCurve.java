package iaik.security.ec.math.curve;

import iaik.security.ec.common.Constants;
import iaik.security.ec.math.field.BinaryField;

import java.math.BigInteger;

/**
 * Binary curve with coefficient b = 1 in Jacobian coordinates.
 */
final class BinaryJacobianCurve extends JacobianBinaryCurveBase implements CurveOps {

  /**
   * Order of the point.
   */
  private final BigInteger order;

  /**
   * Cofactor of the curve.
   */
  private final BigInteger cofactor;

  /** Helper created for this curve. */
  private final CurveMultiplierHelper helper;

  /**
   * @param field       Binary field where the elements lie.
   * @param coeffA      Coefficient a.
   * @param baseOrder   Base order handed to the super class.
   * @param generator   Generator point.
   * @param order       Order of the generator point, computed if it or the
   *                    cofactor is null
   * @param cofactor    Cofactor of the curve, computed if it or the order is
   *                    null
   */
  BinaryJacobianCurve(BinaryField field,
                      BigInteger coeffA,
                      BigInteger baseOrder,
                      GenericProjectivePoint generator,
                      BigInteger order,
                      BigInteger cofactor) {
    // Coefficient b is fixed to one here; only the field and coefficient a vary between instances.
    super(field, coeffA, Constants.BIG_1, baseOrder, generator);

    // If either value is missing, both are recomputed and any given one is discarded. This has to
    // follow super because the computation receives this.
    if (order == null || cofactor == null) {
      BigInteger[] results;
      results = CurveParameterGenerator.computeOrderAndCofactor(this);
      order = results[0];
      cofactor = results[1];
    }
    this.order = order;
    this.cofactor = cofactor;

    // Created last, after order and cofactor are assigned, because the helper receives this.
    this.helper = new CurveMultiplierHelper(this);
  }

  @Override
  public PointMultiplier createMultiplier(MultiplierType multiplierType) {
    // A null type selects WNAF, the same as an explicit WNAF request.
    PointMultiplier multiplier = null;
    // WNAF is used if requested or if no type is given
    if (multiplierType == MultiplierType.WNAF || multiplierType == null)
    {
      return new WnafPointMultiplier(this, true);
    } else if (this.getDegree() < 384) {
      return super.createMultiplier(multiplierType);
    } else {
      switch (multiplierType) {
        case COMB:
          multiplier = new CombPointMultiplier(this);
          break;
        default:
          multiplier = new DoubleAndAddMultiplier(this);
      }
    }
    return multiplier;
  }


  @Override
  public void setOptimization(OptimizationType optimizationType) {
    super.setOptimization(optimizationType);
  }

  @Override
  public MultiplierType getMultiplierType() {
    return super.getMultiplierType();
  }

  @Override
  public PointMultiplier getMultiplier () {
    return super.getMultiplier();
  }

  @Override
  public void setMultiplierType(final MultiplierType type) {
    super.setMultiplierType(type);
  }

  @Override
  public ECPoint squarePoint(ECPoint p) {
    // Squares x, y and z in place, so p itself is changed and returned.
    GenericProjectivePoint coordinates = (GenericProjectivePoint) p.a;
    coordinates.x = coordinates.x.square();
    coordinates.y = coordinates.y.square();
    coordinates.z = coordinates.z.square();
    return p;
  }

  @Override
  public ECPoint squarePointPartial(ECPoint p) {
    // z is left as it is. This matches squarePoint only when z squares to itself, which in a
    // binary field means z is zero or one.
    GenericProjectivePoint coordinates = (GenericProjectivePoint) p.a;
    coordinates.x = coordinates.x.square();
    coordinates.y = coordinates.y.square();
    return p;
  }

  @Override
  public boolean isOnCurve(PointCoordinates point) {
    return super.isOnCurve(point);
  }

  @Override
  public int getPointSize() {
    return coeffA.isZero() ? 4 : 2;
  }

  @Override
  public ECPoint getGenerator() {
    return super.getGenerator();
  }

  @Override
  public int getDegree() {
    return this.field.getM();
  }

  @Override
  public int getTraceSign() {
    // The sign is -1 for a zero coefficient a and 1 otherwise.
    return coeffA.isZero() ? -1 : 1;
  }

  @Override
  public BigInteger getOrder() {
    return this.order;
  }

  @Override
  public BigInteger getCofactor() {
    return this.cofactor;
  }

  @Override
  public CurveMultiplierHelper getHelper() {
    return this.helper;
  }
}
