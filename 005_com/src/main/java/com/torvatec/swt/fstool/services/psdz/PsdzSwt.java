/*
 * Implements the Swt interface by handing each call to a static PSdZ service, function or job
 * class. connectSubSystem opens a connection and keeps it in this object; getStatus, the activate
 * and deactivate functions and every executeJob method pass that stored connection, together with
 * the call's own parameters, to their class, and return its result unchanged. disconnectSubSystem
 * closes the stored connection and clears the field. Calls made before a successful
 * connectSubSystem, or after disconnectSubSystem, therefore hand null to the function or job
 * class. getConnectionInfo is the only operation that never uses the stored connection.
 */
package com.torvatec.swt.fstool.services.psdz;

import com.torvatec.psdz.api.Connection;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.container.SwtResult;
import com.torvatec.swt.fstool.container.SwtStatus;
import com.torvatec.swt.fstool.core.SwtException;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.services.Swt;
import com.torvatec.swt.fstool.services.psdz.function.FunctionActivateStore;
import com.torvatec.swt.fstool.services.psdz.function.FunctionActivateUpdate;
import com.torvatec.swt.fstool.services.psdz.function.FunctionActivateUpgrade;
import com.torvatec.swt.fstool.services.psdz.function.FunctionDeactivate;
import com.torvatec.swt.fstool.services.psdz.function.FunctionGetStatus;
import com.torvatec.swt.fstool.services.psdz.job.JobCheckFsc;
import com.torvatec.swt.fstool.services.psdz.job.JobCheckFscsCert;
import com.torvatec.swt.fstool.services.psdz.job.JobCheckSigCert;
import com.torvatec.swt.fstool.services.psdz.job.JobDisableFsc;
import com.torvatec.swt.fstool.services.psdz.job.JobGetFsc;
import com.torvatec.swt.fstool.services.psdz.job.JobGetFscsCert;
import com.torvatec.swt.fstool.services.psdz.job.JobGetKeyFactor;
import com.torvatec.swt.fstool.services.psdz.job.JobGetRootCert;
import com.torvatec.swt.fstool.services.psdz.job.JobGetSid;
import com.torvatec.swt.fstool.services.psdz.job.JobGetSigCert;
import com.torvatec.swt.fstool.services.psdz.job.JobGetSoftwareId;
import com.torvatec.swt.fstool.services.psdz.job.JobGetSoftwareIdFunctional;
import com.torvatec.swt.fstool.services.psdz.job.JobGetStatus;
import com.torvatec.swt.fstool.services.psdz.job.JobPeriodicalCheck;
import com.torvatec.swt.fstool.services.psdz.job.JobReadDataByIdentifierVIN;
import com.torvatec.swt.fstool.services.psdz.job.JobStoreFsc;
import com.torvatec.swt.fstool.services.psdz.job.JobStoreFscsCert;
import com.torvatec.swt.fstool.services.psdz.job.JobStoreSigCert;
import com.torvatec.swt.fstool.services.psdz.job.JobWriteDataByIdentifierVIN;

/**
 * This class implements the SWT interface on top of the PSdZ connection.
 */
public class PsdzSwt implements Swt {

	/** Version des Java-Interface */
	public static final String VERSION = "$Revision: #3 $/$DateTime: 2006/09/04 13:32:17 $";


	/**
	 * Shared state of the instance: written by connectSubSystem, cleared by disconnectSubSystem,
	 * and read by every function and job method.
	 */
	private Connection connection = null;
	/**
	 * Parameters of the last successful connect; disconnectSubSystem clears only the connection,
	 * so this keeps its value afterwards.
	 */
	private SwtParameter connectionSwtParameter = null;



	/**
	 * {@inheritDoc}
	 */
	public SwtResult getConnectionInfo(final SwtParameter swtParameter) throws SwtParameterException {
		// Static call that reads no field of this object, so it works before any connect.
		return PsdzServiceGetConnectionInfo.execute(swtParameter);
	}

