/*
 * JAXB binding enum for the tTALExecutionResult schema type. Each constant keeps the literal XML
 * text in a final field; value() returns that text, and fromValue() finds the constant by
 * comparing the text in declaration order.
 */
package com.torvatec.psdz.tal.xml.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tTALExecutionResult")
@XmlEnum
public enum TTALExecutionResult {

    @XmlEnumValue("Executable")
    EXECUTABLE("Executable"),

    @XmlEnumValue("Running")
    RUNNING("Running"),

    @XmlEnumValue("Finished")
    FINISHED("Finished"),

    @XmlEnumValue("FinishedWithErrorInTransaction")
    FINISHED_WITH_ERROR_IN_TRANSACTION("FinishedWithErrorInTransaction"),

    @XmlEnumValue("FinishedWithErrorInDependencies")
    FINISHED_WITH_ERROR_IN_DEPENDENCIES("FinishedWithErrorInDependencies"),

    /**
     * The underscore in this XML text is part of the value itself, so it must be matched as
     * written.
     */
    @XmlEnumValue("FinishedForHWTransactions_BackupOK")
    FINISHED_FOR_HW_TRANSACTIONS_BACKUP_OK("FinishedForHWTransactions_BackupOK"),

    @XmlEnumValue("FinishedForHWTransactions_BackupError")
    FINISHED_FOR_HW_TRANSACTIONS_BACKUP_ERROR("FinishedForHWTransactions_BackupError"),

    @XmlEnumValue("FinishedWithErrorInPreparation")
    FINISHED_WITH_ERROR_IN_PREPARATION("FinishedWithErrorInPreparation"),

    @XmlEnumValue("FinishedWithErrorInFinalization")
    FINISHED_WITH_ERROR_IN_FINALIZATION("FinishedWithErrorInFinalization"),

    @XmlEnumValue("FinishedWithErrorInPowerSupply")
    FINISHED_WITH_ERROR_IN_POWER_SUPPLY("FinishedWithErrorInPowerSupply");
    /**
     * Holds the exact XML text, and fromValue compares against this field rather than the constant
     * name.
     */
    private final String value;

    private TTALExecutionResult(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans values() in declaration order. For example, "Finished" fails against EXECUTABLE and
     * RUNNING, then returns FINISHED on the third comparison.
     */
    public static TTALExecutionResult fromValue(String v) {
        for (TTALExecutionResult c: TTALExecutionResult.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Text with different case, an unknown value or null reaches this line.
        throw new IllegalArgumentException(v);
    }

}
