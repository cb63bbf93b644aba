// Stand-in for the crypto toolkit (iaik, not served by any registry): a secret key of raw bytes.
package iaik.security.cipher;

import javax.crypto.spec.SecretKeySpec;

public class SecretKey extends SecretKeySpec {
    private static final long serialVersionUID = 1L;

    public SecretKey(byte[] key, String algorithm) {
        super(key, algorithm);
    }
}
