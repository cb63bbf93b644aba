// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): a 288-bit field value (9 words).
package iaik.security.ec.math.field;

import java.math.BigInteger;

final class Value288 extends BigWordElement {
    Value288(BigInteger value) {
        super(value);
    }

    Value288(byte[] bytes) {
        super(bytes);
    }

    Value288(int[] ints) {
        super(ints);
    }

    @Override
    public int computeWordCount() {
        return 9;
    }

    @Override
    BigWordElement create(BigInteger value) {
        return new Value288(value);
    }
}
