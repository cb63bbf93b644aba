/*
 * Converts a curve point to the uncompressed byte form (a prefix byte, then x, then y) and back.
 * encode scales the point first so that its first two coordinates are the affine ones; decode
 * splits the bytes after the prefix into two equal halves and builds the point through the curve.
 */
package iaik.security.ec.math.curve;

import iaik.security.ec.errorhandling.DecodingException;
import iaik.security.ec.math.field.GenericField;
import iaik.security.ec.math.field.GenericFieldElement;

final class DefaultPointEncoder implements PointEncoder2 {

    private final EllipticCurve curve;
    private final GenericField field;

    public DefaultPointEncoder(EllipticCurve curve) {
        this.curve = curve;
        this.field = curve.getField();
    }

    @Override
    public byte[] encode(ECPoint point) {
        // After scaling, the stored first and second coordinates equal affine x and y.
        PointCoordinates coordinates = point.scalePoint().coordinates;
        byte[] x = coordinates.getFirstCoordinate().toByteArray();
        byte[] y = coordinates.getSecondCoordinate().toByteArray();
        byte[] encoded = new byte[1 + x.length + y.length];
        System.arraycopy(x, 0, encoded, 1, x.length);
        System.arraycopy(y, 0, encoded, 1 + x.length, y.length);
        encoded[0] = UNCOMPRESSED_PREFIX;
        return encoded;
    }
    
    @Override
    public ECPoint decode(byte[] encoded) throws DecodingException {
        // Rejects null or empty input, an even total length (the part after the prefix must split
        // evenly), and a first byte that shares no bit with the uncompressed prefix.
        if (encoded == null || encoded.length == 0 || ((encoded.length - 1) & 1) != 0
                || (encoded[0] & UNCOMPRESSED_PREFIX) == 0) {
            throw new DecodingException("Invalidly encoded EC point!");
        }
        // For example, a 65-byte input gives l = 32: bytes 1 to 32 hold x and bytes 33 to 64 hold
        // y.
        int l = (encoded.length - 1) >> 1;
        byte[] xBytes = new byte[l];
        byte[] yBytes = new byte[l];
        System.arraycopy(encoded, 1, xBytes, 0, xBytes.length);
        System.arraycopy(encoded, 1 + l, yBytes, 0, yBytes.length);
        GenericFieldElement x = field.newElement(xBytes);
        GenericFieldElement y = field.newElement(yBytes);
        return curve.newPoint(x, y);
    }
    
}
