/*
 * Static helpers that translate result codes: a TA return code from the vehicle connection becomes
 * a TaskReturnCode, and a TaskReturnCode becomes the ExecutionStatus stored on a TAL element.
 * Further predicates classify a TaskResult as a processing problem, as a reason to stop all
 * further execution, or as present at all.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

public final class TaskResults
{

    /**
     * Hidden constructor.
     */
    private TaskResults()
    {
    }

    public static TaskResult convertToTaskResult(TAResult pTaResult)
    {
        TaskReturnCode taskReturnCode;
        // Only the five listed TA codes map to non-success; every other TA code becomes FINISHED.
        switch (pTaResult.getTAReturnCode())
        {
            case CANCEL_TAL:
                taskReturnCode = TaskReturnCode.FATAL_ERROR;
                break;
            case CANCEL:
                taskReturnCode = TaskReturnCode.FAILED;
                break;
            case REPEAT:
                taskReturnCode = TaskReturnCode.REPEAT;
                break;
            case CANCEL_ECU_REQUIRES_FINALIZE:
                taskReturnCode = TaskReturnCode.FAILED_REQUIRES_FINALIZATION;
                break;
            case ABORTED_BY_REQUEST:
                taskReturnCode = TaskReturnCode.STOPPED;
                break;
            default:
                taskReturnCode = TaskReturnCode.FINISHED;
                break;
        }
        // The exception and events of the TA result are passed into the new TaskResult.
        return new TaskResult(taskReturnCode, pTaResult.getException(), pTaResult.getEvents());
    }

    static ExecutionStatus convertTaskResultToExecutionStatus(TaskResult pResult)
    {
        // Delegates to convertTaskResultToExecutionSatus, so both names give the same status.
        return convertTaskResultToExecutionSatus(pResult);
    }

    static ExecutionStatus convertTaskResultToExecutionSatus(TaskResult pResult)
    {
        switch (pResult.getTaskReturnCode())
        {
            case FINISHED:
                return ExecutionStatus.FINISHED;
            case FINISHED_WITH_WARNINGS:
                return ExecutionStatus.FINISHED_WITH_WARNINGS;
            // STOP_EXEC still reports FINISHED; the stop is signalled only through
            // shouldCancelExecution.
            case STOP_EXEC:
                return ExecutionStatus.FINISHED;
            // REPEAT is recorded as an error status: a TA answered with REPEAT ends as
            // FINISHED_WITH_ERROR.
            case REPEAT:
            case FAILED:
                return ExecutionStatus.FINISHED_WITH_ERROR;
            case FAILED_REQUIRES_FINALIZATION:
                return ExecutionStatus.FINISHED_WITH_ERROR;
            case FATAL_ERROR:
                return ExecutionStatus.ABORTED_BY_ERROR;
            case STOPPED:
            	return ExecutionStatus.ABORTED_BY_USER;
            case NOT_REQUIRED:
                return ExecutionStatus.NOT_REQUIRED;
            default:
                throw new IllegalStateException("enum not handled in switch: " + pResult.getTaskReturnCode());
        }
    }

    public static boolean hasProblemInProcessing(TaskResult pResult)
    {
        boolean hasProblemInProcessing = false;
        // FINISHED_WITH_WARNINGS and STOPPED are not listed, so they reach the default and throw
        // IllegalStateException.
        switch (pResult.getTaskReturnCode())
        {
            case FINISHED:
                hasProblemInProcessing = false;
                break;

            case STOP_EXEC:
            case NOT_REQUIRED:
                hasProblemInProcessing = false;
                break;

            case REPEAT:
            case FAILED:
            case FAILED_REQUIRES_FINALIZATION:
            case FATAL_ERROR:
                hasProblemInProcessing = true;
                break;

            default:
                throw new IllegalStateException("enum not handled in switch: " + pResult.getTaskReturnCode());
        }
        return hasProblemInProcessing;
    }

    /**
     * @return <code>true</code> if the execution of the ta has to be aborted.
     * For those results it is not allowed to continue with the execution of any
     * further ta.
     */
    public static boolean shouldCancelExecution(TaskResult pTaskResult)
    {
        TaskReturnCode returnCode = pTaskResult.getTaskReturnCode();
        // STOP_EXEC cancels even though its status is FINISHED, while FAILED and REPEAT do not; a
        // CANCEL_TAL TA code maps to FATAL_ERROR and so cancels.
        return returnCode == TaskReturnCode.STOP_EXEC || returnCode == TaskReturnCode.FATAL_ERROR
                || returnCode == TaskReturnCode.STOPPED;
    }

    /**
     * @return <code>true</code> if the <code>pTaskResult</code> is not
     * <code>null</code> and also contains a task result code (different from
     * <code>null</code>).
     */
    public static boolean hasResult(TaskResult pTaskResult)
    {
        // The null check comes first, so a missing result gives false instead of an exception.
        return ((pTaskResult != null) && (pTaskResult.getTaskReturnCode() != null));
    }
}
