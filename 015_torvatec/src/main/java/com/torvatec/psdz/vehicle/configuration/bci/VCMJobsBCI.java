package com.torvatec.psdz.vehicle.configuration.bci;

import com.torvatec.psdz.vehicle.configuration.jobs.*;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.IStufeType;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.VCMVersionsInfo;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.versions.SVTVersion;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MVT;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.StandardMVT;
import java.util.Collection;
import java.util.List;
import com.torvatec.psdz.vehicle.configuration.jobs.VCMJobs;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

/**
 * Service interface of {@link VCMJobs}: the operations its callers use.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = VCMJobs.class)
public interface VCMJobsBCI {

    MVT requestMVTfromVCM(SVTVersion pSVTVersion);

    StandardMVT generateConfigFromVehicle(Collection<ECUIdentifier> pInstalledECUList);

    boolean verifyVCMData(ECUIdentifier pECUIdentifier, byte[] pData, byte[] pSignature);

    List<SerialNumbersItem> readSerialNumbersFromVcm();

    List<SerialNumbersItem> readSerialNumbersFromVehicle(Collection<ECUIdentifier> pInstalledECUList);

    void systemFunction_generateListOfSerialNoInVCM();

    FA systemFunction_requestFAfromVCM();

    FA systemFunction_requestFAfromVCMBackup();

    FP systemFunction_requestFPfromVCM();

    IStufe systemFunction_requestIStufefromVCM(IStufeType pIStufeType);

    IStufe systemFunction_requestIStufefromVCMBackup(IStufeType pIStufeType);

    IStufenTriple systemFunction_requestIStufenFromVCM();

    boolean isVcmAtLeastSp25();

    ECUIdentifier getVcmHostEcuIdentifier();

    VCMVersionsInfo systemFunction_requestVCMVersionsInfo();

}
