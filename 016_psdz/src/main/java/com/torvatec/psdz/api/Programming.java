/*
 * Declares the service that runs a TAL against a vehicle Connection. executeSync returns a TAL,
 * while executeAsync returns a String. requestExecutionStatus, cancel, suspend, resume, join and
 * release each take a String uri, so an asynchronous run is started first and then followed
 * through these calls. Further methods cover ASAM jobs, SWT status and diagnostic services, TSL
 * generation and distribution, security checks, time estimates and backup data.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.MSMResult;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceResult;
import com.torvatec.psdz.api.data.swt.SWTDiagServices;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.tal.TAL;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface Programming extends Service {

	/**
	 * b1 to b8 are positional flags without descriptive names, so callers must pass them in exact
	 * declaration order. seconds is an int placed between the fourth and fifth flag.
	 */
	public TAL executeSync(Connection connection, TAL tal, FA fa, FP fp, boolean b1, boolean b2, boolean b3,
			boolean b4, int seconds, boolean b5, boolean b6, boolean b7, boolean b8);

	/**
	 * Adds a ninth flag and a VIN after the eight flags of the shorter form. executeAsync has the
	 * same two shapes.
	 */
	public TAL executeSync(Connection connection, TAL tal, FA fa, FP fp, boolean b1, boolean b2, boolean b3,
			boolean b4, int seconds, boolean b5, boolean b6, boolean b7, boolean b8, boolean b9, VIN vin);

	/**
	 * Takes the same arguments as executeSync, with the int named executionTimeout instead of
	 * seconds, but returns a String rather than a TAL.
	 */
	public String executeAsync(Connection connection, TAL tal, FA fa, FP fp, boolean b1, boolean b2, boolean b3,
			boolean b4, int executionTimeout, boolean b5, boolean b6, boolean b7, boolean b8);

	public String executeAsync(Connection connection, TAL tal, FA fa, FP fp, boolean b1, boolean b2, boolean b3,
			boolean b4, int executionTimeout, boolean b5, boolean b6, boolean b7, boolean b8, boolean b9, VIN vin);

	public TAL requestExecutionStatus(String uri);

	public TAL cancel(String uri);

	public void suspend(String uri);

	public void resume(String uri);

	public TAL join(String uri);

	/**
	 * Differs from the join above only by a long timeout. The signature does not fix the unit of
	 * that long.
	 */
	public TAL join(String uri, long timeout);

	public void release(String uri);

	/**
	 * Takes and returns raw Maps, so the compiler does not check keys or values.
	 */
	public Map executeASAMJob(Connection connection, ECUIdentifier ecuIdentifier, String asamClass, Map map);

	public SWTAction requestSWTStatus(Connection connection, ECUIdentifier targetDevice, SWTApplicationID swtGroup,
			boolean filePresent);

	/**
	 * Shares name and return type with the overload above and differs in the second parameter: an
	 * SVT here, an ECUIdentifier there.
	 */
	public SWTAction requestSWTStatus(Connection connection, SVT svt, SWTApplicationID swtActions,
			boolean permanentStorageCheck);

	public SWTECU requestSWTStatusForECU(Connection connection, ECUIdentifier targetDevice, SWTApplicationID swtGroup,
			boolean permanentStorageCheck);

	public void tslUpdate(Connection connection, boolean permanent, SVT svtSoll, SVT svtIst);

	public void generateAndStoreTSL(Connection connection, StandardSVT svtIst);

	/**
	 * senderList is a raw List, whereas Logic.createTSLDistributionList returns a DiagAddress
	 * array.
	 */
	public void distributeTSLs(Connection connection, List senderList);

	public MSMResult verifyVehicleSecurity(Connection connection, SVT svtist, List TslStatesList);

	public MSMResult checkTSLDecryption(Connection connection, List TslStatesList);

	public SWTDiagServiceResult callSWTDiagService(Connection connection, ECUIdentifier mainECU,
			SWTDiagServices swtAction, Map map);

	/**
	 * Returns a TAL, not a number, for the given TAL and storage-check flag.
	 */
	public TAL getExecutionTimeEstimate(Connection connection, TAL tal, boolean permanentStorageCheck);

	public List requestApplicationDataList(Connection connection, ECUIdentifier targetDevice);

	/**
	 * Backup data from ECU is read and saved to the given path
	 */
	public void requestBackupdata(String executionHandler, File writePath);
}
