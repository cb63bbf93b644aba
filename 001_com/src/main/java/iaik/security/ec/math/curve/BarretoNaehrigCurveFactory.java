/*
 * Finds, validates and caches Barreto-Naehrig parameter sets for a seed x, optionally pinned by a
 * curve constant y or by (c, d) values and a type. A lookup first reads one of three concurrent
 * caches. On a miss it builds candidates and runs each through isValid, which checks the base
 * curve's generator and then the twist point via hasValidGenerator. Accepted sets go through
 * register, which fills every applicable cache with putIfAbsent. Without y, createByX tries
 * power-of-two (c, d) pairs and then constants b = 1, 2, ...; with y it tries the M- and D-twist
 * forms and then a root search.
 */
package iaik.security.ec.math.curve;

import iaik.security.ec.common.Constants;
import iaik.security.ec.math.common.Pair;
import iaik.security.ec.math.field.AbstractPrimeField;
import iaik.security.ec.math.field.ExtensionField;
import iaik.security.ec.math.field.ExtensionFieldElement;
import iaik.security.ec.math.field.PrimeFieldByPrimeFactory;
import iaik.security.ec.math.field.PrimeFieldElement;
import iaik.security.ec.provider.ECCelerate;

import java.math.BigInteger;
import java.util.concurrent.ConcurrentHashMap;

final class BarretoNaehrigCurveFactory {

	/**
	 * Keyed by seed x alone; the getByX path and the calls without y or without full (c, d, type)
	 * read it.
	 */
	private static final ConcurrentHashMap<BigInteger, BarretoNaehrigCurveParameters> cacheByX = new ConcurrentHashMap<BigInteger, BarretoNaehrigCurveParameters>();

	/**
	 * Keyed by (seed, b), where register takes b from getPrimeElement, so a y passed to getByXY is
	 * matched against that curve constant.
	 */
	private static final ConcurrentHashMap<ParameterKey, BarretoNaehrigCurveParameters> cacheByXY = new ConcurrentHashMap<ParameterKey, BarretoNaehrigCurveParameters>();

	/**
	 * Keyed by (seed, c, d, type); register fills it only for BarretoNaehrigCurveParametersCD
	 * sets, using paramB as c and paramC as d.
	 */
	private static final ConcurrentHashMap<CDParameterKey, BarretoNaehrigCurveParameters> cacheByCD = new ConcurrentHashMap<CDParameterKey, BarretoNaehrigCurveParameters>();

	/**
	 * Memory-oriented levels get standard projective coordinates and every other level gets
	 * extended Jacobian. The same choice is used when storing and when reading a set's twist
	 * coordinates, so both sides agree while the level is unchanged.
	 */
	private static final PrimeCurveTypes selectCoordinateType() {
		switch (ECCelerate.getOptimizationLevel()) {
		case LIMITED_MEMORY:
		case MEMORY:
			return PrimeCurveTypes.PROJECTIVE;
		default:
			return PrimeCurveTypes.EXTENDED_JACOBIAN;
		}
	}

	public static BarretoNaehrigCurveParameters getByX(final BigInteger x) {
		return getByXY(x, null);
	}

	/**
	 * A null y falls back to the seed-only cache. On a cache miss the call goes to createByX,
	 * which registers what it finds, and null is returned when no parameters exist for x.
	 */
	public static BarretoNaehrigCurveParameters getByXY(final BigInteger x, final BigInteger y) {
		if (x == null) {
			throw new NullPointerException("x is null!");
		}
		BarretoNaehrigCurveParameters parameters = null;
		if (y == null) {
			parameters = cacheByX.get(x);
			if (parameters != null) {
				return parameters;
			}
			return createByX(x, null);
		}
		final ParameterKey key = new ParameterKey(x, y);
		parameters = cacheByXY.get(key);
		if (parameters != null) {
			return parameters;
		}

		return createByX(x, y);
	}

