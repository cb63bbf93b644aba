// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): sums of scalar multiples of points (e.g. u1*G + u2*Q).
package iaik.security.ec.math.curve;

import java.math.BigInteger;

interface MultiplicationStrategy {
    ECPoint multiplyAddTwoPoints(ECPoint p, BigInteger n, ECPoint q, BigInteger m);

    ECPoint multiplyAddWithBase(BigInteger i, ECPoint point, BigInteger j);

    ECPoint multiplyMany(BigInteger[] ns, ECPoint[] ps);

    ECPoint multiplyBases(BigInteger i, BigInteger j);

    void setBasePoint(ECPoint p);

    void setSecondBasePoint(ECPoint q);
}
