// Stand-in for the crypto toolkit's EC maths (iaik ECCelerate, not served by any registry): shared constants.
package iaik.security.ec.common;

import java.math.BigInteger;

public final class Constants {
    public static final BigInteger BIG_M1 = BigInteger.valueOf(-1);
    public static final BigInteger BIG_0 = BigInteger.ZERO;
    public static final BigInteger BIG_1 = BigInteger.ONE;
    public static final BigInteger BIG_2 = BigInteger.valueOf(2);
    public static final BigInteger BIG_3 = BigInteger.valueOf(3);
    public static final BigInteger BIG_4 = BigInteger.valueOf(4);
    public static final BigInteger BIG_6 = BigInteger.valueOf(6);

    private Constants() {
    }
}
