package com.torvatec.psdz.talexecutor.data;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.tal.TALs;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.pdx.repository.sequence.SWESeq;
import com.torvatec.psdz.pdx.repository.sequence.SeqRepository;
import com.torvatec.psdz.programmer.spec.Programmer;
import com.torvatec.psdz.tasks.base.Finalizer;
import com.torvatec.psdz.tasks.base.FlashSpeedAndTimingParameters;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.bci.TaskExceptionServiceBCI;
import com.torvatec.psdz.tasks.base.bci.TransactionCounterBCI;
import com.torvatec.psdz.tasks.base.scheduler.Scheduler;
import com.torvatec.psdz.vehicle.configuration.bci.VehicleConfigurationJobsBCI;
import com.torvatec.psdz.vehicle.connection.authentication.ExtendedAuthValue;
import com.torvatec.psdz.vehicle.connection.authentication.Seed;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolBCI;
import com.torvatec.psdz.vehicle.connection.data.FeTraFlaECU;
import com.torvatec.psdz.api.data.SVKVersion;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * What the tasks of one TAL execution may use: the execution's companion (TAL, blacklist, ids,
 * finalizers), the scheduler, the sequence files and the vehicle services of the session.
 */
public class TaskApiImpl implements TaskApi {

	private final TALExecutionCompanionBCI mCompanion;
	private final Scheduler mScheduler;
	private final SeqRepository mSeqRepository;
	private final VehicleConfigurationJobsBCI mVehicleConfigurationJobs;
	private final TransactionCounterBCI mTransactionCounter;
	private final TaskExceptionServiceBCI mTaskExceptionService;
	private final AtomicInteger mNextPreviousRunID = new AtomicInteger(1);
	private final AtomicInteger mNextAuthenticationID = new AtomicInteger(1);
	private final AtomicInteger mNextPreparationID = new AtomicInteger(1);

	public TaskApiImpl(TALExecutionCompanionBCI pCompanion, Scheduler pScheduler, SeqRepository pSeqRepository,
			VehicleConfigurationJobsBCI pVehicleConfigurationJobs, TransactionCounterBCI pTransactionCounter,
			TaskExceptionServiceBCI pTaskExceptionService) {
		mCompanion = pCompanion;
		mScheduler = pScheduler;
		mSeqRepository = pSeqRepository;
		mVehicleConfigurationJobs = pVehicleConfigurationJobs;
		mTransactionCounter = pTransactionCounter;
		mTaskExceptionService = pTaskExceptionService;
	}

	@Override
	public void addFinalizer(Finalizer pFinalizer) {
		mScheduler.add(pFinalizer);
	}

	@Override
	public void addToBlackListAndSetNotExecutable(ECUIdentifier pEcuIdentifier, TALElement pTALElement,
			String pClassNameToIgnore) {
		mCompanion.addToBlackList(pEcuIdentifier, pTALElement, pClassNameToIgnore);
	}

	@Override
	public void addToFlashedECUList(ECUIdentifier pEcuIdentifier) {
		mCompanion.addToFlashedECUList(pEcuIdentifier);
	}

	private LinkPoolBCI getLinkPool() {
		return Registry.getInstance().get(LinkPoolBCI.class, getConnectionSessionData());
	}

	@Override
	public void closeECUConnection(Link pLink) {
		getLinkPool().close(pLink);
	}

	@Override
	public Link openECUConnection(ECUIdentifier pEcuIdentifier, boolean pEnforce) {
		return getLinkPool().openLink(pEcuIdentifier, pEnforce);
	}

	@Override
	public boolean executionInterrupted() {
		return mCompanion.isCancelled();
	}

	@Override
	public void firePSdZEvent(PSdZEvent pPSdZEvent) {
		getEventManagerInternal().firePSdZEvent(pPSdZEvent);
	}

	@Override
	public File getBackupdataDir() {
		return mCompanion.getBackupdataDir();
	}

	@Override
	public void setBackupdataDir(File pBackupDataDir) {
		mCompanion.setBackupdataDir(pBackupDataDir);
	}

	@Override
	public Map<ECUIdentifier, Long> getCodingPriorities() {
		return mCompanion.getCodingPriorities();
	}

