package com.torvatec.psdz.certificate.management.ba.impl.certMgmt;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tBindingCalculationProgressStatus.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="tBindingCalculationProgressStatus">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="UNKNOWN_REQUEST_ID"/>
 *     &lt;enumeration value="RUNNING"/>
 *     &lt;enumeration value="SUCCESS"/>
 *     &lt;enumeration value="ERROR"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "tBindingCalculationProgressStatus")
@XmlEnum
public enum TBindingCalculationProgressStatus {

    UNKNOWN_REQUEST_ID, RUNNING, SUCCESS, ERROR;

    /**
     * The XML text is the constant name, so renaming a constant changes the wire value.
     */
    public String value() {
        return name();
    }

    public static TBindingCalculationProgressStatus fromValue(String v) {
        // valueOf throws IllegalArgumentException for an unknown name and NullPointerException for
        // null.
        return valueOf(v);
    }

}
