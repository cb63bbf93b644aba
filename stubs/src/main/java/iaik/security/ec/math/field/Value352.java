// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): a 352-bit field value (11 words).
package iaik.security.ec.math.field;

import java.math.BigInteger;

final class Value352 extends BigWordElement {
    Value352(BigInteger value) {
        super(value);
    }

    Value352(byte[] bytes) {
        super(bytes);
    }

    Value352(int[] ints) {
        super(ints);
    }

    @Override
    public int computeWordCount() {
        return 11;
    }

    @Override
    BigWordElement create(BigInteger value) {
        return new Value352(value);
    }
}
