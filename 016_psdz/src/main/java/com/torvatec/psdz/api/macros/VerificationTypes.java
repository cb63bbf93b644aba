/*
 * Fixed set of three verification kinds, CODING, SVT and VIN; the private constructor permits no
 * further instances, so identity comparison is valid.
 */
package com.torvatec.psdz.api.macros;

/**
 * Verifikations-Typen für Fahrzeugverifikation
 */
public class VerificationTypes {
    public static final VerificationTypes CODING = new VerificationTypes("CODING");
    public static final VerificationTypes SVT = new VerificationTypes("SVT");
    public static final VerificationTypes VIN = new VerificationTypes("VIN");
    private String key;

    private VerificationTypes(String pText) {
        this.key = pText;
    }

    public String toString() {
        return this.key;
    }

    /**
     * Checks the keys in order with case-sensitive equals; unknown text returns null and a null
     * argument throws NullPointerException.
     */
    public static VerificationTypes parse(String pText) {
        if (pText.equals(CODING.key)) {
            return CODING;
        } else if (pText.equals(SVT.key)) {
            return SVT;
        } else {
            return pText.equals(VIN.key) ? VIN : null;
        }
    }
}
