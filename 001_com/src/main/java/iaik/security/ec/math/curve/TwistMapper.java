package iaik.security.ec.math.curve;

import iaik.security.ec.math.common.Pair;
import iaik.security.ec.math.field.ExtensionField;
import iaik.security.ec.math.field.ExtensionFieldElement;
import iaik.security.ec.math.field.PrimeCharacteristicFieldElement;
import iaik.security.ec.math.field.SexticExtensionFieldElement;
import iaik.security.ec.math.field.SexticOverQuadraticTowerExtensionField;

/**
 * Base class for twist mappings on Barreto-Naehrig curves.
 */
abstract class TwistMapper {

    /**
     * Builds a target field element from the three components held in an embedded point.
     */
    interface SexticMapper<Fp2Element extends PrimeCharacteristicFieldElement, Fp12Element extends PrimeCharacteristicFieldElement> {
        Fp12Element map(Fp2Element a, Fp2Element b, Fp2Element c);
    }

    /**
     * Result of a point addition or doubling: the resulting point together with a triple of field elements which can be evaluated at a
     * given point via {@link #pairWith}.
     */
    abstract static class EmbeddedPoint {

        public abstract ExtensionFieldElement pairWith(PrimeCharacteristicFieldElement x, PrimeCharacteristicFieldElement y);

        final Pair<PointCoordinates, CoordinateTriple> pair;

        EmbeddedPoint(PointCoordinates point, PrimeCharacteristicFieldElement c, PrimeCharacteristicFieldElement a,
            PrimeCharacteristicFieldElement b) {
            // The triple constructor takes c first, then a, then b. This order is kept from the
            // arguments.
            this.pair = Pair.newInstance(point, new CoordinateTriple(c, a, b));
        }

        public final PointCoordinates getPoint() {
            return this.pair.getFirst();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EmbeddedPoint)) {
                return false;
            }

