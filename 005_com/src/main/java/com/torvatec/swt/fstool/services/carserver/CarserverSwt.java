/*
 * Implements Swt for CarServer by delegating every call to a static service, function or job
 * class. The one piece of state passed along is the CarServer client. connectSubSystem stores that
 * client, and each later function, job or disconnect receives it. Whether a connection is really
 * open is tracked in the DataModel singleton, not here, so that flag is shared by all instances.
 * Call connectSubSystem before any function or job; until then the client field is null and that
 * null is passed on.
 */
package com.torvatec.swt.fstool.services.carserver;

import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.container.SwtResult;
import com.torvatec.swt.fstool.container.SwtStatus;
import com.torvatec.swt.fstool.core.SwtException;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.services.Swt;
import com.torvatec.swt.fstool.services.carserver.function.FunctionActivateStore;
import com.torvatec.swt.fstool.services.carserver.function.FunctionActivateUpdate;
import com.torvatec.swt.fstool.services.carserver.function.FunctionActivateUpgrade;
import com.torvatec.swt.fstool.services.carserver.function.FunctionDeactivate;
import com.torvatec.swt.fstool.services.carserver.function.FunctionGetStatus;
import com.torvatec.swt.fstool.services.carserver.job.JobCheckFsc;
import com.torvatec.swt.fstool.services.carserver.job.JobCheckFscsCert;
import com.torvatec.swt.fstool.services.carserver.job.JobCheckSigCert;
import com.torvatec.swt.fstool.services.carserver.job.JobDisableFsc;
import com.torvatec.swt.fstool.services.carserver.job.JobGetFsc;
import com.torvatec.swt.fstool.services.carserver.job.JobGetFscsCert;
import com.torvatec.swt.fstool.services.carserver.job.JobGetKeyFactor;
import com.torvatec.swt.fstool.services.carserver.job.JobGetRootCert;
import com.torvatec.swt.fstool.services.carserver.job.JobGetSid;
import com.torvatec.swt.fstool.services.carserver.job.JobGetSigCert;
import com.torvatec.swt.fstool.services.carserver.job.JobGetSoftwareId;
import com.torvatec.swt.fstool.services.carserver.job.JobGetSoftwareIdFunctional;
import com.torvatec.swt.fstool.services.carserver.job.JobGetStatus;
import com.torvatec.swt.fstool.services.carserver.job.JobPeriodicalCheck;
import com.torvatec.swt.fstool.services.carserver.job.JobReadDataByIdentifierVIN;
import com.torvatec.swt.fstool.services.carserver.job.JobStoreFsc;
import com.torvatec.swt.fstool.services.carserver.job.JobStoreFscsCert;
import com.torvatec.swt.fstool.services.carserver.job.JobStoreSigCert;
import com.torvatec.swt.fstool.services.carserver.job.JobWriteDataByIdentifierVIN;
import com.beltevio.swt.fstool.carserver.CarServerSwtDevelop;

import org.apache.log4j.Logger;

public class CarserverSwt implements Swt {

	public final static String VERSION = "$Revision: #6 $/$DateTime: 2007/02/01 17:52:33 $";

	private int iInternalState;

	private static final Logger log = Logger.getLogger(CarserverSwt.class);

	/**
	 * Null until connectSubSystem runs. It is replaced on each reconnect and never cleared by
	 * disconnectSubSystem.
	 */
	private CarServerSwtDevelop carserver = null;

	public CarserverSwt() {
		super();
		iInternalState = 0;
	}

	/**
	 * returns Connection Info
	 * @param swtParameter not used in carserver
	 *
	 */
	public SwtResult getConnectionInfo(SwtParameter swtParameter) throws SwtParameterException  {
		// The parameter is ignored; the result depends only on the DataModel connection flag.
		return CarserverServiceGetConnectionInfo.execute();
	}

	/**
	 * connect to FS
	 * @param swtParameter CarServer connection and initialisation settings
	 */
	public void connectSubSystem(SwtParameter swtParameter) throws SwtParameterException {
		// Stores the returned client even when CarServer initialisation failed; success is
		// recorded only in the DataModel flag.
		carserver = CarserverServiceConnectionSubSystem.execute(swtParameter);
	}

	/**
	 * close the CarServer connection 
	 */
	public void disconnectSubSystem() throws SwtException {
		// Passes the stored client. The disconnect service skips the call when DataModel shows no
		// open connection, so calling this before connecting does not use the null client.
		CarserverServiceDisconnectSubSystem.execute(carserver);
	}

	/**
	 * Each activation, deactivation and status call hands the stored client and the caller's
	 * parameters to its function class; nothing is checked here first.
	 */
	public void activateStore(SwtParameter swtParameter) throws SwtParameterException, SwtException {
		FunctionActivateStore.execute(carserver, swtParameter);
	}

	public void activateUpdate(SwtParameter swtParameter) throws SwtParameterException, SwtException {
		FunctionActivateUpdate.execute(carserver, swtParameter);
	}

