/*
 * Queries an ECU about flashing: its flash timing values and whether it supports SWE deletion. The
 * timing query uses a LegacyJobWrapper on a logical link that this class opens and returns to the
 * link pool itself. The SWE query uses a job wrapper from the factory found in the Registry for
 * this connection's session data. Both queries release their wrapper in a finally block, and an
 * unsuccessful SWE query is reported as a warning event instead of being thrown.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.dspar.FlashTimingParameters;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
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
    private final EventManagerInternal mEventManager;
    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

    public FlashJobsBF(ConnectionInternal pConnectionInternal, LinkPoolBCI pLinkPool) {
        this.mConnectionInternal = pConnectionInternal;
        this.mLinkPool = pLinkPool;
        this.mEventManager = Registry.getInstance().get(EventManagerInternal.class);
        // The factory is looked up by this connection's session data, so both it and the event
        // manager must be registered before construction.
        this.mJobWrapperFactory = Registry.getInstance().get(JobWrapperFactoryInternalBCI.class,
                pConnectionInternal.getConnectionSessionData());
    }

    @Override
    public FlashTimingParameters getECUFlashTiming(ECUIdentifier pEcuId) {
        FlashTimingParameters flashTimingParams;
        sLogger.trace("getECUFlashTiming started");
        LegacyJobWrapper jobWrapper = new LegacyJobWrapper(this.mConnectionInternal, pEcuId, ContextCategory.VEHICLE);
        Link logicalLink = null;
        try {
            logicalLink = this.mLinkPool.openLink(pEcuId, false);
            jobWrapper.prepare(logicalLink, "READ_FLASH_TIMING_PARAMETERS");

            jobWrapper.execute();
            jobWrapper.terminateOnError();
            // Values go to FlashTimingParameters in the order AT, BIT, CMT, EMT, RESETTIME, under the job's names.
            int at = jobWrapper.getResponseParameterValueAsInt("AuthenticationTime");
            int bit = jobWrapper.getResponseParameterValueAsInt("BootloaderInstallationTime");
            int cmt = jobWrapper.getResponseParameterValueAsInt("CheckMemoryTime");
            int emt = jobWrapper.getResponseParameterValueAsInt("EraseMemoryTime");
            int rt = jobWrapper.getResponseParameterValueAsInt("ResetTime");
            flashTimingParams = new FlashTimingParameters(at, bit, cmt, emt, rt);
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            // The wrapper is closed before the link goes back to the pool. The null check covers
            // openLink failing, when there is no link to close.
            jobWrapper.close();
            if (null != logicalLink) {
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

        JobWrapperFactory.JobWrapper job = this.mJobWrapperFactory.createJobWrapper(pEcuIdentifier,
                "ECU_SUPPORTS_DELETE_SWE");
        PSdZCode code = PSdZEventCodes.ERROR_WHILE_CHECKING_IF_ECU_SUPPORTS_DELETE_SWE__;

        try {
            TAResult result = job.execute();
            if (TAReturnCode.SUCCESS.equals(result.getTAReturnCode())) {
                Long returnValue = job.getResponseParameter("SUPPORTS_SOFTWARE_DELETE", ParameterConversions.asLong());
                supportsSweDelete = returnValue.longValue() == 1;
            } else {
                PSdZWarnEvent warning = new PSdZWarnEvent(this, null, code,
                        this.mEventManager.getCurrentEventID(), new ExecutionContext(ContextCategory.TAL, pEcuIdentifier),
                        new Object[] {result.getException().getMessage()});
                warning.setEcuId(pEcuIdentifier);
                this.mEventManager.firePSdZEvent(warning);
            }
        } finally {
            job.close();
            sLogger.trace("supportsSWEDelete finished");
        }

        return supportsSweDelete;
    }
    
}
