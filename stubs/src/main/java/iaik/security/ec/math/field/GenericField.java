// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): a field; the in-place methods change their first argument and return it.
package iaik.security.ec.math.field;

import java.math.BigInteger;

public interface GenericField {
    GenericFieldElement add(GenericFieldElement a, GenericFieldElement b);

    GenericFieldElement subtract(GenericFieldElement a, GenericFieldElement b);

    GenericFieldElement subtractOutOfPlace(GenericFieldElement a, GenericFieldElement b);

    GenericFieldElement negate(GenericFieldElement a);

    GenericFieldElement divide(GenericFieldElement a, GenericFieldElement b);

    GenericFieldElement invert(GenericFieldElement a);

    GenericFieldElement[] invertElements(GenericFieldElement[] elements);

    GenericFieldElement multiply(GenericFieldElement a, GenericFieldElement b);

    GenericFieldElement multiplyOutOfPlace(GenericFieldElement a, GenericFieldElement b);

    GenericFieldElement multiply(GenericFieldElement a, BigInteger b);

    GenericFieldElement multiplyOutOfPlace(GenericFieldElement a, BigInteger b);

    GenericFieldElement square(GenericFieldElement a);

    GenericFieldElement squareOutOfPlace(GenericFieldElement a);

    GenericFieldElement squareRoot(FieldElement a);

    GenericFieldElement exponentiate(GenericFieldElement a, BigInteger e);

    GenericFieldElement exponentiate(GenericFieldElement a, int e);

    GenericFieldElement exponentiateByPowerOf2(GenericFieldElement a, int k);

    byte[] toByteArray(FieldElement a);

    GenericFieldElement toElement(byte[] b);

    GenericFieldElement newElement(byte[] b);

    GenericFieldElement newElement(BigInteger b);

    GenericFieldElement getOne();

    GenericFieldElement getZero();

    BigInteger getCardinality();

    FieldTypes getFieldType();

    GenericField getBaseField();

    GenericFieldElement getUniformlyRandomElement();

    GenericFieldElement getUniformlyRandomNonZeroElement();
}
