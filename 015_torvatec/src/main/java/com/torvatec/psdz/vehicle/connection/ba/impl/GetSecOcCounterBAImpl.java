/*
 * Reads an ECU's SecOC counter by running the GET_SECOC_COUNTER job through a wrapper from the
 * injected factory, then converting its CURRENT_COUNTERVALUE response to a Long.
 */
package com.torvatec.psdz.vehicle.connection.ba.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.vehicle.connection.ba.GetSecOcCounterBA;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import org.apache.log4j.Logger;

public class GetSecOcCounterBAImpl implements GetSecOcCounterBA {
    private final Logger mLogger;
    private final JobWrapperFactoryInternalBCI mFactory;

    /**
     * Key passed to getResponseParameter once the job has run and terminateOnError has returned.
     */
    private static final String CURRENT_COUNTERVALUE = "CURRENT_COUNTERVALUE";

    public GetSecOcCounterBAImpl(Logger pLogger, JobWrapperFactoryInternalBCI pFactory) {
        mLogger = pLogger;
        mFactory = pFactory;
    }

    @Override
    public Long getSecOcCounter(final ECUIdentifier pEcuIdentifier) {
        mLogger.trace("getSecOcCounter started");
        final JobWrapperFactory.JobWrapper getSecOcCounterJob = mFactory.createJobWrapper(pEcuIdentifier,
                "GET_SECOC_COUNTER");
        // The finally block closes the wrapper and logs the finish on every path out, whether the
        // job, the error check or the Long conversion throws or the value is returned.
        try {
            getSecOcCounterJob.execute()
                    .terminateOnError();
            return getSecOcCounterJob.getResponseParameter(CURRENT_COUNTERVALUE,
                    ParameterConversions.asLong());
        } finally {
            getSecOcCounterJob.close();
            mLogger.trace("getSecOcCounter finished");
        }
    }
}
