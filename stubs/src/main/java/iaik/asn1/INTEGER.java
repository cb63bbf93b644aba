// Stand-in for the crypto toolkit (iaik, not served by any registry): an ASN.1 INTEGER.
package iaik.asn1;

import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1Integer;

public class INTEGER extends ASN1Object {
    public INTEGER(BigInteger value) {
        super(new ASN1Integer(value));
    }

    public INTEGER(long value) {
        super(new ASN1Integer(value));
    }

    public BigInteger getValue() {
        return ((ASN1Integer) toASN1Primitive()).getValue();
    }
}
