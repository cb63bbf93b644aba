package com.torvatec.psdz.tasks.base.bci;

import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tasks.base.TransactionCounter;

/**
 * Counts the transactions of one TAL execution: running, done, and done with an error. Each
 * registry lookup gives a fresh counter.
 */
@RegistryTypeInternal(implementor = TransactionCounter.class)
public interface TransactionCounterBCI {

	int incrementAndGetProcessing();

	int decrementAndGetProcessing();

	int incrementAndGetProcessed();

	int incrementAndGetProcessedWithError();

	int getProcessed();

	int getProcessedWithError();
}
