/*
 * Holds a BN parameter set given by seed x, two values paramB and paramC, and a type that fixes
 * how they combine. Each derived object is recomputed on every call from these fields: the curve
 * constant, the non-residue defining the sextic tower, and starting points on the base curve and
 * on the twist over the quadratic field. The factory's searches build these sets and its cache
 * keys read them, and equality covers all four fields.
 */
package iaik.security.ec.math.curve;

import iaik.security.ec.common.Constants;
import iaik.security.ec.math.field.AbstractPrimeField;
import iaik.security.ec.math.field.ExtensionField;
import iaik.security.ec.math.field.ExtensionFieldElement;
import iaik.security.ec.math.field.ExtensionFieldFactory;
import iaik.security.ec.math.field.PrimeFieldElement;
import iaik.security.ec.math.field.QuadraticExtensionField;
import iaik.security.ec.math.field.QuadraticExtensionFieldByPrimeFactory;
import iaik.security.ec.math.field.QuadraticExtensionFieldElement;
import iaik.security.ec.math.field.SexticOverQuadraticTowerExtensionField;

import java.math.BigInteger;

final class BarretoNaehrigCurveParametersCD extends BarretoNaehrigCurveParameters {

	private final BigInteger paramB;

	private final BigInteger paramC;

	private final BarretoNaehrigCurveCDType cdType;

	BarretoNaehrigCurveParametersCD(final BigInteger x, final BigInteger b, final BigInteger c,
			final BarretoNaehrigCurveCDType cdType) {
		super(x);
		this.paramB = b;
		this.paramC = c;
		this.cdType = cdType;
	}

	public BarretoNaehrigCurveCDType getCdType() {
		return cdType;
	}

	public BigInteger getParamB() {
		return paramB;
	}

	public BigInteger getParamC() {
		return paramC;
	}

	/**
	 * Example: paramB = 1 and paramC = 1 give 1 + 1 = 2 for C4D6 and 1 + 4 = 5 for C64D4. Any
	 * other type adds the raw values.
	 */
	@Override
	public PrimeFieldElement getPrimeElement() {
		// C4D6: c^4 + d^6, C64D4: c^6 + 4d^4
		AbstractPrimeField field = getField();
		PrimeFieldElement b = field.newElement(this.paramB);
		PrimeFieldElement c = field.newElement(this.paramC);
		switch (this.cdType) {
		case C4D6:
			b = b.exponentiateByPowerOf2(2);
			c = c.exponentiate(6);
			break;
		case C64D4:
			b = b.exponentiate(6);
			c = c.exponentiateByPowerOf2(2).multiplyByPowerOf2(2);
			break;
		default:
			break;
		}
		return b.add(c);
	}

	/**
	 * The conjugate of the tower's non-residue serves as the twist curve's constant.
	 */
	@Override
	public ExtensionFieldElement getExtensionElement() {
		return ((SexticOverQuadraticTowerExtensionField) getExtensionField()).getNonResidue().conjugate();
	}

	/**
	 * Builds c0 + c1·u in the quadratic field: paramB^2 + paramC^3·u for C4D6 and paramB^3 +
	 * 2·paramC^2·u for C64D4. In both cases c0^2 + c1^2 equals getPrimeElement's value. This
	 * element defines the degree-6 extension over the quadratic field.
	 */
	@Override
	public ExtensionField getExtensionField() {
		AbstractPrimeField field = getField();
		PrimeFieldElement c0 = field.newElement(this.paramB);
		PrimeFieldElement c1 = field.newElement(this.paramC);
		switch (this.cdType) {
		case C4D6:
			c0 = c0.square();
			c1 = c1.exponentiate(3);
			break;
		case C64D4:
			c0 = c0.exponentiate(3);
			c1 = c1.square().multiplyBy2();
			break;
		default:
			break;
		}
		QuadraticExtensionField quadraticField = getQuadraticField();
		QuadraticExtensionFieldElement c = quadraticField.newElement(c0, c1);
		return ExtensionFieldFactory.getField(quadraticField, c, 6);
	}

