// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): an element of a field of odd prime characteristic.
package iaik.security.ec.math.field;

public interface PrimeCharacteristicFieldElement extends GenericFieldElement {
    PrimeCharacteristicFieldElement multiplyBy2();

    PrimeCharacteristicFieldElement multiplyBy3();

    PrimeCharacteristicFieldElement divideBy2();

    PrimeCharacteristicFieldElement clone();
}
