package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.FetchCertificatesBindingsAndKeypacksCalculationResultCto;
import com.torvatec.psdz.api.data.certificate.FetchEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.GetSecOcCounterCto;
import com.torvatec.psdz.api.data.certificate.IPSecEcuResultCto;
import com.torvatec.psdz.api.data.certificate.ReadSecurityMemoryObjectResultCto;
import com.torvatec.psdz.api.data.certificate.RequestEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.securemodeandactivation.ReadEcuUidResultCto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.io.File;
import java.util.List;
import java.util.Set;

/**
 * Certificates, bindings and keypacks of the ECUs (read, write, calculate in the backend online or through files), the ECU
 * security checking, the ECU UIDs, the SecOC counter and IPsec.
 */
@RegistryTypeAPI(implementor = "com.torvatec.psdz.facade.SecurityManagementBF", scope = ServiceConfiguration.ServiceScope.SINGLETON)
public interface SecurityManagement extends Service {

    GenericPsdzResult<ReadSecurityMemoryObjectResultCto> readSecurityMemoryObjects(Connection pConnection, SVT pSvt,
            Set<ECUIdentifierCto> pEcus, SecurityMemoryObjectTypeEto pType);

    GenericPsdzResult<Set<EcuFailureResponseCto>> writeSecurityMemoryObjects(Connection pConnection, SVT pSvt,
            Set<SecurityMemoryObjectEto> pMemoryObjects);

    Set<SecurityMemoryObjectEto> deleteCertificatesWithRole(String pRole, Set<ECUIdentifierCto> pEcus,
            Set<SecurityMemoryObjectEto> pPreSelection);

    Set<SecurityMemoryObjectEto> calculateBindingDistribution(Set<SecurityMemoryObjectEto> pBindingsFromCbb,
            Set<SecurityMemoryObjectEto> pBindingsFromVehicle);

    SecurityBackendRequestIdEto requestCertificatesBindingsAndKeypacks(Set<SecurityMemoryObjectEto> pCertificates,
            List<String> pUrls, String pClient, String pSystem, VIN pVin, int pRetries, int pTimeout);

    GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestCertificatesBindingsAndKeypacksOffline(
            Set<SecurityMemoryObjectEto> pMemoryObjects, File pRequestFile, String pClient, String pSystem, VIN pVin);

    GenericPsdzResult<FetchCertificatesBindingsAndKeypacksCalculationResultCto> fetchCertificatesBindingsAndKeypacks(
            SecurityBackendRequestIdEto pRequestId);

    GenericPsdzResult<FetchCertificatesBindingsAndKeypacksCalculationResultCto> fetchCertificatesBindingsAndKeypacksOffline(
            File pResponseFile);

    GenericPsdzResult<RequestEcuSecCheckingResultCto> requestEcuSecChecking(Connection pConnection, SVT pSvt,
            Set<ECUIdentifierCto> pEcus, int pRetries);

    GenericPsdzResult<FetchEcuSecCheckingResultCto> fetchEcuSecChecking(Connection pConnection, SVT pSvt,
            Set<ECUIdentifierCto> pEcus, int pRetries);

    GenericPsdzResult<ReadEcuUidResultCto> readEcuUid(Connection pConnection, Set<ECUIdentifierCto> pEcus, SVT pSvtIst);

    GenericPsdzResult<Set<EcuFailureResponseCto>> setSecOcCounter(Connection pConnection, ECUIdentifierCto pEcu,
            long pCounterValue);

    GenericPsdzResult<GetSecOcCounterCto> getSecOcCounter(Connection pConnection, ECUIdentifierCto pEcu);

    GenericPsdzResult<IPSecEcuResultCto> activateIPSecECUs(Connection pConnection, SVT pSvtIst, Set<ECUIdentifierCto> pEcus);

    GenericPsdzResult<IPSecEcuResultCto> deactivateIPSecECUs(Connection pConnection, SVT pSvtIst,
            Set<ECUIdentifierCto> pEcus);

    GenericPsdzResult<IPSecEcuResultCto> lockIPSecECUs(Connection pConnection, SVT pSvtIst, Set<ECUIdentifierCto> pEcus);
}
