/*
 * Runs three ECU coding steps, each as its own named diagnostic job built by the injected job
 * wrapper factory for the given ECU. Each method creates a job, sets its request parameters,
 * executes it and closes it in a finally block, so the job is released even when execution throws.
 * No state is carried between calls besides the factory. The preparation and finalization steps
 * pass the execution result to terminateOnError, while the coding step hands the result back to
 * its caller.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.vehicle.connection.bci.Coding2JobsBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

import org.apache.log4j.Logger;

/**
 * Business facade for coding.
 * 
 * @see Coding2JobsBCI
 * 
 */
public class Coding2Jobs implements Coding2JobsBCI {
    
    private static final Logger S_LOGGER = LoggerFactory.create();
    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;
    
    public Coding2Jobs(JobWrapperFactoryInternalBCI pJobWrapperFactory) {
        mJobWrapperFactory = pJobWrapperFactory;
    }
    
    @Override
    public void prepareEcuForCoding(ECUIdentifier pEcuIdentifier) {
        S_LOGGER.trace("prepareEcuForCoding 2 started");
        JobWrapperFactory.JobWrapper prepareEcuForCodingJob = mJobWrapperFactory.createJobWrapper(pEcuIdentifier,
            "PREPARE_ECU_FOR_CODING_2");
        try {
            prepareEcuForCodingJob.execute().terminateOnError();
        } finally {
            prepareEcuForCodingJob.close();
            S_LOGGER.trace("prepareEcuForCoding 2 finished");
        }
    }
    
    @Override
    public TAResult performEcuCoding(ECUIdentifier pEcuIdentifier, int[] pNcds, int pCodingArea) {
        // A null identifier or NCD array is rejected before any job is created; the coding area is
        // a primitive and needs no check.
        Precondition.notNull(pEcuIdentifier, "pEcuIdentififer");
        Precondition.notNull(pNcds, "pNcds");
        TAResult executionResult;
        S_LOGGER.trace("performEcuCoding started");
        JobWrapperFactory.JobWrapper prepareEcuForCodingJob = mJobWrapperFactory.createJobWrapper(pEcuIdentifier,
            "PERFORM_ECU_CODING_2");
        try {
            // The int array of NCD values is converted with ByteUtil.integerArrayToByteArray
            // before being set, and the coding area is boxed to an Integer.
            prepareEcuForCodingJob.setRequestParameter("NCD", ByteUtil.integerArrayToByteArray(pNcds));
            prepareEcuForCodingJob.setRequestParameter("CODING_AREA", Integer.valueOf(pCodingArea));
            // The result is returned as is, without terminateOnError, so the caller decides how to
            // treat a failed coding run; if execute throws, the job is still closed and the
            // exception propagates.
            executionResult = prepareEcuForCodingJob.execute();
        } finally {
            prepareEcuForCodingJob.close();
            S_LOGGER.trace("performEcuCoding finished");
        }
        return executionResult;
    }
    
    @Override
    public void finalizeEcuCoding(ECUIdentifier pEcuIdentifier, boolean pCodingSuccessful,
            int[] pCodingProofStamp) {
        S_LOGGER.trace("finalizeEcuCoding started");
        JobWrapperFactory.JobWrapper finalizeEcuCodingJob = mJobWrapperFactory.createJobWrapper(pEcuIdentifier,
            "FINALIZE_ECU_CODING_2");
        try {
            // The coding proof stamp is sent as bytes under CPS, and the success flag as a Boolean
            // under CS.
            finalizeEcuCodingJob.setRequestParameter("CPS",
                ByteUtil.integerArrayToByteArray(pCodingProofStamp));
            finalizeEcuCodingJob.setRequestParameter("CS", Boolean.valueOf(pCodingSuccessful));
            finalizeEcuCodingJob.execute().terminateOnError();
        } finally {
            finalizeEcuCodingJob.close();
            S_LOGGER.trace("finalizeEcuCoding finished");
        }
    }
}
