/*
 * Runs ASAM jobs and NCD read requests against one ECU over a connection that each thread sets up
 * for itself. init stores the connection and the ECU identifier in thread-local fields, and
 * release clears them again. executeAsamJob and requestNcd refuse to run unless both are set on
 * the calling thread. Both operations fetch an NcdJobs instance from the Registry, keyed by the
 * connection's session data, and log their start and their end, the end even when the call throws.
 */
package com.torvatec.psdz.tasks.coding.ncd.internal.evaluation;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.tasks.coding.ncd.data.CafExternal;
import com.torvatec.psdz.tasks.coding.ncd.data.DataGroupExternal;

import java.util.Map;

import org.apache.log4j.Logger;

public class NcdVehicleOperationsImpl implements NcdVehicleOperations {

	private static final Logger sLogger = LoggerFactory.create();
	/**
	 * These fields are thread-local, so init on one thread is not seen by another; each thread
	 * must call init before use and release afterwards.
	 */
	private final ThreadLocal<ConnectionInternal> mConnectionInternal = new ThreadLocal<>();
	private final ThreadLocal<ECUIdentifier> mEcuId = new ThreadLocal<>();

	private NCD createEmptyNcd(CafExternal pCaf, DataGroupExternal pDataGroup) {
		// Built with the CAF's memory layout and default value and then emptied for the data
		// group's block, the last argument to makeEmpty being the unit count minus one; requestNcd
		// hands this empty NCD to the ECU read.
		NCD result = new NCD("", pCaf.getMemoryLayout(), pCaf.getDefaultValue(), 0);
		result.makeEmpty(pDataGroup.getBlockAddress(), pDataGroup.getUnits() - 1);
		return result;
	}

	@Override
	public Map<String, Object> executeAsamJob(String pJobKey, Map<String, ?> pInputParameters) {
		if (!initialized()) {
			throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.EXECUTE_ASAM_JOB_FAILED_WITHOUT_CONNECTION);
		}
		try {
			sLogger.debug("executeAsamJob " + pJobKey + " started");
			return getProgrammer().executeASAMJob(getECUIdentifier(), pJobKey, pInputParameters, false);
		} finally {
			sLogger.debug("executeAsamJob " + pJobKey + " finished");
		}
	}

	private ECUIdentifier getECUIdentifier() {
		return mEcuId.get();
	}

	private NcdJobs getProgrammer() {
		// Looks the service up on every call, using the session data of this thread's connection.
		return Registry.getInstance().get(NcdJobs.class, mConnectionInternal.get().getConnectionSessionData());
	}

	@Override
	public void init(ConnectionInternal pConnectionInternal, ECUIdentifier pEcuId) {
		mConnectionInternal.set(pConnectionInternal);
		mEcuId.set(pEcuId);
	}

	/**
	 * Both values must be present, so a thread that called init with a null argument still counts
	 * as not initialized.
	 */
	private boolean initialized() {
		return mConnectionInternal.get() != null && mEcuId.get() != null;
	}

	@Override
	public void release() {
		mConnectionInternal.remove();
		mEcuId.remove();
	}

	@Override
	public NCD requestNcd(CafExternal pCaf, DataGroupExternal pDataGroup) {
		if (!initialized()) {
			throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.REQUEST_NCD_FAILED_WITHOUT_CONNECTION);
		}
		try {
			sLogger.debug("requestNcd started");
			NCD emptyNcd = createEmptyNcd(pCaf, pDataGroup);
			return getProgrammer().requestNCDfromECU(getECUIdentifier(), emptyNcd, true);
		} finally {
			sLogger.debug("requestNcd finished");
		}
	}
}
