// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): a point on a curve; the group operations are done by the curve and
// change this point in place.
package iaik.security.ec.math.curve;

import java.math.BigInteger;

public final class ECPoint {
    final AbstractEllipticCurve curve;

    PointCoordinates coordinates;

    ECPoint(AbstractEllipticCurve curve, PointCoordinates coordinates) {
        this.curve = curve;
        this.coordinates = coordinates;
    }

    public AbstractEllipticCurve getCurve() {
        return curve;
    }

    PointCoordinates getCoordinate() {
        return coordinates == null ? null : coordinates.copyPoint();
    }

    ECPoint setCoordinates(PointCoordinates c) {
        coordinates = c;
        return this;
    }

    ECPoint setNeutralPoint() {
        coordinates = curve.getNeutralCoordinates();
        return this;
    }

    public boolean isNeutralPoint() {
        return curve.isNeutralPoint(this);
    }

    /** @return this point with Z = 1 */
    public ECPoint scalePoint() {
        return curve.scalePoint(this);
    }

    public ECPoint negatePoint() {
        return curve.negatePoint(this);
    }

    public ECPoint doublePoint() {
        return curve.doublePoint(this);
    }

    public ECPoint addPoint(ECPoint q) {
        return curve.addPoint(this, q);
    }

    public ECPoint mixedAddPoint(ECPoint q) {
        return curve.mixedAddPoint(this, q);
    }

    public ECPoint multiplyPoint(BigInteger k) {
        return curve.multiplyPoint(this, k);
    }

    /** @return the affine coordinates as a JDK point (POINT_INFINITY for the neutral point) */
    public java.security.spec.ECPoint toJavaPoint() {
        if (isNeutralPoint()) {
            return java.security.spec.ECPoint.POINT_INFINITY;
        }
        PointCoordinates c = clone().scalePoint().coordinates;
        return new java.security.spec.ECPoint(new BigInteger(1, c.getXCoord().toByteArray()),
                new BigInteger(1, c.getYCoord().toByteArray()));
    }

    @Override
    public ECPoint clone() {
        return new ECPoint(curve, getCoordinate());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ECPoint && toJavaPoint().equals(((ECPoint) o).toJavaPoint());
    }

    @Override
    public int hashCode() {
        return toJavaPoint().hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(coordinates);
    }
}
