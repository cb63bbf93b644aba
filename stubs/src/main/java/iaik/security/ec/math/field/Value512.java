// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): a 512-bit field value (16 words).
package iaik.security.ec.math.field;

import java.math.BigInteger;

final class Value512 extends BigWordElement {
    Value512(BigInteger value) {
        super(value);
    }

    Value512(byte[] bytes) {
        super(bytes);
    }

    Value512(int[] ints) {
        super(ints);
    }

    @Override
    public int computeWordCount() {
        return 16;
    }

    @Override
    BigWordElement create(BigInteger value) {
        return new Value512(value);
    }
}
