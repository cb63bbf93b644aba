package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PHYSICAL-LINK-TYPE")
@XmlEnum
public enum PHYSICALLINKTYPE {

    /**
     * Constants without XmlEnumValue are written by their name, so renaming one changes the XML
     * text.
     */
    ISO_11898_2_DWCAN("ISO_11898_2_DWCAN"),
    ISO_11898_3_DWFTCAN("ISO_11898_3_DWFTCAN"),
    ISO_11992_1_DWCAN("ISO_11992_1_DWCAN"),
    ISO_9141_2_UART("ISO_9141_2_UART"),
    ISO_14230_1_UART("ISO_14230_1_UART"),
    ISO_11898_RAW("ISO_11898_RAW"),
    /**
     * From here the constant names differ from the XML text, so each needs XmlEnumValue.
     */
    @XmlEnumValue("SAE_J1850_VPW")
    SAE_J_1850_VPW("SAE_J1850_VPW"),
    @XmlEnumValue("SAE_J1850_PWM")
    SAE_J_1850_PWM("SAE_J1850_PWM"),
    @XmlEnumValue("SAE_J2610_UART")
    SAE_J_2610_UART("SAE_J2610_UART"),
    @XmlEnumValue("SAE_J1708_UART")
    SAE_J_1708_UART("SAE_J1708_UART"),
    @XmlEnumValue("SAE_J1939_11_DWCAN")
    SAE_J_1939_11_DWCAN("SAE_J1939_11_DWCAN"),
    GMW_3089_SWCAN("GMW_3089_SWCAN"),
    XDE_5024_UART("XDE_5024_UART"),
    CCD_UART("CCD_UART");
    private final String value;

    PHYSICALLINKTYPE(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive. Unknown text, or null, throws
     * IllegalArgumentException.
     */
    public static PHYSICALLINKTYPE fromValue(String v) {
        for (PHYSICALLINKTYPE c : PHYSICALLINKTYPE.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
