package iaik.security.ec.math.curve;

import iaik.security.ec.provider.ECCelerate;

import java.math.BigInteger;

/**
 * Factory for creating a pairing instance.
 */
public final class AtePairingOverBarretoNaehrigCurveFactory {

  /** Internal default curve type */
  private static PrimeCurveTypes defaultCurveType;
  
  /**
   * Static initialization block for getting the default point
   * representation.
   */
  static {
    // Memory-oriented optimization levels get plain Jacobian and every other level gets extended
    // Jacobian. defaultCurveType is never null once this block has run.
    switch (ECCelerate.getOptimizationLevel()) {
      case LIMITED_MEMORY:
      case MEMORY:
        defaultCurveType = PrimeCurveTypes.JACOBIAN;
        break;
      default:
        defaultCurveType = PrimeCurveTypes.EXTENDED_JACOBIAN;
    }
  }

  /**
   * Coordinate type handed to the pairing instance.
   */
  private static final PrimeCurveTypes coordinateType
          = PrimeCurveTypes.PROJECTIVE;

  /**
   * Helper function for creating the pairing instance.
   * @param curveType Curve type of points on the pairing.
   * @param pairingType The pairing type to compute.
   * @param parameters Curve parameters for the pairing.
   * @return The current pairing.
   */
  private static Pairing createPairing(
          PrimeCurveTypes curveType,
          PairingTypes pairingType,
          BarretoNaehrigCurveParameters parameters) {
    
    // Every public overload ends here, so a null from any path is caught before curves are built.
    if (parameters == null || curveType == null || pairingType == null) {
      throw new NullPointerException(
              "One of curveType, pairingType, parameters is null!");
    }

    // Affine and projective requests use projective coordinates, extended
    // Jacobian stays, everything else uses the default curve type.
    switch (curveType) {
      case AFFINE:
      case PROJECTIVE:
        curveType = PrimeCurveTypes.PROJECTIVE;
        break;
      case EXTENDED_JACOBIAN:
        curveType = PrimeCurveTypes.EXTENDED_JACOBIAN;
        break;
      // An explicit JACOBIAN request gets defaultCurveType, which is EXTENDED_JACOBIAN unless a
      // memory optimization level is active.
      case JACOBIAN:
      default:
        curveType = defaultCurveType;
        break;
    }

    // coordinateType is a non-null constant, so the pairing always receives PROJECTIVE. curveType
    // only decides how G1 and G2 represent their points.
    PrimeCurveTypes coordType = (AtePairingOverBarretoNaehrigCurveFactory.coordinateType == null) ? curveType : AtePairingOverBarretoNaehrigCurveFactory.coordinateType;
    // G1 and G2 are built from the same mapped curveType and the same parameters.
    PairingCurve G1 = CurveFactory.createCurve(curveType, parameters);
    PairingCurve G2 = G2Curves.createTwistCurve(curveType, parameters);

    // Only TYPE_2 gets BarretoNaehrigPairing; every other pairing type gets Type3Pairing.
    Pairing instance = pairingType == PairingTypes.TYPE_2
            ? new BarretoNaehrigPairing(G1, G2, parameters, coordType)
            : new Type3Pairing(G1, G2, parameters, coordType);
    
    return instance;
  }
  
  /**
   * Create a pairing instance with a (x,y) parameter pair and given 
   * point coordinates.
   * @param pairingType The pairing type to compute.
   * @param x Parameter x.
   * @param y Parameter y.
   * @param coordType Coordinate type of the pairing.
   * @return The pairing.
   */
  public static final Pairing getPairing(
          final PairingTypes pairingType, 
          final BigInteger x, 
          final BigInteger y,
          final PrimeCurveTypes coordType) {
    // y is not checked, and the x-only overload relies on this by passing null for it.
    if (x == null || coordType == null || pairingType == null) {
      throw new NullPointerException(
              "One of curveType, pairingTypes, x is null!");
    }
      
    BarretoNaehrigCurveParameters curve = BarretoNaehrigCurveFactory
            .getByXY(x, y);
    // Null inputs surface as NullPointerException and unknown curves as IllegalArgumentException.
    if (curve == null) {
      throw new IllegalArgumentException(
              "Unable to find curve for given parameters.");
    }
    
    return createPairing(coordType, pairingType, curve);
  }

