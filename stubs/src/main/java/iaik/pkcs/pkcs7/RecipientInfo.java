// Stand-in for the crypto toolkit (iaik, not served by any registry): a PKCS#7 key transport recipient.
package iaik.pkcs.pkcs7;

import iaik.asn1.structures.AlgorithmID;

import java.security.PrivateKey;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.cms.KeyTransRecipientInfo;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;

public class RecipientInfo {
    private final KeyTransRecipientInfo info;

    RecipientInfo(KeyTransRecipientInfo info) {
        this.info = info;
    }

    public IssuerAndSerialNumber getIssuerAndSerialNumber() {
        return new IssuerAndSerialNumber(
                org.bouncycastle.asn1.cms.IssuerAndSerialNumber.getInstance(info.getRecipientIdentifier().getId()));
    }

    public AlgorithmID getKeyEncryptionAlgorithm() {
        return new AlgorithmID(info.getKeyEncryptionAlgorithm());
    }

    /**
     * Decrypts the content encryption key with the recipient's RSA private key.
     * @throws IllegalArgumentException if the key does not decrypt it
     */
    public SecretKey decryptKey(PrivateKey key) {
        try {
            boolean oaep = PKCSObjectIdentifiers.id_RSAES_OAEP.equals(info.getKeyEncryptionAlgorithm().getAlgorithm());
            Cipher rsa = Cipher.getInstance(oaep ? "RSA/ECB/OAEPWithSHA-1AndMGF1Padding" : "RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, key);
            return new SecretKeySpec(rsa.doFinal(info.getEncryptedKey().getOctets()), "RAW");
        } catch (Exception e) {
            throw new IllegalArgumentException("Unable to decrypt the content encryption key: " + e.getMessage(), e);
        }
    }
}
