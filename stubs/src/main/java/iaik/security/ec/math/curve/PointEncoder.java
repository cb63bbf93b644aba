// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): base of the point encoders of one curve (SEC 1 prefix byte).
package iaik.security.ec.math.curve;

import iaik.security.ec.common.PointEncoders;

abstract class PointEncoder implements PointCompressorDecompressor {
    final AbstractEllipticCurve curve;

    final byte prefix;

    PointEncoder(AbstractEllipticCurve curve) {
        this.curve = curve;
        this.prefix = PointEncoders.COMPRESSED.getEncoding();
    }
}
