package iaik.security.ec.math.curve;

import iaik.security.ec.math.field.GenericFieldElement;

/**
 * A point in affine coordinates on an elliptic curve. Each coordinate is represented as an element of the field the curve is
 * defined over.
 */
final class AffinePoint implements PointCoordinates {

    /**
     * The x-coordinate.
     */
    GenericFieldElement xCoord;

    /**
     * The y-coordinate.
     */
    GenericFieldElement yCoord;

    /**
     * Create an affine point from two points in the field.
     *
     * @param x The x-coordinate.
     * @param y The y-coordinate.
     */
    public AffinePoint(GenericFieldElement x, GenericFieldElement y) {
        // The given elements are stored without copying. Use copy() for an independent point.
        this.xCoord = x;
        this.yCoord = y;
    }

    /**
     * Retrieve the x-coordinate of this point in this coordinate system.
     *
     * @return The x-coordinate.
     */
    @Override
    public GenericFieldElement getXCoord() {
        return this.xCoord;
    }

    /**
     * Retrieve the y-coordinate of this point in this coordinate system.
     *
     * @return The y-coordinate.
     */
    @Override
    public GenericFieldElement getYCoord() {
        return this.yCoord;
    }

    /**
     * Retrieve a value indicating whether these coordinates represent a point in affine coordinates.
     *
     * @return {@code True}.
     */
    @Override
    public boolean isAffine() {
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AffinePoint)) {
            return false;
        }
        final AffinePoint p = (AffinePoint) obj;
        return this.xCoord.equals(p.xCoord) &&
            this.yCoord.equals(p.yCoord);
    }

    @Override
    public int hashCode() {
        // The y hash is shifted left by 24 bits so that swapping x and y usually gives a different
        // hash.
        return (this.yCoord.hashCode() << 24) + this.xCoord.hashCode();
    }

    @Override
    public String toString() {
        return "(" + this.xCoord + ", " + this.yCoord + ")";
    }

    public AffinePoint copy() {
        // This is a deep copy: both coordinates are cloned, so changing the copy leaves this point
        // untouched.
        return new AffinePoint(this.xCoord.clone(), this.yCoord.clone());
    }

    /**
     * This implementation does not provide a Z-coordinate.
     *
     * @return {@code null}.
     */
    @Override
    public GenericFieldElement getZCoord() {
        // Affine points have no Z-coordinate.
        return null;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    @Override
    public PointCoordinates copyPoint() {
        return this.copy();
    }

} /* end of AffinePoint */
