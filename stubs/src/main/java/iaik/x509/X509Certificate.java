// Stand-in for the crypto toolkit (iaik, not served by any registry): an X.509 certificate, handing on to the JDK's.
package iaik.x509;

import iaik.asn1.structures.AlgorithmID;
import iaik.asn1.structures.Name;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.util.Date;
import java.util.Set;

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

public class X509Certificate extends java.security.cert.X509Certificate {
    private static final long serialVersionUID = 1L;

    private java.security.cert.X509Certificate cert;

    // fields of a certificate being built, until sign
    private BigInteger serialNumber;
    private Name subject;
    private Name issuer;
    private PublicKey publicKey;
    private Date notBefore;
    private Date notAfter;

    /** Creates an empty certificate, to be filled by decode or by the setters and sign. */
    public X509Certificate() {
    }

    public X509Certificate(byte[] encoded) throws CertificateException {
        this(new ByteArrayInputStream(encoded));
    }

    public X509Certificate(InputStream in) throws CertificateException {
        decode(in);
    }

    /** @return the JDK's own X.509 factory (never this toolkit's provider) */
    public static CertificateFactory factory() throws CertificateException {
        try {
            return CertificateFactory.getInstance("X.509", "SUN");
        } catch (NoSuchProviderException e) {
            throw new CertificateException(e);
        }
    }

    /** Reads a DER or PEM certificate from the stream. */
    public void decode(InputStream in) throws CertificateException {
        cert = (java.security.cert.X509Certificate) factory().generateCertificate(in);
    }

    public void setSerialNumber(BigInteger serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSubjectDN(Name subject) {
        this.subject = subject;
    }

    public void setIssuerDN(Name issuer) {
        this.issuer = issuer;
    }

    public void setPublicKey(PublicKey publicKey) {
        this.publicKey = publicKey;
    }

    public void setValidNotBefore(Date notBefore) {
        this.notBefore = notBefore;
    }

    public void setValidNotAfter(Date notAfter) {
        this.notAfter = notAfter;
    }

    /** Builds and signs an X.509 v3 certificate from the fields set. */
    public void sign(AlgorithmID algorithm, PrivateKey issuerKey) throws CertificateException {
        try {
            X509v3CertificateBuilder b = new X509v3CertificateBuilder(issuer.toX500Name(), serialNumber, notBefore,
                    notAfter, subject.toX500Name(), SubjectPublicKeyInfo.getInstance(publicKey.getEncoded()));
            byte[] der = b.build(new JcaContentSignerBuilder(algorithm.getName()).build(issuerKey)).getEncoded();
            decode(new ByteArrayInputStream(der));
        } catch (CertificateException e) {
            throw e;
        } catch (Exception e) {
            throw new CertificateException("Unable to sign certificate: " + e.getMessage(), e);
        }
    }

    /** Returns the given certificate as this type. */
    public static X509Certificate of(java.security.cert.Certificate c) throws CertificateException {
        return c instanceof X509Certificate ? (X509Certificate) c : new X509Certificate(c.getEncoded());
    }

    @Override
    public Name getSubjectDN() {
        return new Name(cert.getSubjectX500Principal().getEncoded());
    }

    @Override
    public Name getIssuerDN() {
        return new Name(cert.getIssuerX500Principal().getEncoded());
    }

    @Override
    public javax.security.auth.x500.X500Principal getSubjectX500Principal() {
        return cert.getSubjectX500Principal();
    }

    @Override
    public javax.security.auth.x500.X500Principal getIssuerX500Principal() {
        return cert.getIssuerX500Principal();
    }

    @Override
    public void checkValidity() throws CertificateExpiredException, CertificateNotYetValidException {
        cert.checkValidity();
    }

    @Override
    public void checkValidity(Date date) throws CertificateExpiredException, CertificateNotYetValidException {
        cert.checkValidity(date);
    }

    @Override
    public int getVersion() {
        return cert.getVersion();
    }

    @Override
    public BigInteger getSerialNumber() {
        return cert.getSerialNumber();
    }

    @Override
    public Date getNotBefore() {
        return cert.getNotBefore();
    }

    @Override
    public Date getNotAfter() {
        return cert.getNotAfter();
    }

    @Override
    public byte[] getTBSCertificate() throws CertificateEncodingException {
        return cert.getTBSCertificate();
    }

    @Override
    public byte[] getSignature() {
        return cert.getSignature();
    }

    @Override
    public String getSigAlgName() {
        return cert.getSigAlgName();
    }

    @Override
    public String getSigAlgOID() {
        return cert.getSigAlgOID();
    }

    @Override
    public byte[] getSigAlgParams() {
        return cert.getSigAlgParams();
    }

    @Override
    public boolean[] getIssuerUniqueID() {
        return cert.getIssuerUniqueID();
    }

    @Override
    public boolean[] getSubjectUniqueID() {
        return cert.getSubjectUniqueID();
    }

    @Override
    public boolean[] getKeyUsage() {
        return cert.getKeyUsage();
    }

    @Override
    public int getBasicConstraints() {
        return cert.getBasicConstraints();
    }

    @Override
    public byte[] getEncoded() throws CertificateEncodingException {
        return cert.getEncoded();
    }

    @Override
    public void verify(PublicKey key) throws CertificateException, NoSuchAlgorithmException, InvalidKeyException,
            NoSuchProviderException, SignatureException {
        cert.verify(key);
    }

    @Override
    public void verify(PublicKey key, String sigProvider) throws CertificateException, NoSuchAlgorithmException,
            InvalidKeyException, NoSuchProviderException, SignatureException {
        cert.verify(key, sigProvider);
    }

    @Override
    public String toString() {
        return cert.toString();
    }

    @Override
    public PublicKey getPublicKey() {
        return cert.getPublicKey();
    }

    @Override
    public boolean hasUnsupportedCriticalExtension() {
        return cert.hasUnsupportedCriticalExtension();
    }

    @Override
    public Set<String> getCriticalExtensionOIDs() {
        return cert.getCriticalExtensionOIDs();
    }

    @Override
    public Set<String> getNonCriticalExtensionOIDs() {
        return cert.getNonCriticalExtensionOIDs();
    }

    @Override
    public byte[] getExtensionValue(String oid) {
        return cert.getExtensionValue(oid);
    }
}
