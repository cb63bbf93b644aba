package com.torvatec.psdz.core.common.data.tal;

import static com.torvatec.psdz.api.data.tal.ExecutionStatus.ABORTED_BY_ERROR;
import static com.torvatec.psdz.api.data.tal.ExecutionStatus.ABORTED_BY_USER;
import static com.torvatec.psdz.api.data.tal.ExecutionStatus.EXECUTABLE;
import static com.torvatec.psdz.api.data.tal.ExecutionStatus.FINISHED;
import static com.torvatec.psdz.api.data.tal.ExecutionStatus.FINISHED_WITH_ERROR;
import static com.torvatec.psdz.api.data.tal.ExecutionStatus.FINISHED_WITH_WARNINGS;
import static com.torvatec.psdz.api.data.tal.ExecutionStatus.INACTIVE;
import static com.torvatec.psdz.api.data.tal.ExecutionStatus.NOT_REQUIRED;
import static com.torvatec.psdz.api.data.tal.ExecutionStatus.RUNNING;

import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TALExecutionStatus;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.common.base.Precondition;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class ExecutionStatuses {

    /**
     * Level of each {@link ExecutionStatus}.
     */
    private static final Map<ExecutionStatus, Integer> mExecutionStatusSequenceMap =
        getExecutionStatusSequenceMap();

    private ExecutionStatuses() {
        // Do not instantiate this class.
    }

    /**
     * <p>
     * This method determines if some {@code TA} still does something. Nothing is done if the
     * {@code TALLine} is already finished; otherwise a {@code TA} does something if its status
     * does not imply that it is finished.
     * </p>
     *
     * @param pTALLine The {@code TALLine} which should be checked against the calling conditions.
     * @param pTAs The {@code TA}s which should be checked against the calling conditions.
     * @return {@code true} if some {@code TA} does something.
     */
    public static boolean doesSomething(TALLine pTALLine, Collection<TA> pTAs) {
        // Unlike statusImpliesFinished, this test leaves out NOT_EXECUTABLE, aborted and
        // NOT_REQUIRED. A line in one of those states still has its TAs checked.
        ExecutionStatus talLineStatus = pTALLine.getStatus();
        boolean tallineImpliesFinished =
            ExecutionStatuses.statusImpliesFinishedWithoutNotExecutable(talLineStatus);
        if (tallineImpliesFinished) {
            return false;
        } else {
            for (TA ta : pTAs) {
                ExecutionStatus taStatus = ta.getStatus();
                // One unfinished TA is enough. An empty TA collection gives false.
                if (!ExecutionStatuses.statusImpliesFinished(taStatus)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int getExecutionStatusLevel(ExecutionStatus pExecutionStatus) {
        // A status missing from the map, or null, gets level 0. That is the same level as
        // FINISHED, so such a status is never worse than anything.
        if (mExecutionStatusSequenceMap.get(pExecutionStatus) == null) {
            return 0;
        }
        return mExecutionStatusSequenceMap.get(pExecutionStatus);
    }

    /**
     * @return {@link Map} with sequence of {@link ExecutionStatus}: from low to high
     */
    private static Map<ExecutionStatus, Integer> getExecutionStatusSequenceMap() {
        Map<ExecutionStatus, Integer> executionStatusSequence =
            new HashMap<ExecutionStatus, Integer>();
        // INACTIVE, RUNNING and FINISHED share level 0. EXECUTABLE and NOT_REQUIRED are not listed
        // and also read as 0. isWorseThen and TACategoryManager rely on this order.
        executionStatusSequence.put(ExecutionStatus.INACTIVE, 0);
        executionStatusSequence.put(ExecutionStatus.RUNNING, 0);
        executionStatusSequence.put(ExecutionStatus.FINISHED, 0);
        executionStatusSequence.put(ExecutionStatus.FINISHED_WITH_WARNINGS, 1);
        executionStatusSequence.put(ExecutionStatus.FINISHED_WITH_ERROR, 2);
        executionStatusSequence.put(ExecutionStatus.NOT_EXECUTABLE, 3);
        executionStatusSequence.put(ExecutionStatus.ABORTED_BY_ERROR, 4);
        executionStatusSequence.put(ExecutionStatus.ABORTED_BY_USER, 5);
        return executionStatusSequence;
    }

    public static boolean statusImpliesFinished(ExecutionStatus status) {
        // The status must not be null, because isNotExecutable is called on it after the INACTIVE
        // test.
        return status == INACTIVE || status.isNotExecutable() || status == FINISHED
            || status == FINISHED_WITH_ERROR || status == FINISHED_WITH_WARNINGS
            || status == ABORTED_BY_ERROR || status == ABORTED_BY_USER || status == NOT_REQUIRED;
    }

    public static boolean talStatusImpliesFinished(TALExecutionStatus status) {
        // Counts as finished on any error, on OK or warning, or when only HW transactions are
        // finished.
        return status.isError() || status.isOkOrWarning()
            || status == TALExecutionStatus.FINISHED_FOR_HW_TRANSACTIONS;

    }

    private static boolean statusImpliesFinishedWithoutNotExecutable(ExecutionStatus status) {
        return status == INACTIVE || status == FINISHED || status == FINISHED_WITH_ERROR
            || status == FINISHED_WITH_WARNINGS;
    }

    public static boolean statusImpliesWithoutError(ExecutionStatus status) {
        // EXECUTABLE and RUNNING count as without error. FINISHED_WITH_ERROR, aborted, not
        // executable, INACTIVE and NOT_REQUIRED do not.
        return status == FINISHED || status == FINISHED_WITH_WARNINGS || status == EXECUTABLE
            || status == RUNNING;
    }

    /**
     * This must only be called if a phase is finished. If this is called during a running phase,
     * the result may be wrong, because the execution of all TAs from the current phase may not be
     * completed!
     */
    public static boolean canReadFSCAndIDRBackupDaten(ExecutionStatus status) {

        // FINISHED_WITH_ERROR still allows the read, but aborted statuses do not.
        return status == FINISHED || status == FINISHED_WITH_WARNINGS
            || status == FINISHED_WITH_ERROR;
    }

    public static boolean statusImpliesFinishedOrFinishedWithWarnings(ExecutionStatus status) {
        return status == FINISHED || status == FINISHED_WITH_WARNINGS;
    }

    /**
     * Checks if a higher execution status level is detected, where we have a level from 0 to 5
     * representation which we can compare.
     * <p>
     * 0 Inactive/OK<br />
     * 1 Warning<br />
     * 2 Error<br />
     * 3 Not executable<br />
     * 4 Aborted by error<br />
     * 5 Aborted by user
     * </p>
     *
     * @param pStatusOne which should be checked against to be worse than pStatusTwo
     * @param pStatusTwo operate as base for the comparison.
     * @return {@code true} if one status is worse that the other
     */
    public static boolean isWorseThen(ExecutionStatus pStatusOne, ExecutionStatus pStatusTwo) {

        Precondition.notNull(pStatusOne, "pStatusOne");
        Precondition.notNull(pStatusTwo, "pStatusTwo");

        // Equal levels give false. For example, ABORTED_BY_USER against FINISHED_WITH_ERROR is 5 >
        // 2, which is true, while RUNNING against FINISHED is 0 > 0, which is false.
        return (ExecutionStatuses.getExecutionStatusLevel(pStatusOne)
            > ExecutionStatuses.getExecutionStatusLevel(pStatusTwo));
    }
}
