package com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec;

/**
 * Generated type of the SWL-SEC interface (JSON names in the element annotations).
 */
public enum Status {

    OK("OK"), NOK("NOK");

    private final String value;

    Status(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static Status fromValue(String v) {
        for (Status c : values()) {
            if (c.value.equalsIgnoreCase(v) || c.name().equalsIgnoreCase(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
