// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): a 640-bit field value (20 words).
package iaik.security.ec.math.field;

import java.math.BigInteger;

final class Value640 extends BigWordElement {
    Value640(BigInteger value) {
        super(value);
    }

    Value640(byte[] bytes) {
        super(bytes);
    }

    Value640(int[] ints) {
        super(ints);
    }

    @Override
    public int computeWordCount() {
        return 20;
    }

    @Override
    BigWordElement create(BigInteger value) {
        return new Value640(value);
    }
}
