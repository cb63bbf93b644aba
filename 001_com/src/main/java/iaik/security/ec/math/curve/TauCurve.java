package iaik.security.ec.math.curve;

import iaik.security.ec.common.Constants;
import iaik.security.ec.math.field.AbstractPrimeField;
import iaik.security.ec.math.field.ExtensionField;
import iaik.security.ec.math.field.ExtensionFieldElement;
import iaik.security.ec.math.field.FieldTypes;
import iaik.security.ec.math.field.GenericField;
import iaik.security.ec.math.field.GenericFieldElement;
import iaik.security.ec.math.field.PrimeCharacteristicField;
import iaik.security.ec.math.field.PrimeCharacteristicFieldElement;
import iaik.security.ec.math.field.PrimeFieldElement;

import java.math.BigInteger;

/**
 * Abstract base class for curves {@code y^2 = x^3 + A*x + B} over prime characteristic fields with an optional tau map.
 */
abstract class TauCurve extends AbstractEllipticCurve {

    /**
     * Kept as constants so discriminant() does not build these BigIntegers on every call.
     */
    private static final BigInteger NEG_SIXTEEN = BigInteger.valueOf(-16);
    private static final BigInteger TWENTY_SEVEN = BigInteger.valueOf(27);

    /**
     * Arithmetic operations, used by subclasses.
     */
    static interface Arithmetic {
        /**
         * Implementations pick the element operations that match the type of the curve
         * coefficients, so callers in subclasses need no type checks.
         */
        PrimeCharacteristicFieldElement multiply(PrimeCharacteristicFieldElement lhs, PrimeCharacteristicFieldElement rhs);
        PrimeCharacteristicFieldElement multiplyOutOfPlace(PrimeCharacteristicFieldElement lhs, PrimeCharacteristicFieldElement rhs);
        PrimeCharacteristicFieldElement add(PrimeCharacteristicFieldElement lhs, PrimeCharacteristicFieldElement rhs);
    }

    private static final class PlainArithmetic implements Arithmetic {

        private PlainArithmetic() {
        }

        @Override
        public PrimeCharacteristicFieldElement multiply(PrimeCharacteristicFieldElement lhs, PrimeCharacteristicFieldElement rhs) {
            return lhs.multiply(rhs);
        }

        @Override
        public PrimeCharacteristicFieldElement multiplyOutOfPlace(PrimeCharacteristicFieldElement lhs, PrimeCharacteristicFieldElement rhs) {
            return lhs.multiplyOutOfPlace(rhs);
        }

        @Override
        public PrimeCharacteristicFieldElement add(PrimeCharacteristicFieldElement lhs, PrimeCharacteristicFieldElement rhs) {
            return lhs.add(rhs);
        }

        /**
         * Lazily created shared instance. The class has no state, so one object serves every
         * curve.
         */
        private static PlainArithmetic instance = null;

        static PlainArithmetic getInstance() {
            if (instance == null) {
                instance = new PlainArithmetic();
            }
            return instance;
        }
    }

    /**
     * If the curve is defined over the base field with curve parameters being elements of the base field,
     * we can use more efficient multiplication functions.
     */
    private static final class BaseArithmetic implements Arithmetic {

        private BaseArithmetic() {
        }

        @Override
        public PrimeCharacteristicFieldElement multiply(PrimeCharacteristicFieldElement lhs, PrimeCharacteristicFieldElement rhs) {
            return lhs.multiplyByBase(rhs);
        }

        @Override
        public PrimeCharacteristicFieldElement multiplyOutOfPlace(PrimeCharacteristicFieldElement lhs, PrimeCharacteristicFieldElement rhs) {
            return lhs.multiplyByBaseOutOfPlace(rhs);
        }

        @Override
        public PrimeCharacteristicFieldElement add(PrimeCharacteristicFieldElement lhs, PrimeCharacteristicFieldElement rhs) {
            return lhs.addBase(rhs);
        }

        /**
         * Lazily created shared instance. The class has no state, so one object serves every
         * curve.
         */
        private static BaseArithmetic instance = null;

