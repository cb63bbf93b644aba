package com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec;

/**
 * Generated type of the SWL-SEC interface (JSON names in the element annotations).
 */
public enum ESTRole {

    DEVELOPER("Developer"), TESTER("Tester"), SERVICE("Service"), PRODUCTION("Production");

    private final String value;

    ESTRole(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static ESTRole fromValue(String v) {
        for (ESTRole c : values()) {
            if (c.value.equalsIgnoreCase(v) || c.name().equalsIgnoreCase(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
