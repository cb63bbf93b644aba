/*
 * Reports the start and end of one TA to the event manager as transaction events, and keeps the
 * shared transaction counters in step. startTransactionLogger raises the in-progress count.
 * stopTransactionLogger lowers it again and raises either the processed count or the with-error
 * count. Each event carries the ECU identifier and TA categories from getTALine and the SGBMID
 * from getTA, which subclasses supply. The two loggers are meant to run as a pair, so the
 * in-progress count returns to its earlier value.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.events.PSdZTransactionEvent;
import com.torvatec.psdz.api.events.TransactionInfo;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.bci.EventManagerInternal;
import com.google.common.annotations.VisibleForTesting;

public abstract class TAExecutionTaskStep extends TaskStep {

  /**
   * Resolved from the registry once, when each step is constructed, not once per event.
   */
  private EventManagerInternal mEventManagerInternal =
      Registry.getInstance().get(EventManagerInternal.class);

  @Override
  public void startTransactionLogger() {
    int processed = getTransactinoCounterInterface().getProcessed();
    int processedWithError = getTransactinoCounterInterface().getProcessedWithError();
    // The processed and with-error counts are read before the in-progress count is raised, so the
    // event shows the totals as they stood when this TA began.
    int processing = getTransactinoCounterInterface().incrementAndGetProcessing();

    mEventManagerInternal.firePSdZEvent(
        new PSdZTransactionEvent(this, PSdZEventCodes.TA_STARTED, getTALine().getECUIdentifier(),
            getTALine().getTACategories(), TransactionInfo.ACTION_STARTED,
            getTA().getSGBMID(), processed, processedWithError, processing));
  }

  @Override
  public void stopTransactionLogger(TaskReturnCode pTaskReturnCode) {
    final int processed;
    final int processedWithError;

    // Only FINISHED counts as processed; any other code, FINISHED_WITH_WARNINGS, STOP_EXEC and
    // REPEAT included, raises the with-error count instead.
    if (pTaskReturnCode == TaskReturnCode.FINISHED) {
      processed = getTransactinoCounterInterface().incrementAndGetProcessed();
      processedWithError = getTransactinoCounterInterface().getProcessedWithError();
    } else {
      processed = getTransactinoCounterInterface().getProcessed();
      processedWithError = getTransactinoCounterInterface().incrementAndGetProcessedWithError();
    }
    int processing = getTransactinoCounterInterface().decrementAndGetProcessing();

    mEventManagerInternal.firePSdZEvent(
        new PSdZTransactionEvent(this, PSdZEventCodes.TA_FINISHED, getTALine().getECUIdentifier(),
            getTALine().getTACategories(), toTransactionInfo(pTaskReturnCode), getTA().getSGBMID(),
            processed, processedWithError, processing));
  }

  @VisibleForTesting
  protected static TransactionInfo toTransactionInfo(TaskReturnCode pTaskReturnCode) {
    // Maps each return code to the event's action. A null code fails at the switch with a
    // NullPointerException, and any code not listed falls to the default, where it is rejected as
    // a state error that names the code.
    switch (pTaskReturnCode) {
      case FATAL_ERROR:
      case FAILED_REQUIRES_FINALIZATION:
      case FAILED:
      case STOPPED:
        return TransactionInfo.ACTION_FINISHED_WITH_ERROR;
      case FINISHED:
      case FINISHED_WITH_WARNINGS:
      case STOP_EXEC:
        return TransactionInfo.ACTION_FINISHED;
      case REPEAT:
        return TransactionInfo.ACTION_REPEATING;
      default:
        throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
            PSdZErrorCodes.UNEXPECTED_TASK_RETURN_CODE__, new ExecutionContext(ContextCategory.TAL),
            pTaskReturnCode.toString());
    }
  }

  public abstract TA getTA();

  public abstract TALLine getTALine();

}
