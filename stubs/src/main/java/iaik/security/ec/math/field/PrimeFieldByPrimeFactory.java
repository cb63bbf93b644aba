// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): the prime field for a prime, the NIST primes getting their fast
// reduction, every other prime the windowed Montgomery field.
package iaik.security.ec.math.field;

import java.math.BigInteger;

public final class PrimeFieldByPrimeFactory {
    private PrimeFieldByPrimeFactory() {
    }

    public static AbstractPrimeField getField(BigInteger p) {
        AbstractPrimeField[] nist = { new NistP224Field(), new NistP256Field(), new NistP384Field() };
        for (AbstractPrimeField f : nist) {
            if (f.getP().equals(p)) {
                return f;
            }
        }
        return new WindowedPrimeField(p);
    }
}