        static BaseArithmetic getInstance() {
            if (instance == null) {
                instance = new BaseArithmetic();
            }
            return instance;
        }
    }

    private final PrimeCharacteristicField field;

    final PrimeCharacteristicFieldElement coeffA;
    final PrimeCharacteristicFieldElement coeffB;

    final Arithmetic arithmetic;
    private final TauMap tauMap;

    /**
     * Create an elliptic curve on a prime field with an order.
     *
     * @param field     The underlying prime field.
     * @param a         The coefficient a.
     * @param b         The coefficient b.
     * @param order     The order of the curve.
     * @param basePoint The base point.
     */
    TauCurve(AbstractPrimeField field, PrimeFieldElement a, PrimeFieldElement b, BigInteger order,
             PointCoordinates basePoint) {
        this(field, a, b, order, basePoint, null);
    }

    /**
     * Create an elliptic curve on a prime field with an order.
     *
     * @param field     The underlying prime field.
     * @param a         The coefficient a.
     * @param b         The coefficient b.
     * @param order     The order of the curve.
     * @param basePoint The base point.
     * @param tauMap    The tau map for this curve
     */
    TauCurve(AbstractPrimeField field, PrimeFieldElement a, PrimeFieldElement b, BigInteger order,
             PointCoordinates basePoint, TauMap tauMap) {
        super(field, order, basePoint);
        // The coefficients are cloned so that later changes to the caller's elements cannot alter
        // this curve.
        this.coeffA = a.clone();
        this.coeffB = b.clone();
        this.field = field;
        this.tauMap = tauMap;
        // a and b are prime field elements here, so the base-field operations apply.
        this.arithmetic = BaseArithmetic.getInstance();
    }

    /**
     * Create an elliptic curve on a prime field with an order.
     *
     * @param field     The underlying prime field.
     * @param a         The coefficient a.
     * @param b         The coefficient b.
     * @param order     The order of the curve.
     * @param basePoint The base point.
     */
    TauCurve(AbstractPrimeField field, BigInteger a, BigInteger b, BigInteger order,
             PointCoordinates basePoint) {
        this(field, field.newElement(a), field.newElement(b), order, basePoint);
    }

    /**
     * Create an elliptic curve over an extension field with an order. The curve parameters are elements of the extension field.
     *
     * @param field     The underlying extension field.
     * @param a         The coefficient a.
     * @param b         The coefficient b.
     * @param order     The order of the curve.
     * @param basePoint The base point.
     * @param tauMap    The tau map for this curve
     */
    TauCurve(ExtensionField field, ExtensionFieldElement a, ExtensionFieldElement b, BigInteger order,
             PointCoordinates basePoint, TauMap tauMap) {
        super(field, order, basePoint);
        this.coeffA = a.clone();
        this.coeffB = b.clone();
        this.field = field;
        this.tauMap = tauMap;
        // a and b are extension field elements, so the general operations are needed.
        this.arithmetic = PlainArithmetic.getInstance();
    }

    /**
     * Create an elliptic curve over an extension field with an order. Its curve parameters are elements of the prime field.
     *
     * @param field     The underlying extension field.
     * @param a         The coefficient a.
     * @param b         The coefficient b.
     * @param order     The order of the curve.
     * @param basePoint The base point.
     * @param tauMap    The tau map for this curve
     */
    TauCurve(ExtensionField field, PrimeFieldElement a, PrimeFieldElement b, BigInteger order,
             PointCoordinates basePoint, TauMap tauMap) {
        super(field, order, basePoint);
        this.coeffA = a.clone();
        this.coeffB = b.clone();
        this.field = field;
        this.tauMap = tauMap;
        // Over an extension field with prime field coefficients, multiplying by a coefficient can
        // still use the cheaper base-field operations.
        this.arithmetic = BaseArithmetic.getInstance();
    }

    /**
     * Retrieve the curve parameter a.
     *
     * @return The constant.
     */
    public PrimeCharacteristicFieldElement getCoeffA() {
        // A copy is returned so that callers cannot change the coefficient held by the curve.
        return this.coeffA.clone();
    }

