package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tTALExecutionStatus")
@XmlEnum
public enum TTALExecutionStatus {

    @XmlEnumValue("Executable")
    EXECUTABLE("Executable"),
    @XmlEnumValue("Running")
    RUNNING("Running"),
    @XmlEnumValue("Finished")
    FINISHED("Finished"),
    @XmlEnumValue("FinishedWithErrorInDependencies")
    FINISHED_WITH_ERROR_IN_DEPENDENCIES("FinishedWithErrorInDependencies"),
    @XmlEnumValue("FinishedWithErrorInTransaction")
    FINISHED_WITH_ERROR_IN_TRANSACTION("FinishedWithErrorInTransaction"),
    @XmlEnumValue("FinishedWithErrorInPreparation")
    FINISHED_WITH_ERROR_IN_PREPARATION("FinishedWithErrorInPreparation"),
    @XmlEnumValue("FinishedWithErrorInFinalization")
    FINISHED_WITH_ERROR_IN_FINALIZATION("FinishedWithErrorInFinalization"),
    @XmlEnumValue("FinishedWithErrorInPowerSupply")
    FINISHED_WITH_ERROR_IN_POWER_SUPPLY("FinishedWithErrorInPowerSupply"),
    @XmlEnumValue("FinishedForHWTransactions_BackupOK")
    FINISHED_FOR_HW_TRANSACTIONS_BACKUP_OK("FinishedForHWTransactions_BackupOK"),
    @XmlEnumValue("FinishedForHWTransactions_BackupError")
    FINISHED_FOR_HW_TRANSACTIONS_BACKUP_ERROR("FinishedForHWTransactions_BackupError"),
    @XmlEnumValue("FinishedWithWarnings")
    FINISHED_WITH_WARNINGS("FinishedWithWarnings"),
    @XmlEnumValue("FinishedWithError")
    FINISHED_WITH_ERROR("FinishedWithError"),
    @XmlEnumValue("AbortedByError")
    ABORTED_BY_ERROR("AbortedByError"),
    @XmlEnumValue("AbortedByUser")
    ABORTED_BY_USER("AbortedByUser"),
    @XmlEnumValue("FinishedForHWTransactions")
    FINISHED_FOR_HW_TRANSACTIONS("FinishedForHWTransactions"),
    @XmlEnumValue("FinishedForHWTransactionsWithWarnings")
    FINISHED_FOR_HW_TRANSACTIONS_WITH_WARNINGS("FinishedForHWTransactionsWithWarnings"),
    @XmlEnumValue("FinishedForHWTransactionsWithError")
    FINISHED_FOR_HW_TRANSACTIONS_WITH_ERROR("FinishedForHWTransactionsWithError");

    private final String value;

    TTALExecutionStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static TTALExecutionStatus fromValue(String v) {
        for (TTALExecutionStatus c : TTALExecutionStatus.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
