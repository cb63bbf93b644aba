// Stand-in for the crypto toolkit (iaik, not served by any registry): a certificate bag of a PKCS#12 file.
package iaik.pkcs.pkcs12;

import iaik.x509.X509Certificate;

public class CertificateBag {
    private final X509Certificate certificate;

    CertificateBag(X509Certificate certificate) {
        this.certificate = certificate;
    }

    public X509Certificate getCertificate() {
        return certificate;
    }
}
