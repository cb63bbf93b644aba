/*
 * Base for task steps that execute one transaction of a TAL line. Subclasses supply the
 * transaction and its line, and this class fires start and finish transaction events built from
 * the shared transaction counter. The start call increments the in-work count and the stop call
 * decrements it, so the two must be called in pairs to keep the count balanced.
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
		// Processed and error counts are read unchanged; only the in-work count is incremented,
		// and the event carries this snapshot.
		int mNumberOfTransactionsProcessed = getTransactionCounterInterface().getProcessed();
		int mNoTARed = getTransactionCounterInterface().getProcessedWithError();
		int mNoTAinWork = getTransactionCounterInterface().incrementAndGetProcessing();
		mEventManagerInternal.firePSdZEvent(new PSdZTransactionEvent(this, PSdZEventCodes.TA_STARTED,
				getTALine().getECUIdentifier(), getTALine().getTACategories(), TransactionInfo.ACTION_STARTED,
				getTA().getSGBMID(), mNumberOfTransactionsProcessed, mNoTARed, mNoTAinWork,
				mEventManagerInternal.getCurrentEventID()));
	}
	
	@Override
	public void stopTransactionLogger(TaskReturnCode pTaskReturnCode) {
		int mNumberOfTransactionsProcessed;
		int mNoTARed;
		// Only FINISHED increments the processed count; every other code, including
		// FINISHED_WITH_WARNINGS and REPEAT, increments the error count instead.
		if (pTaskReturnCode == TaskReturnCode.FINISHED) {
			mNumberOfTransactionsProcessed = getTransactionCounterInterface().incrementAndGetProcessed();
			mNoTARed = getTransactionCounterInterface().getProcessedWithError();
		}
		else {
			mNumberOfTransactionsProcessed = getTransactionCounterInterface().getProcessed();
			mNoTARed = getTransactionCounterInterface().incrementAndGetProcessedWithError();
		}
		// This decrement balances the increment made in startTransactionLogger.
		int mNoTAinWork = getTransactionCounterInterface().decrementAndGetProcessing();

		mEventManagerInternal
				.firePSdZEvent(new PSdZTransactionEvent(this, PSdZEventCodes.TA_FINISHED, getTALine().getECUIdentifier(),
						getTALine().getTACategories(), toTransactionInfo(pTaskReturnCode), getTA().getSGBMID(),
						mNumberOfTransactionsProcessed, mNoTARed, mNoTAinWork, mEventManagerInternal.getCurrentEventID()));
	}
	
	/**
	 * STOP_EXEC and FINISHED_WITH_WARNINGS are reported as finished; any code not listed throws a
	 * state exception.
	 */
	protected static TransactionInfo toTransactionInfo(TaskReturnCode pTaskReturnCode) {
		switch (pTaskReturnCode) {
			case STOP_EXEC:
			case FINISHED:
			case FINISHED_WITH_WARNINGS:
				return TransactionInfo.ACTION_FINISHED;

			case FAILED:
			case STOPPED:
			case FATAL_ERROR:
			case FAILED_REQUIRES_FINALIZATION:
				return TransactionInfo.ACTION_FINISHED_WITH_ERROR;

			case REPEAT:
				return TransactionInfo.ACTION_REPEATING;

			default:
				throw new PSdZStateException(PSdZErrorCodes.UNEXPECTED_TASK_RETURN_CODE__,
						new ExecutionContext(ContextCategory.TAL), pTaskReturnCode.toString());
			}

	}

	}
