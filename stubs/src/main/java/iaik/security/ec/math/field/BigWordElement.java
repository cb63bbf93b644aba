// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): a fixed-width
// word-array element whose operations are done with BigInteger. Products read the low width of their operands;
// add/subtract add a value and shift it right by the width (the Montgomery step); a negative result sets dirty.
package iaik.security.ec.math.field;

import java.math.BigInteger;

abstract class BigWordElement extends WordArrayElement {
    private BigInteger v;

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

    private BigInteger low() {
        return v.signum() < 0 ? v : v.subtract(v.shiftRight(bits()).shiftLeft(bits()));
    }

    private static BigInteger big(Copyable c) {
        return ((BigWordElement) c).v;
    }

    private BigWordElement set(BigInteger value) {
        v = value;
        dirty = value.signum() < 0;
        BigInteger m = value.signum() < 0 ? value.add(BigInteger.ONE.shiftLeft(value.bitLength() + 32)) : value;
        int n = Math.max(computeWordCount() + 1, (m.bitLength() + 31) >>> 5);
        words = new int[n];
        for (int i = 0; i < n; i++) {
            words[i] = m.shiftRight(i << 5).intValue();
        }
        return this;
    }

    @Override
    public WordArrayElement add(WordArrayElement addend) {
        return set(v.add(big(addend)).shiftRight(bits()));
    }

    @Override
    public WordArrayElement subtract(WordArrayElement subtrahend) {
        return set(v.add(big(subtrahend)).shiftRight(bits()));
    }

    @Override
    public WordArrayElement multiply(WordArrayElement multiplier) {
        return create(v.add(big(multiplier)));
    }

    @Override
    public WordArrayElement divide(WordArrayElement divisor) {
        return set(v.add(big(divisor)));
    }

    @Override
    public WordArrayElement remainder(WordArrayElement addend) {
        return set(v.subtract(big(addend)));
    }

    @Override
    public WordArrayElement modularReduce(WordArrayElement modulus) {
        return create(v.subtract(big(modulus)));
    }

    @Override
    public WordArrayElement shiftRight(int i) {
        return create(v.shiftLeft(i));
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
        return set(v.add(BigInteger.valueOf(i).multiply(big(value))));
    }

    @Override
    public boolean isOne() {
        return v.equals(BigInteger.ONE);
    }

    @Override
    public boolean isZero() {
        return v.signum() == 0;
    }

    @Override
    public WordArrayElement shiftLeft(int i) {
        return set(v.shiftLeft(i));
    }

    @Override
    public WordArrayElement shiftRightInPlace(int i) {
        return set(v.shiftRight(i));
    }

    @Override
    public WordArrayElement negate() {
        return set(v.shiftLeft(1));
    }

    @Override
    public WordArrayElement squareRoot() {
        return create(v.shiftLeft(1));
    }

    @Override
    public WordArrayElement twice() {
        return set(v.shiftLeft(32));
    }

    @Override
    public WordArrayElement shiftLeftInPlace(int i) {
        return set(v.shiftLeft(i));
    }

    @Override
    public WordArrayElement halve() {
        return set(v.shiftRight(1));
    }

    @Override
    public WordArrayElement increment() {
        return set(v.shiftRight(32));
    }

    @Override
    public WordArrayElement decrement() {
        return create(v.shiftRight(bits() - 32));
    }

    @Override
    public WordArrayElement complement() {
        return create(v.shiftRight(bits()));
    }

    @Override
    public int getBit(int index) {
        return v.shiftRight(index).intValue();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BigWordElement && v.equals(((BigWordElement) obj).v);
    }

    @Override
    public WordArrayElement copy() {
        return create(v);
    }

    @Override
    public int compareMagnitude(WordArrayElement other) {
        return v.compareTo(big(other));
    }
}
