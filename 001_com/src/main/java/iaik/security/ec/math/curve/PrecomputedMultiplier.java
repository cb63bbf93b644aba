/*
 * Computes sums such as i·P + n·Q by splitting each scalar into two halves through ScalarField,
 * applying one half to the point and the other to its endomorphism image. The four signed digit
 * strings share one run of doublings. Each point becomes a PrecomputedTable of odd multiples of
 * the point and of its image. The base point's table is kept by setBasePoint and the second base's
 * by setSecondBasePoint, while other points get a fresh table on each call. Many-point sums go to
 * a WindowPointMultiplier created on first use.
 */
package iaik.security.ec.math.curve;

import iaik.security.ec.math.common.PrecomputationData;
import iaik.security.ec.provider.ECCelerate;

import java.math.BigInteger;

/**
 * This class combines pre- and non-precomputed window tables of a point and its
 * endomorphism image to implement simultaneous multiplications.
 * 
 */
final class PrecomputedMultiplier implements MultiplicationStrategy {
    
    /**
     * The widths are chosen once, when the class loads, from the optimization level. A width w
     * gives 2^(w−1) odd multiples for each of the point and its image, so larger widths trade
     * table memory for fewer additions.
     */
    private static int primaryWindow, secondaryWindow;
    
    static {
        switch (ECCelerate.getOptimizationLevel()) {
            case LIMITED_MEMORY:
                primaryWindow = 3;
                secondaryWindow = 2;
                break;
            case MEMORY:
                primaryWindow = 4;
                secondaryWindow = 3;
                break;
            case SPEED:
                primaryWindow = 11;
                secondaryWindow = 5;
                break;
            case IMPROVED_SPEED:
                primaryWindow = 12;
                secondaryWindow = 5;
                break;
            case FULL_SPEED:
                primaryWindow = 13;
                secondaryWindow = 6;
                break;
            default:
                primaryWindow = 11;
                secondaryWindow = 4;
        }
    }

    private final TauCurve curve;
    /**
     * Splits a scalar into the two halves used with a point and its endomorphism image; it is
     * built from the curve's order and cofactor.
     */
    private final ScalarField reducer;
    private PrecomputedTable firstTable;
    private PrecomputedTable secondTable;
    private final int firstWidth, secondWidth;
    /**
     * Created on the first multiplyMany call and reused after that.
     */
    private WindowPointMultiplier interleavedMultiplier;

    /**
     * Create a new {@code PrecomputedMultiplier} with the given {@code firstWidth} and {@code secondWidth}
     * for a curve.
     * 
     * @param curve the curve
     * @param firstWidth window width for the tables of the first (base) point
     * @param secondWidth window width for the tables of the second point
     */
    public PrecomputedMultiplier(TauCurve curve, int firstWidth, int secondWidth) {
        this.curve = curve;
        reducer = new ScalarField(curve.getOrder(), curve.getCofactor());
        this.firstWidth = firstWidth;
        this.secondWidth = secondWidth;
    }

    /**
     * Create a new {@code PrecomputedMultiplier} for a curve and use the window sizes
     * chosen for the current optimization level.
     * 
     * @param curve the curve
     */
    public PrecomputedMultiplier(TauCurve curve) {
        this(curve, primaryWindow, secondaryWindow);
    }

    @Override
    public ECPoint multiplyAddTwoPoints(ECPoint p, BigInteger n, ECPoint q, BigInteger m) {
        // Both points are tabulated on every call, at the first and the second width.
        return multiplyPrecomputed(n, precompute(p, firstWidth), m, precompute(q, secondWidth));
    }

    @Override
    public ECPoint multiplyAddWithBase(BigInteger i, ECPoint point, BigInteger j) {
        // Reads firstTable as it stands, so setBasePoint must have run.
        return multiplyPrecomputed(i, firstTable, j, precompute(point, secondWidth));
    }

    @Override
    public ECPoint multiplyBases(BigInteger i, BigInteger j) {
        // Needs both setBasePoint and setSecondBasePoint to have run.
        return multiplyPrecomputed(i, firstTable, j, secondTable);
    }

    @Override
    public ECPoint multiplyMany(BigInteger[] ns, ECPoint[] ps) {
        if (interleavedMultiplier == null) {
            interleavedMultiplier = new WindowPointMultiplier(curve);
        }
        return interleavedMultiplier.multiplyMany(ns, ps);
    }

