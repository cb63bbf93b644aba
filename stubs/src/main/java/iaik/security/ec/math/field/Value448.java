// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): a 448-bit field value (14 words).
package iaik.security.ec.math.field;

import java.math.BigInteger;

final class Value448 extends BigWordElement {
    Value448(BigInteger value) {
        super(value);
    }

    Value448(byte[] bytes) {
        super(bytes);
    }

    Value448(int[] ints) {
        super(ints);
    }

    @Override
    public int computeWordCount() {
        return 14;
    }

    @Override
    BigWordElement create(BigInteger value) {
        return new Value448(value);
    }
}
