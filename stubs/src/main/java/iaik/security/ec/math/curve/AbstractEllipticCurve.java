// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): base of the elliptic curves: the group law is left to the coordinate
// system of the subclass; scalar multiples go through the NAF multiplier.
package iaik.security.ec.math.curve;

import iaik.security.ec.math.field.GenericField;
import iaik.security.ec.math.field.GenericFieldElement;

import java.math.BigInteger;

public abstract class AbstractEllipticCurve implements EllipticCurve {
    private final GenericField baseField;

    private final BigInteger order;

    private final PointCoordinates generator;

    private PointMultiplier multiplier;

    AbstractEllipticCurve(GenericField field, BigInteger order, PointCoordinates generator) {
        this.baseField = field;
        this.order = order;
        this.generator = generator;
    }

    public abstract ECPoint addPoint(ECPoint p1, ECPoint p2);

    @Override
    public abstract ECPoint mixedAddPoint(ECPoint p1, ECPoint p2);

    /** @return p1 - p2 in p1 (p2 stays unchanged) */
    @Override
    public ECPoint mixedSubtractPoint(ECPoint p1, ECPoint p2) {
        return mixedAddPoint(p1, negatePoint(p2.clone()));
    }

    public abstract ECPoint scaledAddPoint(ECPoint p1, ECPoint p2);

    @Override
    public abstract ECPoint doublePoint(ECPoint p);

    public abstract ECPoint scaledDoublePoint(ECPoint p);

    public abstract ECPoint negatePoint(ECPoint p);

    public abstract boolean isNeutralPoint(ECPoint p);

    abstract ECPoint rescalePoint(ECPoint p, GenericFieldElement u);

    abstract boolean isOnCurve(PointCoordinates c);

    abstract PointCoordinates createPoint(GenericFieldElement x, GenericFieldElement y);

    abstract PointCoordinates neutralPoint();

    abstract GenericFieldElement recoverY(GenericFieldElement x, int sign);

    abstract PointCoordinates fromJavaPoint(java.security.spec.ECPoint p);

    abstract PointCoordinates fromAffineValues(Object x, Object y);

    abstract PointCompressorDecompressor getCompressor();

    public abstract GenericFieldElement getGenericCoeffA();

    public abstract GenericFieldElement getGenericCoeffB();

    @Override
    public GenericField getField() {
        return baseField;
    }

    public BigInteger getOrder() {
        return order;
    }

    public ECPoint getGenerator() {
        return new ECPoint(this, generator.copyPoint());
    }

    @Override
    public ECPoint getNeutralPoint() {
        return new ECPoint(this, neutralPoint());
    }

    PointCoordinates getNeutralCoordinates() {
        return neutralPoint();
    }

    PointCoordinates createCoordinates(GenericFieldElement x, GenericFieldElement y) {
        return new GenericProjectivePoint(x, y);
    }

    PointCoordinates createNeutralCoordinates() {
        GenericFieldElement one = baseField.getOne();
        return new GenericProjectivePoint(one, one.clone(), baseField.getZero());
    }

    @Override
    public ECPoint newPoint(GenericFieldElement x, GenericFieldElement y) {
        return new ECPoint(this, createPoint(x, y));
    }

    @Override
    public MultiplierType getMultiplierType() {
        return MultiplierType.WNAF;
    }

    /** @return the curve's table for multiples of its base point */
    @Override
    public PointMultiplier getMultiplier() {
        if (multiplier == null) {
            multiplier = new WindowTable(this, true);
        }
        return multiplier;
    }

    @Override
    public ScalarMultiplier getScalarMultiplier() {
        return NafMultiplier.getInstance();
    }

    ECPoint scalePoint(ECPoint p) {
        if (p.isNeutralPoint() || p.coordinates.isAffine()) {
            return p;
        }
        return rescalePoint(p, p.coordinates.getZCoord().clone().invert());
    }

    /** @return k times p, a new point; p stays unchanged */
    public ECPoint multiplyPoint(ECPoint p, BigInteger k) {
        if (k.signum() == 0 || p.isNeutralPoint()) {
            return getNeutralPoint();
        }
        ECPoint base = k.signum() < 0 ? p.clone().negatePoint() : p.clone();
        return NafMultiplier.getInstance().multiply(base, k.abs());
    }

    @Override
    public String toString() {
        return "curve over " + baseField;
    }
}
