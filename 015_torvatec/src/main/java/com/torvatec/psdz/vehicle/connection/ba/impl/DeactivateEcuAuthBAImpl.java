/*
 * Runs the ECU_AUTH_STOP job on one ECU through a job wrapper from the injected factory and
 * returns the job's ECU_AUTH_STOP_STATUS response as a string.
 */
package com.torvatec.psdz.vehicle.connection.ba.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.vehicle.connection.ba.DeactivateEcuAuthBA;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import org.apache.log4j.Logger;

public class DeactivateEcuAuthBAImpl implements DeactivateEcuAuthBA {

    private final Logger mLogger;
    private final JobWrapperFactoryInternalBCI mFactory;

    private static final String ECU_AUTH_STOP_STATUS = "ECU_AUTH_STOP_STATUS";

    public DeactivateEcuAuthBAImpl(Logger pLogger, JobWrapperFactoryInternalBCI pFactory) {
        this.mLogger = pLogger;
        this.mFactory = pFactory;
    }

    @Override
    public String deactivateEcuAuth(ECUIdentifier pEcuIdentifier) {
        mLogger.trace("deactivateEcuAuth started");
        JobWrapperFactory.JobWrapper deactivateEcuAuthJob = mFactory.createJobWrapper(pEcuIdentifier, "ECU_AUTH_STOP");
        try {
            // The status is read only after terminateOnError has returned for the executed job.
            deactivateEcuAuthJob.execute().terminateOnError();
            return deactivateEcuAuthJob.getResponseParameter(ECU_AUTH_STOP_STATUS, ParameterConversions.asString());
        } finally {
            // Closing in finally releases the wrapper whether the job, the error check or the
            // status read throws, and the finished trace is logged on every path.
            deactivateEcuAuthJob.close();
            mLogger.trace("deactivateEcuAuth finished");
        }
    }

}
