/*
 * JAXB binding enum for the tStatus schema type. Each constant stores its exact XML text, which
 * value() returns and fromValue() maps back to the constant.
 */
package com.torvatec.psdz.tal.xml.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tStatus")
@XmlEnum
public enum TStatus {

    ANY("ANY"),

    @XmlEnumValue("Inactive")
    INACTIVE("Inactive"),

    @XmlEnumValue("Executable")
    EXECUTABLE("Executable"),

    @XmlEnumValue("Not Executable")
    NOT_EXECUTABLE("Not Executable"),

    @XmlEnumValue("Processing")
    PROCESSING("Processing"),

    @XmlEnumValue("Processed")
    PROCESSED("Processed"),

    @XmlEnumValue("ProcessedWithError")
    PROCESSED_WITH_ERROR("ProcessedWithError"),

    @XmlEnumValue("ProcessedWithIgnoredError")
    PROCESSED_WITH_IGNORED_ERROR("ProcessedWithIgnoredError");
    private final String value;

    private TStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static TStatus fromValue(String v) {
        for (TStatus c: TStatus.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Matching is exact and case-sensitive, so "processed" or null matches no constant and
        // throws, with the input as the message.
        throw new IllegalArgumentException(v);
    }

}
