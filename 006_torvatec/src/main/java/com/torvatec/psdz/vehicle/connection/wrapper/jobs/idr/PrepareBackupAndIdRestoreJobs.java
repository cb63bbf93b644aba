/*
 * Runs four multi-ECU jobs (PREPARE_BACKUP, PREPARE_ID_RESTORE, FINALIZE_BACKUP,
 * FINALIZE_ID_RESTORE), each addressed to the connection's master gateway access bus. Every public
 * method takes the same path: it resolves the job wrapper factory for the connection's session
 * data, creates a wrapper for the named job, sets BUSNAME, executes it and closes the wrapper. No
 * exception leaves these methods. MCD errors go to a shared helper that may fire a warn event, and
 * anything else is logged as a warning. Apart from the connection and event manager captured at
 * construction, the class keeps no state and imposes no order on the calls.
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
import com.torvatec.psdz.event.bci.EventManagerInternal;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = PrepareBackupAndIdRestoreJobs.class)
public final class PrepareBackupAndIdRestoreJobs {

    /**
     * Static monitor logger shared by all instances; it records start and finish traces and every
     * swallowed failure.
     */
    private static final Logger sMonitorLogger = PSdZMonitorLogger.getLogger();

    private final ConnectionInternal mConnectionInternal;
    private final EventManagerInternal mEventManager;

    /**
     * A null connection is rejected by Precondition before any field is set.
     */
    public PrepareBackupAndIdRestoreJobs(@Nonnull ConnectionInternal pConnectionInternal) {
        Precondition.notNull(pConnectionInternal, "pConnectionInternal");

        this.mConnectionInternal = pConnectionInternal;
        // The event manager is fetched once from the registry without session data, whereas each
        // job method resolves the job wrapper factory per call.
        this.mEventManager = Registry.getInstance().get(EventManagerInternal.class);
    }


    /**
     * Runs the multi-ECU job PREPARE_BACKUP on the master gateway access bus.
     * <p>
     * Errors are logged (and reported as an event where applicable), never thrown.
     * </p>
     */
    public void executePrepareBackup() {

        sMonitorLogger.trace("executeMultiJobPrepareBackup started"); //$NON-NLS-1$

        // Declared outside the try so finally can close it; it stays null if the factory lookup or
        // wrapper creation throws, and then nothing is closed.
        JobWrapperFactory.JobWrapper jobWrapper = null;
        JobWrapperFactoryInternalBCI jobWrapperFactory = null;
        try {

            // The factory is looked up with the connection's session data, so the wrapper it
            // creates belongs to this connection's session.
            jobWrapperFactory = Registry.getInstance().get(JobWrapperFactoryInternalBCI.class,
                mConnectionInternal.getConnectionSessionData());

            jobWrapper = jobWrapperFactory.createJobWrapperForMultipleEcus("PREPARE_BACKUP");
            // BUSNAME takes the toString form of the master gateway access bus and must be set
            // before execute.
            jobWrapper.setRequestParameter("BUSNAME", mConnectionInternal.getMasterGatewayAccessBus().toString());

            // The returned result is discarded, so a call counts as done whenever execute returns
            // without throwing.
            jobWrapper.execute();

        } catch (final PSdZMCDErrorException mcdErrorException) {

            // MCD errors get special handling: the helper fires an event for a missing job and
            // logs a warning in every case.
            createAndFirePSdZEventWhenItemNotFound(mcdErrorException, "PREPARE_BACKUP");

        } catch (final Throwable throwable) {

            // Catching Throwable also swallows runtime exceptions and Errors; only the message is
            // logged, without a stack trace.
            sMonitorLogger.warn("Something went wrong: " + throwable.getMessage()); //$NON-NLS-1$

        } finally {

            // Runs on success and on failure, so the wrapper is released even when execution
            // throws.
            if (jobWrapper != null) {
                jobWrapper.close();
            }

            // Logged even after a failure, so a finish trace alone does not mean the job
            // succeeded.
            sMonitorLogger.trace("executeMultiJobPrepareBackup finished"); //$NON-NLS-1$
        }
    }

    /**
     * Runs the multi-ECU job PREPARE_ID_RESTORE on the master gateway access bus.
     * <p>
     * See {@link PrepareBackupAndIdRestoreJobs#executePrepareBackup}
     * </p>
     */
    public void executePrepareIdRestore() {

        sMonitorLogger.trace("executeMultiJobPrepareIDRestore started"); //$NON-NLS-1$

        JobWrapperFactory.JobWrapper jobWrapper = null;
        JobWrapperFactoryInternalBCI jobWrapperFactory = null;
        try {

            jobWrapperFactory = Registry.getInstance().get(JobWrapperFactoryInternalBCI.class,
                mConnectionInternal.getConnectionSessionData());

            // Same flow as executePrepareBackup, differing only in the job name.
            jobWrapper = jobWrapperFactory.createJobWrapperForMultipleEcus("PREPARE_ID_RESTORE");
            jobWrapper.setRequestParameter("BUSNAME", mConnectionInternal.getMasterGatewayAccessBus().toString());

            jobWrapper.execute();

        } catch (final PSdZMCDErrorException mcdErrorException) {

            createAndFirePSdZEventWhenItemNotFound(mcdErrorException, "PREPARE_ID_RESTORE");

        } catch (final Throwable throwable) {

            sMonitorLogger.warn("Something went wrong: " + throwable.getMessage()); //$NON-NLS-1$

        } finally {

            if (jobWrapper != null) {
                jobWrapper.close();
            }

            sMonitorLogger.trace("executeMultiJobPrepareIDRestore finished"); //$NON-NLS-1$
        }
    }

    /**
     * Runs the multi-ECU job FINALIZE_BACKUP on the master gateway access bus.
     * <p>
     * See {@link PrepareBackupAndIdRestoreJobs#executePrepareBackup}
     * </p>
     */
    public void executeFinalizeBackup() {

        sMonitorLogger.trace("executeMultiJobFinalizeBackup started"); //$NON-NLS-1$
        JobWrapperFactory.JobWrapper jobWrapper = null;
        JobWrapperFactoryInternalBCI jobWrapperFactory = null;
        try {

            jobWrapperFactory = Registry.getInstance().get(JobWrapperFactoryInternalBCI.class,
                mConnectionInternal.getConnectionSessionData());

            // Same flow as executePrepareBackup, differing only in the job name.
            jobWrapper = jobWrapperFactory.createJobWrapperForMultipleEcus("FINALIZE_BACKUP");
            jobWrapper.setRequestParameter("BUSNAME", mConnectionInternal.getMasterGatewayAccessBus().toString());

            jobWrapper.execute();

        } catch (final PSdZMCDErrorException mcdErrorException) {

            createAndFirePSdZEventWhenItemNotFound(mcdErrorException, "FINALIZE_BACKUP");

        } catch (final Throwable throwable) {

            sMonitorLogger.warn("Something went wrong: " + throwable.getMessage()); //$NON-NLS-1$

        } finally {

            if (jobWrapper != null) {
                jobWrapper.close();
            }

            sMonitorLogger.trace("executeMultiJobFinalizeBackup finished"); //$NON-NLS-1$
        }
    }

    /**
     * Runs the multi-ECU job FINALIZE_ID_RESTORE on the master gateway access bus.
     * <p>
     * See {@link PrepareBackupAndIdRestoreJobs#executePrepareBackup}
     * </p>
     */
    public void executeFinalizeIdRestore() {

        sMonitorLogger.trace("executeMultiJobFinalizeIDRestore started"); //$NON-NLS-1$

        JobWrapperFactory.JobWrapper jobWrapper = null;
        JobWrapperFactoryInternalBCI jobWrapperFactory = null;
        try {

            jobWrapperFactory = Registry.getInstance().get(JobWrapperFactoryInternalBCI.class,
                mConnectionInternal.getConnectionSessionData());

            // Same flow as executePrepareBackup, differing only in the job name.
            jobWrapper = jobWrapperFactory.createJobWrapperForMultipleEcus("FINALIZE_ID_RESTORE");
            jobWrapper.setRequestParameter("BUSNAME", mConnectionInternal.getMasterGatewayAccessBus().toString());

            jobWrapper.execute();

        } catch (final PSdZMCDErrorException mcdErrorException) {

            createAndFirePSdZEventWhenItemNotFound(mcdErrorException, "FINALIZE_ID_RESTORE");

        } catch (final Throwable throwable) {

            sMonitorLogger.warn("Something went wrong: " + throwable.getMessage()); //$NON-NLS-1$

        } finally {

            if (jobWrapper != null) {
                jobWrapper.close();
            }

            sMonitorLogger.trace("executeMultiJobFinalizeIDRestore finished"); //$NON-NLS-1$
        }
    }

    /**
     * Takes the job name only to put it into the event arguments, so the warning tells which of
     * the four jobs was not found.
     */
    private void createAndFirePSdZEventWhenItemNotFound(final PSdZMCDErrorException pPSdZMcdErrorException, final String pJobName) {

        // MCD error code 49184: the job could not be found, e.g. in an old job library
        if (pPSdZMcdErrorException.getErrorCode() == 49184) {

            // The warn event carries the original exception as its cause and the job name as its
            // single argument.
            mEventManager
                .firePSdZEvent(new PSdZWarnEvent(this, pPSdZMcdErrorException,
                    PSdZEventCodes.CANNOT_EXECUTE_JOB__CHECK_IF_AN_OLD_JOB_LIBRARY_IS_USED, new Object[] { pJobName }));
        }

        // Runs for every MCD error, so code 49184 yields both an event and a log line, and other
        // codes yield only the log line.
        sMonitorLogger.warn("Something went wrong: " + pPSdZMcdErrorException.getMessage()); //$NON-NLS-1$

    }

}
