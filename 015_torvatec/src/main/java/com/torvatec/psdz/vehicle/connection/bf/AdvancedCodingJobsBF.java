/*
 * Runs the coding jobs shared by the newer coding generations, each one a named job that the
 * injected wrapper factory builds for a single ECU. Every method creates a fresh wrapper, sets its
 * request parameters, executes it and closes it in a finally block, so the wrapper is released
 * even when execution throws. Finalization is left abstract, so each subclass picks its own
 * finalize job and how it encodes the coding proof stamp and success flag.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.vehicle.connection.bci.AdvancedCodingJobsBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

import org.apache.log4j.Logger;

public abstract class AdvancedCodingJobsBF implements AdvancedCodingJobsBCI {
    private static final Logger S_LOGGER = LoggerFactory.create();

    /**
     * Protected so that subclasses build their finalize job through the same factory; every method
     * asks it for a new wrapper per call.
     */
    protected final JobWrapperFactoryInternalBCI mJobWrapperFactory;

    public AdvancedCodingJobsBF(JobWrapperFactoryInternalBCI pJobWrapperFactory) {
        this.mJobWrapperFactory = pJobWrapperFactory;
    }

    @Override
    public void prepareEcuForCoding(ECUIdentifier pEcuIdentifier) {
        S_LOGGER.trace("prepareEcuForCoding 2 started");

        final JobWrapperFactory.JobWrapper prepareEcuForCodingJob = this.mJobWrapperFactory.createJobWrapper(pEcuIdentifier,
                "PREPARE_ECU_FOR_CODING_2");
        try {
            // Nothing is returned here: the job result is only passed through terminateOnError and
            // then dropped.
            prepareEcuForCodingJob.execute().terminateOnError();
        } finally {
            prepareEcuForCodingJob.close();
            S_LOGGER.trace("prepareEcuForCoding 2 finished");
        }
    }

    @Override
    public TAResult performEcuCoding(ECUIdentifier pEcuIdentifier, int[] pNcds, int pCodingArea) {
        // Both null checks run before any job is built, so a missing ECU or NCD array fails
        // without touching the vehicle.
        Precondition.notNull(pEcuIdentifier, "pEcuIdentififer");
        Precondition.notNull(pNcds, "pNcds");
        S_LOGGER.trace("performEcuCoding started");

        final JobWrapperFactory.JobWrapper prepareEcuForCodingJob = this.mJobWrapperFactory.createJobWrapper(pEcuIdentifier,
                "PERFORM_ECU_CODING_2");
        try {
            // The NCD values arrive as an int array and are converted to a byte array by ByteUtil
            // before being sent as the NCD parameter.
            prepareEcuForCodingJob.setRequestParameter("NCD", ByteUtil.integerArrayToByteArray(pNcds));
            prepareEcuForCodingJob.setRequestParameter("CODING_AREA", Integer.valueOf(pCodingArea));
            // Unlike prepareEcuForCoding, the result is returned without terminateOnError, so the
            // caller has to inspect it for errors.
            return prepareEcuForCodingJob.execute();
        } finally {
            prepareEcuForCodingJob.close();
            S_LOGGER.trace("performEcuCoding finished");
        }
    }

    @Override
    public abstract void finalizeEcuCoding(ECUIdentifier pEcuIdentifier, boolean pCodingSuccessful, int[] pCodingProofStamp);
}
