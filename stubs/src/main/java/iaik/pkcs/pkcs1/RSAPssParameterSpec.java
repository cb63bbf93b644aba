// Stand-in for the crypto toolkit (iaik, not served by any registry): RSASSA-PSS parameters given as
// algorithm identifiers, as a JDK PSSParameterSpec.
package iaik.pkcs.pkcs1;

import iaik.asn1.structures.AlgorithmID;

import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public class RSAPssParameterSpec extends PSSParameterSpec {
    public RSAPssParameterSpec(AlgorithmID hashAlgorithm, AlgorithmID maskGenAlgorithm, int saltLength) {
        super(hashAlgorithm.getName(), "MGF1", new MGF1ParameterSpec(mgfHash(hashAlgorithm, maskGenAlgorithm)),
                saltLength, PSSParameterSpec.TRAILER_FIELD_BC);
    }

    private static String mgfHash(AlgorithmID hash, AlgorithmID mgf) {
        if (mgf.getParameter() == null) {
            return hash.getName();
        }
        AlgorithmIdentifier id = AlgorithmIdentifier.getInstance(mgf.getParameter().toASN1Primitive());
        return id.getAlgorithm().getId().equals(hash.getAlgorithm().getID()) ? hash.getName()
                : new AlgorithmID(id).getName();
    }
}
