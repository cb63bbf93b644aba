// Stand-in for the crypto toolkit (iaik, not served by any registry): a PKCS#12 file, read with BouncyCastle.
package iaik.pkcs.pkcs12;

import iaik.pkcs.PKCSException;
import iaik.pkcs.PKCSParsingException;
import iaik.x509.X509Certificate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;
import org.bouncycastle.pkcs.PKCS12PfxPdu;
import org.bouncycastle.pkcs.PKCS12SafeBag;
import org.bouncycastle.pkcs.PKCS12SafeBagFactory;
import org.bouncycastle.pkcs.PKCS8EncryptedPrivateKeyInfo;
import org.bouncycastle.pkcs.bc.BcPKCS12MacCalculatorBuilderProvider;
import org.bouncycastle.pkcs.jcajce.JcePKCSPBEInputDecryptorProviderBuilder;
import org.bouncycastle.operator.InputDecryptorProvider;
import org.bouncycastle.operator.bc.BcDefaultDigestProvider;

public class PKCS12 {
    private static final BouncyCastleProvider BC = new BouncyCastleProvider();

    private final PKCS12PfxPdu pfx;
    private CertificateBag[] certificateBags;
    private KeyBag keyBag;

    public PKCS12(InputStream in) throws IOException, PKCSParsingException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        try {
            pfx = new PKCS12PfxPdu(bos.toByteArray());
        } catch (IOException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new PKCSParsingException("Not a PKCS#12 structure: " + e.getMessage(), e);
        }
    }

    /**
     * Checks the integrity MAC with the given password.
     * @return false if the password does not fit
     */
    public boolean verify(char[] password) throws PKCSException {
        if (!pfx.hasMac()) {
            throw new PKCSException("PKCS#12 file has no MAC");
        }
        try {
            return pfx.isMacValid(new BcPKCS12MacCalculatorBuilderProvider(BcDefaultDigestProvider.INSTANCE), password);
        } catch (org.bouncycastle.pkcs.PKCSException e) {
            throw new PKCSException(e.getMessage(), e);
        }
    }

    /** Decrypts the contents (certificates and the private key) with the given password. */
    public void decrypt(char[] password) throws PKCSException {
        List<CertificateBag> certs = new ArrayList<CertificateBag>();
        KeyBag key = null;
        try {
            InputDecryptorProvider dec = new JcePKCSPBEInputDecryptorProviderBuilder().setProvider(BC).build(password);
            JcaPEMKeyConverter conv = new JcaPEMKeyConverter().setProvider(BC);
            for (org.bouncycastle.asn1.pkcs.ContentInfo ci : pfx.getContentInfos()) {
                PKCS12SafeBagFactory f = ci.getContentType().equals(PKCSObjectIdentifiers.encryptedData)
                        ? new PKCS12SafeBagFactory(ci, dec) : new PKCS12SafeBagFactory(ci);
                for (PKCS12SafeBag bag : f.getSafeBags()) {
                    Object v = bag.getBagValue();
                    if (v instanceof X509CertificateHolder) {
                        certs.add(new CertificateBag(new X509Certificate(((X509CertificateHolder) v).getEncoded())));
                    } else if (v instanceof PKCS8EncryptedPrivateKeyInfo) {
                        PrivateKeyInfo pki = ((PKCS8EncryptedPrivateKeyInfo) v).decryptPrivateKeyInfo(dec);
                        key = new KeyBag(conv.getPrivateKey(pki));
                    } else if (v instanceof PrivateKeyInfo) {
                        key = new KeyBag(conv.getPrivateKey((PrivateKeyInfo) v));
                    }
                }
            }
        } catch (Exception e) {
            throw new PKCSException("Unable to decrypt PKCS#12 contents: " + e.getMessage(), e);
        }
        certificateBags = certs.toArray(new CertificateBag[0]);
        keyBag = key;
    }

    /** @return the certificates, null before {@link #decrypt(char[])} */
    public CertificateBag[] getCertificateBags() {
        return certificateBags;
    }

    /** @return the private key bag, null before {@link #decrypt(char[])} or if there is none */
    public KeyBag getKeyBag() {
        return keyBag;
    }
}