    /**
     * Retrieve the curve parameter b.
     *
     * @return The constant.
     */
    public PrimeCharacteristicFieldElement getCoeffB() {
        // A copy is returned so that callers cannot change the coefficient held by the curve.
        return this.coeffB.clone();
    }

    /**
     * Retrieve the field this curve is defined over.
     *
     * @return The field.
     */
    public PrimeCharacteristicField getPrimeField() {
        return this.field;
    }

    /**
     * Determine the discriminant (-16 * (4*A^3 + 27*B^2)) of the curve defined by {@code y^2 = x^3 + A*x + B}.
     *
     * @param field The field the curve is defined over.
     * @param a     The coefficient a.
     * @param b     The coefficient b.
     * @return The discriminant.
     */
    public static PrimeFieldElement discriminant(AbstractPrimeField field, BigInteger a, BigInteger b) {
        // -16 * (4*a^3 + 27*b^2)
        return field.newElement(
            a.pow(3).multiply(Constants.BIG_4).add(
                b.pow(2).multiply(TWENTY_SEVEN)
            ).multiply(NEG_SIXTEEN).mod(field.getP())
        );
    }

    /**
     * Determine the discriminant (16 * (4*A^3 + 27*B^2)) of the curve defined by {@code y^2 = x^3 + A*x + B}.
     *
     * @param a The coefficient a.
     * @param b The coefficient b.
     * @return The discriminant.
     */
    public static PrimeCharacteristicFieldElement discriminantElement(
        PrimeCharacteristicFieldElement a, PrimeCharacteristicFieldElement b) {
        // 16 * (4*a^3 + 27*b^2)
        return a.clone().exponentiate(3).multiplyByPowerOf2(2).add(
            b.squareOutOfPlace().multiply(TWENTY_SEVEN)
        ).multiplyByPowerOf2(4);
    }

    /**
     * Given an x-coordinate, recover a y-coordinate on this curve. If no point with the given x-coordinate exists on this curve, {@code null} is returned.
     *
     * @param x    The x-coordinate.
     * @param sign If {@code 1}, the y-coordinate with the lowest bit set is returned, otherwise the one with the lowest bit cleared.
     * @return The y-coordinate or {@code null}.
     */
    @Override
    GenericFieldElement recoverY(GenericFieldElement x, int sign) {
        // y^2 = x^3 + ax + b

        PrimeCharacteristicFieldElement xSquared = (PrimeCharacteristicFieldElement) x.squareOutOfPlace();
        // Horner form: (x^2 + a) * x + b equals x^3 + a*x + b and saves one multiplication. For
        // example, in F_7 with a = 2, b = 3 and x = 1: 1 + 2 = 3, 3 * 1 = 3, 3 + 3 = 6.
        PrimeCharacteristicFieldElement xCubed = arithmetic.add(xSquared, coeffA).multiply(x);
        xCubed = arithmetic.add(xCubed, coeffB);

        // squareRoot yields null when the right-hand side is a non-residue, meaning no point has
        // this x-coordinate.
        GenericFieldElement y = xCubed.squareRoot();
        if (y == null) {
            return null;
        }

        // The parenthesised test is odd ^ (sign == 1), because == binds tighter than ^. y is
        // negated whenever its parity differs from the requested one. If y is zero, negation
        // leaves it zero, so the result is zero whatever sign asks.
        boolean odd = isOdd(y);
        if (odd ^ sign == 1) {
            y = y.negate();
        }

        return y;
    }

    /**
     * The parity of a prime field element is its lowest bit. An extension element is followed down
     * through coefficient 0 of each tower level until a prime field element is reached.
     */
    private static boolean isOdd(GenericFieldElement element) {
        if (element instanceof PrimeFieldElement) {
            return ((PrimeFieldElement) element).testBit(0);
        } else {
            element = ((ExtensionFieldElement) element).getValue(0);
            while (element instanceof ExtensionFieldElement) {
                element = ((ExtensionFieldElement) element).getValue(0);
            }
            return ((PrimeFieldElement) element).testBit(0);
        }
    }

