// Stand-in for the crypto toolkit (iaik, not served by any registry): the encrypted content of PKCS#7 enveloped
// data, decrypted with the JCA cipher named by its algorithm OID (BouncyCastle).
package iaik.pkcs.pkcs7;

import iaik.asn1.structures.AlgorithmID;
import iaik.pkcs.PKCSException;

import java.security.AlgorithmParameters;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class EncryptedContentInfo {
    private static final BouncyCastleProvider BC = new BouncyCastleProvider();

    private final org.bouncycastle.asn1.cms.EncryptedContentInfo info;
    private Cipher cipher;

    EncryptedContentInfo(org.bouncycastle.asn1.cms.EncryptedContentInfo info) {
        this.info = info;
    }

    public AlgorithmID getContentEncryptionAlgorithm() {
        return new AlgorithmID(info.getContentEncryptionAlgorithm());
    }

    /** Sets up the content cipher with the (decrypted) content encryption key. */
    public void setupCipher(Key key) throws PKCSException, InvalidKeyException, NoSuchAlgorithmException {
        AlgorithmIdentifier alg = info.getContentEncryptionAlgorithm();
        String oid = alg.getAlgorithm().getId();
        try {
            cipher = Cipher.getInstance(oid, BC);
            if (alg.getParameters() != null) {
                AlgorithmParameters params = AlgorithmParameters.getInstance(oid, BC);
                params.init(alg.getParameters().toASN1Primitive().getEncoded());
                cipher.init(Cipher.DECRYPT_MODE, key, params);
            } else {
                cipher.init(Cipher.DECRYPT_MODE, key);
            }
        } catch (InvalidKeyException | NoSuchAlgorithmException e) {
            throw e;
        } catch (Exception e) {
            throw new PKCSException("Unable to set up the content cipher: " + e.getMessage(), e);
        }
    }

    /**
     * @return the decrypted content
     * @throws IllegalStateException if the cipher is not set up or the content does not decrypt
     */
    public byte[] getContent() {
        if (cipher == null || info.getEncryptedContent() == null) {
            throw new IllegalStateException("No content cipher set up or no encrypted content");
        }
        try {
            return cipher.doFinal(info.getEncryptedContent().getOctets());
        } catch (Exception e) {
            throw new IllegalStateException("Unable to decrypt the content: " + e.getMessage(), e);
        }
    }
}
