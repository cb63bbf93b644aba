/*
 * Answers the SWT status request for a single ECU by delegating to a RequestSWTStatusForECUJob
 * taken from the registry for this connection's session, and tells it whether the job version
 * reported by ODX access is the PSdZ48 one.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.vehicle.connection.bci.OdxAccessBCI;
import com.torvatec.psdz.vehicle.connection.bci.SwtJobsBCI;
import com.torvatec.psdz.vehicle.connection.data.JobVersion;
import com.torvatec.psdz.vehicle.connection.wrapper.jobs.RequestSWTStatusForECUJob;

import javax.annotation.concurrent.Immutable;

import org.apache.log4j.Logger;

/**
 * Implementation of the interface to the SWT jobs.
 */
@Immutable
public class SwtJobsBF implements SwtJobsBCI {


    private final ConnectionInternal mConnectionInternal;

    private static final Logger sLogger = LoggerFactory.create();

    public SwtJobsBF(ConnectionInternal pConnectionInternal) {
        super();
        mConnectionInternal = pConnectionInternal;
    }

    /**
     * The ODX access and the job object are both looked up with the connection's session data, so
     * they belong to this connection's session. Nothing is cached in this object: every call
     * fetches them from the registry again, and the job version is read before the request is
     * delegated.
     */
    @Override
    public SWTECU getSWTSatusForECU(ECUIdentifier pECU,
                                    SWTApplicationID pSWID,
                                    boolean pPeriodicalCheck,
                                    boolean pFSCGetEnabled)
            throws PSdZMCDErrorException {
        OdxAccessBCI odxAccess =
                Registry.getInstance().get(OdxAccessBCI.class, mConnectionInternal.getConnectionSessionData());

        JobVersion currentJobVersion = odxAccess.getJobVersion();

        RequestSWTStatusForECUJob requestSWTStatusForECUJob =
                Registry.getInstance().get(RequestSWTStatusForECUJob.class, mConnectionInternal.getConnectionSessionData());
        return requestSWTStatusForECUJob.getSWTSatus(pECU, pSWID, pPeriodicalCheck, pFSCGetEnabled, currentJobVersion.isPSdZ48JobVersion());
    }
}
