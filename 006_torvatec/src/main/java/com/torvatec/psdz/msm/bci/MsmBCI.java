/*
 * Declares the session-scoped service contract for MSM diagnostic jobs. executeF11ReadStatus
 * yields an MSMResultF11 that executeF50DistributeVehicleKey and
 * executeF25CheckMsmSystemInitialisation take as input, while executeFsCSMF11 yields an
 * FsCsmF11Result that calculateAndStoreTSL takes.
 */
package com.torvatec.psdz.msm.bci;

import com.torvatec.psdz.api.data.MSMResult;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.msm.F25SignalKeyVerificationResult;
import com.torvatec.psdz.api.data.msm.F50SignalKeyDeployResult;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.data.msm.MSMResultF40;
import com.torvatec.psdz.api.data.msm.MSMVersion;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.msm.bf.MsmBF;
import com.torvatec.psdz.msm.data.FsCsmF11Result;

import java.util.Collection;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * The annotation names MsmBF as the implementor and sets session scope.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = MsmBF.class)
public interface MsmBCI {
    /**
     * The result can let callers choose between running F25 and F50 or returning a fallback object
     * below.
     */
    public boolean asamJobsSupportF25AndF50();

    /**
     * These four fallbacks give F25 and F50 results for an unsupported version or an unsupported
     * MSM.
     */
    public F25SignalKeyVerificationResult getF25ReturnObjectForVersionNotSupported();

    public F25SignalKeyVerificationResult getF25ReturnObjectForMsmNotSupported();

    public F50SignalKeyDeployResult getF50ReturnObjectForVersionNotSupported();

    public F50SignalKeyDeployResult getF50ReturnObjectForMsmNotSupported();

    public void authentication();

    /**
     * The flag reports whether the authenticated work succeeded.
     */
    public void endAuthentication(boolean successful);

    public MSMResultF11 executeF11ReadStatus() throws PSdZRuntimeException;

    public F50SignalKeyDeployResult executeF50DistributeVehicleKey(MSMResultF11 f11Result);

    public F25SignalKeyVerificationResult executeF25CheckMsmSystemInitialisation(MSMResultF11 f11Result, Collection<DiagAddress> diagAddresses, StandardSVT svt);

    public MSMResultF40 executeF40CheckFingerprints(Logger logger, Collection<DiagAddress> diagAddresses);

    /**
     * Returns nothing, so the calculated TSL is only stored.
     */
    public void calculateAndStoreTSL(MSMVersion msmVersion, byte[] data, FsCsmF11Result fsCsmF11Result, StandardSVT svt);

    public FsCsmF11Result executeFsCSMF11(StandardSVT svt);

    public MSMResult finishF310();

    /**
     * The map is keyed by diagnostic address, with one String per address.
     */
    public Map<DiagAddress, String> executeF30(Collection<DiagAddress> diagAddresses, StandardSVT svt);
}
