// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): a 416-bit field value (13 words).
package iaik.security.ec.math.field;

import java.math.BigInteger;

final class Value416 extends BigWordElement {
    Value416(BigInteger value) {
        super(value);
    }

    Value416(byte[] bytes) {
        super(bytes);
    }

    Value416(int[] ints) {
        super(ints);
    }

    @Override
    public int computeWordCount() {
        return 13;
    }

    @Override
    BigWordElement create(BigInteger value) {
        return new Value416(value);
    }
}
