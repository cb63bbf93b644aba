package com.torvatec.esys.domain.jaxb.tal;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tExecutionStatus")
@XmlEnum
public enum TExecutionStatus {

    ANY("ANY"),
    @XmlEnumValue("Executable")
    EXECUTABLE("Executable"),
    @XmlEnumValue("NotExecutable")
    NOT_EXECUTABLE("NotExecutable"),
    @XmlEnumValue("Inactive")
    INACTIVE("Inactive"),
    @XmlEnumValue("Running")
    RUNNING("Running"),
    @XmlEnumValue("Finished")
    FINISHED("Finished"),
    @XmlEnumValue("FinishedWithWarnings")
    FINISHED_WITH_WARNINGS("FinishedWithWarnings"),
    @XmlEnumValue("FinishedWithError")
    FINISHED_WITH_ERROR("FinishedWithError"),
    @XmlEnumValue("AbortedByUser")
    ABORTED_BY_USER("AbortedByUser"),
    @XmlEnumValue("AbortedByError")
    ABORTED_BY_ERROR("AbortedByError"),
    @XmlEnumValue("Processing")
    PROCESSING("Processing"),
    @XmlEnumValue("Processed")
    PROCESSED("Processed"),
    @XmlEnumValue("ProcessedWithError")
    PROCESSED_WITH_ERROR("ProcessedWithError"),
    @XmlEnumValue("ProcessedWithIgnoredError")
    PROCESSED_WITH_IGNORED_ERROR("ProcessedWithIgnoredError");

    private final String value;

    TExecutionStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * This searches on the stored value, not on the constant name. "FinishedWithError" maps to
     * FINISHED_WITH_ERROR, while "FINISHED_WITH_ERROR" throws. Null also throws
     * IllegalArgumentException, since equals(null) is false for every constant.
     */
    public static TExecutionStatus fromValue(String v) {
        for (TExecutionStatus c : TExecutionStatus.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
