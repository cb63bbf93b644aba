// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): a field with an ASN.1 description.
package iaik.security.ec.math.field;

import iaik.asn1.ASN1Object;

public interface Field {
    ASN1Object toASN1Object();
}
