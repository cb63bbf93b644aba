package iaik.security.ec.math.curve;

import iaik.security.ec.math.field.ExtensionFieldElement;

/**
 * Applies the i-th Frobenius power to a point with projective coordinates over an extension field,
 * mapping x and y through the PointMapper helpers and z directly.
 */
class FrobeniusMap extends PointMapper {

    FrobeniusMap(BarretoNaehrigCurveParameters curve) {
        super(curve);
    }

    @Override
    ECPoint mapFrobenius(ECPoint point, int i) {
        final GenericProjectivePoint coords = (GenericProjectivePoint)point.coordinates;
        ExtensionFieldElement x = (ExtensionFieldElement)coords.x;
        ExtensionFieldElement y = (ExtensionFieldElement)coords.y;
        ExtensionFieldElement z = (ExtensionFieldElement)coords.z;
        x = mapFirstCoordinate(x, i);
        y = mapSecondCoordinate(y, i);
        z = z.applyFrobenius(i);
        // The results overwrite the point's own coordinates, so the argument itself is returned
        // changed.
        coords.x = x;
        coords.y = y;
        coords.z = z;
        return point;
    }

}
