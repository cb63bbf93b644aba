/*
 * D-type twist parameters: the twisted coefficient is b divided by the sextic tower's non-residue,
 * computed as the non-residue's inverse scaled by b.
 */
package iaik.security.ec.math.curve;

import iaik.security.ec.math.field.ExtensionFieldElement;

import java.math.BigInteger;

final class DTwistParameters extends AbstractBarretoNaehrigParameters {

	DTwistParameters(BigInteger seed, BigInteger b) {
		super(seed, b);
	}
	
	@Override
	public ExtensionFieldElement getExtensionElement() {
		return getSexticTower().getNonResidue().invert().multiplyByBase(getPrimeElement());
	}
	
	@Override
	public TwistTypes getTwistType() {
		return TwistTypes.TYPE_D;
	}
}
