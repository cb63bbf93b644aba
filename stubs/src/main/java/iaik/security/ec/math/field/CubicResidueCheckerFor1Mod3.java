// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): cubic residue test for p = 1 mod 3 (Euler's criterion, a^((p-1)/3) = 1).
package iaik.security.ec.math.field;

import java.math.BigInteger;

final class CubicResidueCheckerFor1Mod3 implements CurveGroup {
    private final BigInteger exponent;

    CubicResidueCheckerFor1Mod3(AbstractPrimeField field) {
        exponent = field.getP().subtract(BigInteger.ONE).divide(BigInteger.valueOf(3));
    }

    @Override
    public boolean isCubicResidue(PrimeFieldElement a) {
        return a.isZero() || a.toBigInteger().modPow(exponent, a.getField().getP()).equals(BigInteger.ONE);
    }
}
