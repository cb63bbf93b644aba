// Stand-in for the crypto toolkit (iaik, not served by any registry): issuer name and serial number of a certificate.
package iaik.pkcs.pkcs7;

import iaik.asn1.structures.Name;

import java.io.IOException;
import java.math.BigInteger;
import java.security.cert.X509Certificate;

public class IssuerAndSerialNumber {
    private final org.bouncycastle.asn1.cms.IssuerAndSerialNumber value;

    IssuerAndSerialNumber(org.bouncycastle.asn1.cms.IssuerAndSerialNumber value) {
        this.value = value;
    }

    public Name getIssuer() {
        try {
            return new Name(value.getName().getEncoded());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public BigInteger getSerialNumber() {
        return value.getSerialNumber().getValue();
    }

    /** @return true if this names the given certificate (same issuer and serial number) */
    public boolean isIssuerOf(X509Certificate cert) {
        return cert != null && getSerialNumber().equals(cert.getSerialNumber())
                && getIssuer().equals(new Name(cert.getIssuerX500Principal().getEncoded()));
    }
}
