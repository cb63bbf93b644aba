// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): projective (X, Y, Z) coordinates of a curve point.
package iaik.security.ec.math.curve;

import iaik.security.ec.math.field.GenericFieldElement;

abstract class ProjectiveCoordinates implements PointCoordinates {
    GenericFieldElement x;

    GenericFieldElement y;

    GenericFieldElement z;

    ProjectiveCoordinates(GenericFieldElement x, GenericFieldElement y, GenericFieldElement z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    abstract GenericFieldElement squareZ();

    abstract ProjectiveCoordinates duplicate();

    abstract PointCoordinates toCoordinates();

    @Override
    public GenericFieldElement getXCoord() {
        return x;
    }

    @Override
    public GenericFieldElement getYCoord() {
        return y;
    }

    @Override
    public GenericFieldElement getZCoord() {
        return z;
    }

    @Override
    public boolean isAffine() {
        return false;
    }

    @Override
    public PointCoordinates copyPoint() {
        return duplicate();
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
