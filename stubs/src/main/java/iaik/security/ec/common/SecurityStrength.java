// Stand-in for the crypto toolkit's EC maths (iaik ECCelerate, not served by any registry): security strengths
// (NIST SP 800-57) and the random generator / digest fitting one.
package iaik.security.ec.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public enum SecurityStrength {
    S80_BITS(80, "SHA-1"), S112_BITS(112, "SHA-224"), S128_BITS(128, "SHA-256"), S192_BITS(192, "SHA-384"),
    S256_BITS(256, "SHA-512");

    private final int bits;
    private final String digest;

    SecurityStrength(int bits, String digest) {
        this.bits = bits;
        this.digest = digest;
    }

    /** @return the strength of a key (field) of the given bit length: half of it, capped at 256 bits */
    public static SecurityStrength getSecurityStrength(int keyBits) {
        SecurityStrength result = S80_BITS;
        for (SecurityStrength s : values()) {
            if (2 * s.bits <= keyBits) {
                result = s;
            }
        }
        return result;
    }

    /** @return a DRBG instance of at least the given strength */
    public static SecureRandom getSecureRandom(SecurityStrength strength) {
        try {
            return SecureRandom.getInstance("DRBG", java.security.DrbgParameters.instantiation(
                    Math.min(strength.bits, 256), java.security.DrbgParameters.Capability.NONE, null));
        } catch (NoSuchAlgorithmException e) {
            return new SecureRandom();
        }
    }

    /** @return a message digest of (at least) the given strength */
    public static MessageDigest getMessageDigest(SecurityStrength strength) {
        try {
            return MessageDigest.getInstance(strength.digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
