// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): an algorithm for scalar multiples of curve points.
package iaik.security.ec.math.curve;

import java.math.BigInteger;

interface ScalarMultiplier {
    ECPoint multiply(ECPoint p, BigInteger k);

    default ECPoint multiplyPoint(ECPoint p, BigInteger k) {
        return multiply(p, k);
    }
}
