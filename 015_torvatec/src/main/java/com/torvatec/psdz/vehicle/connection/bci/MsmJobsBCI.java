package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.vehicle.connection.bf.*;
import com.torvatec.psdz.api.data.MSMResult;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.data.msm.MSMVersion;
import com.torvatec.psdz.vehicle.connection.authentication.Seed;
import com.torvatec.psdz.vehicle.connection.data.MSMResultF30Data;
import com.torvatec.psdz.vehicle.connection.data.MSMResultF40Data;
import com.torvatec.psdz.vehicle.connection.data.MsmResultF25;
import com.torvatec.psdz.vehicle.connection.data.MsmResultF310;
import com.torvatec.psdz.vehicle.connection.data.MsmResultF50;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import java.util.Collection;
import java.util.List;
import com.torvatec.psdz.vehicle.connection.bf.MsmJobsBF;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

/**
 * Service interface of {@link MsmJobsBF}: the operations its callers use.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = MsmJobsBF.class)
public interface MsmJobsBCI {

    TAResult executeAuthenticateAtMsm(byte[] pSignedChallenge);

    MSMResultF11 executeF11readStatusOnCSM(List<ECUIdentifier> pCsmEcuIds, List<ECUIdentifier> pInstalledEcuIds);

    MSMResultF11 executeF11readStatusOnMSM();

    MsmResultF25 executeF25signalKeyVerification(List<ECUIdentifier> pCsmEcuIds, List<ECUIdentifier> pInstalledEcuIds, MSMResultF11 pMSMResultF11);

    MSMResultF30Data executeF30DeployKey(Collection<DiagAddress> pCsmEcuAddrs);

    MSMResult executeF310CheckTSL(MSMVersion pMSMVersion);

    MsmResultF310 executeF310StoreTSL(byte[] pTSL, MSMVersion pMSMVersion);

    MSMResultF40Data executeF40Fingerprint(List<DiagAddress> pCsmEcuAddrs);

    MsmResultF50 executeF50SignalKeyDeploy(List<DiagAddress> pCsmEcuAddrs, MSMResultF11 pMSMResultF11);

    void executeTslFinalizeAtMsm(boolean pClearDiagnosticTroubleCodes);

    Seed executeTslPrepareEcu(byte[] pTesterID);

    byte[] readMsmCertificate();

}
