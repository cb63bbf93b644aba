// Stand-in for the crypto toolkit (iaik, not served by any registry): an ASN.1 value, held as a BouncyCastle object.
package iaik.asn1;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Primitive;

public class ASN1Object {
    private ASN1Encodable value;

    protected ASN1Object() {
    }

    public ASN1Object(ASN1Encodable value) {
        this.value = value;
    }

    /** @return the BouncyCastle form of this value */
    public ASN1Primitive toASN1Primitive() {
        return value.toASN1Primitive();
    }

    /** @return the DER encoding */
    public byte[] toByteArray() {
        try {
            return toASN1Primitive().getEncoded(ASN1Encoding.DER);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return toASN1Primitive().toString();
    }
}
