// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): an elliptic curve over a field.
package iaik.security.ec.math.curve;

import iaik.security.ec.math.field.GenericField;
import iaik.security.ec.math.field.GenericFieldElement;

interface EllipticCurve {
    /** the kinds of table a curve keeps for multiples of its base point */
    enum MultiplierType {
        WNAF
    }

    GenericField getField();

    /** @return the point of the given affine coordinates */
    ECPoint newPoint(GenericFieldElement x, GenericFieldElement y);

    ECPoint getNeutralPoint();

    ECPoint doublePoint(ECPoint p);

    ECPoint mixedAddPoint(ECPoint p1, ECPoint p2);

    ECPoint mixedSubtractPoint(ECPoint p1, ECPoint p2);

    MultiplierType getMultiplierType();

    PointMultiplier getMultiplier();

    ScalarMultiplier getScalarMultiplier();
}
