// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): a map applied n times to a curve point (the Frobenius map tau).
package iaik.security.ec.math.curve;

interface TauMap {
    ECPoint apply(ECPoint p, int n);
}
