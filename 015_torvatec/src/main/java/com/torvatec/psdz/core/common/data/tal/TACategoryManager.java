/*
 * Merges a TAL element's status into its TACategory by comparing the levels given by
 * ExecutionStatuses. The category keeps the worse status, and the ID references of the elements
 * that caused it are kept as failure causes. An element that is NOT_EXECUTABLE is recorded on the
 * category as FINISHED_WITH_ERROR. containsActiveTa checks whether any TA of a category is still
 * in progress.
 */
package com.torvatec.psdz.core.common.data.tal;

import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TALElement;

public final class TACategoryManager {

    private TACategoryManager() {
        // Do not instantiate this class.
    }

    public static void propagateToTACategoryStatus(TACategory pTACategory, TALElement pTALElement) {

        int executionStatusLevel =
            ExecutionStatuses.getExecutionStatusLevel(pTALElement.getStatus());
        int currentTACategoryExecutionStatusLevel =
            ExecutionStatuses.getExecutionStatusLevel(pTACategory.getStatus());
        // A strictly worse element replaces the category status and, in most cases, drops the
        // older causes.
        if (executionStatusLevel > currentTACategoryExecutionStatusLevel) {
            if (pTALElement.getStatus() == ExecutionStatus.NOT_EXECUTABLE) {
                pTACategory.setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
                // From level 2 the error causes are kept. For example, a category at
                // FINISHED_WITH_ERROR with cause A that gets NOT_EXECUTABLE element B stays
                // FINISHED_WITH_ERROR with causes A and B.
                if (currentTACategoryExecutionStatusLevel <= 1) {
                    pTACategory.getFailureCauses().clear();
                }

            } else {
                pTACategory.setStatus(pTALElement.getStatus());
                pTACategory.getFailureCauses().clear();
            }

            pTACategory.addFailureCause(pTALElement.getIDReference());
        } else if ((executionStatusLevel != 0)
            && (executionStatusLevel == currentTACategoryExecutionStatusLevel)) {

            if (pTALElement.getStatus() == ExecutionStatus.NOT_EXECUTABLE) {
                pTACategory.setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
            }
            pTACategory.addFailureCause(pTALElement.getIDReference());
        } else if (executionStatusLevel < currentTACategoryExecutionStatusLevel) {
            // A NOT_EXECUTABLE category that meets a FINISHED_WITH_ERROR element becomes
            // FINISHED_WITH_ERROR, and its existing causes are kept.
            if ((pTACategory.getStatus() == ExecutionStatus.NOT_EXECUTABLE) && (pTALElement
                .getStatus() == ExecutionStatus.FINISHED_WITH_ERROR)) {
                pTACategory.setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
                pTACategory.addFailureCause(pTALElement.getIDReference());
            }
        }
    }

    public static boolean containsActiveTa(TACategory pTaCategory) {

        for (TA ta : pTaCategory.getTAs()) {
            ExecutionStatus status = ta.getStatus();
            // FINISHED_WITH_WARNINGS, RUNNING and EXECUTABLE count as active here.
            // FINISHED_WITH_WARNINGS differs from ExecutionStatuses.statusImpliesFinished, which
            // treats it as finished.
            if ((status != ExecutionStatus.INACTIVE) && !status.isNotExecutable()
                && status != ExecutionStatus.FINISHED
                && status != ExecutionStatus.FINISHED_WITH_ERROR) {
                return true;
            }
        }
        return false;
    }
}