            final EmbeddedPoint that = (EmbeddedPoint) obj;
            // Two embedded points are equal only if both the point and the coordinate triple
            // match.
            return this.pair.equals(that.pair);
        }

        @Override
        public int hashCode() {
            return this.pair.hashCode();
        }

        final class CoordinateTriple {

            final PrimeCharacteristicFieldElement coordA;
            final PrimeCharacteristicFieldElement coordB;
            final PrimeCharacteristicFieldElement coordC;

            CoordinateTriple(PrimeCharacteristicFieldElement coordC, PrimeCharacteristicFieldElement coordA,
                PrimeCharacteristicFieldElement coordB) {
                this.coordA = coordA;
                this.coordB = coordB;
                this.coordC = coordC;
            }

            @Override
            public int hashCode() {
                // The shifts spread the three hashes over different bit ranges before combining
                // them with XOR.
                return this.coordA.hashCode() ^ (this.coordB.hashCode() << 12) ^ (this.coordC.hashCode() << 24);
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Only an exact CoordinateTriple class is accepted, so equality stays symmetric.
                if (obj == null || obj.getClass() != CoordinateTriple.class) {
                    return false;
                }
                final CoordinateTriple trip = (CoordinateTriple) obj;
                return this.coordA.equals(trip.coordA) && this.coordB.equals(trip.coordB) && this.coordC.equals(trip.coordC);
            }
        }

    } /* end of TwistMapper#EmbeddedPoint */

    final SexticMapper<PrimeCharacteristicFieldElement, SexticExtensionFieldElement> mapper;

    public TwistMapper(BarretoNaehrigCurveParameters params) {
        final SexticOverQuadraticTowerExtensionField field = (SexticOverQuadraticTowerExtensionField) params.getTargetField();
        // Twist type D gets its own element layout. Every other twist type uses the standard
        // layout. The cast above throws if the target field is not a sextic-over-quadratic tower.
        switch (params.getTwistType()) {
            case TYPE_D:
                this.mapper = new TypeDMapper(field);
                break;
            default:
                this.mapper = new StandardMapper(field);
                break;
        }
    }

    public abstract EmbeddedPoint addPoints(PointCoordinates a, PointCoordinates b);

    public abstract EmbeddedPoint doublePoint(PointCoordinates a);

    /**
     * Map a point to its coordinates.
     *
     * @param point The point.
     * @return The mapped point.
     */
    public abstract PointCoordinates toPoint(ECPoint point);

    /**
     * Map a list of points on the given curve to their coordinates.
     *
     * @param curve  The curve these points are on.
     * @param points The points to map.
     * @return The mapped points.
     */
    public abstract PointCoordinates[] mapPoints(TauCurve curve, ECPoint[] points);

    /**
     * Negate the Z-coordinate of a given point in place.
     *
     * @param src The point to modify.
     * @return The modified point.
     */
    public static PointCoordinates negateZ(PointCoordinates src) {
        // Throws ClassCastException for any coordinates that are not projective.
        final ProjectiveCoordinates point = (ProjectiveCoordinates) src;
        // This changes the given point in place. The returned object is the same as src.
        point.zCoord = point.zCoord.negate();
        return point;
    }

    /**
     * Mapper for sextic curves to map a sextic element to an embedding extension field. Type depends on the embedding parameters.
     */
    private static final class StandardMapper implements SexticMapper {

        private final SexticOverQuadraticTowerExtensionField field;
        private final ExtensionField subField;

        StandardMapper(SexticOverQuadraticTowerExtensionField field) {
            this.field = field;
            this.subField = field.getSubField();
        }

        public SexticExtensionFieldElement build(PrimeCharacteristicFieldElement c, PrimeCharacteristicFieldElement a,
            PrimeCharacteristicFieldElement b) {
            // Layout over the six subfield slots: c at index 0, the second argument at index 2,
            // the third at index 3, and zero elsewhere.
            return this.field.newElement(
                c, this.subField.getZero(),
                a, b,
                this.subField.getZero(), this.subField.getZero());
        }

        @Override
        public PrimeCharacteristicFieldElement map(PrimeCharacteristicFieldElement c, PrimeCharacteristicFieldElement a,
            PrimeCharacteristicFieldElement b) {
            return this.build(c, a, b);
        }

    }

    /**
     * Mapper for sextic curves to map a sextic element to an embedding extension field. Type depends on the embedding parameters.
     */
    private static final class TypeDMapper implements SexticMapper {

        private final SexticOverQuadraticTowerExtensionField field;
        private final ExtensionField subField;
        private final PrimeCharacteristicFieldElement nonResidue;

        TypeDMapper(SexticOverQuadraticTowerExtensionField field) {
            this.field = field;
            this.subField = field.getSubField();
            this.nonResidue = field.getNonResidue();
        }

        public SexticExtensionFieldElement build(PrimeCharacteristicFieldElement c, PrimeCharacteristicFieldElement b,
            PrimeCharacteristicFieldElement a) {
            // Layout over the six subfield slots: c times the field's non-residue at index 0, the
            // third argument at index 3, the second at index 4, and zero elsewhere.
            return this.field.newElement(
                c.multiply(this.nonResidue), this.subField.getZero(),
                this.subField.getZero(), a,
                b, this.subField.getZero());
        }

        @Override
        public PrimeCharacteristicFieldElement map(PrimeCharacteristicFieldElement c, PrimeCharacteristicFieldElement b,
            PrimeCharacteristicFieldElement a) {
            return this.build(c, b, a);
        }

    }

    /**
     * Embedded point whose coordinate triple is evaluated with the given mapper.
     */
    static final class TwistedPoint extends EmbeddedPoint {

        private final SexticMapper<PrimeCharacteristicFieldElement, SexticExtensionFieldElement> mapper;

        TwistedPoint(SexticMapper<PrimeCharacteristicFieldElement, SexticExtensionFieldElement> mapper,
            PointCoordinates point, PrimeCharacteristicFieldElement coordC, PrimeCharacteristicFieldElement coordA,
            PrimeCharacteristicFieldElement coordB) {
            super(point, coordC, coordA, coordB);
            this.mapper = mapper;
        }

        @Override
        public ExtensionFieldElement pairWith(PrimeCharacteristicFieldElement x, PrimeCharacteristicFieldElement y) {
            final CoordinateTriple coords = this.pair.getSecond();
            // The stored triple is cloned before the multiplications, so it stays intact and
            // pairWith can be evaluated again at other points.
            final PrimeCharacteristicFieldElement coordC = coords.coordC.clone();
            final PrimeCharacteristicFieldElement coordX = coords.coordA.clone();
            final PrimeCharacteristicFieldElement coordY = coords.coordB.clone();

            // The coordinates are scaled by the base-field values x and y, using the cheaper
            // base-field multiplication.
            final PrimeCharacteristicFieldElement xTimesCoord = coordX.multiplyByBase(x);
            final PrimeCharacteristicFieldElement yTimesCoord = coordY.multiplyByBase(y);

            // The argument order (c, x-term, y-term) decides where each product lands in the
            // target element.
            return this.mapper.map(coordC, xTimesCoord, yTimesCoord);
        }

    }
    /* end of TwistMapper#TwistedPoint */

}
