/*
 * Computes two-term and many-term sums by running the curve's scalar multiplier once per term and
 * adding the results. Products of the base point instead come from the curve's point multiplier,
 * whose stored precomputation setBasePoint updates. setBasePoint must run before
 * multiplyAddWithBase, and setSecondBasePoint before multiplyBases, which otherwise passes a null
 * point on.
 */
package iaik.security.ec.math.curve;

import java.math.BigInteger;

final class CombinedMultiplier implements MultiplicationStrategy {

    private final EllipticCurve curve;
    private final PointMultiplier baseTable;
    private final ScalarMultiplier nafMultiplier;
    private ECPoint secondBase;

    public CombinedMultiplier(EllipticCurve curve) {
        this.curve = curve;
        this.baseTable = curve.getMultiplier();
        this.nafMultiplier = curve.getScalarMultiplier();
        this.secondBase = null;
    }

    @Override
    public ECPoint multiplyAddTwoPoints(ECPoint p, BigInteger n, ECPoint q, BigInteger m) {
        return nafMultiplier.multiply(p, n).addPoint(nafMultiplier.multiply(q, m));
    }

    @Override
    public ECPoint multiplyAddWithBase(BigInteger i, ECPoint point, BigInteger j) {
        // i times the stored base comes from the precomputation, j times point from the scalar
        // multiplier.
        return nafMultiplier.multiply(point, j).addPoint(baseTable.multiplyStored(i));
    }

    @Override
    public ECPoint multiplyMany(BigInteger[] ns, ECPoint[] ps) {
        ECPoint r = curve.getNeutralPoint();
        for (int i = ns.length - 1; i >= 0; i--) {
            // Each point is cloned before it is multiplied; an empty input returns the neutral
            // point.
            r = r.addPoint(nafMultiplier.multiply(ps[i].clone(), ns[i]));
        }
        return r;
    }

    @Override
    public ECPoint multiplyBases(BigInteger i, BigInteger j) {
        return multiplyAddWithBase(i, secondBase, j);
    }

    @Override
    public void setBasePoint(ECPoint p) {
        baseTable.updatePrecomputation(p);
    }

    @Override
    public void setSecondBasePoint(ECPoint q) {
        secondBase = q;
    }
    
}
