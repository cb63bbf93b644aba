package com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec;

/**
 * Generated type of the SWL-SEC interface (JSON names in the element annotations).
 */
public enum KeyAlgorithm {

    RSA("RSA"), ECDSA("ECDSA");

    private final String value;

    KeyAlgorithm(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static KeyAlgorithm fromValue(String v) {
        for (KeyAlgorithm c : values()) {
            if (c.value.equalsIgnoreCase(v) || c.name().equalsIgnoreCase(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