	/**
	 * If any of c, d or cdType is null the call behaves like getByX. On a cache miss with all
	 * three given, exactly that set is built; null is returned if it fails isValid, and no other
	 * values are searched.
	 */
	public static BarretoNaehrigCurveParameters getByXYCD(final BigInteger x, final BigInteger c, final BigInteger d,
			final BarretoNaehrigCurveCDType cdType) {
		if (x == null) {
			throw new NullPointerException("x is null!");
		}
		BarretoNaehrigCurveParameters parameters = null;
		if (c == null || d == null || cdType == null) {
			parameters = cacheByX.get(x);
			if (parameters != null) {
				return parameters;
			}
			return createByX(x, null);
		}
		final CDParameterKey key = new CDParameterKey(x, c, d, cdType);
		parameters = cacheByCD.get(key);
		if (parameters != null) {
			return parameters;
		}
		parameters = createCD(x, c, d, cdType);
		if (parameters != null) {
			// isValid has already stored the twist generator through hasValidGenerator, so this
			// register call only fills the caches.
			register(parameters, false);
		}
		return parameters;
	}

	private static BarretoNaehrigCurveParameters createCD(final BigInteger x, final BigInteger c, final BigInteger d,
			final BarretoNaehrigCurveCDType cdType) {
		BarretoNaehrigCurveParametersCD params = new BarretoNaehrigCurveParametersCD(x, c, d, cdType);
		if (isValid(params)) {
			return params;
		}
		return null;
	}

	private static BarretoNaehrigCurveParameters createByX(final BigInteger x, final BigInteger y) {
		final BigInteger xSq = BarretoNaehrigCurveParameters.computeCurveOrderSquare(x);
		final BigInteger p = BarretoNaehrigCurveParameters.computeModulus(x);
		// Accepts xSq only if it is 3 mod 4 and 1 mod 3; the low two bits of intValue give the
		// residue mod 4 for any size or sign.
		if ((xSq.intValue() & 0x3) != 0x3 || !xSq.mod(Constants.BIG_3).equals(Constants.BIG_1)) {
			return null;
		}
		// With certainty 100, a composite passes with probability below 2^-100.
		if (xSq.isProbablePrime(100) && p.isProbablePrime(100)) {
			BarretoNaehrigCurveParameters parameters = null;
			// With y given, only sets whose constant is y are tried: M-twist, then D-twist, then
			// searchByRoots. Failure returns null instead of falling through to the unconstrained
			// searches.
			if (y != null) {
				MTwistParameters params = new MTwistParameters(x, y);
				if (isValid(params)) {
					parameters = params;
				} else {
					DTwistParameters params2 = new DTwistParameters(x, y);
					if (isValid(params2)) {
						parameters = params2;
					}
				}
				if (parameters == null) {
					parameters = searchByRoots(x, y);
				}
				if (parameters == null) {
					return null;
				}
			}
			if (parameters == null) {
				parameters = searchPowerOfTwoCD(x, xSq);
			}
			if (parameters == null) {
				parameters = searchByIncrement(x, xSq);
			}
			if (parameters != null) {
				register(parameters, false);
			}
			return parameters;
		}
		return null;
	}

	// Enumerates pairs (c, d) of powers of two along the anti-diagonals of the exponent grid
	private static BarretoNaehrigCurveParameters searchPowerOfTwoCD(final BigInteger x, final BigInteger xSq) {
		// The loop runs n^2 times, walking cells of the exponent grid in triangular order; pairs
		// where c or d reaches xSq are skipped.
		int n = xSq.bitLength() - 1;
		int n2 = n * n;
		BarretoNaehrigCurveParametersCD parameters = null;
		for (int i = 0; i < n2; ++i) {
			// Inverts the triangular number: m is the diagonal with m(m+1)/2 <= i, and k is the
			// position on it. For i = 0, 1, 2, 3 this gives (m, k) = (0,0), (1,0), (1,1), (2,0),
			// so (c, d) = (1,1), (2,1), (1,2), (4,1).
			final int m = (int) Math.floor((Math.sqrt(1 + (i << 3)) - 1.0) / 2.0);
			final int k = i - ((m * (m + 1)) >>> 1);
			final int b1Index = m - k;
			final BigInteger c = Constants.BIG_1.shiftLeft(b1Index);
			constructCD: {
				final BigInteger d = Constants.BIG_1.shiftLeft(k);
				if (c.compareTo(xSq) < 0 && d.compareTo(xSq) < 0) {
					// c becomes paramB and d becomes paramC; for the same pair, C4D6 is tried
					// before C64D4.
					parameters = new BarretoNaehrigCurveParametersCD(x, c, d, BarretoNaehrigCurveCDType.C4D6);
					if (isValid(parameters)) {
						return parameters;
					}
					parameters = new BarretoNaehrigCurveParametersCD(x, c, d, BarretoNaehrigCurveCDType.C64D4);
					if (isValid(parameters)) {
						return parameters;
					}
					// break leaves the labeled block so parameters is reset; continue skips
					// straight to the next i when either value is too large.
					break constructCD;
				}
				continue;
			}
			parameters = null;
		}
		return null;
	}

