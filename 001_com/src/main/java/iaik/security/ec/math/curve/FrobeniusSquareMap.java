package iaik.security.ec.math.curve;

/**
 * Runs the Frobenius map, then refreshes the cached z² of points held in extended Jacobian
 * coordinates.
 */
final class FrobeniusSquareMap extends FrobeniusMap {
    
    FrobeniusSquareMap(BarretoNaehrigCurveParameters curve) {
        super(curve);
    }

    @Override
    ECPoint mapFrobenius(ECPoint point, int i) {
        ECPoint mapped = super.mapFrobenius(point, i);
        ExtendedJacobianCoordinates coords = (ExtendedJacobianCoordinates)mapped.coordinates;
        // Otherwise zSquared would still hold the square of the unmapped z.
        coords.zSquared = coords.z.squareOutOfPlace();
        return mapped;
    }
    
}
