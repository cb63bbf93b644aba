/*
 * Runs the ECU_AUTH_LOCK job on one ECU through a wrapper from the injected factory and returns
 * its ECU_AUTH_LOCK_STATUS response as a String.
 */
package com.torvatec.psdz.vehicle.connection.ba.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.vehicle.connection.ba.LockEcuAuthBA;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import org.apache.log4j.Logger;

public class LockEcuAuthBAImpl implements LockEcuAuthBA {
    private final Logger mLogger;
    private final JobWrapperFactoryInternalBCI mFactory;

    /**
     * Response key read after execute and terminateOnError; the value is passed on as text, not
     * interpreted here.
     */
    private static final String ECU_AUTH_LOCK_STATUS = "ECU_AUTH_LOCK_STATUS";

    public LockEcuAuthBAImpl(Logger pLogger, JobWrapperFactoryInternalBCI pFactory) {
        mLogger = pLogger;
        mFactory = pFactory;
    }

    @Override
    public String lockEcuAuth(final ECUIdentifier pEcuIdentifier) {
        mLogger.trace("lockEcuAuth started");
        final JobWrapperFactory.JobWrapper lockEcuAuthJob = mFactory.createJobWrapper(pEcuIdentifier,
                "ECU_AUTH_LOCK");
        // Closing and the finish trace sit in finally, so the wrapper is released even when
        // execute, the error check or the string conversion throws.
        try {
            lockEcuAuthJob.execute()
                    .terminateOnError();
            return lockEcuAuthJob.getResponseParameter(ECU_AUTH_LOCK_STATUS,
                    ParameterConversions.asString());
        } finally {
            lockEcuAuthJob.close();
            mLogger.trace("lockEcuAuth finished");
        }
    }
}