	/**
	 * Tries the scalars s = 1 to 101 and solves for the other term so that getPrimeElement
	 * reproduces y. With delta = y - s^6, a fourth root d of delta gives C4D6 (d^4 + s^6 = y), and
	 * a fourth root c of delta/4 gives C64D4 (s^6 + 4c^4 = y). Each fourth root is two square
	 * roots, and a null from either means none exists.
	 */
	private static BarretoNaehrigCurveParameters searchByRoots(final BigInteger x, final BigInteger y) {
		AbstractPrimeField field = BarretoNaehrigCurveParameters.createField(x);
		PrimeFieldElement yFE = field.newElement(y);
		PrimeFieldElement scalar = field.getOne();
		int i = 100;
		while (i >= 0) {
			PrimeFieldElement delta = yFE.subtractOutOfPlace(scalar.clone().exponentiate(6));
			// Computed on a clone so that delta stays as it is for the square roots below.
			PrimeFieldElement fourthRootD = delta.clone().divideBy2().divideBy2();
			PrimeFieldElement d = delta.squareRoot();
			if (d != null) {
				d = d.squareRoot();
			}
			if (d != null) {
				BarretoNaehrigCurveParametersCD params = new BarretoNaehrigCurveParametersCD(x, d.toBigInteger(),
						scalar.toBigInteger(), BarretoNaehrigCurveCDType.C4D6);
				if (isValid(params)) {
					return params;
				}
			}
			PrimeFieldElement c = fourthRootD.squareRoot();
			if (c != null) {
				c = c.squareRoot();
			}
			if (c != null) {
				BarretoNaehrigCurveParametersCD params = new BarretoNaehrigCurveParametersCD(x, scalar.toBigInteger(),
						c.toBigInteger(), BarretoNaehrigCurveCDType.C64D4);
				if (isValid(params)) {
					return params;
				}
			}
			i -= 1;
			// The return value is dropped, so the loop relies on add updating scalar itself.
			scalar.add(field.getOne());
		}
		return null;
	}

	/**
	 * Walks b = 1, 2, ... over the field of size xSq, trying the M-twist and then the D-twist form
	 * for each. The loop stops when b wraps to zero, so each nonzero residue is tried once, and
	 * null is returned if none validates.
	 */
	private static BarretoNaehrigCurveParameters searchByIncrement(final BigInteger x, final BigInteger xSq) {
		AbstractPrimeField field = PrimeFieldByPrimeFactory.getField(xSq);
		PrimeFieldElement bFE = field.getZero();
		BarretoNaehrigCurveParameters params = null;
		do {
			bFE = bFE.add(field.getOne());
			final BigInteger b = bFE.toBigInteger();
			MTwistParameters m = new MTwistParameters(x, b);
			if (isValid(m)) {
				params = m;
				break;
			}
			DTwistParameters d = new DTwistParameters(x, b);
			if (isValid(d)) {
				params = d;
				break;
			}
		} while (!bFE.isZero());
		return params;
	}

	/**
	 * The base curve y^2 = x^3 + b (zero a) must be nonsingular and have a generator, and that
	 * generator times the curve order must be neutral. The twist check that follows can store
	 * coordinates in the parameters as a side effect.
	 */
	static boolean isValid(final BarretoNaehrigCurveParameters parameters) {
		EllipticCurve curve = createCurveIfRegular(parameters);
		if (curve == null) {
			return false;
		}
		ECPoint g = curve.getGenerator();
		if (g == null) {
			return false;
		}
		ECPoint n = g.multiplyPoint(curve.getOrder());
		if (!n.isNeutralPoint()) {
			return false;
		}

		return hasValidGenerator(parameters);
	}

