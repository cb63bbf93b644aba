// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): cubic residue test for a prime given as a^2 + 3b^2 (Euler's criterion).
package iaik.security.ec.math.field;

import java.math.BigInteger;

final class CurveGroupImpl implements CurveGroup {
    private final CurveGroup checker;

    CurveGroupImpl(AbstractPrimeField field, BigInteger a, BigInteger b) {
        checker = field.getP().mod(BigInteger.valueOf(3)).equals(BigInteger.ONE)
                ? new CubicResidueCheckerFor1Mod3(field) : CubicResidueCheckerDefault.getInstance();
    }

    @Override
    public boolean isCubicResidue(PrimeFieldElement a) {
        return checker.isCubicResidue(a);
    }
}
