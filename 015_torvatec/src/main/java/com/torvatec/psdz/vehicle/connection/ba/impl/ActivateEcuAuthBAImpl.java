/*
 * Runs the ECU_AUTH_START job on one ECU through a job wrapper from the injected factory and
 * returns the job's ECU_AUTH_START_STATUS response as a string.
 */
package com.torvatec.psdz.vehicle.connection.ba.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.vehicle.connection.ba.ActivateEcuAuthBA;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import org.apache.log4j.Logger;

public class ActivateEcuAuthBAImpl implements ActivateEcuAuthBA {

    private final Logger mLogger;
    private final JobWrapperFactoryInternalBCI mFactory;

    private static final String ECU_AUTH_START_STATUS = "ECU_AUTH_START_STATUS";

    public ActivateEcuAuthBAImpl(Logger pLogger, JobWrapperFactoryInternalBCI pFactory) {
        this.mLogger = pLogger;
        this.mFactory = pFactory;
    }

    @Override
    public String activateEcuAuth(ECUIdentifier pEcuIdentifier) {
        mLogger.trace("activateEcuAuth started");
        JobWrapperFactory.JobWrapper activateEcuAuthJob = mFactory.createJobWrapper(pEcuIdentifier, "ECU_AUTH_START");
        try {
            // The status is read only after terminateOnError has returned for the executed job.
            activateEcuAuthJob.execute().terminateOnError();
            return activateEcuAuthJob.getResponseParameter(ECU_AUTH_START_STATUS, ParameterConversions.asString());
        } finally {
            // Closing in finally releases the wrapper whether the job, the error check or the
            // status read throws, and the finished trace is logged on every path.
            activateEcuAuthJob.close();
            mLogger.trace("activateEcuAuth finished");
        }
    }

}
