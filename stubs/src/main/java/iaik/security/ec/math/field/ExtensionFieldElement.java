// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): an element of an extension field, a vector of sub-field coefficients.
package iaik.security.ec.math.field;

public interface ExtensionFieldElement extends PrimeCharacteristicFieldElement {
    PrimeCharacteristicFieldElement getValue(int index);

    PrimeFieldElement getNorm();

    ExtensionFieldElement clone();
}
