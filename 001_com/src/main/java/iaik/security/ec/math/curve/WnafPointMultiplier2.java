package iaik.security.ec.math.curve;

import java.math.BigInteger;

/**
 * Computes sums of scalar multiples by recoding each scalar with the WnafPrecomp of its point. It
 * walks all digit strings together from the top, with one doubling step per position and a mixed
 * addition or subtraction of an odd multiple for each nonzero digit. The first base's
 * precomputation comes from the curve's own WNAF multiplier when the curve uses one and is cached
 * by setBasePoint. The second base's is cached by setSecondBasePoint, and other points are
 * tabulated on each call.
 */
final class WnafPointMultiplier2 implements MultiplicationStrategy {

    private final CurveOps curve;
    private final WnafPointMultiplier wnafTable, plainTable;
    private WnafPointMultiplier.WnafPrecomp firstPrecomp, secondPrecomp;

    public WnafPointMultiplier2(CurveOps curve) {
        this.curve = curve;
        if (curve.getMultiplierType() == EllipticCurve.MultiplierType.WNAF) {
            // Reusing the curve's multiplier shares its base-point precomputation.
            this.wnafTable = (WnafPointMultiplier)curve.getMultiplier();
        } else {
            this.wnafTable = new WnafPointMultiplier(curve, true);
        }
        this.plainTable = new WnafPointMultiplier(curve, false);
    }

    @Override
    public ECPoint multiplyAddTwoPoints(ECPoint p, BigInteger n, ECPoint q, BigInteger m) {
        // p is tabulated by the base-style table and q by the plain one; each is then recoded by
        // its own precomputation at its own width.
        return multiplyPrecomputed(n, wnafTable.precompute(p), m, plainTable.precompute(q));
    }

    @Override
    public ECPoint multiplyAddWithBase(BigInteger i, ECPoint point, BigInteger j) {
        // Reads firstPrecomp as it stands, so setBasePoint must have run.
        return multiplyPrecomputed(i, firstPrecomp, j, plainTable.precompute(point));
    }

    @Override
    public ECPoint multiplyMany(BigInteger[] ns, ECPoint[] ps) {
        int maxBits = 0, k = 0, len = ns.length;
        ECPoint[][] pointTables = new ECPoint[len][];
        int[][] naf = new int[len][];
        WnafPointMultiplier.WnafPrecomp p;
        for (int i = 0; i < len; i++) {
            p = plainTable.precompute(ps[i]);
            pointTables[i] = p.getTable();
            // The precomputation recodes the scalar itself, so the digits fit the width its table
            // was built for.
            naf[i] = p.recode(ns[i]);
            maxBits = Math.max(maxBits, naf[i].length);
        }
        ECPoint r = curve.getNeutralPoint();
        for (int i = maxBits - 1; i >= 0; i--) {
            r = curve.doubleStep(r);
            int[] array;
            for (k = 0; k < len; k++) {
                if (i < naf[k].length && (array = naf[k])[i] != 0) {
                    // Subtraction binds before >>>, so digit 7 adds entry 3 and digit −1 subtracts
                    // entry 0.
                    r = array[i] > 0 ? r.mixedAddPoint(pointTables[k][array[i] - 1 >>> 1]) :
                            r.mixedSubtractPoint(pointTables[k][-array[i] - 1 >>> 1]);
                }
            }
        }
        return r;    
    }

    private ECPoint multiplyPrecomputed(
            BigInteger i,
            WnafPointMultiplier.WnafPrecomp precompP,
            BigInteger n,
            WnafPointMultiplier.WnafPrecomp precompQ) {
        final ECPoint[] pointTableP = precompP.getTable();
        final ECPoint[] pointTableQ = precompQ.getTable();
        int[] wnafP = precompP.recode(i);
        int[] wnafQ = precompQ.recode(n);
        int wnafPLen = wnafP.length;
        int wnafQLen = wnafQ.length;
        int maxBits = Math.max(wnafPLen, wnafQLen);
        ECPoint R = curve.getNeutralPoint();
        int sign;
        for (int j = maxBits - 1; j >= 0; j--) {
            R = curve.doubleStep(R);
            if (j < wnafPLen && (sign = wnafP[j]) != 0) {
                R = sign > 0 ? R.mixedAddPoint(pointTableP[sign - 1 >>> 1]) :
                        R.mixedSubtractPoint(pointTableP[-sign - 1 >>> 1]);
            }
            if (j < wnafQLen && (sign = wnafQ[j]) != 0) {
                R = sign > 0 ? R.mixedAddPoint(pointTableQ[sign - 1 >>> 1]) :
                        R.mixedSubtractPoint(pointTableQ[-sign - 1 >>> 1]);
            }
        }
        return R;
    }

    @Override
    public void setBasePoint(ECPoint p) {
        wnafTable.setBasePoint(p);
        // Caches the table's base precomputation for multiplyAddWithBase and multiplyBases.
        firstPrecomp = (WnafPointMultiplier.WnafPrecomp)wnafTable.getBasePrecomp();
    }

    @Override
    public ECPoint multiplyBases(BigInteger i, BigInteger j) {
        // Needs both setBasePoint and setSecondBasePoint first, since either cache is otherwise
        // null.
        return multiplyPrecomputed(i, firstPrecomp, j, secondPrecomp);
    }

    @Override
    public void setSecondBasePoint(ECPoint q) {
        // The second base is tabulated by the base-style table and kept until the next call.
        secondPrecomp = wnafTable.precompute(q);
    }

}