	/**
	 * Stored twist coordinates are used if present. Otherwise a point from createPointFromB is
	 * mapped with the seed through mapToCurve, and a neutral result is rejected. The point must
	 * vanish when multiplied by the trace; only a derived point that passes is written back,
	 * normalized by scalePoint, so later calls reuse it.
	 */
	private static boolean hasValidGenerator(final BarretoNaehrigCurveParameters parameters) {
		BigInteger trace = parameters.getTrace();
		EllipticCurve curve = createCurve(parameters);
		ECPoint gG2 = null;
		PrimeCurveTypes coordinateType = selectCoordinateType();
		PointCoordinates coordinates = parameters.getCoordinates(coordinateType);
		if (coordinates == null) {
			PointCoordinates candidate = parameters.createPointFromB(coordinateType);
			if (candidate == null) {
				return false;
			}
			gG2 = new ECPoint(curve, candidate);
			gG2 = mapToCurve(gG2, parameters.getSeed());
			if (gG2.isNeutralPoint()) {
				return false;
			}
		} else {
			gG2 = new ECPoint(curve, coordinates);
		}
		// The clone keeps gG2 intact so it can be stored below.
		ECPoint rG2 = gG2.clone().multiplyPoint(trace);
		if (!rG2.isNeutralPoint()) {
			return false;
		}
		if (coordinates == null) {
			parameters.setCoordinates(gG2.scalePoint().getCoordinate());
		}
		return true;
	}

	/**
	 * With checkRegularity, the modulus must be 3 mod 4 and 1 mod 3, modulus and trace must be
	 * probable primes, and isValid must pass. Without it, only a missing twist generator is
	 * derived and checked. putIfAbsent keeps the first set stored under each key, so a later set
	 * with an equal key is not cached, yet true is still returned.
	 */
	static boolean register(final BarretoNaehrigCurveParameters parameters, final boolean checkRegularity) {
		if (checkRegularity) {
			BigInteger p = parameters.getModulus();
			BigInteger n = parameters.getTrace();
			if ((p.intValue() & 0x3) != 0x3 || !p.mod(Constants.BIG_3).equals(Constants.BIG_1)) {
				return false;
			}
			if (!p.isProbablePrime(100) || !n.isProbablePrime(100)) {
				return false;
			}
			if (!isValid(parameters)) {
				return false;
			}
		} else {
			PrimeCurveTypes coordinateType = selectCoordinateType();
			if (parameters.getCoordinates(coordinateType) == null) {
				if (!hasValidGenerator(parameters)) {
					return false;
				}
			}
		}
		cacheByX.putIfAbsent(parameters.getSeed(), parameters);
		cacheByXY.putIfAbsent(
				new ParameterKey(parameters.getSeed(), parameters.getPrimeElement().toBigInteger()),
				parameters);
		if (parameters instanceof BarretoNaehrigCurveParametersCD) {
			BarretoNaehrigCurveParametersCD paramsCD = (BarretoNaehrigCurveParametersCD) parameters;
			cacheByCD.putIfAbsent(new CDParameterKey(paramsCD.getSeed(), paramsCD.getParamB(),
					paramsCD.getParamC(), paramsCD.getCdType()), parameters);
		}

		return true;
	}

	static boolean registerTrusted(final BarretoNaehrigCurveParameters parameters) {
		return register(parameters, false);
	}

	/**
	 * Builds the twist curve over getTwistField, with the extension element as its constant and
	 * getOrder as its order. It has no generator and uses a Frobenius map matching the coordinate
	 * form; hasValidGenerator supplies its point.
	 */
	private static EllipticCurve createCurve(final BarretoNaehrigCurveParameters params) {
		ExtensionField extensionField = params.getTwistField();
		ExtensionFieldElement bFE = params.getExtensionElement();
		BigInteger n = params.getOrder();
		TauCurve curve = null;
        final PrimeCurveTypes representation = selectCoordinateType();
		switch (representation) {
		case JACOBIAN:
			curve = new ProjectiveCurve(extensionField, bFE, n, null,
					new FrobeniusMap(params));
			break;
		case PROJECTIVE:
			curve = new ProjectiveCurve(extensionField, bFE, n, null,
					new ProjectiveFrobeniusMap(params));
			break;
		case EXTENDED_JACOBIAN:
			curve = new ExtendedJacobianCurve(extensionField, bFE, n,
					null, new FrobeniusMap(params));
			break;
		default:
			throw new IllegalStateException("Only (extended) Jacobian and standard projective coordinates "
                    + "are being supported!");
		}
		return curve;
	}

