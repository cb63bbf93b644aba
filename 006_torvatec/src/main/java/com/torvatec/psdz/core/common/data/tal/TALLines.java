package com.torvatec.psdz.core.common.data.tal;

import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talstatus.Authentication;
import com.torvatec.psdz.api.data.tal.talstatus.Finalization;
import com.torvatec.psdz.api.data.tal.talstatus.Preparation;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Provides static methods for handling TALLines
 * </p>
 */
public final class TALLines {

    /**
     * Private constructor so that this utility class cannot be instantiated.
     */
    private TALLines() {
        // Do nothing
    }

    /**
     * Set the given execution status to the TAL line and to all of its categories that contain TAs.
     *
     * @param pTalLine         The TALLine in which the line and category status shall be changed.
     * @param pExecutionStatus The new execution status to which the other stati shall be changed.
     */
    public static void setStatusOfTALLineAndCategory(TALLine pTalLine, ExecutionStatus pExecutionStatus) {
        // The line's own status is set even when none of its categories holds a TA.
        pTalLine.setStatus(pExecutionStatus);
        // Also set the status of every category that contains TAs.
        List<TACategory> categories = pTalLine.getTALActions();
        for (TACategory category : categories) {
            // Categories with a null or empty TA list keep their previous status, so only
            // categories that carry work follow the line.
            if ((category.getTAs() != null) && !category.getTAs().isEmpty()) {
                category.setStatus(pExecutionStatus);
            }
        }
    }

    /**
     * Get all transactions of TALLine.
     *
     * @param pTalLine TALLine that contains the transactions.
     * @return A list of all transactions for provided talline.
     */
    public static List<TA> getAllTransactions(TALLine pTalLine) {
        // A new list is built on each call. TAs are appended in the order getTALActions returns
        // the categories, and callers that pick the "first" TA depend on that order.
        List<TA> result = new ArrayList<>();
        List<TACategory> categories = pTalLine.getTALActions();
        for (TACategory category : categories) {
            if ((category.getTAs() != null) && !category.getTAs().isEmpty()) {
                result.addAll(category.getTAs());
            }
        }
        return result;
    }

    /**
     * Checks that all transactions from TALLine are given to a list of status
     *
     * @param pTalLine         TALLine for which the states should be checked.
     * @param pExecutionStatus The statuses to check the stati.
     * @return True if all transactions within TALLine have one of the provided state, otherwise false.
     */
    public static boolean allTransactionsInStatus(TALLine pTalLine, ExecutionStatus... pExecutionStatus) {
        List<TA> allTransactions = TALLines.getAllTransactions(pTalLine);
        List<TA> differentState = com.torvatec.psdz.core.common.data.tal.TAs
            .extractTAsWithDifferentExecutionState(allTransactions, pExecutionStatus);
        // A line without any TA yields true. If no status is passed, every TA counts as different,
        // so the result is true only for a line without TAs.
        return differentState.isEmpty();
    }

    /**
     * Returns the first TA which has EXECUTABLE state from the input TAL line
     * If such TA is not found, then return null
     *
     * @param pTalLine TALLine in which all TAs shall be iterated to find the first with an Executable state.
     * @return The first TA which has EXECUTABLE state from the input TAL line null TA is not found
     */
    public static TA getFirstTAThatIsExecutable(TALLine pTalLine) {
        List<TA> tas = TALLines.getAllTransactions(pTalLine);

        for (TA ta : tas) {
            // The TA's own status is dereferenced, so every TA must carry a non-null status.
            if (ta.getStatus().equals(ExecutionStatus.EXECUTABLE)) {
                return ta;
            }
        }

        // Also reached for a line that holds no TA at all.
        return null;
    }

