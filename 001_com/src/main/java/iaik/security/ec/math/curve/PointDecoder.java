package iaik.security.ec.math.curve;

/**
 * Declares one operation that turns encoded bytes into a curve point.
 */
interface PointDecoder {

    ECPoint decode(byte[] encoded);
    
}
