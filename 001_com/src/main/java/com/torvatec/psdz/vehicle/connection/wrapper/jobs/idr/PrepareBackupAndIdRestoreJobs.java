/*
 * Runs four multi-ECU jobs, PREPARE_BACKUP, PREPARE_ID_RESTORE, FINALIZE_BACKUP and
 * FINALIZE_ID_RESTORE, through job wrappers from the job wrapper factory registered for this
 * connection's session data. Each public method follows the same path: look up the factory, create
 * a wrapper for its job name, set BUSNAME to the master gateway access bus, execute, and close the
 * wrapper in finally. No exception leaves these methods: an MCD error goes to the shared helper,
 * which may fire a warn event, and any other Throwable is only logged. The class changes no state
 * after construction, so nothing in it enforces an order between the four calls.
 */
package com.torvatec.psdz.vehicle.connection.wrapper.jobs.idr;

import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = PrepareBackupAndIdRestoreJobs.class)
public final class PrepareBackupAndIdRestoreJobs
{
	/**
	 * Shared static monitor logger that receives both the trace lines marking start and end of
	 * each job and the warnings for failures.
	 */
	private static final Logger sMonitorLogger = PSdZMonitorLogger.getLogger();
	/* Managed dependencies */
	private final ConnectionInternal mConnectionInternal;
	/**
	 * Taken from the global registry in the constructor rather than from the session, and used
	 * only by the helper that fires warn events.
	 */
	private final EventManagerInternal mEventManager;

	/**
	 * Rejects a null connection before storing it, because every job method dereferences it for
	 * the session data and the access bus.
	 */
	public PrepareBackupAndIdRestoreJobs(@Nonnull ConnectionInternal pConnectionInternal) {
		Precondition.notNull(pConnectionInternal, "pConnectionInternal");
		this.mConnectionInternal = pConnectionInternal;
		this.mEventManager = Registry.getInstance().get(EventManagerInternal.class);
	}

	public void executePrepareBackup() {
		sMonitorLogger.trace("executeMultiJobPrepareBackup started");
		// Starts as null so the finally block can tell whether a wrapper was ever created and skip
		// close when the lookup or creation failed.
		JobWrapperFactory.JobWrapper jobWrapper = null;
		JobWrapperFactoryInternalBCI jobWrapperFactory = null;
		try {

			// The factory is fetched on every call with this connection's session data, so the
			// wrapper is bound to the session this instance serves.
			jobWrapperFactory = Registry.getInstance().get(JobWrapperFactoryInternalBCI.class,
					mConnectionInternal.getConnectionSessionData());
			jobWrapper = jobWrapperFactory.createJobWrapperForMultipleEcus("PREPARE_BACKUP");
			jobWrapper.setRequestParameter("BUSNAME", this.mConnectionInternal.getMasterGatewayAccessBus().toString());
			jobWrapper.execute();
		} catch (PSdZMCDErrorException mcdErrorException) {
			createAndFirePSdZEventWhenItemNotFound(mcdErrorException, "PREPARE_BACKUP");
		} catch (Throwable throwable) {
			// Any other failure, including one from the registry lookup or the access bus call, is
			// logged as a warning and the method then returns normally.
			sMonitorLogger.warn("Something went wrong: " + throwable.getMessage());
		} finally {
			// Close only a wrapper that was created; the trace line below is written on every
			// path, success or failure.
			if (jobWrapper != null) {
				jobWrapper.close();
			}
			sMonitorLogger.trace("executeMultiJobPrepareBackup finished");
		}
	}

	/**
	 * Same sequence as executePrepareBackup, with PREPARE_ID_RESTORE as the job name passed both
	 * to the factory and to the error helper.
	 */
	public void executePrepareIdRestore() {
		sMonitorLogger.trace("executeMultiJobPrepareIDRestore started");
		JobWrapperFactory.JobWrapper jobWrapper = null;
		JobWrapperFactoryInternalBCI jobWrapperFactory = null;
		try {

			jobWrapperFactory = Registry.getInstance().get(JobWrapperFactoryInternalBCI.class,
					mConnectionInternal.getConnectionSessionData());
			jobWrapper = jobWrapperFactory.createJobWrapperForMultipleEcus("PREPARE_ID_RESTORE");
			jobWrapper.setRequestParameter("BUSNAME", this.mConnectionInternal.getMasterGatewayAccessBus().toString());
			jobWrapper.execute();
		} catch (PSdZMCDErrorException mcdErrorException) {
			createAndFirePSdZEventWhenItemNotFound(mcdErrorException, "PREPARE_ID_RESTORE");
		} catch (Throwable throwable) {
			sMonitorLogger.warn("Something went wrong: " + throwable.getMessage());
		} finally {
			if (jobWrapper != null) {
				jobWrapper.close();
			}
			sMonitorLogger.trace("executeMultiJobPrepareIDRestore finished");
		}
	}

