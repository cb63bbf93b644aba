package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.tasks.base.bci.TaskExceptionServiceBCI;
import com.torvatec.psdz.tasks.base.bci.TransactionCounterBCI;
import com.torvatec.psdz.tasks.base.sequence.SWESeq;
import com.torvatec.psdz.vehicle.connection.authentication.ExtendedAuthValue;
import com.torvatec.psdz.vehicle.connection.authentication.Seed;
import com.torvatec.psdz.vehicle.connection.data.FeTraFlaECU;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Services a task step calls back into during TAL execution.
 */
public interface TaskApi {

	void addFinalizer(Finalizer pFinalizer);

	/**
	 * Adds the provided ECU identifier to the blacklist and marks the TAL element as not executable.
	 * 
	 * @param pECUIdentifier
	 *            the ECU identifier to add to the blacklist
	 * @param pTALElement
	 *            the TAL element that caused the blacklisting
	 * @param pReason
	 *            the reason why the ecu needs to be added to the blacklist
	 */
	void addToBlackListAndSetNotExecutable(ECUIdentifier pECUIdentifier, TALElement pTALElement, String pReason);

	void addToFlashedECUList(ECUIdentifier pECUIdentifier);

	/**
	 * Same as
	 * {@linkplain ConnectionInternal#closeECUConnection(Link, com.torvatec.psdz.api.impl.connection.ConnectionSessionData)}
	 * but supports moreParallel - see moreParallel classes
	 */
	void closeECUConnection(Link pLink);

	boolean executionInterrupted();

	void firePSdZEvent(PSdZEvent pNewPSdZEvent);

	File getBackupdataDir();

	/**
	 * @return ecu - priority
	 */
	Map<ECUIdentifier, Long> getCodingPriorities();

	ConnectionInternal getConnection();

	ConnectionSessionData getConnectionSessionData();

	List<FeTraFlaECU> getFeTraFlaECUs();

	List<ECUIdentifier> getFlashedECUList();

	FlashSpeedAndTimingParameters getFlashParameters(ECUIdentifier pECUIdentifierFrom);

	String getNextEventID();

	String getNextExceptionID();

	int getNextPreprocessorID();

	/**
	 * PrepareAndAuthenticateExecutor calls this and the next two once per repeated authentication.
	 * They give the previous run its own ID and give the reset preparation and authentication
	 * elements new IDs.
	 */
	String getNextPreviousRunID();

	String getNextAuthenticationID();

	String getNextPreparationID();
	
	int getNextPostprocessorID();

	SWESeq getSWESeq(SGBMID pSGBMID);

	void markHWTransactionStop();

	boolean isMostParallelEnabled(ECUIdentifier pECUIdentifier);

	/**
	 * checks if the given ECU is on the black list
	 *
	 * @return true if the ECU is on the black list
	 */
	boolean isOnBlackList(ECUIdentifier pECUIdentifier);

	boolean mustCheckProgrammingCounter();

	/**
	 * Same as
	 * {@linkplain ConnectionInternal#openECUConnection(ECUIdentifier, boolean, com.torvatec.psdz.api.impl.connection.ConnectionSessionData)}
	 * but supports moreParallel - see moreParallel classes
	 */
	Link openECUConnection(ECUIdentifier pECUIdentifier, boolean pMostParallelLinkGroup);

	/**
	 * Wrapper to support moreParallel mode and some other features like caching
	 */
	StandardSVK requestSVKfromECU(ECUIdentifier pECUIdentifier);

	void setBackupdataDir(File pBackupdataDir);

	/**
	 * Sets a list of ECUs which are flashed FEC, TRA, FLASHCODE (even
	 * implicitly), do NOT take into consideration ECUs which are flashed by a TAL
	 * TA.
	 * <p>
	 * Additionally the condition "coding cannot be performed as long ECUs are
	 * flashed on same CHIP is considered!
	 *
	 * @param pFeTraFlaECUs
	 */
	void setFeTraFlaECUs(List<FeTraFlaECU> pFeTraFlaECUs);

	/**
	 * Same as
	 * {@linkplain ConnectionInternal#signChallenge(Link, SGBMID, Seed, ExtendedAuthValue, int, com.torvatec.psdz.api.impl.connection.ConnectionSessionData)}
	 * but supports moreParallel - see moreParallel classes
	 */
	byte[] signChallenge(Link pLink, SGBMID pSGBMID, Seed pSeed, ExtendedAuthValue pExtendedAuthValue, int pEcuBlocks);

	/**
	 * TAExecutionTaskStep increments processing on start, then decrements it on stop, together
	 * with the processed or error count.
	 */
	TransactionCounterBCI getTransactionCounterInterface();

	/**
	 * To decide if 0x2E Services are allowed to be executed but not logged. Checks
	 * if any SWE (not updated yet!) from TAL/ECUList has state NOT_INSTALLED in
	 * BACKUPDATA.
	 * 
	 * @return true - if state is NOT_INSTALLED
	 */
	boolean hasExecutableCodingTransactions();
	
	boolean isTalStopForHWExchange();

	EventManagerInternal getEventManagerInternal();
	
	TaskExceptionServiceBCI getTaskExceptionService();
}
