/*
 * Computes square roots in a prime field with p ≡ 3 mod 4 as a single power, x^((p+1)/4).
 */
package iaik.security.ec.math.field;

import iaik.security.ec.common.Constants;

import java.math.BigInteger;

final class SquareRootFor3Mod4 implements FieldElementMapper {

    private final BigInteger sqrtExponent;

    public SquareRootFor3Mod4(final AbstractPrimeField field) {
        /* p is congruent to 3 mod 4 */
        sqrtExponent = field.getP().add(Constants.BIG_1).shiftRight(2);
    }

    @Override
    public PrimeFieldElement apply(final PrimeFieldElement toDecompose) {
        return toDecompose.exponentiate(sqrtExponent);
    }
}
