/*
 * Base for tasks that run one technical TAL execution action through the single step in mTaskStep.
 * That field starts as the empty step and subclasses may replace it. execute wraps the step
 * between ACTION_STARTED and ACTION_FINISHED progress events. Steps built on
 * SystemFunctionTaskStep route events, finish status and their TAL element back to the enclosing
 * task. handleThrowable turns a problem into a TaskResult whose code depends on the throwable's
 * type and on whether the TAL should stop.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.LoggerFactory;

import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

public abstract class SystemFunctionTask extends TechnicalTask {

    protected final TALExecutionParams mParams;
    protected TaskStep mTaskStep = TaskStep.emptyTaskStep();
    protected final TaskApi mTaskApi;
    private static final Logger sLogger = LoggerFactory.create();

    /**
     * Inner and non-static, so each step is tied to its enclosing task instance and reports
     * through it.
     */
    public abstract class SystemFunctionTaskStep extends TaskStep {

        @Override
        public void onEvent(PSdZEvent pEvent) {
            SystemFunctionTask.this.handleEvent(pEvent);
        }

        @Override
        public void onFinish(TaskResult pTaskResult) {
            SystemFunctionTask.this.setStatusOnExecutionFinished(pTaskResult);
        }

        @Override
        public TALElement getTALElement() {
            return SystemFunctionTask.this.getTechnicalTALExecutionAction();
        }
    }

    public SystemFunctionTask(TechnicalTALExecutionAction pTechnicalTALExecutionAction, TaskApi pTaskApi,
                              TALExecutionParams pParams) {
        super(pTaskApi, pTechnicalTALExecutionAction, pParams.getVin());
        mTaskApi = pTaskApi;
        mParams = pParams;
    }

    @Override
    public TaskResult execute() {
        // ACTION_FINISHED is fired even when the step returns a failing code. If mTaskStep.execute
        // throws, the finish event is skipped.
        fireProgressEvent(ProgressInfo.ACTION_STARTED);
        TaskResult taskResult = mTaskStep.execute();
        fireProgressEvent(ProgressInfo.ACTION_FINISHED);
        return taskResult;
    }

    protected TaskResult handleThrowable(Throwable pThrowable, boolean pStopTalOnProblem) {
        sLogger.warn("problem in system function task", pThrowable);
        // A PSdZCommunicationException gives FINISHED_WITH_WARNINGS whatever the flag. Other
        // runtime exceptions give FATAL_ERROR when pStopTalOnProblem is true, else FAILED. An
        // Error is wrapped in a RuntimeException with the same code. Any other throwable,
        // including checked exceptions and null, keeps this plain FINISHED with no throwable
        // attached.
        TaskResult taskResult = new TaskResult(TaskReturnCode.FINISHED);
        // Fired in every case, even when the resulting code is FINISHED.
        fireProgressEvent(ProgressInfo.ACTION_FINISHED_WITH_ERROR);
        TaskReturnCode problemReturnCode;
        if (pStopTalOnProblem) {
            problemReturnCode = TaskReturnCode.FATAL_ERROR;
        } else {
            problemReturnCode = TaskReturnCode.FAILED;
        }
        if (pThrowable instanceof RuntimeException) {
            if (pThrowable instanceof PSdZRuntimeException) {
                if (pThrowable instanceof PSdZCommunicationException) {
                    RuntimeException runtimeException = generateCause((RuntimeException) pThrowable);
                    taskResult = new TaskResult(TaskReturnCode.FINISHED_WITH_WARNINGS, runtimeException);
                } else {
                    RuntimeException runtimeException = generateCause((RuntimeException) pThrowable);
                    taskResult = new TaskResult(problemReturnCode, runtimeException);
                }
            } else {
                RuntimeException runtimeException = generateCause((RuntimeException) pThrowable);
                taskResult = new TaskResult(problemReturnCode, runtimeException);
            }
        } else if (pThrowable instanceof Error) {
            RuntimeException runtimeExeption = new RuntimeException(pThrowable);
            taskResult = new TaskResult(problemReturnCode, runtimeExeption);
        }
        return taskResult;
    }

    protected abstract void fireProgressEvent(ProgressInfo pProgressInfo);

    @Override
    public List<TaskStep> getExecutionSteps() {
        // One-element list; mTaskStep is read at call time, so it reflects any replacement made
        // before the call.
        return Arrays.asList(new TaskStep[] {mTaskStep});
    }

    protected TaskApi getTaskApi() {
        return mTaskApi;
    }

    /**
     * Hook for subclasses to change the exception stored in the result; by default the original is
     * kept.
     */
    protected RuntimeException generateCause(RuntimeException e) {
        return e;
    }
}
