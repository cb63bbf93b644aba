package iaik.security.ec.math.field;

import iaik.security.ec.common.Constants;

import java.math.BigInteger;

final class NormResidueChecker {

    private final AbstractPrimeField baseField;

    private final BigInteger pMinusOne;

    private final boolean powerIsOneMod4;

    public NormResidueChecker(final ExtensionField order) {
        baseField = order.getBaseField();
        pMinusOne = baseField.getP().subtract(Constants.BIG_1);
        // True when p^n is 1 mod 4, where n is the degree over the prime field. For example, p = 7
        // and n = 2 give 49 mod 4 = 1.
        powerIsOneMod4 =
            ( baseField.getP().modPow(degreeAsBigInteger((AbstractExtensionField) order), Constants.BIG_4).intValue() & 0x00000003) == 1;
    }

    /**
     * Returns false at the first q that does not divide p - 1, or of which the norm is a q-th
     * power. An empty qRadical leaves only the check on target.
     */
    public boolean isValidNorm(final int target, final int[] qRadical, final ExtensionFieldElement cantidate) {
        PrimeFieldElement norm = cantidate.getNorm();
        for (int q : qRadical) {
            if (!ResidueUtil.isDivisor(pMinusOne, q)) {
                return false;
            }
            if (norm.isQthResidue(q)) {
                /*
                 * If q | p-1 and norm^((p-1)/q) = 1, then the element is a
                 * q^(th) power. In that case it may be a wrong choice for the
                 * non-residue.
                 */
                return false;
            }
        }

        /* 'norm' is no 4th power. If it is, it may be a wrong choice. */
        if ((target & 0x00000003) == 0 && !powerIsOneMod4) {
            return false;
        }

        return true;
    }

    /*
     * Triggers the cast from signed int to long and then returns the value
     * wrapped in a BigInteger.
     */
    private static BigInteger degreeAsBigInteger(final AbstractExtensionField order) {
        return BigInteger.valueOf(order.getDegreeOverBaseField());
    }
}
