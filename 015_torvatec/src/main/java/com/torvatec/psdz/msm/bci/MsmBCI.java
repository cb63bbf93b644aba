/*
 * Declares session-scoped MSM job operations, and the registry annotation names MsmBF as the
 * implementor. The result of executeF11ReadStatus is an input to executeF50DistributeVehicleKey
 * and executeF25CheckMsmSystemInitialisation. The FsCsmF11Result from executeFsCSMF11 is an input
 * to calculateAndStoreTSL, so those reads must come first.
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
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.msm.bf.MsmBF;
import com.torvatec.psdz.msm.data.FsCsmF11Result;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.MsmJobsResultCode;

import java.util.Collection;
import java.util.Map;

import org.apache.log4j.Logger;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = MsmBF.class)
public interface MsmBCI {
   F25SignalKeyVerificationResult getF25ReturnObjectForMsmNotSupported();

   F50SignalKeyDeployResult getF50ReturnObjectForMsmNotSupported();

   void authentication();

   /**
    * The flag states whether certificates are required when authentication ends.
    */
   void endAuthentication(boolean pCertificatesRequired);

   MSMResultF11 executeF11ReadStatus();

   F50SignalKeyDeployResult executeF50DistributeVehicleKey(MSMResultF11 pF11Result);

   /**
    * Executes F25CheckMsmSystemInitialisation.
    *
    * @param pEcuAddressList - List of all ecuAddresses
    */
   F25SignalKeyVerificationResult executeF25CheckMsmSystemInitialisation(MSMResultF11 pF11Result,
         Collection<DiagAddress> pEcuAddressList, StandardSVT pStandardSvt);

   /**
    * Takes the caller's Logger along with the coded ECU addresses.
    */
   MSMResultF40 executeF40CheckFingerprints(Logger pSLogger,
         Collection<DiagAddress> pCodedEcuAddresses);

   void calculateAndStoreTSL(MSMVersion pMSMVersion, byte[] pSecMsmRsaKey, FsCsmF11Result pFsCsmF11,
         StandardSVT pVirtSvtSym);

   /**
    * Returns one result code per diagnostic address, as a map.
    */
   Map<DiagAddress, MsmJobsResultCode> executeF30(Collection<DiagAddress> pCodedEcuAddresses,
         StandardSVT pVirtSvtVeh);

   FsCsmF11Result executeFsCSMF11(StandardSVT pVirSvtVeh);

   /**
    * Unlike MsmUpdateTslBA.finishF310, takes no MSMVersion.
    */
   MSMResult finishF310();
}
