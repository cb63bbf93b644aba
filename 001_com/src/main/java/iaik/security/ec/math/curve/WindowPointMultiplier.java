package iaik.security.ec.math.curve;

import java.math.BigInteger;

/**
 * Computes sums of scalar multiples from width-recoded digits and WindowTable tables of odd
 * multiples, with one doubling per digit position shared by all terms. The first base's table
 * comes from the curve's own WNAF multiplier when the curve uses one. The second base's table is
 * kept by setSecondBasePoint, and any other point is tabulated on each call. setBasePoint must run
 * before multiplyAddWithBase, and both setters before multiplyBases.
 */
final class WindowPointMultiplier implements MultiplicationStrategy {

    private final EllipticCurve curve;
    private final WindowTable wnafTable, plainTable;
    private WindowTable.WindowPrecomp firstPrecomp, secondPrecomp;

    public WindowPointMultiplier(EllipticCurve curve) {
        this.curve = curve;
        // Reusing the curve's multiplier shares its base-point precomputation instead of building
        // a second one.
        if (curve.getMultiplierType() == EllipticCurve.MultiplierType.WNAF) {
            this.wnafTable = (WindowTable)curve.getMultiplier();
        } else {
            this.wnafTable = new WindowTable(curve, true);
        }
        // Points passed per call are tabulated by this second table, built with false where the
        // base table uses true.
        this.plainTable = new WindowTable(curve, false);
    }

    @Override
    public ECPoint multiplyAddTwoPoints(ECPoint p, BigInteger n, ECPoint q, BigInteger m) {
        return multiplyPrecomputed(n, plainTable.precompute(p), m, plainTable.precompute(q));
    }

    @Override
    public ECPoint multiplyAddWithBase(BigInteger i, ECPoint point, BigInteger j) {
        return multiplyPrecomputed(i, firstPrecomp, j, plainTable.precompute(point));
    }

    @Override
    public ECPoint multiplyBases(BigInteger i, BigInteger j) {
        return multiplyPrecomputed(i, firstPrecomp, j, secondPrecomp);
    }

    @Override
    public ECPoint multiplyMany(BigInteger[] ns, ECPoint[] ps) {
        // An empty input gives maxBits 0, so the neutral point is returned.
        int maxBits = 0, k = 0, len = ns.length;
        final int w = plainTable.getWidth();
        
        ECPoint[][] pointTables = new ECPoint[len][];
        int[][] wnaf = new int[len][];
        
        for (int i = 0; i < len; i++) {
            pointTables[i] = plainTable.precompute(ps[i]).getPoints();
            // Every scalar is recoded with the same width, the one of plainTable.
            wnaf[i] = WindowTable.recode(ns[i], w);
            maxBits = Math.max(maxBits, wnaf[i].length);
        }
        ECPoint r = curve.getNeutralPoint();
        for (int i = maxBits - 1; i >= 0; i--) {
            r = curve.doublePoint(r);
            int[] array;
            for (k = 0; k < len; k++) {
                if (i < wnaf[k].length && (array = wnaf[k])[i] != 0) {
                    // Subtraction binds before >>>, so digit d maps to index (d−1)/2; for example
                    // d = 3 adds entry 1, and d = −5 subtracts entry 2.
                    r = array[i] > 0 ? curve.mixedAddPoint(r, pointTables[k][array[i] - 1 >>> 1]) :
                            curve.mixedSubtractPoint(r, pointTables[k][-array[i] - 1 >>> 1]);
                }
            }
        }
        return r;    
    }

    private ECPoint multiplyPrecomputed(
            BigInteger i,
            WindowTable.WindowPrecomp precompP,
            BigInteger n,
            WindowTable.WindowPrecomp precompQ) {
        final ECPoint[] pointTableP = precompP.getPoints();
        final ECPoint[] pointTableQ = precompQ.getPoints();
        // Each scalar is recoded with its own table's width, so the two digit strings may differ
        // in length.
        int[] wnafP = WindowTable.recode(i, precompP.getWidth());
        int[] wnafQ = WindowTable.recode(n, precompQ.getWidth());
        ECPoint R = curve.getNeutralPoint();
        final int wnafPLen = wnafP.length, wnafQLen = wnafQ.length;
        int maxBits = Math.max(wnafPLen, wnafQLen), sign;
        
        for (int j = maxBits - 1; j >= 0; j--) {
            R = curve.doublePoint(R);
            if (j < wnafPLen && (sign = wnafP[j]) != 0) {
                R = sign > 0 ? curve.mixedAddPoint(R, pointTableP[sign - 1 >>> 1]) :
                        curve.mixedSubtractPoint(R, pointTableP[-sign - 1 >>> 1]);
            }
            if (j < wnafQLen && (sign = wnafQ[j]) != 0) {
                R = sign > 0 ? curve.mixedAddPoint(R, pointTableQ[sign - 1 >>> 1]) :
                        curve.mixedSubtractPoint(R, pointTableQ[-sign - 1 >>> 1]);
            }
        }
        return R;
    }

    @Override
    public void setBasePoint(ECPoint p) {
        // The table takes the new base first; its base precomputation is then read back and cached
        // in firstPrecomp.
        wnafTable.setBasePoint(p);
        firstPrecomp = wnafTable.getBaseWindowPrecomp();
    }

    @Override
    public void setSecondBasePoint(ECPoint q) {
        secondPrecomp = wnafTable.precompute(q);
    }

}
