// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): the coordinates of a curve point.
package iaik.security.ec.math.curve;

import iaik.security.ec.math.field.GenericFieldElement;

interface PointCoordinates extends Cloneable {
    GenericFieldElement getXCoord();

    GenericFieldElement getYCoord();

    GenericFieldElement getZCoord();

    boolean isAffine();

    PointCoordinates copyPoint();

    default GenericFieldElement getX() {
        return getXCoord();
    }

    default GenericFieldElement getY() {
        return getYCoord();
    }

    default GenericFieldElement getFirstCoordinate() {
        return getXCoord();
    }

    default GenericFieldElement getSecondCoordinate() {
        return getYCoord();
    }
}
