package iaik.security.ec.math.curve;

import iaik.security.ec.common.SecurityStrength;
import iaik.security.ec.math.field.AbstractPrimeField;
import iaik.security.ec.math.field.PrimeFieldElement;

import java.math.BigInteger;

/**
 * Creates fully configured curve instances based on parameters given in
 * {@link BarretoNaehrigCurveParameters}, as listed in {@link StandardParameters}, or selected by
 * name - using {@link CurveParameterRegistry} for a lookup.
 * @see CurveParameterRegistry
 */
final class CurveFactory {
	
	/**
	 * Shared array; getNames hands out a clone so callers cannot alter it.
	 */
	private static final String[] names = StandardParameters.NAMES;
	
	/**
	 * Creates a curve for the given type, and sets up a
	 * {@link CurveRandomizer} with 128-bit security strength for that curve.
	 * 
	 * @param type the type of curve to create, e.g. projective
	 * @param params the parameters to create a curve for
	 * @return a new curve instance for the given parameters and curve type
	 */
	static TauCurve createCurve(PrimeCurveTypes type, BarretoNaehrigCurveParameters params) {
        if (params == null) {
            throw new NullPointerException("parameters may not be null!");
        }
		TauCurve toReturn = null;
        AbstractPrimeField field = params.getField();
        PrimeFieldElement b = params.getPrimeElement();
        PointCoordinates coordinates = params.getCoordinates(type);
		BigInteger trace = params.getTrace();
        // Each case casts the coordinates to its own class, so a mismatch raises
        // ClassCastException. Any type not listed is rejected.
        switch (type) {
			case PROJECTIVE:
				toReturn = new ProjectiveCurve(field, b, trace, (ProjectiveCoordinates) coordinates);
				break;
			case JACOBIAN:
				toReturn = new JacobianZeroACurve(field, b, trace,
						(GenericProjectivePoint) coordinates);
				break;
			case EXTENDED_JACOBIAN:
				toReturn = new ExtendedJacobianCurve(field, b, trace,
						(ExtendedJacobianCoordinates) coordinates);
				break;
			case AFFINE:
				// Only the affine constructor takes the a coefficient, passed as zero because BN
				// curves have the form y^2 = x^3 + b.
				toReturn = new AffineCurve(field, field.getZero(), b, trace,
						(AffinePoint) coordinates);
				break;
			default:
				throw new IllegalArgumentException("Curve type " + type
						+ " is not supported.");			
		}
		// Every created curve gets a randomizer at 128-bit strength.
		toReturn.setRandomizer(new CurveRandomizer(toReturn,
				SecurityStrength.getMessageDigest(SecurityStrength.S128_BITS)));
		return toReturn;
	}
	
	static TauCurve createCurveByName(PrimeCurveTypes type, String curveName) {
		if (curveName == null) {
			throw new NullPointerException("name may not be null!");
		}
		// An unknown name gives null here, which createCurve rejects with a NullPointerException.
		BarretoNaehrigCurveParameters params = CurveParameterRegistry.find(curveName);
		return createCurve(type, params);
	}

	static String[] getNames() {
		return names.clone();
	}
}
