/*
 * Runs the IPSEC_START_KEY_EXCHANGE job on one ECU through a job wrapper from the injected factory
 * and returns the job's IPSEC_START_KEY_EXCHANGE_STATUS response as a string.
 */
package com.torvatec.psdz.vehicle.connection.ba.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.vehicle.connection.ba.ActivateIpSecBA;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import org.apache.log4j.Logger;

public class ActivateIpSecBAImpl implements ActivateIpSecBA {

    private final Logger mLogger;
    private final JobWrapperFactoryInternalBCI mFactory;

    private static final String IPSEC_START_KEY_EXCHANGE_STATUS = "IPSEC_START_KEY_EXCHANGE_STATUS";

    public ActivateIpSecBAImpl(Logger pLogger, JobWrapperFactoryInternalBCI pFactory) {
        this.mLogger = pLogger;
        this.mFactory = pFactory;
    }

    @Override
    public String activateIpSec(ECUIdentifier pEcuIdentifier) {
        mLogger.trace("activateIpSec started");
        JobWrapperFactory.JobWrapper activateIpSecJob = mFactory.createJobWrapper(pEcuIdentifier, "IPSEC_START_KEY_EXCHANGE");
        try {
            // The status is read only after terminateOnError has returned for the executed job.
            activateIpSecJob.execute().terminateOnError();
            return activateIpSecJob.getResponseParameter(IPSEC_START_KEY_EXCHANGE_STATUS, ParameterConversions.asString());
        } finally {
            // Closing in finally releases the wrapper whether the job, the error check or the
            // status read throws, and the finished trace is logged on every path.
            activateIpSecJob.close();
            mLogger.trace("activateIpSec finished");
        }
    }

}
