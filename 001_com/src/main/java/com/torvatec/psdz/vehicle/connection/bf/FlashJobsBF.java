/*
 * Reads flash timing values and the software-delete capability of one ECU by running diagnostic
 * jobs against it. The flash timing query uses a LegacyJobWrapper on a link borrowed from the
 * injected link pool. The delete check uses a wrapper from the job wrapper factory found in the
 * registry for this connection's session. Both methods release their job in a finally block, and
 * the timing query also returns its link to the pool, so the job and link are released whether the
 * job succeeds or throws.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.dspar.FlashTimingParameters;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.vehicle.connection.bci.FlashJobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolBCI;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.LegacyJobWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import org.apache.log4j.Logger;

public class FlashJobsBF implements FlashJobsBCI {

    private static final Logger sLogger = LoggerFactory.create();

    private final ConnectionInternal mConnectionInternal;
    private final LinkPoolBCI mLinkPool;
    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

    public FlashJobsBF(ConnectionInternal pConnectionInternal,
        LinkPoolBCI pLinkPool) {
        this.mConnectionInternal = pConnectionInternal;
        this.mLinkPool = pLinkPool;
        // The factory is looked up once per instance under the connection's session data, so every
        // job created by supportsSWEDelete belongs to that session.
        this.mJobWrapperFactory =
            Registry.getInstance().get(JobWrapperFactoryInternalBCI.class,
                pConnectionInternal.getConnectionSessionData());
    }

    @Override
    public FlashTimingParameters getECUFlashTiming(ECUIdentifier pEcuId) {
        sLogger.trace("getECUFlashTiming started");
        LegacyJobWrapper jobWrapper = new LegacyJobWrapper(this.mConnectionInternal, pEcuId, ContextCategory.VEHICLE);
        Link logicalLink = null;
        FlashTimingParameters flashTimingParams;

        try {
            // The link stays null until the pool hands one out, so the finally block can tell
            // whether there is a link to give back.
            logicalLink = this.mLinkPool.openLink(pEcuId, false);
            jobWrapper.prepare(logicalLink, "READ_FLASH_TIMING_PARAMETERS");
            jobWrapper.execute();
            // Stops before the response is read if the job reported an error, so the five values
            // below come only from a successful run.
            jobWrapper.terminateOnError();
            int at = jobWrapper.getResponseParameterValueAsInt("AT");
            int bit = jobWrapper.getResponseParameterValueAsInt("BIT");
            int cmt = jobWrapper.getResponseParameterValueAsInt("CMT");
            int emt = jobWrapper.getResponseParameterValueAsInt("EMT");
            int rt = jobWrapper.getResponseParameterValueAsInt("RESETTIME");
            // Built only when all five reads succeed; on any exception the method throws and no
            // partly filled object is returned.
            flashTimingParams = new FlashTimingParameters(at, bit, cmt, emt, rt);
        } catch (MCDException e) {
            // MCD errors are rethrown as the product's own exception with the job's context
            // attached.
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            jobWrapper.close();
            if (logicalLink != null) {
                this.mLinkPool.close(logicalLink);
            }

            sLogger.trace("getECUFlashTiming finished");
        }
        return flashTimingParams;
    }

    @Override
    public boolean supportsSWEDelete(ECUIdentifier pEcuIdentifier) {
        sLogger.trace("supportsSWEDelete started");
        boolean supportsSweDelete = false;
        JobWrapperFactory.JobWrapper job = this.mJobWrapperFactory.createJobWrapper(pEcuIdentifier, "ECU_SUPPORTS_DELETE_SWE");

        try {
            TAResult result = job.execute();
            // A job that does not end in SUCCESS is treated as not supported, so callers get false
            // instead of an exception.
            if (result.getTAReturnCode() != TAReturnCode.SUCCESS) {
                supportsSweDelete = false;
            } else {
                Long returnValue = job.getResponseParameter("SUPPORTS_SOFTWARE_DELETE", ParameterConversions.asLong());
                // Only the value 1 counts as supported; 0 or any other number yields false.
                supportsSweDelete = returnValue.longValue() == 1L;
            }
        } finally {
            job.close();
            sLogger.trace("supportsSWEDelete finished");
        }

        return supportsSweDelete;
    }
}
