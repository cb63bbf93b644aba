// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): encodes curve points to bytes.
package iaik.security.ec.math.curve;

interface PointCompressorDecompressor {
    byte[] encodePoint(ECPoint point);
}
