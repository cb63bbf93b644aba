// Stand-in for the crypto toolkit's EC provider (iaik ECCelerate, not served by any registry): its EdDSA private
// key type (algorithm "EdDSA"), wrapping a JCA Ed25519 / Ed448 private key.
package iaik.security.ec.eddsa;

import java.security.PrivateKey;

public class EdDSAPrivateKey implements PrivateKey {
    private static final long serialVersionUID = 1L;

    private final PrivateKey key;

    public EdDSAPrivateKey(PrivateKey key) {
        this.key = key;
    }

    /** @return the wrapped key */
    public PrivateKey getKey() {
        return key;
    }

    @Override
    public String getAlgorithm() {
        return "EdDSA";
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