	/**
	 * {@inheritDoc}
	 */
	public void connectSubSystem(final SwtParameter swtParameter) throws SwtParameterException {
		// If execute throws, this assignment does not happen and both fields keep their earlier
		// values; a later successful call replaces the stored connection without closing the
		// earlier one here.
		connection = PsdzServiceConnectionSubSystem.execute(swtParameter);
		// Stored only after the connection was returned, so it always belongs to a connect that
		// succeeded.
		connectionSwtParameter = swtParameter;
	}

	/**
	 * {@inheritDoc}
	 */
	public void disconnectSubSystem() throws SwtException {
		// This object's field is cleared after the call, so later calls see no connection.
		PsdzServiceDisconnectSubSystem.execute(connection);
		// Reached only if execute returns normally; if it throws, the field still holds the
		// connection.
		connection = null;
	}



	/**
	 * {@inheritDoc}
	 */
	public SwtStatus getStatus(final SwtParameter swtParameter)
			throws SwtParameterException, SwtException {
		// The status object comes straight from FunctionGetStatus, which receives the stored
		// connection.
		SwtStatus swtStatus = FunctionGetStatus.execute(connection, swtParameter);
		return swtStatus;
	}

	/**
	 * {@inheritDoc}
	 */
	public void activateStore(final SwtParameter swtParameter)
			throws SwtParameterException, SwtException {
		// The activate and deactivate functions return nothing; failures reach the caller only as
		// the declared exceptions.
		FunctionActivateStore.execute(connection, swtParameter);
	}

	/**
	 * {@inheritDoc}
	 */
	public void activateUpdate(final SwtParameter swtParameter)
			throws SwtParameterException, SwtException {
		FunctionActivateUpdate.execute(connection, swtParameter);
	}

	/**
	 * {@inheritDoc}
	 */
	public void activateUpgrade(final SwtParameter swtParameter)
			throws SwtParameterException, SwtException {
		FunctionActivateUpgrade.execute(connection, swtParameter);
	}

	/**
	 * {@inheritDoc}
	 */
	public void deactivate(final SwtParameter swtParameter)
			throws SwtParameterException, SwtException {
		FunctionDeactivate.execute(connection, swtParameter);
	}



	/**
	 * {@inheritDoc}
	 */
	public SwtResult executeJobStoreFscsCert(final SwtParameter swtParameter)
			throws SwtParameterException, SwtException {
		// Each job method below follows the same pattern: the stored connection and this call's
		// parameters go to the job class, and its SwtResult is returned as is.
		SwtResult swtResult =
				JobStoreFscsCert.execute(connection, swtParameter);
		return swtResult;
	}

	/**
	 * {@inheritDoc}
	 */
	public SwtResult executeJobStoreSigCert(final SwtParameter swtParameter)
			throws SwtParameterException, SwtException {
		SwtResult swtResult =
				JobStoreSigCert.execute(connection, swtParameter);
		return swtResult;
	}

	/**
	 * {@inheritDoc}
	 */
	public SwtResult executeJobStoreFsc(final SwtParameter swtParameter)
			throws SwtParameterException, SwtException {
		SwtResult swtResult =
				JobStoreFsc.execute(connection, swtParameter);
		return swtResult;
	}

	/**
	 * {@inheritDoc}
	 */
	public SwtResult executeJobGetRootCert(final SwtParameter swtParameter)
			throws SwtParameterException, SwtException {
		SwtResult swtResult =
				JobGetRootCert.execute(connection, swtParameter);
		return swtResult;
	}

	/**
	 * {@inheritDoc}
	 */
	public SwtResult executeJobGetFscsCert(final SwtParameter swtParameter)
			throws SwtParameterException, SwtException {
		SwtResult swtResult =
				JobGetFscsCert.execute(connection, swtParameter);
		return swtResult;
	}

	/**
	 * {@inheritDoc}
	 */
	public SwtResult executeJobGetSigCert(SwtParameter swtParameter)
			throws SwtParameterException, SwtException {
		// The parameter is not final here, but it is passed on unchanged like in the other job
		// methods.
		SwtResult swtResult =
				JobGetSigCert.execute(connection, swtParameter);
		return swtResult;
	}

