// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): residue helpers.
package iaik.security.ec.math.field;

import java.math.BigInteger;

final class ResidueUtil {
    private ResidueUtil() {
    }

    /** @return whether q divides n */
    static boolean isDivisor(BigInteger n, int q) {
        return n.mod(BigInteger.valueOf(q)).signum() == 0;
    }
}
