// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): bit masks, BIT_MASKS[n] holding the n low bits set.
package iaik.security.ec.math.field;

final class Constants2 {
    static final int[] BIT_MASKS = new int[33];

    static {
        for (int n = 0; n < 32; n++) {
            BIT_MASKS[n] = (1 << n) - 1;
        }
        BIT_MASKS[32] = -1;
    }

    private Constants2() {
    }
}
