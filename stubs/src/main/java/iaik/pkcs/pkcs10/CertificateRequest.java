// Stand-in for the crypto toolkit (iaik, not served by any registry): a PKCS#10 certificate request, built
// with BouncyCastle.
package iaik.pkcs.pkcs10;

import iaik.asn1.structures.AlgorithmID;
import iaik.asn1.structures.Name;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.PKCS10CertificationRequestBuilder;

public class CertificateRequest {
    private final PublicKey publicKey;
    private final Name subject;
    private PKCS10CertificationRequest request;

    public CertificateRequest(PublicKey publicKey, Name subject) {
        this.publicKey = publicKey;
        this.subject = subject;
    }

    public void sign(AlgorithmID algorithm, PrivateKey key) throws Exception {
        request = new PKCS10CertificationRequestBuilder(subject.toX500Name(),
                SubjectPublicKeyInfo.getInstance(publicKey.getEncoded()))
                .build(new JcaContentSignerBuilder(algorithm.getName()).build(key));
    }

    /** @return true if the request is signed and its signature fits its public key */
    public boolean verify() throws Exception {
        return request != null && request.isSignatureValid(new JcaContentVerifierProviderBuilder().build(publicKey));
    }

    /**
     * @return the DER encoding of the signed request
     * @throws IllegalStateException if it is not signed
     */
    public byte[] toByteArray() {
        if (request == null) {
            throw new IllegalStateException("Certificate request is not signed");
        }
        try {
            return request.getEncoded();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public Name getSubject() {
        return subject;
    }

    public PublicKey getPublicKey() {
        return publicKey;
    }
}
