/*
 * Declares the session-scoped registry contract for the HDD update job steps and names
 * HddUpdateJobs as its implementor. Two default methods add to the abstract steps.
 * finalizeEcuHddUpdate forwards its arguments unchanged to finalizeEcuHttpUpdate, so both names
 * run the same FINALIZE_ECU_HDDUPDATE job. getAuthenticationLevelProg looks up SadBCI from the
 * global registry on every call.
 */
package com.torvatec.psdz.tasks.flash.jobs;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.HDDDownloadStatus;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.authentication.Seed;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

/**
 * SESSION scope ties an instance's lifetime to the registry's session.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = HddUpdateJobs.class)
public interface HddUpdateJobsBCI {
    TAResult prepareEcuForHddUpdate(ECUIdentifier pECUIdentifier, Seed pSeed, boolean pUseFlaMode,
            boolean pCheckProgrammingCounter);

    TAResult authenticateEcuforHddUpdate(ECUIdentifier pECUIdentifier, byte[] pKey, int pMileage);

    HDDDownloadStatus startEcuHddUpdate(ECUIdentifier pECUIdentifier, SGBMID pHDDDataSGBMID, String pURL);

    HDDDownloadStatus stopEcuHddUpdate(ECUIdentifier pECUIdentifier);

    HDDDownloadStatusResult checkEcuHddUpdate(ECUIdentifier pECUIdentifier);

    TAResult finalizeEcuHttpUpdate(ECUIdentifier pECUIdentifier, boolean pUseFlaMode, boolean pWroteAllSuccessfully,
            String pVIN);

    /**
     * Finalizes the HDD update of the ECU; same job as {@link #finalizeEcuHttpUpdate}.
     */
    default TAResult finalizeEcuHddUpdate(ECUIdentifier pECUIdentifier, boolean pUseFlaMode, boolean pWroteAllSuccessfully,
            String pVIN) {
        return finalizeEcuHttpUpdate(pECUIdentifier, pUseFlaMode, pWroteAllSuccessfully, pVIN);
    }

    /**
     * The authentication level used to sign the HDD update challenge: the programming level of
     * the security access data.
     */
    default com.torvatec.psdz.sad.data.AuthenticationLevelEnum getAuthenticationLevelProg() {
        // This lookup goes through the registry singleton. It does not use the SadBCI passed to
        // the HddUpdateJobs constructor.
        return com.torvatec.psdz.common.registry.Registry.getInstance().get(com.torvatec.psdz.sad.bci.SadBCI.class)
            .getAuthenticationLevelProg();
    }
}
