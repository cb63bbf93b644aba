/*
 * Asks one ECU for its BAT_HAF_SWITCH1 status by running the BAT_HAF_SWITCH1_STATUS job on a job
 * wrapper created for that ECU. If the job's return code is SUCCESS, the status is read from the
 * response as an int and returned with an empty failure set. Any other return code yields the 0xFF
 * sentinel status plus one EcuFailureResponse naming the ECU and the return code. The wrapper is
 * closed in a finally block, so it is released on both return paths and when execute throws.
 */
package com.torvatec.psdz.vehicle.connection.ba.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.vehicle.connection.ba.RequestBatHafSwitch1StatusBA;
import com.torvatec.psdz.vehicle.connection.data.BatHafSwitch1Status;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

public class RequestBatHafSwitch1StatusBAImpl implements RequestBatHafSwitch1StatusBA {

    private static final Logger S_LOGGER = LoggerFactory.create();
    /**
     * Status returned when the job does not report SUCCESS; callers can also tell this case by the
     * non-empty failure set.
     */
    private static final int INVALID_SWITCH_STATUS = 0xFF;
    
    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;
    public RequestBatHafSwitch1StatusBAImpl(JobWrapperFactoryInternalBCI pJobWrapperFactoryInternal) {
        this.mJobWrapperFactory = pJobWrapperFactoryInternal;
    }
    
    @Override
    public BatHafSwitch1Status requestBatHafSwitch1Status(ECUIdentifier pEcuIdentifier) {
        S_LOGGER.trace("requestBatHafSwitch1Status started");
        TAResult jobResponse = null;
        // Stays empty on the success path; the failure path adds exactly one entry.
        Set<EcuFailureResponse> failureResponses = new HashSet<>();
        JobWrapperFactory.JobWrapper batHafSwitch1StatusJob = mJobWrapperFactory.createJobWrapper(pEcuIdentifier, "BAT_HAF_SWITCH1_STATUS");
        try {
            jobResponse = batHafSwitch1StatusJob.execute();
            // Only an exact SUCCESS return code counts as success; every other code goes to the
            // failure branch.
            if (jobResponse.getTAReturnCode() == TAReturnCode.SUCCESS) {
                Integer switchStatus = batHafSwitch1StatusJob.getResponseParameter(
                                "BAT_HAF_SWITCH1_STATUS", ParameterConversions.asInt());
                return new BatHafSwitch1Status(switchStatus, failureResponses);
            } else {
                PSdZErrorCode psdzErrorCode = PSdZErrorCodes.COULD_NOT_READ_BAT_HAF_SWITCH_1_STATUS;
                // The message arguments are the ECU identifier and the return code the job
                // reported.
                failureResponses.add(new EcuFailureResponse(pEcuIdentifier,
                                new LocalizableMessage(psdzErrorCode,
                                                new Object[] { pEcuIdentifier, jobResponse.getTAReturnCode() })));
                return new BatHafSwitch1Status(INVALID_SWITCH_STATUS, failureResponses);
            }   
        } finally {
            // The finally block runs after the return value has been built, so the response
            // parameter is read before the wrapper is closed.
            batHafSwitch1StatusJob.close();
            S_LOGGER.trace("requestBatHafSwitch1Status finished");
        }
        
    }

}