	/**
	 * Looks up the quadratic field over the prime field, built with -1 as the factory's constant,
	 * on each call.
	 */
	public QuadraticExtensionField getQuadraticField() {
		return QuadraticExtensionFieldByPrimeFactory.getField(getField(), Constants.BIG_M1);
	}

	/**
	 * Passes (-paramC^2, paramB^2) for C4D6 and (-paramB^2, 2·paramC^2) for C64D4 to createPoint.
	 * Each satisfies second^2 = first^3 + b; for example paramB^4 = -paramC^6 + (paramB^4 +
	 * paramC^6). Unknown types pass null coordinates.
	 */
	@Override
	public PointCoordinates createPointFromA(final PrimeCurveTypes representation) {
		AbstractPrimeField field = getField();
		PrimeFieldElement b = field.newElement(this.paramB);
		PrimeFieldElement c = field.newElement(this.paramC);

		PrimeFieldElement x = b.square();
		PrimeFieldElement y = c.square();
		PrimeFieldElement z = null;
		switch (this.cdType) {
		case C4D6:
			z = y.negate();
			y = x;
			break;
		case C64D4:
			z = x.negate();
			y = y.multiplyBy2();
			break;
		default:
			y = null;
			break;
		}
		return createPoint(representation, z, y);
	}

	/**
	 * Builds the twist point in the quadratic field: (-paramC·u, paramB) for C4D6 and (-paramB, (1
	 * - u)·paramC) for C64D4. The factory maps it further through mapToCurve before use.
	 */
	@Override
	public PointCoordinates createPointFromB(final PrimeCurveTypes representation) {
		AbstractPrimeField field = getField();
		QuadraticExtensionField quadraticField = getQuadraticField();
		PrimeFieldElement b = field.newElement(this.paramB);
		PrimeFieldElement c = field.newElement(this.paramC);
		QuadraticExtensionFieldElement z = null, y = null;
		switch (this.cdType) {
		case C4D6:
			z = quadraticField.newElement(field.getZero(), c.negate());
			y = quadraticField.newElementFromBaseField(b);
			break;
		case C64D4:
			z = quadraticField.newElementFromBaseField(b.negate());
			y = quadraticField.newElement(field.getOne(), field.getOne().negate())
					.multiplyByBase(c);
			break;
		default:
			break;
		}
		return createPoint(representation, z, y);
	}

	@Override
	public BarretoNaehrigCurveParameters.TwistTypes getTwistType() {
		return TwistTypes.TYPE_D;
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}
		// Only the exact class matches. cdType is compared too, so sets that differ only in type
		// are not equal.
		if (obj == null || obj.getClass() != BarretoNaehrigCurveParametersCD.class) {
			return false;
		}
		final BarretoNaehrigCurveParametersCD other = (BarretoNaehrigCurveParametersCD) obj;
		return this.seed.equals(other.seed) && this.paramB.equals(other.paramB)
				&& this.paramC.equals(other.paramC) && this.cdType == other.cdType;
	}

	@Override
	public int hashCode() {
		// Ignores cdType; sets that are equal still share a hash code.
		return this.seed.hashCode() ^ (this.paramB.hashCode() << 16) ^ (this.paramC.hashCode() << 24);
	}

	/**
	 * Prints paramB as c and paramC as d, the names the factory's cache key uses, with b
	 * recomputed from them.
	 */
	@Override
	public String toString() {
		return "BN parameter x = " + this.seed + ", b = " + getPrimeElement().toBigInteger()
				+ " with c = " + this.paramB + ", d = " + this.paramC;
	}

	/**
	 * The twist curve lives over the quadratic field, not over the sextic tower that
	 * getExtensionField returns.
	 */
	@Override
	public ExtensionField getTwistField() {
		return getQuadraticField();
	}

}
