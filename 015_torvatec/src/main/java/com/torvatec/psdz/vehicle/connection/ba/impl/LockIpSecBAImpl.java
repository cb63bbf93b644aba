/*
 * Runs the IPSEC_LOCK job on one ECU through a wrapper from the injected factory and returns the
 * IPSEC_LOCK_STATUS response unchanged as a String.
 */
package com.torvatec.psdz.vehicle.connection.ba.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.vehicle.connection.ba.LockIpSecBA;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import org.apache.log4j.Logger;

public class LockIpSecBAImpl implements LockIpSecBA {
    private final Logger mLogger;
    private final JobWrapperFactoryInternalBCI mFactory;

    /**
     * Response key read only after the job has executed and terminateOnError has returned.
     */
    private static final String IPSEC_LOCK_STATUS = "IPSEC_LOCK_STATUS";

    public LockIpSecBAImpl(Logger pLogger, JobWrapperFactoryInternalBCI pFactory) {
        mLogger = pLogger;
        mFactory = pFactory;
    }

    @Override
    public String lockIpSec(final ECUIdentifier pEcuIdentifier) {
        mLogger.trace("lockIpSec started");
        final JobWrapperFactory.JobWrapper lockIpSecJob = mFactory.createJobWrapper(pEcuIdentifier,
                "IPSEC_LOCK");
        // Whatever this block returns or throws, finally closes the wrapper first, so no created
        // wrapper stays open.
        try {
            lockIpSecJob.execute()
                    .terminateOnError();
            return lockIpSecJob.getResponseParameter(IPSEC_LOCK_STATUS,
                    ParameterConversions.asString());
        } finally {
            lockIpSecJob.close();
            mLogger.trace("lockIpSec finished");
        }
    }
}
