/*
 * Second-generation coding jobs: preparation and coding come from AdvancedCodingJobsBF, and this
 * class supplies the finalize step through the FINALIZE_ECU_CODING_2 job.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.vehicle.connection.bci.Coding2JobsBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;

import java.util.Arrays;

import org.apache.log4j.Logger;

public class Coding2Jobs extends AdvancedCodingJobsBF implements Coding2JobsBCI {
    private static final Logger S_LOGGER = LoggerFactory.create();

    public Coding2Jobs(JobWrapperFactoryInternalBCI pJobWrapperFactory) {
        super(pJobWrapperFactory);
    }

    @Override
    public void finalizeEcuCoding(ECUIdentifier pEcuIdentifier, boolean pCodingSuccessful, int[] pCodingProofStamp) {
        S_LOGGER.trace("finalizeEcuCoding started");
        JobWrapperFactory.JobWrapper finalizeEcuCodingJob = this.mJobWrapperFactory.createJobWrapper(pEcuIdentifier,
                "FINALIZE_ECU_CODING_2");
        try {
            // The proof stamp is logged element by element at trace level before any conversion.
            S_LOGGER.trace("CPS in Jobs Aufruf: " + Arrays.toString(pCodingProofStamp));
            // The proof stamp is converted from ints to a byte array by ByteUtil, and the success
            // flag goes out as a Boolean rather than the 1 or 0 that Coding1Jobs sends.
            finalizeEcuCodingJob.setRequestParameter("CPS", ByteUtil.integerArrayToByteArray(pCodingProofStamp));
            finalizeEcuCodingJob.setRequestParameter("CS", Boolean.valueOf(pCodingSuccessful));
            // Nothing is returned; a failed job is handled only by terminateOnError, and the
            // wrapper is closed in the finally block either way.
            finalizeEcuCodingJob.execute().terminateOnError();
        } finally {
            finalizeEcuCodingJob.close();
            S_LOGGER.trace("finalizeEcuCoding finished");
        }
    }
}
