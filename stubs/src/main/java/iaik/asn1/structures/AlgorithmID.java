// Stand-in for the crypto toolkit (iaik, not served by any registry): an algorithm identifier (OID and
// parameters) with its JCA name.
package iaik.asn1.structures;

import iaik.asn1.ASN1Object;
import iaik.asn1.ObjectID;
import iaik.asn1.SEQUENCE;

import java.security.NoSuchAlgorithmException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.operator.DefaultAlgorithmNameFinder;

public class AlgorithmID implements Cloneable {
    public static final AlgorithmID sha1 = new AlgorithmID("1.3.14.3.2.26", "SHA-1");
    public static final AlgorithmID sha224 = new AlgorithmID("2.16.840.1.101.3.4.2.4", "SHA-224");
    public static final AlgorithmID sha256 = new AlgorithmID("2.16.840.1.101.3.4.2.1", "SHA-256");
    public static final AlgorithmID sha384 = new AlgorithmID("2.16.840.1.101.3.4.2.2", "SHA-384");
    public static final AlgorithmID sha512 = new AlgorithmID("2.16.840.1.101.3.4.2.3", "SHA-512");
    public static final AlgorithmID mgf1 = new AlgorithmID("1.2.840.113549.1.1.8", "MGF1");
    public static final AlgorithmID sha256WithRSAEncryption = new AlgorithmID("1.2.840.113549.1.1.11", "SHA256withRSA");

    private static final AlgorithmID[] DIGESTS = {sha1, sha224, sha256, sha384, sha512};

    private final ObjectID algorithm;
    private final String name;
    private ASN1Object parameter;

    public AlgorithmID(String oid, String name) {
        this.algorithm = new ObjectID(oid, name);
        this.name = name;
    }

    /** Builds the identifier of a decoded BouncyCastle AlgorithmIdentifier. */
    public AlgorithmID(AlgorithmIdentifier id) {
        this(id.getAlgorithm().getId(), new DefaultAlgorithmNameFinder().getAlgorithmName(id.getAlgorithm()));
        ASN1Encodable p = id.getParameters();
        if (p != null) {
            parameter = new ASN1Object(p);
        }
    }

    /**
     * Returns the digest algorithm of the given name ("SHA256", "SHA-256", "sha1", ...).
     * @throws NoSuchAlgorithmException for an unknown name
     */
    public static AlgorithmID getAlgorithmID(String digestName) throws NoSuchAlgorithmException {
        String n = digestName == null ? "" : digestName.replace("-", "").toUpperCase();
        if ("SHA".equals(n)) {
            n = "SHA1";
        }
        for (AlgorithmID d : DIGESTS) {
            if (d.name.replace("-", "").equals(n)) {
                return (AlgorithmID) d.clone();
            }
        }
        throw new NoSuchAlgorithmException("Unknown digest algorithm " + digestName);
    }

    public ObjectID getAlgorithm() {
        return algorithm;
    }

    /** @return the JCA name, e.g. "SHA-256" */
    public String getName() {
        return name;
    }

    public ASN1Object getParameter() {
        return parameter;
    }

    public void setParameter(ASN1Object parameter) {
        this.parameter = parameter;
    }

    /** @return SEQUENCE { algorithm OID, parameters (if any) } */
    public ASN1Object toASN1Object() {
        SEQUENCE seq = new SEQUENCE();
        seq.addComponent(algorithm);
        if (parameter != null) {
            seq.addComponent(parameter);
        }
        return seq;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
