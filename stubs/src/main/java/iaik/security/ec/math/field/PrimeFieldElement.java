// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): an element of a prime field; its value is kept in the
// field's internal form and every operation is done by its field.
package iaik.security.ec.math.field;

import java.math.BigInteger;

public final class PrimeFieldElement implements PrimeCharacteristicFieldElement {
    final AbstractPrimeField field;

    WordArrayElement value;

    PrimeFieldElement(AbstractPrimeField field, WordArrayElement value) {
        this.field = field;
        this.value = value;
    }

    PrimeFieldElement(AbstractPrimeField field) {
        this(field, field.elementFactory.zero());
    }

    @Override
    public AbstractPrimeField getField() {
        return field;
    }

    @Override
    public PrimeFieldElement add(GenericFieldElement b) {
        return field.add(this, b);
    }

    @Override
    public PrimeFieldElement addOutOfPlace(GenericFieldElement b) {
        return field.addOutOfPlace(this, (PrimeCharacteristicFieldElement) b);
    }

    @Override
    public PrimeFieldElement subtract(GenericFieldElement b) {
        return field.subtract(this, b);
    }

    @Override
    public PrimeFieldElement subtractOutOfPlace(GenericFieldElement b) {
        return field.subtractOutOfPlace(this, b);
    }

    @Override
    public PrimeFieldElement multiply(GenericFieldElement b) {
        return field.multiply(this, b);
    }

    @Override
    public PrimeFieldElement multiply(BigInteger b) {
        return field.multiply(this, b);
    }

    @Override
    public PrimeFieldElement multiplyOutOfPlace(GenericFieldElement b) {
        return field.multiplyOutOfPlace(this, b);
    }

    @Override
    public PrimeFieldElement multiplyBy2() {
        return field.multiplyBy2(this);
    }

    @Override
    public PrimeFieldElement multiplyBy3() {
        return field.multiplyBy3(this);
    }

    @Override
    public PrimeFieldElement multiplyBy3OutOfPlace() {
        return field.multiplyBy3OutOfPlace(this);
    }

    @Override
    public PrimeFieldElement divideBy2() {
        return field.divideBy2(this);
    }

    @Override
    public PrimeFieldElement square() {
        return field.square(this);
    }

    @Override
    public PrimeFieldElement squareOutOfPlace() {
        return field.squareOutOfPlace(this);
    }

    /** @return a square root of this element, or null if it has none */
    @Override
    public PrimeFieldElement squareRoot() {
        return field.squareRoot(this);
    }

    @Override
    public PrimeFieldElement invert() {
        return field.invert(this);
    }

    @Override
    public PrimeFieldElement negate() {
        return field.negate(this);
    }

    @Override
    public PrimeFieldElement divide(GenericFieldElement b) {
        return field.divide(this, b);
    }

    @Override
    public PrimeFieldElement exponentiate(BigInteger e) {
        return field.exponentiate(this, e);
    }

    public boolean isQthResidue(int q) {
        return field.isQthResidue(this, q);
    }

    public BigInteger toBigInteger() {
        return field.toBigInteger2(value);
    }

    @Override
    public byte[] toByteArray() {
        return field.toByteArray(this);
    }

    @Override
    public PrimeFieldElement multiplyByBase(PrimeCharacteristicFieldElement b) {
        return field.multiply(this, b);
    }

    @Override
    public PrimeFieldElement multiplyByBaseOutOfPlace(PrimeCharacteristicFieldElement b) {
        return field.multiplyOutOfPlace(this, b);
    }

    @Override
    public PrimeFieldElement addBase(PrimeCharacteristicFieldElement b) {
        return field.add(this, b);
    }

    @Override
    public PrimeFieldElement exponentiate(int e) {
        return field.exponentiate(this, e);
    }

    @Override
    public PrimeFieldElement multiplyBy2OutOfPlace() {
        return field.multiplyBy2OutOfPlace(this);
    }

    @Override
    public PrimeFieldElement multiplyByPowerOf2(int l) {
        return field.multiplyByPowerOf2(this, l);
    }

    @Override
    public PrimeFieldElement multiplyByPowerOf2OutOfPlace(int l) {
        return field.multiplyByPowerOf2OutOfPlace(this, l);
    }

    /** @return the bit n of the value */
    public int getBit(int n) {
        return field.getBit(value, n);
    }

    @Override
    public boolean isZero() {
        return value.isZero();
    }

    @Override
    public boolean isOne() {
        return toBigInteger().equals(BigInteger.ONE);
    }

    public boolean testBit(int n) {
        return field.testBit(value, n);
    }

    @Override
    public PrimeFieldElement clone() {
        return new PrimeFieldElement(field, value.copy());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PrimeFieldElement && ((PrimeFieldElement) o).field == field
                && ((PrimeFieldElement) o).toBigInteger().equals(toBigInteger());
    }

    @Override
    public int hashCode() {
        return toBigInteger().hashCode();
    }

    @Override
    public String toString() {
        return field.formatValue(value);
    }
}