    private ECPoint multiplyPrecomputed(
            BigInteger i,
            PrecomputedTable precomputedPoint,
            BigInteger n,
            PrecomputedTable precomputedQ) {
        final ECPoint[][] pointTablePhi = precomputedPoint.getTable();
        final ECPoint[][] pointTableQPhi = precomputedQ.getTable();
        // Each scalar becomes two halves; together with the point and its image they give the full
        // product.
        final BigInteger[] ips = reducer.decompose(i);
        final BigInteger[] nqs = reducer.decompose(n);
        // Digits come from the absolute values; the sign of each half is restored by negating all
        // of its digits below.
        final int[] u = WindowTable.recode(ips[0].abs(), precomputedPoint.width);
        final int[] v = WindowTable.recode(ips[1].abs(), precomputedPoint.width);
        final int[] s = WindowTable.recode(nqs[0].abs(), precomputedQ.width);
        final int[] t = WindowTable.recode(nqs[1].abs(), precomputedQ.width);
        int uLen = u.length, vLen = v.length, sLen = s.length, tLen = t.length;
        
        if (ips[0].signum() < 0) {
            for (int j = 0; j < uLen; j++) {
                u[j] = -u[j];
            }
        }
        
        if (nqs[0].signum() < 0) {
            for (int j = 0; j < sLen; j++) {
                s[j] = -s[j];
            }
        }
        
        if (ips[1].signum() < 0) {
            for (int j = 0; j < vLen; j++) {
                v[j] = -v[j];
            }
        }
        
        if (nqs[1].signum() < 0) {
            for (int j = 0; j < tLen; j++) {
                t[j] = -t[j];
            }
        }
        
        // The loop runs over the longest digit string; shorter ones are skipped by the j < length
        // tests.
        final int maxBits = Math.max(Math.max(uLen, vLen), Math.max(sLen, tLen));
        ECPoint R = curve.getNeutralPoint();
        
        ECPoint p, q;
        for (int j = maxBits - 1; j >= 0; j--) {
            // One doubling per digit position serves all four digit strings.
            R = R.doublePoint();
            int sign;
            if (j < uLen && (sign = u[j]) != 0) {
                // An odd digit d picks entry (|d|−1)/2, which holds |d| times the point; for
                // example d = 5 gives index 2, the entry 5P, and a negative digit subtracts that
                // entry instead.
                p = pointTablePhi[0][(sign > 0 ? (sign - 1) : (-sign - 1)) >>> 1];
                R = sign > 0 ? R.mixedAddPoint(p) : R.mixedSubtractPoint(p);
            }
            
            if (j < vLen && (sign = v[j]) != 0) {
                // Row 1 holds the odd multiples of the endomorphism image, which pair with the
                // second half of the scalar.
                p = pointTablePhi[1][(sign > 0 ? (sign - 1) : (-sign - 1)) >>> 1];
                R = sign > 0 ? R.mixedAddPoint(p) : R.mixedSubtractPoint(p);
            }
            
            if (j < sLen && (sign = s[j]) != 0) {
                q = pointTableQPhi[0][(sign > 0 ? (sign - 1) : (-sign - 1)) >>> 1];
                R = sign > 0 ? R.mixedAddPoint(q) : R.mixedSubtractPoint(q);
            }
            
            if (j < tLen && (sign = t[j]) != 0) {
                q = pointTableQPhi[1][(sign > 0 ? (sign - 1) : (-sign - 1)) >>> 1];
                R = sign > 0 ? R.mixedAddPoint(q) : R.mixedSubtractPoint(q);
            }
        }
        return R;
    }

    @Override
    public void setBasePoint(ECPoint p) {
        firstTable = precompute(p, firstWidth);

    }

    @Override
    public void setSecondBasePoint(ECPoint q) {
        secondTable = precompute(q, secondWidth);
    }

    private PrecomputedTable precompute(ECPoint q, int w) {
        return new PrecomputedTable(curve, q, w);
    }

    private static final class PrecomputedTable implements PrecomputationData {
        
        final ECPoint[][] table;
        final int width;
        private final int tableSize;

        PrecomputedTable(TauCurve curve, ECPoint q, int w) {
            width = w;
            // The shift binds after the subtraction, so this is 2^(width−1); width 4 gives 8
            // entries per row.
            tableSize = 1 << width - 1;

            ECPoint[] pointTable = PrecomputedTable.computeOddMultiples(curve, q, tableSize);
            ECPoint[] pointTablePhi = PrecomputedTable.computeOddMultiples(curve,
                    curve.applyEndomorphism(q.clone()), tableSize);

            // The two rows are joined so that scalePoints runs once over all 2·tableSize entries;
            // the results are then copied back into their rows.
            ECPoint[] pointTableAll = new ECPoint[tableSize << 1];
            System.arraycopy(pointTable, 0, pointTableAll, 0, tableSize);
            System.arraycopy(pointTablePhi, 0, pointTableAll, tableSize, tableSize);

            pointTableAll = curve.scalePoints(pointTableAll);

            System.arraycopy(pointTableAll, 0, pointTable, 0, tableSize);
            System.arraycopy(pointTableAll, tableSize, pointTablePhi, 0, tableSize);

            table = new ECPoint[][] {pointTable, pointTablePhi};
        }

        /**
         * Fills l entries with q, 3q, 5q and so on by adding 2q to the previous entry, so entry k
         * holds (2k+1)·q.
         */
        private static ECPoint[] computeOddMultiples(TauCurve curve, ECPoint q, int l) {
            ECPoint[] table = new ECPoint[l];
            table[0] = q.clone();
            ECPoint qDoubled;
            int k;
            // For an already scaled q, the curve's scaled doubling is used and entry 1 comes from
            // a mixed addition of q, so the loop starts at k = 2; otherwise it starts at k = 1.
            if (q.isScaled()) {
                qDoubled = curve.scaledDoublePoint(q.clone());
                table[1] = qDoubled.clone().mixedAddPoint(q);
                k = 2;
            } else {
                qDoubled = q.clone().doublePoint();
                k = 1;
            }
            for (; k < l; k++) {
                table[k] = table[k - 1].clone().addPoint(qDoubled);
            }
            return table;
        }

        public ECPoint[][] getTable() {
            return table;
        }

        /**
         * Entry 0 of row 0 is the point itself, which is also reported as the original value.
         */
        public ECPoint getBasePoint() {
            return table[0][0];
        }

        @Override
        public int getDataSize() {
            // Counts the entries of one row, not of both.
            return tableSize;
        }

        @Override
        public Object getOriginalValue() {
            return getBasePoint();
        }

        @Override
        public Object getData() {
            return getTable();
        }


    }
}
