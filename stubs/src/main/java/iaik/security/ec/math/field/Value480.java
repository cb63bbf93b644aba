// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): a 480-bit field value (15 words).
package iaik.security.ec.math.field;

import java.math.BigInteger;

final class Value480 extends BigWordElement {
    Value480(BigInteger value) {
        super(value);
    }

    Value480(byte[] bytes) {
        super(bytes);
    }

    Value480(int[] ints) {
        super(ints);
    }

    @Override
    public int computeWordCount() {
        return 15;
    }

    @Override
    BigWordElement create(BigInteger value) {
        return new Value480(value);
    }
}
