package iaik.security.ec.math.field;

import iaik.security.ec.math.common.PrecomputationData;

import java.math.BigInteger;

/**
 * This class represents an element of a binary field.
 *
 */
public final class BinaryFieldElement implements FieldElement {

  /**
   * The binary field to which this element belongs.
   */
  private final BinaryField field;

  /**
   * The binary polynomial representing this field element.
   */
  BinaryPolynomial value;

  /**
   * Creates a new BinaryFieldElement instance from a bit string.
   *
   * @param field the binary field to which this element belongs.
   * @param bitString the bit string, i.e. a bit vector representing the binary polynomial corresponding to this element.
   */
  BinaryFieldElement(final BinaryField field, final long[ ] bitString){
    // The degree is computed from the bit vector so the polynomial's recorded degree matches its
    // highest set bit.
    this(field, new BinaryPolynomial(bitString, BinaryPolynomial.computeDegree(bitString)));
  }

  /**
   * Creates a new BinaryFieldElement instance from a binary polynomial.
   *
   * @param field the binary field to which this element belongs.
   * @param poly the binary polynomial representing this element.
   */
  BinaryFieldElement(final BinaryField field, final BinaryPolynomial poly) {
    this.field = field;
    this.value = poly;
  }

  /**
   * Creates a new BinaryFieldElement instance from a {@code BigInteger} value. The corresponding binary polynomial is constructed from the binary representation of the specified value.
   *
   * @param field the binary field to which this element belongs.
   * @param value the value from which a binary polynomial is to be constructed.
   */
  BinaryFieldElement(final BinaryField field, final BigInteger value){
    this.field = field;
    // Bit i of the value becomes the coefficient of x^i, so the value is read as a bit string, not
    // reduced as an integer.
    this.value = new BinaryPolynomial(value);
  }

  @Override
  public BinaryFieldElement negate() {
    // In characteristic 2 every element is its own additive inverse, so negation returns this
    // element unchanged.
    return this;
  }

  @Override
  public BinaryFieldElement add(final GenericFieldElement other) {
    return this.field.add(this, other);
  }

  @Override
  public BinaryFieldElement addOutOfPlace(final GenericFieldElement other) {
    return this.field.addOutOfPlace(this, other);
  }

  @Override
  public BinaryFieldElement addBase(final GenericFieldElement base) {
    // Adding a base-field element uses the same field addition as adding an element of this field.
    return this.field.add(this, base);
  }

  public BinaryFieldElement add(final BinaryFieldElement other, final boolean addByBase){
    // The flag is passed through unchanged to the static field addition.
    return BinaryField.add(this, other, addByBase);
  }

  @Override
  public BinaryFieldElement subtract(final GenericFieldElement other) {
    return this.field.subtract(this, other);
  }

  @Override
  public BinaryFieldElement subtractOutOfPlace(final GenericFieldElement other) {
    return this.field.subtractOutOfPlace(this, other);
  }

  @Override
  public BinaryFieldElement invert() {
    return this.field.invert(this);
  }

  @Override
  public BinaryFieldElement multiply(final GenericFieldElement other) {
    return this.field.multiply(this, other);
  }

  @Override
  public BinaryFieldElement multiplyOutOfPlace(final GenericFieldElement other) {
    return this.field.multiplyOutOfPlace(this, other);
  }

  @Override
  public BinaryFieldElement multiply(final BigInteger other) {
    return this.field.multiply(this, other);
  }

  @Override
  public BinaryFieldElement multiplyOutOfPlace(final BigInteger other) {
    return this.field.multiplyOutOfPlace(this, other);
  }

  @Override
  public BinaryFieldElement multiplyByBase(final GenericFieldElement other) {
    // There is no separate base-field path here, so this behaves exactly like multiply.
    return this.multiply(other);
  }

  @Override
  public BinaryFieldElement multiplyByBaseOutOfPlace(final GenericFieldElement other) {
    return this.multiplyOutOfPlace(other);
  }

  public BinaryFieldElement multiply(final PrecomputationData data) {
    return this.field.multiply(this, data);
  }

  public BinaryFieldElement multiplyOutOfPlace(final PrecomputationData data) {
    return this.field.multiplyOutOfPlace(this, data);
  }

  public PrecomputationData getExtendedPrecomputationData() {
    return BinaryField.getExtendedPrecomputationData(this);
  }

  public PrecomputationData getPrecomputationData() {
    return BinaryField.getPrecomputationData(this);
  }

  @Override
  public BinaryFieldElement divide(GenericFieldElement other) {
    return this.field.divide(this, other);
  }

  @Override
  public BinaryFieldElement squareRoot() {
    return this.field.squareRoot(this);
  }

  @Override
  public BinaryFieldElement square() {
    return this.field.square(this);
  }

  @Override
  public BinaryFieldElement squareOutOfPlace() {
    return this.field.squareOutOfPlace(this);
  }

  @Override
  public BinaryFieldElement exponentiate(BigInteger exponent) {
   return this.field.exponentiate(this, exponent);
  }

  @Override
  public BinaryFieldElement exponentiate(int exponent) {
    return this.field.exponentiate(this, exponent);
  }

  @Override
  public BinaryFieldElement exponentiateByPowerOf2(int pow) {
    return this.field.exponentiateByPowerOf2(this, pow);
  }

  public int getTrace(){
    return this.field.getTrace(this);
  }

  @Override
  public BinaryField getField() {
    return this.field;
  }

  @Override
  public boolean testBit(final int index) {
    return this.value.testBit(index);
  }

  @Override
  public int getBit(final int index) {
    return this.value.getBit(index);
  }

  @Override
  public boolean isOne() {
    return this.value.isOne();
  }

  @Override
  public boolean isZero() {
    return this.value.isZero();
  }

  @Override
  public BigInteger toBigInteger() {
    return this.value.toBigInteger();
  }

  @Override
  public byte[] toByteArray() {
    return this.field.toByteArray(this);
  }

  @Override
  public BinaryFieldElement clone(){
    // The polynomial is copied so changes to the clone's value cannot reach this element; the
    // field is shared.
    return new BinaryFieldElement(this.field, this.value.copy());
  }

  @Override
  public boolean equals(Object other){
    if(other == this){
      return true;
    }

    // An exact class match rejects null and any other FieldElement type, even one with the same
    // bit pattern.
    if(other == null || other.getClass() != BinaryFieldElement.class){
      return false;
    }

    BinaryFieldElement that = (BinaryFieldElement)other;
    // Elements of different fields are never equal, even when their polynomials match.
    return this.field.equals(that.field) && this.value.equals(that.value);
  }

  @Override
  public int hashCode(){
    // Both parts come from fields that equals compares, so equal elements hash alike; the shift
    // and sum may overflow, which is harmless.
    return (this.field.hashCode() << 16) + this.value.hashCode();
  }

  @Override
  public String toString(){
    final String representation;

    // Zero and one always print as "0" and "1", whatever the polynomial's own toString gives.
    if(this.isZero()){
      representation = "0";
    }
    else if(this.isOne()){
      representation = "1";
    }
    else{
      representation = this.value.toString();
    }
    return representation;
  }
}
