// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): the Frobenius map on points over a prime field, where x^p = x makes it
// the identity.
package iaik.security.ec.math.curve;

final class PrimeFieldTauMaps {
    private static final TauMap DEFAULT = (p, n) -> p;

    private PrimeFieldTauMaps() {
    }

    static TauMap getDefault() {
        return DEFAULT;
    }
}
