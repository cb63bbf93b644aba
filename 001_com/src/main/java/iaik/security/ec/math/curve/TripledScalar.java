package iaik.security.ec.math.curve;

import iaik.security.ec.common.Constants;

import java.math.BigInteger;

final class TripledScalar {

    private final BigInteger scalar, tripled;
    
    public TripledScalar(BigInteger n) {
        this.scalar = n;
        this.tripled = n.multiply(Constants.BIG_3);
    }
    
    public int getTopIndex() {
        // Index of the highest set bit of 3n. The NAF digit there is always 1.
        return tripled.bitLength() - 1;
    }
    
    // NAF digit i is bit i of 3n minus bit i of n
    public int getNafDigit(int i) {
        return (tripled.testBit(i) ? 1 : 0) - (scalar.testBit(i) ? 1 : 0);
    }

}
