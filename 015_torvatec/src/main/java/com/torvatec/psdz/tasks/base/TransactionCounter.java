package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.tasks.base.bci.TransactionCounterBCI;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread-safe transaction counts of one TAL execution; tasks running in parallel update them.
 */
public class TransactionCounter implements TransactionCounterBCI {

	private final AtomicInteger mProcessing = new AtomicInteger();
	private final AtomicInteger mProcessed = new AtomicInteger();
	private final AtomicInteger mProcessedWithError = new AtomicInteger();

	TransactionCounter() {
	}

	@Override
	public int incrementAndGetProcessing() {
		return mProcessing.incrementAndGet();
	}

	@Override
	public int decrementAndGetProcessing() {
		return mProcessing.decrementAndGet();
	}

	@Override
	public int incrementAndGetProcessed() {
		return mProcessed.incrementAndGet();
	}

	@Override
	public int incrementAndGetProcessedWithError() {
		return mProcessedWithError.incrementAndGet();
	}

	@Override
	public int getProcessed() {
		return mProcessed.get();
	}

	@Override
	public int getProcessedWithError() {
		return mProcessedWithError.get();
	}
}
