// Stand-in for the crypto toolkit (iaik, not served by any registry): its X.509 certificate factory, giving
// iaik.x509.X509Certificate objects (parsed by the JDK).
package iaik.security.provider;

import iaik.x509.X509Certificate;

import java.io.InputStream;
import java.security.cert.CRL;
import java.security.cert.CRLException;
import java.security.cert.CertPath;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactorySpi;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class X509CertificateFactory extends CertificateFactorySpi {
    @Override
    public Certificate engineGenerateCertificate(InputStream in) throws CertificateException {
        return X509Certificate.of(X509Certificate.factory().generateCertificate(in));
    }

    @Override
    public Collection<? extends Certificate> engineGenerateCertificates(InputStream in) throws CertificateException {
        List<Certificate> list = new ArrayList<Certificate>();
        for (Certificate c : X509Certificate.factory().generateCertificates(in)) {
            list.add(X509Certificate.of(c));
        }
        return list;
    }

    @Override
    public CRL engineGenerateCRL(InputStream in) throws CRLException {
        try {
            return X509Certificate.factory().generateCRL(in);
        } catch (CertificateException e) {
            throw new CRLException(e);
        }
    }

    @Override
    public Collection<? extends CRL> engineGenerateCRLs(InputStream in) throws CRLException {
        try {
            return X509Certificate.factory().generateCRLs(in);
        } catch (CertificateException e) {
            throw new CRLException(e);
        }
    }

    @Override
    public CertPath engineGenerateCertPath(InputStream in) throws CertificateException {
        return X509Certificate.factory().generateCertPath(in);
    }

    @Override
    public CertPath engineGenerateCertPath(InputStream in, String encoding) throws CertificateException {
        return X509Certificate.factory().generateCertPath(in, encoding);
    }

    @Override
    public CertPath engineGenerateCertPath(List<? extends Certificate> certificates) throws CertificateException {
        return X509Certificate.factory().generateCertPath(certificates);
    }

    @Override
    public Iterator<String> engineGetCertPathEncodings() {
        try {
            return X509Certificate.factory().getCertPathEncodings();
        } catch (CertificateException e) {
            throw new IllegalStateException(e);
        }
    }
}
