/*
 * Declares point encoding and decoding, with the compressed and uncompressed prefix bytes taken
 * from the PointEncoders encodings.
 */
package iaik.security.ec.math.curve;

import iaik.security.ec.common.PointEncoders;
import iaik.security.ec.errorhandling.DecodingException;

interface PointEncoder2 {

    final static byte COMPRESSED_PREFIX = PointEncoders.COMPRESSED.getEncoding();
    final static byte UNCOMPRESSED_PREFIX = PointEncoders.UNCOMPRESSED.getEncoding();
    
    byte[] encode(ECPoint point);
    
    ECPoint decode(byte[] encoded) throws DecodingException;
    
}
