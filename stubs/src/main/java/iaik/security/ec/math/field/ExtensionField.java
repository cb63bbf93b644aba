// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): an extension of a prime characteristic field.
package iaik.security.ec.math.field;

public interface ExtensionField extends PrimeCharacteristicField {
    int getDepth();

    int getDegree();

    int getDegreeOverBaseField();

    ExtensionField getSubField();

    @Override
    AbstractPrimeField getBaseField();

    @Override
    ExtensionFieldElement square(GenericFieldElement a);

    @Override
    ExtensionFieldElement getZero();

    @Override
    ExtensionFieldElement getOne();

    /** @return the element of the given coefficients (an array, lowest first) */
    ExtensionFieldElement newElement(Object coefficients);
}
