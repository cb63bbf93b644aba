package iaik.security.ec.math.curve;

import iaik.security.ec.common.Constants;
import iaik.security.ec.math.field.BinaryField;
import iaik.security.ec.math.field.BinaryFieldElement;

import java.math.BigInteger;

/**
 * A factory for creating elliptic curves over a binary field. The resulting curve type depends on the given curve type enumeration value.
 */
final class BinaryCurveFactory {

    /**
     * Retrieve a binary elliptic curve of the given flavor and over the given field with the given parameters. A base point is only set if both
     * of its coordinates are given.
     *
     * @param type     The type of curve to retrieve, i.e., which underlying coordinate system to use.
     * @param field    The binary field the curve is defined over.
     * @param a        The value for a.
     * @param b        The value for b.
     * @param order    The order, may be {@code null}.
     * @param cofactor The co-factor, may be {@code null}.
     * @param generatorX   The value of the x-coordinate of the base point.
     * @param generatorY   The value of the y-coordinate of the base point.
     * @return The elliptic curve.
     */
    static AbstractBinaryCurve create(final BinaryCurveTypes type, final BinaryField field,
                                            final BigInteger a, final BigInteger b, final BigInteger order, final BigInteger cofactor,
                                            final BinaryFieldElement generatorX, final BinaryFieldElement generatorY) {
        // If only one generator coordinate is given, the curve is created without a base point.
        final boolean hasBasePoint = generatorX != null && generatorY != null;

        final AbstractBinaryCurve curve;
        switch (type) {
            case AFFINE:
                // an affine curve with b == 1 uses its own curve class
                if (b.equals(Constants.BIG_1)) {
                    curve = new BinaryCurveWithOrder(field, a, order, hasBasePoint ? new AffinePoint(generatorX, generatorY) : null, order, cofactor);
                } else { // use the base class, which takes b
                    curve = new BinaryCurveArithmetic(field, a, b, order, hasBasePoint ? new AffinePoint(generatorX, generatorY) : null);
                }
                break;
            case PROJECTIVE:
                curve = new ProjectiveBinaryCurve(field, a, b,
                    hasBasePoint ? new ProjectiveCoordinates(generatorX, generatorY) : null,
                    order, cofactor);
                break;
            case JACOBIAN:
                // a Jacobian curve with b == 1 uses its own curve class
                if (b.equals(Constants.BIG_1)) {
                    curve = new BinaryJacobianCurve(field, a, order,
                        hasBasePoint ? new GenericProjectivePoint(generatorX, generatorY) : null,
                        order, cofactor
                    );
                } else { // use the base class, which takes b
                    curve = new JacobianBinaryCurveBase(field, a, b, order,
                        hasBasePoint ? new GenericProjectivePoint(generatorX, generatorY) : null);
                }
                break;
            case LOPEZ_DAHAB:
                // a Lopez-Dahab curve with a == 1 uses its own curve class
                if (a.equals(Constants.BIG_1)) {
                    // This curve class takes no a parameter, since a is fixed to 1.
                    curve = new LopezDahabBinaryCurve2(field, b,
                        hasBasePoint ? new LopezDahabPoint(generatorX, generatorY) : null,
                        order, cofactor);
                } else { // use a curve class where a != 1
                    curve = new LopezDahabBinaryCurve(field, a, b,
                        hasBasePoint ? new BinaryProjectivePoint(generatorX, generatorY) : null,
                        order, cofactor);
                }
                break;
            default:
                // An unhandled curve type yields null rather than an exception.
                curve = null;
        }

        return curve;
    }

    static CurveAdapter forCurve(final EllipticCurve curve) {
        // The order of checks matters: a curve implementing CurveOps always gets the wNAF
        // multiplier, even if it is also a TauCurve.
        if (curve instanceof CurveOps) {
            return new WnafPointMultiplier2((CurveOps) curve);
        }
        else if (curve instanceof TauCurve && ((TauCurve) curve).hasCofactor()) {
            // The precomputed multiplier is chosen only for tau curves that report a cofactor. All
            // other curves use the window multiplier.
            return new PrecomputedMultiplier((TauCurve) curve);
        }
        return new WindowPointMultiplier(curve);
    }


}
