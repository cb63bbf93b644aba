// Stand-in for the token security unit (com.torvatec.nice.secunit, not served by any registry): reads the zone
// description (the trusted CA certificates, PEM or DER) and checks a token certificate against it.
package com.torvatec.nice.secunit.utils;

import com.torvatec.nice.secunit.exceptions.SecUnitException;
import com.torvatec.nice.secunit.exceptions.SecUnitSignException;

import iaik.x509.X509Certificate;

import java.util.List;

public class ZDreader {
    private final List<X509Certificate> caCerts;

    public ZDreader(byte[] zd) {
        caCerts = BasicCrypto.readCertificates(zd);
        if (caCerts.isEmpty()) {
            throw new SecUnitException("Zone description holds no certificate");
        }
    }

    /** @return the trusted CA certificates of the zone description */
    public List<X509Certificate> getCaCertificates() {
        return caCerts;
    }

    /**
     * Checks that the given certificate is signed by one of the zone description's certificates.
     * @throws SecUnitSignException if none of them issued it
     */
    public void checkEstSigCert(X509Certificate cert) {
        if (cert == null) {
            throw new SecUnitSignException("No certificate given");
        }
        for (X509Certificate ca : caCerts) {
            if (ca.getSubjectX500Principal().equals(cert.getIssuerX500Principal())) {
                try {
                    cert.verify(ca.getPublicKey());
                    return;
                } catch (Exception e) {
                    // try the next one of the same name
                }
            }
        }
        throw new SecUnitSignException("Certificate " + cert.getSubjectDN() + " is not issued by the zone description");
    }
}
