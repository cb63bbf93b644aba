// Stand-in for the crypto toolkit (iaik, not served by any registry): an RSA key pair generator (JDK).
package iaik.security.rsa;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

public class RSAKeyPairGenerator {
    private final KeyPairGenerator generator;

    public RSAKeyPairGenerator() {
        try {
            generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void initialize(int bits) {
        generator.initialize(bits);
    }

    public KeyPair generateKeyPair() {
        return generator.generateKeyPair();
    }
}