	public void activateUpgrade(SwtParameter swtParameter) throws SwtParameterException, SwtException {
		FunctionActivateUpgrade.execute(carserver, swtParameter);
	}


	public void deactivate(SwtParameter swtParameter) throws SwtParameterException, SwtException {
		FunctionDeactivate.execute(carserver, swtParameter);
	}


	/**
	 * Returns the status object from the function class unchanged.
	 */
	public SwtStatus getStatus(SwtParameter swtParameter) throws SwtParameterException, SwtException {
		SwtStatus swtStatus = FunctionGetStatus.execute(carserver, swtParameter);
		return swtStatus;
	}


	// JOBS ------------------------------------------------------------->


	public SwtResult executeJobStoreFscsCert(SwtParameter swtParameter) throws SwtParameterException, SwtException {
		return JobStoreFscsCert.execute(carserver, swtParameter);
	}

	/**
	 * Always returns null, so callers must handle a null result for this job.
	 */
	public SwtResult executeJobStoreRootCert(SwtParameter swtParameter) throws SwtParameterException, SwtException {
			// storing the root certificate is not supported via CarServer
			return null;
	}

	public SwtResult executeJobStoreSigCert(SwtParameter swtParameter) throws SwtParameterException, SwtException {
		return JobStoreSigCert.execute(carserver, swtParameter);
	}

	public SwtResult executeJobStoreFsc(SwtParameter swtParameter) throws SwtParameterException, SwtException {
		return JobStoreFsc.execute(carserver, swtParameter);
	}


	public SwtResult executeJobGetFscsCert(SwtParameter swtParameter) throws SwtParameterException, SwtException {
		return JobGetFscsCert.execute(carserver, swtParameter);
	}

	public SwtResult executeJobGetSigCert(SwtParameter swtParameter) throws SwtParameterException, SwtException {
		return JobGetSigCert.execute(carserver, swtParameter);
	}

	public SwtResult executeJobGetRootCert(SwtParameter swtParameter) throws SwtParameterException, SwtException {
		return JobGetRootCert.execute(carserver, swtParameter);
	}

	public SwtResult executeJobCheckFscsCert(SwtParameter swtParameter) throws SwtParameterException, SwtException {
		return JobCheckFscsCert.execute(carserver, swtParameter);
	}

	public SwtResult executeJobCheckSigCert(SwtParameter swtParameter) throws SwtParameterException, SwtException {
		return JobCheckSigCert.execute(carserver, swtParameter);
	}


	public SwtResult executeJobGetStatus(SwtParameter swtParameter) throws SwtParameterException, SwtException {
		return JobGetStatus.execute(carserver, swtParameter);
	}


	/**
	 * Routed to JobGetSid.
	 */
	public SwtResult executeJobGetSigID(SwtParameter swtParameter) throws SwtParameterException, SwtException {
		return JobGetSid.execute(carserver, swtParameter);
	}

	public SwtResult executeJobCheckFsc(SwtParameter swtParameter) throws SwtParameterException, SwtException {
		return JobCheckFsc.execute(carserver, swtParameter);
	}

	public SwtResult executeJobDisableFsc(SwtParameter swtParameter) throws SwtParameterException, SwtException {
		return JobDisableFsc.execute(carserver, swtParameter);
	}


	public SwtResult executeJobGetFsc(SwtParameter swtParameter) throws SwtParameterException, SwtException {
		return JobGetFsc.execute(carserver, swtParameter);
	}

	public SwtResult executeJobWriteDataByIdentifierVIN(SwtParameter swtParameter) throws SwtParameterException, SwtException
	{
		return JobWriteDataByIdentifierVIN.execute(carserver, swtParameter);
	}


	public SwtResult executeJobReadDataByIdentifierVIN(SwtParameter swtParameter) throws SwtParameterException, SwtException
	{
		return JobReadDataByIdentifierVIN.execute(carserver, swtParameter);
	}
	
	
	public SwtResult executeJobGetKeyFactor(SwtParameter swtParameter) throws SwtParameterException, SwtException
	{
		return JobGetKeyFactor.execute(carserver, swtParameter);
	}
	
	/**
	 * Forwards like the other jobs; nothing here schedules or repeats the call.
	 */
	public SwtResult executeJobPeriodicalCheck(SwtParameter swtParameter) throws SwtParameterException, SwtException
	{
		return JobPeriodicalCheck.execute(carserver, swtParameter);
	}
	
	public SwtResult executeJobGetSoftwareIdFunctional(SwtParameter swtParameter) throws SwtParameterException, SwtException
	{
		return JobGetSoftwareIdFunctional.execute(carserver, swtParameter);
	}
	
	public SwtResult executeJobGetSoftwareId(SwtParameter swtParameter) throws SwtParameterException, SwtException
	{
		return JobGetSoftwareId.execute(carserver, swtParameter);
	}

}
