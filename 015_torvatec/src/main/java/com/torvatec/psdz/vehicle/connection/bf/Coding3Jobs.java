/*
 * Third-generation coding jobs: preparation and coding are inherited from AdvancedCodingJobsBF,
 * and finalization runs the FINALIZE_ECU_CODING_3 job with the same parameters that Coding2Jobs
 * uses.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.vehicle.connection.bci.Coding3JobsBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;

import java.util.Arrays;

import org.apache.log4j.Logger;

public class Coding3Jobs extends AdvancedCodingJobsBF implements Coding3JobsBCI {
    private static final Logger S_LOGGER = LoggerFactory.create();

    public Coding3Jobs(JobWrapperFactoryInternalBCI pJobWrapperFactory) {
        super(pJobWrapperFactory);
    }

    @Override
    public void finalizeEcuCoding(ECUIdentifier pEcuIdentifier, boolean pCodingSuccessful, int[] pCodingProofStamp) {
        S_LOGGER.trace("finalizeEcuCoding3 started");
        JobWrapperFactory.JobWrapper finalizeEcuCodingJob = this.mJobWrapperFactory.createJobWrapper(pEcuIdentifier,
                "FINALIZE_ECU_CODING_3");
        try {
            // The log message marks the Coding3 path so that its trace can be told apart from the
            // Coding2 finalize.
            S_LOGGER.trace("CPS in Jobs Aufruf (Coding3): " + Arrays.toString(pCodingProofStamp));
            // CPS is the proof stamp converted from ints to bytes by ByteUtil, and CS is the
            // success flag as a Boolean, matching Coding2Jobs.
            finalizeEcuCodingJob.setRequestParameter("CPS", ByteUtil.integerArrayToByteArray(pCodingProofStamp));
            finalizeEcuCodingJob.setRequestParameter("CS", Boolean.valueOf(pCodingSuccessful));
            // Failure is handled only through terminateOnError, and the finally block closes the
            // wrapper whether the job succeeds or throws.
            finalizeEcuCodingJob.execute().terminateOnError();
        } finally {
            finalizeEcuCodingJob.close();
            S_LOGGER.trace("finalizeEcuCoding3 finished");
        }
    }
}
