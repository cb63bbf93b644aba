// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): a 320-bit field value (10 words).
package iaik.security.ec.math.field;

import java.math.BigInteger;

final class Value320 extends BigWordElement {
    Value320(BigInteger value) {
        super(value);
    }

    Value320(byte[] bytes) {
        super(bytes);
    }

    Value320(int[] ints) {
        super(ints);
    }

    @Override
    public int computeWordCount() {
        return 10;
    }

    @Override
    BigWordElement create(BigInteger value) {
        return new Value320(value);
    }
}
