// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): an element of a field of odd prime characteristic.
package iaik.security.ec.math.field;

import java.math.BigInteger;

public interface PrimeCharacteristicFieldElement extends GenericFieldElement {
    PrimeCharacteristicFieldElement add(GenericFieldElement b);

    PrimeCharacteristicFieldElement addOutOfPlace(GenericFieldElement b);

    PrimeCharacteristicFieldElement subtract(GenericFieldElement b);

    PrimeCharacteristicFieldElement subtractOutOfPlace(GenericFieldElement b);

    PrimeCharacteristicFieldElement multiply(GenericFieldElement b);

    PrimeCharacteristicFieldElement multiply(BigInteger b);

    PrimeCharacteristicFieldElement multiplyOutOfPlace(GenericFieldElement b);

    /** multiplies by an element of the base (prime) field */
    PrimeCharacteristicFieldElement multiplyByBase(PrimeCharacteristicFieldElement b);

    PrimeCharacteristicFieldElement multiplyByBaseOutOfPlace(PrimeCharacteristicFieldElement b);

    /** adds an element of the base (prime) field */
    PrimeCharacteristicFieldElement addBase(PrimeCharacteristicFieldElement b);

    PrimeCharacteristicFieldElement square();

    PrimeCharacteristicFieldElement squareOutOfPlace();

    PrimeCharacteristicFieldElement squareRoot();

    PrimeCharacteristicFieldElement invert();

    PrimeCharacteristicFieldElement negate();

    PrimeCharacteristicFieldElement divide(GenericFieldElement b);

    PrimeCharacteristicFieldElement exponentiate(BigInteger e);

    PrimeCharacteristicFieldElement exponentiate(int e);

    PrimeCharacteristicFieldElement multiplyBy2();

    PrimeCharacteristicFieldElement multiplyBy2OutOfPlace();

    PrimeCharacteristicFieldElement multiplyBy3();

    PrimeCharacteristicFieldElement multiplyBy3OutOfPlace();

    PrimeCharacteristicFieldElement divideBy2();

    PrimeCharacteristicFieldElement multiplyByPowerOf2(int l);

    PrimeCharacteristicFieldElement multiplyByPowerOf2OutOfPlace(int l);

    PrimeCharacteristicFieldElement clone();
}