    @Override
    PointCoordinates fromJavaPoint(java.security.spec.ECPoint data) {
        // A null point stands for the point at infinity.
        if (data == null) {
            return this.getNeutralCoordinates();
        }

        return this.fromAffineValues(data.getAffineX(), data.getAffineY());
    }

    @Override
    PointCoordinates fromAffineValues(Object x, Object y) {
        // A missing coordinate is read as the point at infinity rather than as an error.
        if (x == null || y == null) {
            return this.getNeutralCoordinates();
        }
        // The field type and both argument types must agree. Mixed or unexpected inputs fall
        // through to the exception.
        if (this.field.getFieldType() == FieldTypes.PRIME_FIELD && (x instanceof BigInteger && y instanceof BigInteger)) {
            final AbstractPrimeField field = (AbstractPrimeField) this.field;
            return this.createPoint(field.newElement((BigInteger) x), field.newElement((BigInteger) y));
        } else if (this.field.getFieldType() == FieldTypes.EXTENSION_FIELD && (x instanceof Object[] && y instanceof Object[])) {
            return this.createPoint(((ExtensionField) this.field).newElement(x), ((ExtensionField) this.field).newElement(y));
        } else {
            throw new IllegalArgumentException("Arguments must be either both of type BigInteger or both of type BigInteger[]!");
        }
    }

    /**
     * Retrieve the point compressor of this curve, creating it on first use.
     *
     * @return The point compressor.
     */
    @Override
    PointCompressorDecompressor getCompressor() {
        // The compressor is built on first use and then reused for this curve.
        if (this.compressor == null) {
            this.compressor = new PointCompressor(this);
        }
        return this.compressor;
    }

    private PointCompressorDecompressor compressor;

    /**
     * Flag indicating whether a tau map is defined for this curve.
     *
     * @return {@code true} if a tau map is set.
     */
    boolean hasTauMap() {
        return this.tauMap != null;
    }

    /**
     * Compute the effect of this curves' endomorphism on a given point P.
     *
     * @param p The point to compute the effect of this curves' endomorphism on.
     * @return The resulting point.
     */
    public abstract ECPoint applyEndomorphism(ECPoint p);

    /**
     * Flag indicating whether this elliptic curve has a cofactor set.
     *
     * @return Whether this curve has a co-factor.
     */
    public boolean hasCofactor() {
        // Whether a cofactor exists depends only on the subclass returning a non-null value from
        // getCofactor.
        return this.getCofactor() != null;
    }

    /**
     * Retrieve the cofactor of this elliptic curve.
     *
     * @return The cofactor, or {@code null}.
     */
    public abstract BigInteger getCofactor();

    /**
     * Apply the Tau-Map to a given point; that is compute tau * P. If this curve hasn't a tau-map defined, it will throw an UnsupportedOperationException.
     *
     * @param p The point to apply tau to.
     * @return The result of the tau-mapping.
     */
    public ECPoint tau(ECPoint p) {
        return this.tauPower(p, 1);
    }

    /**
     * Apply the Tau-Map to a given point; that is compute tau^n * P. If this curve hasn't a tau-map defined, it will throw an UnsupportedOperationException.
     *
     * @param p The point to apply tau^n to.
     * @param n The exponent.
     * @return The result of {@code tau(p)^n}.
     */
    public ECPoint tauPower(ECPoint p, int n) {
        // Curves built without a tau map reject every tau and tauPower call.
        if (this.tauMap == null) {
            throw new UnsupportedOperationException("tauPoint not implemented for this curve.");
        }
        return this.tauMap.apply(p, n);
    }

    /**
     * Retrieve the curve parameter b.
     *
     * @return The constant.
     */
    @Override
    public GenericFieldElement getGenericCoeffB() {
        return this.getCoeffB();
    }

    /**
     * Retrieve the curve parameter a.
     *
     * @return The constant.
     */
    @Override
    public GenericFieldElement getGenericCoeffA() {
        return this.getCoeffA();
    }

    @Override
    public GenericField getField() {
        return this.getPrimeField();
    }

}
