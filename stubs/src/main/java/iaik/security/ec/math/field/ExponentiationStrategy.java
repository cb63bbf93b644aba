// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): an algorithm for powers of field elements.
package iaik.security.ec.math.field;

import java.math.BigInteger;

interface ExponentiationStrategy {
    GenericFieldElement exponentiate(GenericFieldElement a, BigInteger e);

    GenericFieldElement exponentiate(GenericFieldElement a, int e);
}
