// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): a 384-bit field value (12 words).
package iaik.security.ec.math.field;

import java.math.BigInteger;

final class Value384 extends BigWordElement {
    Value384(BigInteger value) {
        super(value);
    }

    Value384(byte[] bytes) {
        super(bytes);
    }

    Value384(int[] ints) {
        super(ints);
    }

    @Override
    public int computeWordCount() {
        return 12;
    }

    @Override
    BigWordElement create(BigInteger value) {
        return new Value384(value);
    }
}
