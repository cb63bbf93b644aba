/*
 * Supplies Barreto-Naehrig parameters with the curve coefficient b and derives from it the field
 * tower and the generator coordinates: a quadratic extension of the prime field, a sextic tower
 * over that quadratic field, and generators on the base curve and on the twist, both with x = 1.
 * Subclasses provide the twisted coefficient and the twist type. Equality and hashing use the
 * seed, b and the twist type together.
 */
package iaik.security.ec.math.curve;

import iaik.security.ec.math.field.ExtensionField;
import iaik.security.ec.math.field.ExtensionFieldElement;
import iaik.security.ec.math.field.ExtensionFieldFactory;
import iaik.security.ec.math.field.PrimeFieldElement;
import iaik.security.ec.math.field.QuadraticExtensionField;
import iaik.security.ec.math.field.SexticOverQuadraticTowerExtensionField;

import java.math.BigInteger;

/**
 * Partial implementation for Barreto-Naehrig curve parameters.
 */
abstract class AbstractBarretoNaehrigParameters extends BarretoNaehrigCurveParameters {
	
	/**
	 * Curve coefficient b of y^2 = x^3 + b over the prime field; getPrimeElement turns it into a
	 * field element.
	 */
	final BigInteger     curveB;

	AbstractBarretoNaehrigParameters(BigInteger seed, BigInteger b) {
		super(seed); 
		this.curveB = b;
	}
	
	@Override
	public PrimeFieldElement getPrimeElement() {
		return getField().newElement(curveB);
	}
	
	public SexticOverQuadraticTowerExtensionField getSexticTower() {
		return (SexticOverQuadraticTowerExtensionField) ExtensionFieldFactory.getField(getQuadraticField(), 6);
	}
	
	public QuadraticExtensionField getQuadraticField() {
		return (QuadraticExtensionField) ExtensionFieldFactory.getField(getField(), 2);
	}
	
	@Override
	public PointCoordinates getCoordinates(PrimeCurveTypes type) {
		PrimeFieldElement one = getPrimeElement();
		// The variable named one actually holds b; with x = 1 the curve equation gives y^2 = 1 +
		// b, so for b = 2 gy is a square root of 3.
		PrimeFieldElement gy = one.add(one.getField().getOne()).squareRoot();
		// gy is null, if b+1 is not QR
		if (gy == null) {
			return null;
		}
		return createCoordinates(type, gy.getField().getOne(), gy);
	}
	
	@Override
	public PointCoordinates getTwistCoordinates(PrimeCurveTypes type) {
		ExtensionFieldElement one = getQuadraticField().getOne();
		ExtensionFieldElement bTwist = getExtensionElement();
		// The twist uses the same x = 1, so y^2 = 1^3 + b' in the quadratic field; if no root
		// exists the method returns null.
		ExtensionFieldElement gy = bTwist.add(one.clone().exponentiate(3)).squareRoot();
		// gy is null, if b'+1 is not QR
		if (gy == null) {
			return null;
		}
		return createCoordinates(type, one, gy);
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;

		if (!(obj instanceof AbstractBarretoNaehrigParameters)) return false;
		AbstractBarretoNaehrigParameters params = (AbstractBarretoNaehrigParameters) obj;

		return seed.equals(params.seed) && curveB.equals(params.curveB) &&
				getTwistType().equals(params.getTwistType());
	}
	
	@Override
	public int hashCode() {
		return seed.hashCode() ^ (curveB.hashCode() << 16) ^ (getTwistType().hashCode() << 24);
	}
	
	@Override
	public String toString() {
		return "BN parameter x = " + seed + ", b = " + curveB
				+ " (twists type: " + getTwistType() + ")";
	}

	@Override
	public ExtensionField getTwistField() {
		return getQuadraticField();
	}
	
	@Override
	public ExtensionField getExtensionField() {
		return getSexticTower();
	}
}
