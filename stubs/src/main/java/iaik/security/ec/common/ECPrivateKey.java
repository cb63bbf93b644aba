// Stand-in for the crypto toolkit's EC provider (iaik ECCelerate, not served by any registry): its EC private key
// type, wrapping a JCA EC private key.
package iaik.security.ec.common;

import java.math.BigInteger;
import java.security.spec.ECParameterSpec;

public class ECPrivateKey implements java.security.interfaces.ECPrivateKey {
    private static final long serialVersionUID = 1L;

    private final java.security.interfaces.ECPrivateKey key;

    public ECPrivateKey(java.security.interfaces.ECPrivateKey key) {
        this.key = key;
    }

    /** @return the wrapped key */
    public java.security.interfaces.ECPrivateKey getKey() {
        return key;
    }

    @Override
    public BigInteger getS() {
        return key.getS();
    }

    @Override
    public ECParameterSpec getParams() {
        return key.getParams();
    }

    @Override
    public String getAlgorithm() {
        return "EC";
    }

    @Override
    public String getFormat() {
        return key.getFormat();
    }

    @Override
    public byte[] getEncoded() {
        return key.getEncoded();
    }
}
