/*
 * Holds a point as three binary-field coordinates (x, y, z) standing for the affine point (x/z,
 * y/z²), and bases equality and hashing on that affine value so that differently scaled triples of
 * one point compare equal. The accessors and copying methods hand out clones of the coordinates,
 * so a caller cannot alter the stored point through them.
 */
package iaik.security.ec.math.curve;

import iaik.security.ec.math.field.BinaryFieldElement;
import iaik.security.ec.math.field.GenericFieldElement;

class BinaryProjectivePoint extends ProjectiveCoordinates {

    public BinaryProjectivePoint(
            BinaryFieldElement x,
            BinaryFieldElement y,
            BinaryFieldElement z) {
        super(x, y, z);
    }

    /**
     * z is set to the field's one, so x and y are taken as affine coordinates as they stand.
     */
    public BinaryProjectivePoint(BinaryFieldElement x, BinaryFieldElement y) {
        super(x, y, x.getField().getOne());
    }

    /**
     * The generic getFirstCoordinate, getSecondCoordinate and getThirdCoordinate below route
     * through these clone-returning getters.
     */
    public BinaryFieldElement getX() {
        return (BinaryFieldElement)this.x.clone();
    }

    public BinaryFieldElement getY() {
        return (BinaryFieldElement)this.y.clone();
    }

    public BinaryFieldElement getZ() {
        return (BinaryFieldElement)this.z.clone();
    }

    @Override
    public int hashCode() {
        // Hashes the affine x/z and y/z^2 that equals compares; all points with z = 0 are equal.
        if (z.isZero()) {
            return 2;
        }
        // Inverting a clone leaves the stored z as it is.
        GenericFieldElement zInv = z.clone().invert();
        return (y.multiplyOutOfPlace(zInv.squareOutOfPlace()).hashCode() << 24)
                + x.multiplyOutOfPlace(zInv).hashCode() + 2;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BinaryProjectivePoint)) {
            return false;
        }
        BinaryProjectivePoint that = (BinaryProjectivePoint)obj;
        // Tests x/z = x'/z' by cross-multiplying, with no inversion; for example (x, y, z) and
        // (λx, λ²y, λz) pass both checks for any nonzero λ.
        if (!x.multiplyOutOfPlace(that.z).equals(that.x.multiplyOutOfPlace(z))) {
            return false;
        }
        GenericFieldElement lhsZ = z.squareOutOfPlace();
        // Tests y/z² = y'/z'² as y·z'² = y'·z², using squares computed fresh for this call.
        return that.z.squareOutOfPlace().multiply(y).equals(lhsZ.multiply(that.y));
    }

    /**
     * Deep copy shared by duplicate, toCoordinates and clone.
     */
    public BinaryProjectivePoint copy() {
        return new BinaryProjectivePoint((BinaryFieldElement)x.clone(),
                (BinaryFieldElement)y.clone(), (BinaryFieldElement)z.clone());
    }

    public BinaryFieldElement getNullElement() {
        return null;
    }

    @Override
    public GenericFieldElement squareZ() {
        return getNullElement();
    }

    @Override
    public ProjectiveCoordinates duplicate() {
        return copy();
    }

    @Override
    public GenericFieldElement getThirdCoordinate() {
        return getZ();
    }

    @Override
    public GenericFieldElement getSecondCoordinate() {
        return getY();
    }

    @Override
    public GenericFieldElement getFirstCoordinate() {
        return getX();
    }

    @Override
    public PointCoordinates toCoordinates() {
        return copy();
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

}
