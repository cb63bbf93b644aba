package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("serial")
public class TALExecutionStatus {

    /**
     * Must be declared before the status constants, because static fields start in textual order
     * and each constructor registers into this map. Moving it below the constants causes a
     * NullPointerException at class load.
     */
    private static final Map sNameMapper = new HashMap();

    private String mName;

    /**
     * Private, so the instances declared below are the only ones. Each registers under its name.
     */
    private TALExecutionStatus(String pName) {
        this.mName = pName;
        sNameMapper.put(mName, this);
    }

    /**
     * Converts the specified executon status name to a <code>TALExecutionStatus</code> object.
     * 
     * @param pName
     *         the execution status name
     * @return the corresponding <code>TALExecutionStatus</code> object
     * @throws PSdZArgumentException
     *          if pName does not denote an execution status
     */
    public static TALExecutionStatus parse(String pName) throws PSdZArgumentException {
        final TALExecutionStatus status = (TALExecutionStatus) sNameMapper.get(pName);
        if (status == null) {
            throw new PSdZArgumentException("L_2_1", 266, "unknown ExecutionStatus " + pName, -1, null,
                String.valueOf(pName));
        }

        return status;
    }

    public boolean isOkOrWarning() {
        return this == FINISHED || this == FINISHED_WITH_WARNINGS;
    }

    /**
     * True while the TAL is still running or has ended without an error.
     */
    public boolean isOkOrWarningOrRunning() {
        return isOkOrWarning() || this == RUNNING;
    }

    /**
     * True for every status that ends a TAL with an error or an abort.
     */
    public boolean isError() {
        return this == FINISHED_WITH_ERROR || this == ABORTED_BY_ERROR || this == ABORTED_BY_USER
            || this == FINISHED_FOR_HW_TRANSACTIONS_WITH_ERROR || mName.startsWith("FinishedWithErrorIn")
            || this == FINISHED_FOR_HW_TRANSACTIONS_BACKUP_ERROR;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        return mName;
    }

    /**
     * Retrieves the list of all possible TAL execution stati.
     * 
     * @return the names of all possible TAL execution stati
     */
    public static String[] listStatuses() {
        // The array is sized from the map, and every key fills one slot.
        final String[] statuses = new String[sNameMapper.size()];
        final Set keySet = sNameMapper.keySet();
        int i = 0;
        for (Iterator iter = keySet.iterator(); iter.hasNext();) {
            statuses[i++] = (String) iter.next();
        }

        return statuses;
    }

    /**
     * Execution status denoting a TAL line was executable.
     */
    public final static TALExecutionStatus EXECUTABLE = new TALExecutionStatus("Executable");

    /**
     * Execution status denoting a TAL line has been finished without an error.
     */
    public final static TALExecutionStatus FINISHED = new TALExecutionStatus("Finished");

    /**
     * Execution status denoting a TAL line has been finished with warnings.
     */
    public final static TALExecutionStatus FINISHED_WITH_WARNINGS = new TALExecutionStatus("FinishedWithWarnings");

    /**
     * Execution status denoting error occurred in the dependencies module.
     */
    public final static TALExecutionStatus FINISHED_WITH_ERROR_IN_DEPENDENCIES =
            new TALExecutionStatus("FinishedWithErrorInDependencies");

    /**
     * Execution status denoting error occurred in the transaction module.
     */
    public final static TALExecutionStatus FINISHED_WITH_ERROR_IN_TRANSACTION =
            new TALExecutionStatus("FinishedWithErrorInTransaction");

    /**
     * Execution status denoting error occurred in the preparation module.
     */
    public final static TALExecutionStatus FINISHED_WITH_ERROR_IN_PREPARATION =
            new TALExecutionStatus("FinishedWithErrorInPreparation");

    /**
     * Execution status denoting error occurred in the finalization module.
     */
    public final static TALExecutionStatus FINISHED_WITH_ERROR_IN_FINALIZATION =
            new TALExecutionStatus("FinishedWithErrorInFinalization");

    /**
     * Execution status denoting error occurred in the power supply module.
     */
    public final static TALExecutionStatus FINISHED_WITH_ERROR_IN_POWER_SUPPLY =
            new TALExecutionStatus("FinishedWithErrorInPowerSupply");

    /**
     * Execution status denoting a TAL line is currently executed.
     */
    public final static TALExecutionStatus RUNNING = new TALExecutionStatus("Running");

    /**
     * Execution status denoting hardware transactios have been finished and XML file has been backed up.
     */
    public final static TALExecutionStatus FINISHED_FOR_HW_TRANSACTIONS_BACKUP_OK =
            new TALExecutionStatus("FinishedForHWTransactions_BackupOK");

    /**
     * Execution status denoting hardware transactions have been finished and XML backup failed.
     */
    public final static TALExecutionStatus FINISHED_FOR_HW_TRANSACTIONS_BACKUP_ERROR =
            new TALExecutionStatus("FinishedForHWTransactions_BackupError");

    /**
     * Execution status denoting a TAL has been finished with an error in one of its lines.
     */
    public final static TALExecutionStatus FINISHED_WITH_ERROR = new TALExecutionStatus("FinishedWithError");

    /**
     * Execution status denoting a TAL execution was aborted by an error.
     */
    public final static TALExecutionStatus ABORTED_BY_ERROR = new TALExecutionStatus("AbortedByError");

    /**
     * Execution status denoting a TAL execution was aborted by the user.
     */
    public final static TALExecutionStatus ABORTED_BY_USER = new TALExecutionStatus("AbortedByUser");

    /**
     * Execution status denoting the hardware transactions of a TAL have been finished.
     */
    public final static TALExecutionStatus FINISHED_FOR_HW_TRANSACTIONS =
            new TALExecutionStatus("FinishedForHWTransactions");

    /**
     * Execution status denoting the hardware transactions have been finished with warnings.
     */
    public final static TALExecutionStatus FINISHED_FOR_HW_TRANSACTIONS_WITH_WARNINGS =
            new TALExecutionStatus("FinishedForHWTransactionsWithWarnings");

    /**
     * Execution status denoting the hardware transactions have been finished with an error.
     */
    public final static TALExecutionStatus FINISHED_FOR_HW_TRANSACTIONS_WITH_ERROR =
            new TALExecutionStatus("FinishedForHWTransactionsWithError");
}
