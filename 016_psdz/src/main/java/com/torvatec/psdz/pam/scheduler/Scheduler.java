/*
 * Contract for running TALs. executeTALAsync returns a string ID, which the other methods take to
 * query, cancel, suspend, resume, join, release or back up that execution. executeTALSync instead
 * returns the resulting TAL directly.
 */
package com.torvatec.psdz.pam.scheduler;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.tal.TAL;

import java.io.File;

public interface Scheduler {
	/**
	 * The same long parameter list is repeated in executeTALSync, so any change here must be made
	 * to both methods.
	 */
	String executeTALAsync(Connection connection, TAL tal, FA fa, FP fp, boolean pTALModify, boolean pDebugMode, boolean pLazyCleanup, boolean pActivateTesterPresent,
			int pActiveDataCycleMethode, boolean pUseAEP, boolean pUseParallelProgramming, boolean pPerformEcuBackups, boolean pUseLazyPsdzGateway,
			boolean pPerformOrchestration, VIN vin);

	TAL executeTALSync(Connection connection, TAL tal, FA fa, FP fp, boolean pTALModify, boolean pDebugMode, boolean pLazyCleanup, boolean pActivateTesterPresent,
			int pActiveDataCycleMethode, boolean pUseAEP, boolean pUseParallelProgramming, boolean pPerformEcuBackups, boolean pUseLazyPsdzGateway,
			boolean pPerformOrchestration, VIN vin);

	TAL requestTALExecutionStatus(String talID);

	TAL cancelTAL(String talID);

	void suspendTAL(String talID);

	void resumeTAL(String talID);

	TAL joinTAL(String talID);

	/**
	 * This overload bounds the wait by timeoutMillis, where the one-argument form takes no time
	 * limit.
	 */
	TAL joinTAL(String talID, long timeoutMillis);

	void releaseTAL(String talID) throws IllegalArgumentException;

	TAL getExecutionTimeEstimate(Connection connection, TAL tal, boolean pPerformOrchestration);

	void requestBackupdata(String talID, File file);
}