	/**
	 * {@inheritDoc}
	 */
	public SwtResult executeJobCheckSigCert(final SwtParameter swtParameter)
			throws SwtParameterException, SwtException {
		SwtResult swtResult =
				JobCheckSigCert.execute(connection, swtParameter);
		return swtResult;
	}

	/**
	 * {@inheritDoc}
	 */
	public SwtResult executeJobCheckFscsCert(final SwtParameter swtParameter)
			throws SwtParameterException, SwtException {
		SwtResult swtResult =
				JobCheckFscsCert.execute(connection, swtParameter);
		return swtResult;
	}

	/**
	 * {@inheritDoc}
	 */
	public SwtResult executeJobGetStatus(final SwtParameter swtParameter)
			throws SwtParameterException, SwtException {
		SwtResult swtResult =
				JobGetStatus.execute(connection, swtParameter);
		return swtResult;
	}

	/**
	 * {@inheritDoc}
	 */
	public SwtResult executeJobGetSigID(final SwtParameter swtParameter)
			throws SwtParameterException, SwtException {
		// The method name says SigID, but the call goes to JobGetSid.
		SwtResult swtResult =
				JobGetSid.execute(connection, swtParameter);
		return swtResult;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public SwtResult executeJobCheckFsc(SwtParameter swtParameter)
		throws SwtParameterException, SwtException {
		SwtResult swtResult =
			JobCheckFsc.execute(connection, swtParameter);
		return swtResult;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public SwtResult executeJobDisableFsc(SwtParameter swtParameter)
		throws SwtParameterException, SwtException {
		SwtResult swtResult =
			JobDisableFsc.execute(connection, swtParameter);
		return swtResult;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public SwtResult executeJobGetFsc(SwtParameter swtParameter)
		throws SwtParameterException, SwtException {
		SwtResult swtResult =
			JobGetFsc.execute(connection, swtParameter);
		return swtResult;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public SwtResult executeJobWriteDataByIdentifierVIN(SwtParameter swtParameter) 
		throws SwtParameterException, SwtException {
		// Writing and reading the VIN use two separate job classes over the same stored
		// connection.
		SwtResult swtResult = 
			JobWriteDataByIdentifierVIN.execute(connection, swtParameter);
		return swtResult;
	}

	/**
	 * {@inheritDoc}
	 */
	public SwtResult executeJobReadDataByIdentifierVIN(SwtParameter swtParameter) 
		throws SwtParameterException, SwtException {
		SwtResult swtResult = 
			JobReadDataByIdentifierVIN.execute(connection, swtParameter);
		return swtResult;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public SwtResult executeJobGetKeyFactor(SwtParameter swtParameter)
		throws SwtParameterException, SwtException {
		SwtResult swtResult = 
			JobGetKeyFactor.execute(connection, swtParameter);
		return swtResult;
	}

	/**
	 * {@inheritDoc}
	 */
	public SwtResult executeJobPeriodicalCheck(SwtParameter swtParameter) 
		throws SwtParameterException, SwtException {
		// The periodical check runs as one job call over the stored connection, with no loop or
		// timer in this class.
		SwtResult swtResult = 
			JobPeriodicalCheck.execute(connection, swtParameter);
		return swtResult;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public SwtResult executeJobGetSoftwareIdFunctional(SwtParameter swtParameter) 
		throws SwtParameterException, SwtException {
		// The functional variant and the plain software id below are separate job classes; which
		// one runs depends only on the method the caller picks.
		SwtResult swtResult = 
			JobGetSoftwareIdFunctional.execute(connection, swtParameter);
		return swtResult;
	}

	/**
	 * {@inheritDoc}
	 */
	public SwtResult executeJobGetSoftwareId(SwtParameter swtParameter)
		throws SwtParameterException, SwtException {
		// Last job method; like the others it returns whatever JobGetSoftwareId produces,
		// including a null result if the job returns one.
		SwtResult swtResult =
			JobGetSoftwareId.execute(connection, swtParameter);
		return swtResult;	
	}
	
}
