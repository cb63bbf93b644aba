// Stand-in for the crypto toolkit (iaik, not served by any registry): DER decoding and encoding.
package iaik.asn1;

import org.bouncycastle.asn1.ASN1Primitive;

public final class DerCoder {
    private DerCoder() {
    }

    public static ASN1Object decode(byte[] encoded) throws CodingException {
        if (encoded == null || encoded.length == 0) {
            throw new CodingException("No data to decode");
        }
        try {
            return new ASN1Object(ASN1Primitive.fromByteArray(encoded));
        } catch (Exception e) {
            throw new CodingException("Invalid DER encoding: " + e.getMessage(), e);
        }
    }

    public static byte[] encode(ASN1Object obj) {
        return obj.toByteArray();
    }
}