	/**
	 * Same sequence again for FINALIZE_BACKUP; the job name given to the error helper must match
	 * the one used to create the wrapper.
	 */
	public void executeFinalizeBackup() {
		sMonitorLogger.trace("executeMultiJobFinalizeBackup started");
		JobWrapperFactory.JobWrapper jobWrapper = null;
		JobWrapperFactoryInternalBCI jobWrapperFactory = null;
		try {

			jobWrapperFactory = Registry.getInstance().get(JobWrapperFactoryInternalBCI.class,
					mConnectionInternal.getConnectionSessionData());
			jobWrapper = jobWrapperFactory.createJobWrapperForMultipleEcus("FINALIZE_BACKUP");
			jobWrapper.setRequestParameter("BUSNAME", this.mConnectionInternal.getMasterGatewayAccessBus().toString());
			jobWrapper.execute();
		} catch (PSdZMCDErrorException mcdErrorException) {
			createAndFirePSdZEventWhenItemNotFound(mcdErrorException, "FINALIZE_BACKUP");
		} catch (Throwable throwable) {
			sMonitorLogger.warn("Something went wrong: " + throwable.getMessage());
		} finally {
			if (jobWrapper != null) {
				jobWrapper.close();
			}
			sMonitorLogger.trace("executeMultiJobFinalizeBackup finished");
		}
	}

	/**
	 * Same sequence for FINALIZE_ID_RESTORE, with the same swallowing of errors and the same
	 * unconditional close.
	 */
	public void executeFinalizeIdRestore() {
		sMonitorLogger.trace("executeMultiJobFinalizeIDRestore started");
		JobWrapperFactory.JobWrapper jobWrapper = null;
		JobWrapperFactoryInternalBCI jobWrapperFactory = null;
		try {
			jobWrapperFactory = Registry.getInstance().get(JobWrapperFactoryInternalBCI.class,
					mConnectionInternal.getConnectionSessionData());
			jobWrapper = jobWrapperFactory.createJobWrapperForMultipleEcus("FINALIZE_ID_RESTORE");
			jobWrapper.setRequestParameter("BUSNAME", this.mConnectionInternal.getMasterGatewayAccessBus().toString());
			jobWrapper.execute();
		} catch (PSdZMCDErrorException mcdErrorException) {
			createAndFirePSdZEventWhenItemNotFound(mcdErrorException, "FINALIZE_ID_RESTORE");
		} catch (Throwable throwable) {
			sMonitorLogger.warn("Something went wrong: " + throwable.getMessage());
		} finally {
			if (jobWrapper != null) {
				jobWrapper.close();
			}
			sMonitorLogger.trace("executeMultiJobFinalizeIDRestore finished");
		}
	}

	/**
	 * Fires a warning event if the job could not be found (error code 49184)
	 * and logs the error in any case.
	 */
	private void createAndFirePSdZEventWhenItemNotFound(PSdZMCDErrorException pPSdZMcdErrorException, String pJobName) {
		if (pPSdZMcdErrorException.getErrorCode() == 49184) {
			// The event carries the caught exception and the caller's job name, which is how the
			// four job methods share this helper and still report which job failed.
			mEventManager.firePSdZEvent(new PSdZWarnEvent(this, pPSdZMcdErrorException,
					PSdZEventCodes.CANNOT_EXECUTE_JOB__CHECK_IF_AN_OLD_JOB_LIBRARY_IS_USED,
					mEventManager.getCurrentEventID(), pJobName));
		}
		sMonitorLogger.warn("Something went wrong: " + pPSdZMcdErrorException.getMessage());
	}
}
