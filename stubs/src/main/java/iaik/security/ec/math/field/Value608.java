// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): a 608-bit field value (19 words).
package iaik.security.ec.math.field;

import java.math.BigInteger;

final class Value608 extends BigWordElement {
    Value608(BigInteger value) {
        super(value);
    }

    Value608(byte[] bytes) {
        super(bytes);
    }

    Value608(int[] ints) {
        super(ints);
    }

    @Override
    public int computeWordCount() {
        return 19;
    }

    @Override
    BigWordElement create(BigInteger value) {
        return new Value608(value);
    }
}
