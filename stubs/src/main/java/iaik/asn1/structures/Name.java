// Stand-in for the crypto toolkit (iaik, not served by any registry): an X.500 distinguished name on BouncyCastle.
package iaik.asn1.structures;

import iaik.asn1.ObjectID;

import java.security.Principal;
import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x500.AttributeTypeAndValue;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x500.style.IETFUtils;

public class Name implements Principal {
    private X500Name name;

    public Name() {
        name = new X500Name(new RDN[0]);
    }

    /** Parses an RFC 2253 name string such as "CN=a,O=b". */
    public Name(String dn) {
        name = new X500Name(BCStyle.INSTANCE, dn);
    }

    /** Decodes a DER encoded name. */
    public Name(byte[] encoded) {
        name = X500Name.getInstance(encoded);
    }

    /** Adds an RDN with one attribute at the end of the name. */
    public void addRDN(ObjectID type, String value) {
        X500NameBuilder b = new X500NameBuilder(BCStyle.INSTANCE);
        for (RDN rdn : name.getRDNs()) {
            b.addMultiValuedRDN(rdn.getTypesAndValues());
        }
        b.addRDN(new ASN1ObjectIdentifier(type.getID()), value);
        name = b.build();
    }

    /** Returns the values of all attributes of the given type, in the order of the encoding. */
    public String[] getRDNs(ObjectID type) {
        ASN1ObjectIdentifier oid = new ASN1ObjectIdentifier(type.getID());
        List<String> values = new ArrayList<String>();
        for (RDN rdn : name.getRDNs()) {
            for (AttributeTypeAndValue tv : rdn.getTypesAndValues()) {
                if (tv.getType().equals(oid)) {
                    values.add(IETFUtils.valueToString(tv.getValue()));
                }
            }
        }
        return values.isEmpty() ? null : values.toArray(new String[0]);
    }

    /** Returns the value of the first attribute of the given type, or null. */
    public String getRDN(ObjectID type) {
        String[] v = getRDNs(type);
        return v == null ? null : v[0];
    }

    /** @return the name as RFC 2253 string (as the JDK's X500Principal gives it) */
    public String getRFC2253String() throws iaik.utils.RFC2253NameParserException {
        try {
            return new javax.security.auth.x500.X500Principal(getEncoded()).getName(
                    javax.security.auth.x500.X500Principal.RFC2253);
        } catch (RuntimeException e) {
            throw new iaik.utils.RFC2253NameParserException(e.getMessage());
        }
    }

    public byte[] getEncoded() {
        try {
            return name.getEncoded();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public X500Name toX500Name() {
        return name;
    }

    @Override
    public String getName() {
        return toString();
    }

    @Override
    public String toString() {
        return name.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Name && ((Name) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
