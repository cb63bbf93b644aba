// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): a field of odd prime characteristic.
package iaik.security.ec.math.field;

public interface PrimeCharacteristicField extends GenericField {
    PrimeCharacteristicFieldElement addOutOfPlace(PrimeCharacteristicFieldElement a, PrimeCharacteristicFieldElement b);

    PrimeCharacteristicFieldElement divideBy2(PrimeCharacteristicFieldElement a);

    PrimeCharacteristicFieldElement multiplyBy2(PrimeCharacteristicFieldElement a);

    PrimeCharacteristicFieldElement multiplyBy2OutOfPlace(PrimeCharacteristicFieldElement a);

    PrimeCharacteristicFieldElement multiplyBy3(PrimeCharacteristicFieldElement a);

    PrimeCharacteristicFieldElement multiplyBy3OutOfPlace(PrimeCharacteristicFieldElement a);

    PrimeCharacteristicFieldElement multiplyByPowerOf2(PrimeCharacteristicFieldElement a, int l);

    PrimeCharacteristicFieldElement multiplyByPowerOf2OutOfPlace(PrimeCharacteristicFieldElement a, int l);

    int getQuadraticCharacter(PrimeCharacteristicFieldElement a);

    /** @return the bit size of the field's elements */
    default int getFieldSize() {
        return getCardinality().bitLength();
    }
}
