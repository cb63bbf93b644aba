/*
 * M-type twist parameters: the twisted coefficient is b multiplied by the sextic tower's
 * non-residue, the counterpart of the D-type division.
 */
package iaik.security.ec.math.curve;

import iaik.security.ec.math.field.ExtensionFieldElement;

import java.math.BigInteger;

final class MTwistParameters extends AbstractBarretoNaehrigParameters {

	MTwistParameters(BigInteger seed, BigInteger b) {
		super(seed, b);
	}

	@Override
	public ExtensionFieldElement getExtensionElement() {
		return getSexticTower().getNonResidue().multiplyByBase(getPrimeElement());
	}

	@Override
	public TwistTypes getTwistType() {
		return TwistTypes.TYPE_M;
	}
}