    /**
     * Propagate status of current TALElement to TALLine
     *
     * @param pTALLine   The TALLine instance to which the new status should be propagated.
     * @param pTALElement The TALElement implementation which contains the status which will be propagated.
     */
    public static void propagateStatusToTALLine(TALLine pTALLine, TALElement pTALElement) {
        // A null element leaves the line's status, failures and cause references unchanged.
        if (pTALElement != null) {
            // Statuses are compared by level, not by value. The line only moves to a strictly
            // higher level, or gathers more causes at the same non-zero level.
            int executionStatusLevel = ExecutionStatuses.getExecutionStatusLevel(pTALElement.getStatus());
            int currentTALLineExecutionStatusLevel = ExecutionStatuses
                .getExecutionStatusLevel(pTALLine.getStatus());
            // A NOT_EXECUTABLE element is never copied onto the line. The line records it as
            // FINISHED_WITH_ERROR instead.
            if (executionStatusLevel > currentTALLineExecutionStatusLevel) {
                if (pTALElement.getStatus() == ExecutionStatus.NOT_EXECUTABLE) {
                    pTALLine.setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
                    // Failures collected while the line was at level 1 or lower are dropped. At a
                    // higher level the old failures stay next to the new cause.
                    if (currentTALLineExecutionStatusLevel <= 1) { // removes not executable from TALLine
                        pTALLine.clearFailures();
                    }
                } else {
                    pTALLine.setStatus(pTALElement.getStatus());
                    // Any other higher status replaces all earlier failures, so the line lists
                    // only the causes of its worst status so far.
                    pTALLine.clearFailures();
                }
                // Added after the clear above, so the cause of the new status is always kept.
                pTALLine.addFailureCauses(pTALElement.getFailureCauses());
                pTALLine.addCauseReferenceID(pTALElement.getIDReference());
            } else if (executionStatusLevel != 0
                && executionStatusLevel == currentTALLineExecutionStatusLevel) {
                if (pTALElement.getStatus() == ExecutionStatus.NOT_EXECUTABLE) {
                    pTALLine.setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
                }
                // accumulated error cause elements status
                pTALLine.addFailureCauses(pTALElement.getFailureCauses());
                pTALLine.addCauseReferenceID(pTALElement.getIDReference());
            } else if ((pTALLine.getStatus() == ExecutionStatus.NOT_EXECUTABLE)
                && (pTALElement.getStatus() == ExecutionStatus.FINISHED_WITH_ERROR)) {
                pTALLine.setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
                pTALLine.addFailureCauses(pTALElement.getFailureCauses());
                pTALLine.addCauseReferenceID(pTALElement.getIDReference());
            }
        }
    }

    /**
     * Sets NOT_EXECUTABLE status for Authentication, Preparation and Finalization
     *
     * @param pTalLine TALLine for which stati should be set to NOT_EXECUTABLE.
     * @param pCause   TALElement which is the cause, that the other stati shall be set to NOT_EXECUTABLE. (obviously not for itself!)
     */
    public static void setStatusToNotExecutable(TALLine pTalLine, TALElement pCause) {
        // pCause must not be null. Its ID decides which of the three elements is left alone, and
        // each present element must have a non-null ID reference.
        String causeElementID = pCause.getIDReference();
        Authentication authentication = pTalLine.getAuthentication();
        if (authentication != null) { // set NOT_EXECUTABLE if cause element is not authentication
            // Only elements that are still executable are changed. Elements that already ran or
            // failed keep their status and causes, and the cause element is never marked as caused
            // by itself.
            if (!authentication.getIDReference().equals(causeElementID)
                && authentication.getStatus().isExecutable()) {
                authentication.setStatus(ExecutionStatus.NOT_EXECUTABLE);
                authentication.addCauseReferenceID(causeElementID);
                authentication.addFailureCauses(pCause.getFailureCauses());
            }
        }
        Preparation preparation = pTalLine.getPreparation();
        if (preparation != null) { // set NOT_EXECUTABLE if cause element is not preparation
            if (!preparation.getIDReference().equals(causeElementID)
                && preparation.getStatus().isExecutable()) {
                preparation.setStatus(ExecutionStatus.NOT_EXECUTABLE);
                preparation.addCauseReferenceID(causeElementID);
                preparation.addFailureCauses(pCause.getFailureCauses());
            }
        }
        Finalization finalization = pTalLine.getFinalization();
        if (finalization != null) { // set NOT_EXECUTABLE if cause element is not finalization
            if (!finalization.getIDReference().equals(causeElementID)
                && finalization.getStatus().isExecutable()) {
                finalization.setStatus(ExecutionStatus.NOT_EXECUTABLE);
                finalization.addCauseReferenceID(causeElementID);
                finalization.addFailureCauses(pCause.getFailureCauses());
            }
        }
    }
}
