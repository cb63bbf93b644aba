package iaik.security.ec.math.curve;

import iaik.security.ec.math.field.GenericFieldElement;

/**
 * Holds a point as coordinates (x, y, z) standing for the affine point (x/z², y/z³), and bases
 * equality and hashing on that affine value so that differently scaled triples of one point
 * compare equal. Every copying method returns a deep copy of the three coordinates.
 */
class GenericProjectivePoint extends ProjectiveCoordinates {

    public GenericProjectivePoint(
            GenericFieldElement x,
            GenericFieldElement y,
            GenericFieldElement z) {
        super(x, y, z);
    }

    /**
     * z is set to the field's one, so x and y are read as affine.
     */
    public GenericProjectivePoint(GenericFieldElement x, GenericFieldElement y) {
        super(x, y, x.getField().getOne());
    }

    @Override
    public int hashCode() {
        // Hashes the affine x/z^2 and y/z^3 that equals compares; all points with z = 0 are equal.
        if (z.isZero()) {
            return 1;
        }
        // Inverting a clone keeps the stored z unchanged.
        GenericFieldElement zInv = z.clone().invert();
        GenericFieldElement zInv2 = zInv.squareOutOfPlace();
        return (y.multiplyOutOfPlace(zInv2).multiply(zInv).hashCode() << 24)
                + x.multiplyOutOfPlace(zInv2).hashCode() + 1;
    }

    public GenericProjectivePoint copy() {
        return new GenericProjectivePoint(x.clone(), y.clone(), z.clone());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GenericProjectivePoint)) {
            return false;
        }
        GenericProjectivePoint that = (GenericProjectivePoint)obj;
        // Cross-multiplies instead of inverting, checking x·z'² = x'·z² and then y·z'³ = y'·z³;
        // for example (x, y, z) and (λ²x, λ³y, λz) with nonzero λ pass both.
        GenericFieldElement lhsZ = z.squareOutOfPlace();
        GenericFieldElement rhsZ = that.z.squareOutOfPlace();
        GenericFieldElement lhs = x.multiplyOutOfPlace(rhsZ);
        GenericFieldElement rhs = that.x.multiplyOutOfPlace(lhsZ);
        if (!lhs.equals(rhs)) {
            return false;
        }
        // lhsZ and rhsZ are fresh results of squareOutOfPlace, so raising them to cubes here does
        // not touch z.
        lhsZ = lhsZ.multiply(z);
        return rhsZ.multiply(that.z).multiply(y).equals(lhsZ.multiply(that.y));
    }

    @Override
    public GenericFieldElement squareZ() {
        // Returns a new z² and leaves z as it is.
        return z.squareOutOfPlace();
    }

    @Override
    public ProjectiveCoordinates duplicate() {
        return copy();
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
