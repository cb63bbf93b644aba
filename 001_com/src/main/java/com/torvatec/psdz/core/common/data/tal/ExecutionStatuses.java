package com.torvatec.psdz.core.common.data.tal;

import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TALExecutionStatus;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.common.base.Precondition;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Helpers to deal with {@link ExecutionStatus}.
 * 
 */
public final class ExecutionStatuses
{

    /**
     * Built once when the class loads. A status that is not in the map, such as EXECUTABLE, gets
     * level 0 from getExecutionStatusLevel.
     */
    private static final Map<ExecutionStatus, Integer> mExecutionStatusSequenceMap = getExecutionStatusSequenceMap();

    private ExecutionStatuses()
    {
        // nothing to do
    }

    /**
     * Checks whether the given TAL line still has work to do.
     * 
     * @param pTALLine
     *            The TAL line whose status is checked.
     * @param pTAs
     *            The TAs of the TAL line.
     * @return <code>true</code> if the TAL line is neither inactive nor finished and at least one of the TAs is not
     *         finished.
     */
    public static boolean doesSomething(TALLine pTALLine, Collection<TA> pTAs)
    {
        ExecutionStatus talLineStatus = pTALLine.getStatus();
        // Only INACTIVE and the three FINISHED variants stop the check here. A line that is
        // NOT_EXECUTABLE or aborted still has its TAs checked.
        boolean tallineImpliesFinished = statusImpliesFinishedWithoutNotExecutable(talLineStatus);
        if (tallineImpliesFinished)
        {
            return false;
        }
        // An empty TA collection gives false.
        for (TA ta : pTAs)
        {
            ExecutionStatus taStatus = ta.getStatus();
            if (!statusImpliesFinished(taStatus))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Both a status missing from the map and null give level 0, because HashMap.get returns null
     * for them.
     */
    public static int getExecutionStatusLevel(ExecutionStatus pExecutionStatus)
    {
        if (mExecutionStatusSequenceMap.get(pExecutionStatus) == null)
        {
            return 0;
        }
        return mExecutionStatusSequenceMap.get(pExecutionStatus).intValue();
    }

    /**
     * @return The level of each execution status in the sequence; a higher level means a worse status.
     */
    private static Map<ExecutionStatus, Integer> getExecutionStatusSequenceMap()
    {
        Map<ExecutionStatus, Integer> executionStatusSequence = new HashMap<>();
        // INACTIVE, RUNNING and FINISHED share level 0, so none of them counts as worse than
        // another.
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

    /**
     * @return <code>true</code> if a TAL line or a TA is finished with the given execution status. Either this TAL line
     *         or this TA is inactive or not executable or finished or aborted.
     */
    public static boolean statusImpliesFinished(ExecutionStatus status)
    {
        // NOT_EXECUTABLE is matched through isNotExecutable() rather than by equality. A null
        // status throws NullPointerException here.
        return status == ExecutionStatus.INACTIVE || status.isNotExecutable() || status == ExecutionStatus.FINISHED
                || status == ExecutionStatus.FINISHED_WITH_ERROR || status == ExecutionStatus.FINISHED_WITH_WARNINGS
                || status == ExecutionStatus.ABORTED_BY_ERROR || status == ExecutionStatus.ABORTED_BY_USER;
    }

    /**
     * @return <code>true</code> if the TAL finished either with errors or warnings or is already finished for HW
     *         transactions.
     */
    public static boolean talStatusImpliesFinished(TALExecutionStatus status)
    {
        // A null status throws NullPointerException when isError() is called.
        return status.isError() || status.isOkOrWarning() || status == TALExecutionStatus.FINISHED_FOR_HW_TRANSACTIONS;
    }

    /**
     * @return <code>true</code> if the TAL line is either Inactive or Finished . This helper method doesn't handle
     *         TALLine not Executable.
     */
    private static boolean statusImpliesFinishedWithoutNotExecutable(ExecutionStatus status)
    {
        // Unlike statusImpliesFinished, this leaves out NOT_EXECUTABLE and both aborted statuses.
        return status == ExecutionStatus.INACTIVE || status == ExecutionStatus.FINISHED
                || status == ExecutionStatus.FINISHED_WITH_ERROR || status == ExecutionStatus.FINISHED_WITH_WARNINGS;
    }

    /**
     * @return <code>true</code> if a TAL line or any of it's TAs are running / Finished / Finished with Warnings /
     *         Executable.
     */
    public static boolean statusImpliesWithoutError(ExecutionStatus status)
    {
        // EXECUTABLE and RUNNING count as without error. INACTIVE does not.
        return status == ExecutionStatus.FINISHED || status == ExecutionStatus.FINISHED_WITH_WARNINGS
                || status == ExecutionStatus.EXECUTABLE || status == ExecutionStatus.RUNNING;
    }

    /**
     * True for the same three FINISHED variants as statusImpliesFinishdWith, FINISHED_WITH_ERROR
     * included.
     */
    public static boolean canReadFSCAndIDRBackupDaten(ExecutionStatus status)
    {
        return status == ExecutionStatus.FINISHED || status == ExecutionStatus.FINISHED_WITH_WARNINGS
                || status == ExecutionStatus.FINISHED_WITH_ERROR;
    }

    /**
     * @return <code>true</code> if TAL line or it's TA are finished .
     */
    public static boolean statusImpliesFinishdWith(ExecutionStatus status)
    {
        return status == ExecutionStatus.FINISHED || status == ExecutionStatus.FINISHED_WITH_WARNINGS
                || status == ExecutionStatus.FINISHED_WITH_ERROR;
    }

    /**
     * @return <code>true</code> if TAL line or it's TA are finished with or without warnings.
     */
    public static boolean statusImpliesFinishedOrFinishedWithWarnings(ExecutionStatus status)
    {
        return status == ExecutionStatus.FINISHED || status == ExecutionStatus.FINISHED_WITH_WARNINGS;
    }

    /**
     * Checks whether the first status has a higher level in the execution sequence than the second status.
     * 
     * @param pStatusOne
     *            = currentstatus
     * @param pStatusTwo
     *            = intendedStatus
     * @return true if currentStatus is worse than intendedStatus.
     * 
     * @implNote
     *           <p>
     *           Consider following execution sequence&#58;&#32;<br>
     *           INACTIVE(0)/Running(0) --> Finished(0) --> FinishedWithWarnings(1) --> FinishedWithError(2) -->
     *           NotExecutable(3) --> AbortedByError(4) --> ABORTED_BY_USER(5)
     *           </p>
     *           {@link ExecutionStatus}.
     * 
     * @see #getExecutionStatusSequenceMap()
     */
    public static boolean isWorseThen(ExecutionStatus pStatusOne, ExecutionStatus pStatusTwo)
    {
        Precondition.notNull(pStatusOne, "pStatusOne"); //$NON-NLS-N$
        Precondition.notNull(pStatusTwo, "pStatusTwo"); //$NON-NLS-N$

        // The comparison is strict, so equal levels give false. For example, RUNNING against
        // FINISHED (0 vs 0) is false, and ABORTED_BY_USER against NOT_EXECUTABLE (5 vs 3) is true.
        return getExecutionStatusLevel(pStatusOne) > getExecutionStatusLevel(pStatusTwo);
    }

}
