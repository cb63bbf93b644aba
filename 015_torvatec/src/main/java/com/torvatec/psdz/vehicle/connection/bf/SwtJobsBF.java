/*
 * Reads the software status for an ECU and application in one of two ways. One returns a
 * structured result from a job object looked up in the registry for the current session. The other
 * checks the job version, sets the application number, upgrade index and periodic-check flag, and
 * runs SWT_REQUEST_STATUS_FOR_ECU_2. That job stops on error, and its SLR parameter is returned as
 * raw bytes, with the wrapper closed in all cases.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.vehicle.connection.bci.SwtJobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.to.RequestSWTStatusCTO;
import com.torvatec.psdz.vehicle.connection.util.JobVersionHelper;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.jobs.RequestSWTStatusForECUJob;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import javax.annotation.concurrent.Immutable;

@Immutable
public class SwtJobsBF implements SwtJobsBCI {
    private final ConnectionInternal mConnectionInternal;
    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

    public SwtJobsBF(final ConnectionInternal pConnectionInternal,
            final JobWrapperFactoryInternalBCI pJobWrapperFactory) {
        this.mConnectionInternal = pConnectionInternal;
        this.mJobWrapperFactory = pJobWrapperFactory;
    }

    @Override
    public RequestSWTStatusCTO getSWTStatusForECU(ECUIdentifier pECU, SWTApplicationID pSWID,
            boolean pPeriodicalCheck, boolean pFSCGetEnabled) throws PSdZMCDErrorException {
        // The job is resolved from the registry on each call using the session data, and all four
        // arguments are passed to it unchanged.
        final RequestSWTStatusForECUJob requestSWTStatusForECUJob = Registry.getInstance().get(RequestSWTStatusForECUJob.class, this.mConnectionInternal.getConnectionSessionData());
        return requestSWTStatusForECUJob.getSWTStatus(pECU, pSWID, pPeriodicalCheck, pFSCGetEnabled);
    }

    @Override
    public byte[] getSWTStatusAsByteArray(ECUIdentifier pECU, SWTApplicationID pSWID,
            boolean pPeriodicalCheck, boolean pFSCGetEnabled) throws PSdZMCDErrorException {
        // Runs before the wrapper is created, so a failed check leaves nothing to close.
        JobVersionHelper.checkSwtStatusAsByteArrayAvailable(this.mConnectionInternal.getConnectionSessionData());

        final JobWrapperFactory.JobWrapper getSwtStatusJob = mJobWrapperFactory.createJobWrapper(pECU,
                "SWT_REQUEST_STATUS_FOR_ECU_2");
        try {
            // A null application id sends -1 for both APN and UI; otherwise its application number
            // and upgrade index are used.
            final int applicationNumber = pSWID == null ? -1 : pSWID.getApplicationNumber();
            getSwtStatusJob.setRequestParameter("APN", Integer.valueOf(applicationNumber));
            final int upgradeIndex = pSWID == null ? -1 : pSWID.getUpgradeIndex();
            getSwtStatusJob.setRequestParameter("UI", Integer.valueOf(upgradeIndex));
            // The flag is sent as 1 for true and 0 for false.
            final int periodicalCheck = pPeriodicalCheck ? 1 : 0;
            getSwtStatusJob.setRequestParameter("PERIODC", Integer.valueOf(periodicalCheck));

            getSwtStatusJob.execute();
            getSwtStatusJob.terminateOnError();
            // Read only after terminateOnError has returned, so a failed job never reaches this
            // line.
            final byte[] slrbyte = getSwtStatusJob.getResponseParameter("SLR", ParameterConversions.asBytes());
            return slrbyte;

        } finally {
            getSwtStatusJob.close();
        }
    }
}
