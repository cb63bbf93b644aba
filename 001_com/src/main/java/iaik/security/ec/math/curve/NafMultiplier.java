package iaik.security.ec.math.curve;

import java.math.BigInteger;

/**
 * Multiplies a point by a scalar using non-adjacent-form digits read off n and 3n, doubling once
 * per digit and adding the scaled point or its negation; getInstance hands out one shared
 * instance.
 */
final class NafMultiplier implements ScalarMultiplier {

    private static NafMultiplier instance;

    @Override
    public ECPoint multiply(ECPoint p, BigInteger n) {
        // Scaling first gives the mixed additions below p and its negation in scaled form.
        p = p.scalePoint();
        ECPoint negP = p.clone().negatePoint();
        TripledScalar N = new TripledScalar(n);
        final int iBound = N.getTopIndex();
        int valN;
        // Starting at p accounts for the top digit; for n = 3, 3n = 1001b, R goes p, 2p, then 4p
        // with digit −1, giving 3p.
        ECPoint R = p.clone();
        for (int i = iBound - 1; i > 0; i--) {
            R = R.doublePoint();
            valN = N.getNafDigit(i);
            if (valN > 0) {
                R = R.mixedAddPoint(p);
            } else if (valN < 0) {
                R = R.mixedAddPoint(negP);
            }
        }
        return R;    
    }
    
    public static NafMultiplier getInstance() {
        if (instance == null) {
            instance = new NafMultiplier();
        }
        return instance;
    }
    
    
    private NafMultiplier() {
    }
    
}
