/*
 * Reads the SWT status of one ECU for a given application id by fetching the status job registered
 * for this connection's session and handing the call to it.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.vehicle.connection.bci.SwtJobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.to.RequestSWTStatusCTO;
import com.torvatec.psdz.vehicle.connection.wrapper.jobs.RequestSWTStatusForECUJob;

import javax.annotation.concurrent.Immutable;

@Immutable
public class SwtJobsBF implements SwtJobsBCI {

    /**
     * This final field is the only state, so an instance never changes after construction.
     */
    private final ConnectionInternal mConnectionInternal;

    public SwtJobsBF(ConnectionInternal pConnectionInternal) {
        mConnectionInternal = pConnectionInternal;
    }

    @Override
    public RequestSWTStatusCTO getSWTSatusForECU(ECUIdentifier pECU, SWTApplicationID pSWID, boolean pPeriodicalCheck, boolean pFSCGetEnabled) throws PSdZMCDErrorException {
        // The job is looked up on every call rather than cached, so each call uses whatever the
        // registry holds for the session at that time; both flags are passed through unchanged.
        RequestSWTStatusForECUJob requestSWTStatusForECUJob = Registry.getInstance().get(RequestSWTStatusForECUJob.class, mConnectionInternal.getConnectionSessionData());
        return requestSWTStatusForECUJob.getSWTStatus(pECU, pSWID, pPeriodicalCheck, pFSCGetEnabled);
    }
}
