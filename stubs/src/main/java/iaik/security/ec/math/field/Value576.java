// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): a 576-bit field value (18 words).
package iaik.security.ec.math.field;

import java.math.BigInteger;

final class Value576 extends BigWordElement {
    Value576(BigInteger value) {
        super(value);
    }

    Value576(byte[] bytes) {
        super(bytes);
    }

    Value576(int[] ints) {
        super(ints);
    }

    @Override
    public int computeWordCount() {
        return 18;
    }

    @Override
    BigWordElement create(BigInteger value) {
        return new Value576(value);
    }
}
