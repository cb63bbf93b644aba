// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): width-w NAF multiplication: a table of the odd multiples P, 3P, ...
// (scaled to Z = 1 for mixed additions) and the signed digits of the scalar.
package iaik.security.ec.math.curve;

import iaik.security.ec.math.common.PrecomputationData;

import java.math.BigInteger;
import java.util.Arrays;

final class WindowTable extends PointMultiplier {
    /** the odd multiples of one point */
    static final class WindowPrecomp implements PrecomputationData {
        private final ECPoint original;

        private final ECPoint[] points;

        private final int width;

        WindowPrecomp(ECPoint original, ECPoint[] points, int width) {
            this.original = original;
            this.points = points;
            this.width = width;
        }

        ECPoint[] getPoints() {
            return points;
        }

        int getWidth() {
            return width;
        }

        @Override
        public Object getOriginalValue() {
            return original;
        }
    }

    private final EllipticCurve curve;

    private final int width;

    /** @param wnaf true for a wide window (4), false for the plain NAF (2) */
    WindowTable(EllipticCurve curve, boolean wnaf) {
        this.curve = curve;
        this.width = wnaf ? 4 : 2;
    }

    int getWidth() {
        return width;
    }

    /** @return the width-w NAF digits of k, lowest first (odd digits below 2^(w-1) in size) */
    static int[] recode(BigInteger k, int w) {
        int[] digits = new int[k.bitLength() + 1];
        BigInteger n = k.abs();
        BigInteger window = BigInteger.ONE.shiftLeft(w);
        int i = 0;
        while (n.signum() > 0) {
            int digit = 0;
            if (n.testBit(0)) {
                digit = n.mod(window).intValue();
                if (digit >= 1 << (w - 1)) {
                    digit -= 1 << w;
                }
                n = n.subtract(BigInteger.valueOf(digit));
            }
            digits[i++] = k.signum() < 0 ? -digit : digit;
            n = n.shiftRight(1);
        }
        return Arrays.copyOf(digits, i);
    }

    WindowPrecomp precompute(ECPoint p) {
        ECPoint[] points = new ECPoint[1 << (width - 2)];
        points[0] = p.clone().scalePoint();
        if (points.length > 1) {
            ECPoint twice = curve.doublePoint(p.clone()).scalePoint();
            for (int i = 1; i < points.length; i++) {
                points[i] = curve.mixedAddPoint(points[i - 1].clone(), twice).scalePoint();
            }
        }
        return new WindowPrecomp(p.clone(), points, width);
    }

    void setBasePoint(ECPoint p) {
        updatePrecomputation(p);
    }

    WindowPrecomp getBaseWindowPrecomp() {
        return (WindowPrecomp) getPrecomputation();
    }

    @Override
    PrecomputationData computePrecomputation(ECPoint point) {
        return precompute(point);
    }

    @Override
    public ECPoint multiplyPrecomputed(PrecomputationData precomp, BigInteger scalar) {
        WindowPrecomp table = (WindowPrecomp) precomp;
        ECPoint[] points = table.getPoints();
        int[] digits = recode(scalar, table.getWidth());
        ECPoint r = curve.getNeutralPoint();
        for (int i = digits.length - 1; i >= 0; i--) {
            r = curve.doublePoint(r);
            int d = digits[i];
            if (d > 0) {
                r = curve.mixedAddPoint(r, points[(d - 1) >>> 1]);
            } else if (d < 0) {
                r = curve.mixedSubtractPoint(r, points[(-d - 1) >>> 1]);
            }
        }
        return r;
    }

    @Override
    public ECPoint multiply(ECPoint p, BigInteger k) {
        return multiplyPoint(p, k);
    }
}
