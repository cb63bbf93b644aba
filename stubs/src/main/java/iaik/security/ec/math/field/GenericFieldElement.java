// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): an element with the field operations; in-place methods change this element and return it.
package iaik.security.ec.math.field;

import java.math.BigInteger;

public interface GenericFieldElement extends FieldElement {
    GenericField getField();

    GenericFieldElement add(GenericFieldElement b);

    GenericFieldElement subtract(GenericFieldElement b);

    GenericFieldElement multiply(GenericFieldElement b);

    GenericFieldElement multiplyOutOfPlace(GenericFieldElement b);

    GenericFieldElement square();

    GenericFieldElement squareOutOfPlace();

    GenericFieldElement invert();

    GenericFieldElement negate();

    GenericFieldElement divide(GenericFieldElement b);

    GenericFieldElement exponentiate(BigInteger e);

    GenericFieldElement clone();
}
