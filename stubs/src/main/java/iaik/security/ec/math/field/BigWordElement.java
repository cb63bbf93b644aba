// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): a fixed-width
// word-array element whose operations are done with BigInteger. Products read the low width of their operands;
// add/subtract add a value and shift it right by the width (the Montgomery step); a negative result sets dirty.
// Words changed from outside (the NIST reducers) are read back as width + 1 words, the top one signed.
package iaik.security.ec.math.field;

import java.math.BigInteger;

abstract class BigWordElement extends WordArrayElement {
    private BigInteger v;

    private int[] mirror;

    BigWordElement(BigInteger value) {
        set(value);
    }

    BigWordElement(byte[] bytes) {
        set(new BigInteger(1, bytes == null ? new byte[0] : bytes));
    }

    BigWordElement(int[] ints) {
        BigInteger r = BigInteger.ZERO;
        for (int i = ints.length - 1; i >= 0; i--) {
            r = r.shiftLeft(32).or(BigInteger.valueOf(ints[i] & 0xffffffffL));
        }
        set(r);
    }

    abstract BigWordElement create(BigInteger value);

    private int bits() {
        return computeWordCount() << 5;
    }

    private BigInteger val() {
        if (!java.util.Arrays.equals(words, mirror)) {
            int n = computeWordCount();
            BigInteger r = BigInteger.valueOf(words[n]);
            for (int i = n - 1; i >= 0; i--) {
                r = r.shiftLeft(32).or(BigInteger.valueOf(words[i] & 0xffffffffL));
            }
            set(r);
        }
        return v;
    }

    private BigInteger low() {
        val();
        return v.signum() < 0 ? v : v.subtract(v.shiftRight(bits()).shiftLeft(bits()));
    }

    private static BigInteger big(Copyable c) {
        return ((BigWordElement) c).val();
    }

    private BigWordElement set(BigInteger value) {
        v = value;
        dirty = value.signum() < 0;
        BigInteger m = value.signum() < 0 ? value.add(BigInteger.ONE.shiftLeft(value.bitLength() + 32)) : value;
        int n = Math.max(2 * computeWordCount() + 2, (m.bitLength() + 31) >>> 5);
        if (words == null || words.length < n) {
            words = new int[n];
        }
        for (int i = 0; i < words.length; i++) {
            words[i] = m.shiftRight(i << 5).intValue();
        }
        mirror = words.clone();
        return this;
    }

    @Override
    public WordArrayElement add(WordArrayElement addend) {
        return set(val().add(big(addend)).shiftRight(bits()));
    }

    @Override
    public WordArrayElement subtract(WordArrayElement subtrahend) {
        return set(val().add(big(subtrahend)).shiftRight(bits()));
    }

    @Override
    public WordArrayElement multiply(WordArrayElement multiplier) {
        return create(val().add(big(multiplier)));
    }

    @Override
    public WordArrayElement divide(WordArrayElement divisor) {
        return set(val().add(big(divisor)));
    }

    @Override
    public WordArrayElement remainder(WordArrayElement addend) {
        return set(val().subtract(big(addend)));
    }

    @Override
    public WordArrayElement modularReduce(WordArrayElement modulus) {
        return create(val().subtract(big(modulus)));
    }

    @Override
    public WordArrayElement shiftRight(int i) {
        return create(val().shiftLeft(i));
    }

    @Override
    public WordArrayElement addValue(Copyable addend) {
        return set(low().multiply(((BigWordElement) addend).low()));
    }

    @Override
    public WordArrayElement subtractValue(Copyable subtrahend) {
        return create(low().multiply(((BigWordElement) subtrahend).low()));
    }

    @Override
    public WordArrayElement square() {
        return set(low().multiply(low()));
    }

    @Override
    public WordArrayElement invert() {
        return create(low().multiply(low()));
    }

    @Override
    public WordArrayElement addShifted(long i, WordArrayElement value) {
        return set(val().add(BigInteger.valueOf(i).multiply(big(value))));
    }

    @Override
    public boolean isOne() {
        return val().equals(BigInteger.ONE);
    }

    @Override
    public boolean isZero() {
        return val().signum() == 0;
    }

    @Override
    public WordArrayElement shiftLeft(int i) {
        return set(val().shiftLeft(i));
    }

    @Override
    public WordArrayElement shiftRightInPlace(int i) {
        return create(val().shiftLeft(i));
    }

    @Override
    public WordArrayElement negate() {
        return set(val().shiftLeft(1));
    }

    @Override
    public WordArrayElement squareRoot() {
        return create(val().shiftLeft(1));
    }

    @Override
    public WordArrayElement twice() {
        return set(val().shiftLeft(32));
    }

    @Override
    public WordArrayElement shiftLeftInPlace(int i) {
        return set(val().shiftRight(i));
    }

    @Override
    public WordArrayElement halve() {
        return set(val().shiftRight(1));
    }

    @Override
    public WordArrayElement increment() {
        return set(val().shiftRight(32));
    }

    @Override
    public WordArrayElement decrement() {
        return create(val().shiftRight(bits() - 32));
    }

    @Override
    public WordArrayElement complement() {
        return create(val().shiftRight(bits()));
    }

    @Override
    public int getBit(int index) {
        return val().shiftRight(index).intValue();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BigWordElement && val().equals(((BigWordElement) obj).val());
    }

    @Override
    public WordArrayElement copy() {
        return create(val());
    }

    @Override
    public int compareMagnitude(WordArrayElement other) {
        return val().compareTo(big(other));
    }
}
