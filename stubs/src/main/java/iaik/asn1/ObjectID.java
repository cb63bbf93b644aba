// Stand-in for the crypto toolkit (iaik, not served by any registry): an ASN.1 object identifier.
package iaik.asn1;

public class ObjectID extends ASN1Object {
    public static final ObjectID commonName = new ObjectID("2.5.4.3", "CN");
    public static final ObjectID country = new ObjectID("2.5.4.6", "C");
    public static final ObjectID locality = new ObjectID("2.5.4.7", "L");
    public static final ObjectID stateOrProvince = new ObjectID("2.5.4.8", "ST");
    public static final ObjectID organization = new ObjectID("2.5.4.10", "O");
    public static final ObjectID organizationalUnit = new ObjectID("2.5.4.11", "OU");
    public static final ObjectID userid = new ObjectID("0.9.2342.19200300.100.1.1", "UID");
    public static final ObjectID pkcs7_envelopedData = new ObjectID("1.2.840.113549.1.7.3", "pkcs7-envelopedData");

    private final String id;
    private final String name;

    public ObjectID(String id) {
        this(id, id);
    }

    public ObjectID(String id, String name) {
        super(new org.bouncycastle.asn1.ASN1ObjectIdentifier(id));
        this.id = id;
        this.name = name;
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ObjectID && ((ObjectID) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
