// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): the prime field of p = a^2 + 3b^2.
package iaik.security.ec.math.field;

import java.math.BigInteger;

public final class PrimeFieldSumABFactory {
    private PrimeFieldSumABFactory() {
    }

    public static AbstractPrimeField getField(BigInteger a, BigInteger b) {
        return new SumOfSquaresForm(a, b);
    }
}