	@Override
	public ConnectionInternal getConnection() {
		return mCompanion.getConnection();
	}

	@Override
	public ConnectionSessionData getConnectionSessionData() {
		return mCompanion.getConnection().getConnectionSessionData();
	}

	@Override
	public List<FeTraFlaECU> getFeTraFlaECUs() {
		return mCompanion.getFeTraFlaECUs();
	}

	@Override
	public void setFeTraFlaECUs(List<FeTraFlaECU> pFeTraFlaECUs) {
		mCompanion.setFeTraFlaECUs(pFeTraFlaECUs);
	}

	@Override
	public List<ECUIdentifier> getFlashedECUList() {
		return mCompanion.getFlashedECUList();
	}

	@Override
	public FlashSpeedAndTimingParameters getFlashParameters(ECUIdentifier pEcuIdentifier) {
		return mCompanion.getFlashSpeedAndTimingParameters(pEcuIdentifier);
	}

	@Override
	public String getNextEventID() {
		return mCompanion.getNextEventID();
	}

	@Override
	public String getNextExceptionID() {
		return mCompanion.getNextExceptionID();
	}

	@Override
	public int getNextPreprocessorID() {
		return mCompanion.getNextPreprocessorID();
	}

	@Override
	public int getNextPostprocessorID() {
		return mCompanion.getNextPostprocessorID();
	}

	@Override
	public String getNextPreviousRunID() {
		return "prevRun_" + mNextPreviousRunID.getAndIncrement();
	}

	@Override
	public String getNextAuthenticationID() {
		return "auth_" + mNextAuthenticationID.getAndIncrement();
	}

	@Override
	public String getNextPreparationID() {
		return "prep_" + mNextPreparationID.getAndIncrement();
	}

	@Override
	public SWESeq getSWESeq(SGBMID pSgbmid) {
		return mSeqRepository.getSWESeq(pSgbmid);
	}

	@Override
	public void markHWTransactionStop() {
		mCompanion.markHWTransactionStop();
	}

	@Override
	public boolean isMostParallelEnabled(ECUIdentifier pEcuIdentifier) {
		return mSeqRepository.getFlashSeq().isMostParallelEnabled(pEcuIdentifier);
	}

	@Override
	public boolean isOnBlackList(ECUIdentifier pEcuIdentifier) {
		return mCompanion.isOnBlackList(pEcuIdentifier);
	}

	@Override
	public boolean mustCheckProgrammingCounter() {
		return mCompanion.mustCheckProgrammingCounter();
	}

	@Override
	public StandardSVK requestSVKfromECU(ECUIdentifier pEcuIdentifier) {
		return mVehicleConfigurationJobs.requestSVKfromECU(pEcuIdentifier, SVKVersion.CURRENT);
	}

	@Override
	public byte[] signChallenge(Link pLink, SGBMID pSgbmid, Seed pSeed, ExtendedAuthValue pExtendedAuthDataForAuthentication,
			int pAuthenticationLevel) {
		return Registry.getInstance().get(Programmer.class, getConnectionSessionData()).signChallenge(pLink, pSgbmid, pSeed,
				pExtendedAuthDataForAuthentication, pAuthenticationLevel);
	}

	@Override
	public TransactionCounterBCI getTransactionCounterInterface() {
		return mTransactionCounter;
	}

	@Override
	public boolean hasExecutableCodingTransactions() {
		return mCompanion.hasExecutableCodingTransactions();
	}

	@Override
	public boolean isTalStopForHWExchange() {
		return mCompanion.isTalStopForHWExchange();
	}

	@Override
	public EventManagerInternal getEventManagerInternal() {
		return Registry.getInstance().get(EventManagerInternal.class);
	}

	@Override
	public TaskExceptionServiceBCI getTaskExceptionService() {
		return mTaskExceptionService;
	}

	@Override
	public TechnicalTALExecutionAction getTechnicalTalExecutionAction(String pBasicUri) {
		return TALs.getOrCreateTechnicalTALExecutionAction(mCompanion.getTAL(), pBasicUri);
	}
}