	/**
	 * Returns null for a singular curve. Otherwise builds the base curve over the prime field with
	 * getTrace as its order argument and createPointFromA as origin, cast to the class that the
	 * chosen coordinate type produces.
	 */
	private static EllipticCurve createCurveIfRegular(final BarretoNaehrigCurveParameters params) {
		AbstractPrimeField pf = params.getField();
		final PrimeFieldElement bFE = params.getPrimeElement();
		if (!EllipticCurve.isRegular(pf, Constants.BIG_0, bFE.toBigInteger())) {
			return null;
		}
		BigInteger n = params.getTrace();
		TauCurve curve = null;
		PointCoordinates origin = null;
        final PrimeCurveTypes representation = selectCoordinateType();
		origin = params.createPointFromA(representation);
		switch (representation) {
		case JACOBIAN:
			curve = new ProjectiveCurve(pf, bFE, n, (GenericProjectivePoint) origin);
			break;
		case PROJECTIVE:
			curve = new ProjectiveCurve(pf, bFE, n, (ProjectiveCoordinates) origin);
			break;
		case EXTENDED_JACOBIAN:
			curve = new ExtendedJacobianCurve(pf, bFE, n, (ExtendedJacobianCoordinates) origin);
			break;
		default:
			throw new IllegalStateException("Only (extended) Jacobian and standard projective coordinates "
                    + "are being supported!");
		}
		return curve;
	}

	// tau^3(P) + [x]P + tau([3x]P) + tau^2([x]P)
	private static ECPoint mapToCurve(final ECPoint point, final BigInteger x) {
		// multiplyPoint is given |x| and the sign is restored by negating, so negative seeds work;
		// the clones leave point unchanged for tauPower(point, 3).
		ECPoint x0P = point.clone().multiplyPoint(x.abs());
		if (x.signum() < 0) {
			x0P = x0P.negatePoint();
		}
		final TauCurve curve = (TauCurve) point.getCurve();
		ECPoint tx0P = x0P.clone().multiplyPoint(Constants.BIG_3);
		return curve.tauPower(point, 3).addPoint(x0P).addPoint(curve.tau(tx0P)).addPoint(curve.tauPower(x0P, 2));
	}

	/**
	 * Cache key for (seed, c, d, type), held as two Pairs; equal keys have equal pairs and
	 * therefore equal XOR hashes.
	 */
	private static final class CDParameterKey {

		private final Pair<BigInteger, BigInteger> xyPair;

		private final Pair<BigInteger, BarretoNaehrigCurveCDType> cdPair;

		CDParameterKey(final BigInteger x, final BigInteger c, final BigInteger d,
				final BarretoNaehrigCurveCDType cdType) {
			this.xyPair = Pair.newInstance(x, c);
			this.cdPair = Pair.newInstance(d, cdType);
		}

		@Override
		public int hashCode() {
			return xyPair.hashCode() ^ cdPair.hashCode();
		}

		@Override
		public boolean equals(final Object obj) {
			if (obj == this) {
				return true;
			}
			if (!(obj instanceof CDParameterKey)) {
				return false;
			}
			CDParameterKey key = (CDParameterKey) obj;
			return this.xyPair.equals(key.xyPair) && this.cdPair.equals(key.cdPair);
		}

	}

	/**
	 * Cache key for (seed, b); equality and hashing come from the wrapped pair.
	 */
	private static final class ParameterKey {

		private final Pair<BigInteger, BigInteger> xyPair;

		ParameterKey(final BigInteger x, final BigInteger y) {
			this.xyPair = Pair.newInstance(x, y);
		}

		@Override
		public int hashCode() {
			return xyPair.hashCode();
		}

		@Override
		public boolean equals(final Object obj) {
			if (obj == this) {
				return true;
			}
			if (!(obj instanceof ParameterKey)) {
				return false;
			}
			ParameterKey key = (ParameterKey) obj;
			return this.xyPair.equals(key.xyPair);
		}

	}

}
