/*
 * Computes square roots in a prime field with p ≡ 5 mod 8. It raises the input to (p+3)/8 and
 * multiplies by a precomputed power of 2 when a^((p-1)/4) is not one.
 */
package iaik.security.ec.math.field;

import iaik.security.ec.common.Constants;

import java.math.BigInteger;

final class SquareRootFor5Mod8 implements FieldElementMapper {

    private final BigInteger sqrtExponent;

    private final BigInteger legendreExponent;

    private final PrimeFieldElement correctionFactor;

    public SquareRootFor5Mod8(final AbstractPrimeField field) {
        /* p is congruent to 5 mod 8 */
        sqrtExponent = field.getP().add(Constants.BIG_3).shiftRight(3);
        legendreExponent = field.getP().subtract(Constants.BIG_1).shiftRight(2);
        // Gives 2^((p-1)/4), because 2 * (p+3)/8 - 1 = (p-1)/4. For p = 13: sqrtExponent = 2,
        // legendreExponent = 3, correctionFactor = 2^3 = 8.
        BigInteger correctionExponent = sqrtExponent.multiply(Constants.BIG_2).subtract(Constants.BIG_1);

        correctionFactor = field.newElement(Constants.BIG_2).exponentiate(correctionExponent);
    }

    @Override
    public PrimeFieldElement apply(final PrimeFieldElement toDecompose) {
        // The clone leaves `toDecompose` available for the second power. For p = 13 and a = 4, 4^3
        // = 64 ≡ 12, which is not one, so the result is 4^2 * 8 = 128 ≡ 11, and 11^2 = 121 ≡ 4.
        PrimeFieldElement temp = toDecompose.clone().exponentiate(legendreExponent);

        PrimeFieldElement result = toDecompose.exponentiate(sqrtExponent);
        if (!temp.isOne()) {
            result = result.multiply(correctionFactor);
        }

        return result;
    }
}
