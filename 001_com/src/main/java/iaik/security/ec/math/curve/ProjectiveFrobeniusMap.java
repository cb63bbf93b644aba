package iaik.security.ec.math.curve;

import iaik.security.ec.math.field.ExtensionFieldElement;

/**
 * Applies the i-th Frobenius power to a point whose coordinates are ProjectiveCoordinates over an
 * extension field: x and y go through the PointMapper helpers and z is mapped directly.
 */
final class ProjectiveFrobeniusMap extends PointMapper {

    ProjectiveFrobeniusMap(BarretoNaehrigCurveParameters curve) {
        super(curve);
    }

    @Override
    ECPoint mapFrobenius(ECPoint point, int i) {
        final ProjectiveCoordinates coords = (ProjectiveCoordinates)point.coordinates;
        ExtensionFieldElement x = (ExtensionFieldElement)coords.x;
        ExtensionFieldElement y = (ExtensionFieldElement)coords.y;
        ExtensionFieldElement z = (ExtensionFieldElement)coords.z;
        x = mapFirstCoordinate(x, i);
        y = mapSecondCoordinate(y, i);
        z = z.applyFrobenius(i);
        // The point's own coordinates are overwritten, so the argument itself is returned changed.
        coords.x = x;
        coords.y = y;
        coords.z = z;
        return point;
    }

}