  /**
   * Create a pairing instance with the parameters x, y, z and a C / D type
   * and given point coordinates.
   * @param pairingType The pairing type to compute.
   * @param x Parameter x.
   * @param y Parameter y.
   * @param z Parameter z.
   * @param cdType C / D value.
   * @param coordType Coordinate type of the pairing.
   * @return The pairing.
   */
  public static final Pairing getPairing(
          final PairingTypes pairingType, 
          final BigInteger x, 
          final BigInteger y,
          final BigInteger z,
          final BarretoNaehrigCurveCDType cdType, 
          final PrimeCurveTypes coordType) {
    // Only x, coordType and pairingType are checked; y, z and cdType reach the lookup unchecked.
    if (x == null || coordType == null || pairingType == null) {
      throw new NullPointerException(
              "One of curveType, pairingTypes, x is null!");
    }
      
    BarretoNaehrigCurveParameters curve = BarretoNaehrigCurveFactory
            .getByXYCD(x, y, z, cdType);
    if (curve == null) {
      throw new IllegalArgumentException(
              "Unable to find curve for given parameters.");
    }
    
    return createPairing(coordType, pairingType, curve);
  }
  
  /**
   * Create a pairing instance with the given BN curve parameter x 
   * and given point coordinates.
   * @param pairingType The pairing type to compute.
   * @param x Parameter x.
   * @param coordType Coordinate type of the pairing.
   * @return The pairing.
   */
  public static final Pairing getPairing(
          final PairingTypes pairingType, 
          final BigInteger x, 
          final PrimeCurveTypes coordType) {
    // With y null, the lookup goes by x alone.
    return getPairing(pairingType, x, null, coordType);
  }
  
  /**
   * Create a pairing instance with the given BN curve parameter x 
   * and default point coordinates.
   * @param pairingType The pairing type to compute.
   * @param x Parameter x.
   * @return the pairing
   */
  public static final Pairing getPairing(
          final PairingTypes pairingType,
          final BigInteger x) {
    if (x == null || pairingType == null) {
      throw new NullPointerException(
              "One of pairingTypes, x is null!");
    }
      
    // The default goes through createPairing's mapping again and comes out unchanged, JACOBIAN as
    // JACOBIAN and EXTENDED_JACOBIAN as EXTENDED_JACOBIAN.
    return getPairing(pairingType, x, defaultCurveType);
  }
    
  /**
   * Create a pairing instance with the given curve name and given point 
   * coordinates.
   * @param pairingType The pairing type to compute.
   * @param name Name of the curve.
   * @param coordType Coordinate type of the pairing.
   * @return The pairing.
   */
  public static final Pairing getPairing(
          final PairingTypes pairingType,
          final String name,
          final PrimeCurveTypes coordType) {
    if (name == null || coordType == null || pairingType == null) {
      throw new NullPointerException(
              "One of curveType, pairingTypes, name is null!");
    }
    
    // A name with no registered curve yields null and is rejected below.
    BarretoNaehrigCurveParameters curve = CurveParameterRegistry.find(name);
    if (curve == null) {
      throw new IllegalArgumentException(
              "Unable to find curve for given parameters.");
    }

    return createPairing(coordType, pairingType, curve);
  }
  
  /**
   * Create a pairing instance with the given curve name and default point 
   * coordinates.
   * @param pairingType The pairing type to compute.
   * @param name Name of the curve.
   * @return The pairing.
   */
  public static final Pairing getPairing(
          final PairingTypes pairingType, 
          final String name) {
    if (name == null || pairingType == null) {
      throw new NullPointerException(
              "One of pairingTypes, name is null!");
    }

    return getPairing(pairingType, name, defaultCurveType);
  }
  
  /**
   * Create curve and point on curve with given field size in bits and point 
   * representation.
   *
   * @param pairingType The pairing type to compute.
   * @param bitLength Field size in bits.
   * @param coordType Point representation.
   * @return Instance of Curve operation.
   */
  public final static Pairing getPairing (
          final PairingTypes pairingType,
          final int bitLength, 
          final PrimeCurveTypes coordType) {
    if (coordType == null || pairingType == null) {
      throw new NullPointerException("One of curveType, pairingTypes is null!");
    }
    
    // Zero and negative lengths are rejected before any lookup is made.
    if (bitLength <= 0) {
      throw new IllegalArgumentException("bitLength not positive!");
    }
    
    // A length with no matching curve comes back as null and is rejected below.
    BarretoNaehrigCurveParameters curve 
            = CurveByBitLength.findByBitLength(bitLength);
    if (curve == null) {
      throw new IllegalArgumentException(
              "Unable to find curve for given parameters.");
    }

    return createPairing(coordType, pairingType, curve);
  }

  /**
   * Create curve and point on curve with given field size in bits and default 
   * point representation.
   *
   * @param pairingType The pairing type to compute.
   * @param bitLength Field size in bits.
   * @return Instance of Curve operation.
   */
  public final static Pairing getPairing (
          final PairingTypes pairingType,
          final int bitLength) {
    if (pairingType == null) {
      throw new NullPointerException("pairingTypes is null!");
    }
    
    if (bitLength <= 0) {
      throw new IllegalArgumentException("bitLength not positive!");
    }
    
    return getPairing (pairingType, bitLength, defaultCurveType);
  }

  /**
   * Private constructor not to be called from outside.
   */
  private AtePairingOverBarretoNaehrigCurveFactory() { }
}
