package com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec;

/**
 * Generated type of the SWL-SEC interface (JSON names in the element annotations).
 */
public enum DigestAlgorithm {

    SHA_256("SHA-256"), SHA_512("SHA-512");

    private final String value;

    DigestAlgorithm(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static DigestAlgorithm fromValue(String v) {
        for (DigestAlgorithm c : values()) {
            if (c.value.equalsIgnoreCase(v) || c.name().equalsIgnoreCase(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
