/*
 * Task step for one transaction (TA) of a TAL line that reports its start and end as transaction
 * events through the internal event manager. Start raises the shared processing counter. Stop
 * lowers it and raises either processed or processed-with-error. Each event carries the counter
 * values with the line's ECU, TA categories and the TA's SGBMID. Each stop needs a preceding
 * start, or processing is lowered without a matching rise.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.events.PSdZTransactionEvent;
import com.torvatec.psdz.api.events.TransactionInfo;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;

public abstract class TAExecutionTaskStep extends TaskStep {

    private final EventManagerInternal mEventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);

    public abstract TA getTA();

    public abstract TALLine getTALine();

    @Override
    public void startTransactionLogger() {
        // processed and processedWithError are read before processing is raised, and the event's
        // processing value includes this TA.
        int processed = getTransactionCounterInterface().getProcessed();
        int processedWithError = getTransactionCounterInterface().getProcessedWithError();
        int processing = getTransactionCounterInterface().incrementAndGetProcessing();
        mEventManagerInternal.firePSdZEvent(new PSdZTransactionEvent(this, PSdZEventCodes.TA_STARTED,
                getTALine().getECUIdentifier(), getTALine().getTACategories(), TransactionInfo.ACTION_STARTED,
                getTA().getSGBMID(), processed, processedWithError, processing,
                mEventManagerInternal.getCurrentEventID(), new Object[0]));
    }

    @Override
    public void stopTransactionLogger(TaskReturnCode pTaskReturnCode) {
        int processed;
        int processedWithError;
        // Only FINISHED counts as processed; every other code, FINISHED_WITH_WARNINGS and REPEAT
        // included, raises processedWithError. Example: counters 3, 1, 1 and a FAILED code produce
        // an event with 3, 2, 0.
        if (pTaskReturnCode == TaskReturnCode.FINISHED) {
            processed = getTransactionCounterInterface().incrementAndGetProcessed();
            processedWithError = getTransactionCounterInterface().getProcessedWithError();
        } else {
            processed = getTransactionCounterInterface().getProcessed();
            processedWithError = getTransactionCounterInterface().incrementAndGetProcessedWithError();
        }
        int processing = getTransactionCounterInterface().decrementAndGetProcessing();
        mEventManagerInternal.firePSdZEvent(new PSdZTransactionEvent(this, PSdZEventCodes.TA_FINISHED,
                getTALine().getECUIdentifier(), getTALine().getTACategories(), toTransactionInfo(pTaskReturnCode),
                getTA().getSGBMID(), processed, processedWithError, processing,
                mEventManagerInternal.getCurrentEventID(), new Object[0]));
    }

    protected static TransactionInfo toTransactionInfo(TaskReturnCode pTaskReturnCode) {
        // Warning and STOP_EXEC outcomes map to finished, REPEAT to repeating, and the four
        // failure or stop codes to finished with error. Any other code throws a PSdZStateException
        // with TAL context naming the code, and a null code throws NullPointerException.
        switch (pTaskReturnCode) {
            case FINISHED:
            case FINISHED_WITH_WARNINGS:
            case STOP_EXEC:
                return TransactionInfo.ACTION_FINISHED;

            case REPEAT:
                return TransactionInfo.ACTION_REPEATING;

            case FAILED:
            case FATAL_ERROR:
            case FAILED_REQUIRES_FINALIZATION:
            case STOPPED:
                return TransactionInfo.ACTION_FINISHED_WITH_ERROR;

            default:
                throw new PSdZStateException(PSdZErrorCodes.UNEXPECTED_TASK_RETURN_CODE__,
                        new ExecutionContext(ContextCategory.TAL), new Object[]{pTaskReturnCode.toString()});
        }
    }
}
