package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.EcuFilterTypeEto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FetchCalculationSecureTokensResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.ReadSecureEcuModeResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestCto;
import com.torvatec.psdz.api.data.to.DiscoverFeatureStatusResultCto;
import com.torvatec.psdz.api.data.to.EcuLcsValueCto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.ReadLcsResultCto;
import com.torvatec.psdz.api.data.to.ReadShortStatusResultCto;
import com.torvatec.psdz.api.data.to.ReadStatusResultCto;
import com.torvatec.psdz.api.data.to.StatusRequestFeatureTypeEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.data.to.ecu.SoftwareVersionResultEto;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.io.File;
import java.util.List;
import java.util.Set;

/**
 * Secure ECU modes and feature activation: secure mode, secure tokens (request from the backend online or through files,
 * write, verify, delete), feature status, LCS and the ECU filter of the security backend.
 */
@RegistryTypeAPI(implementor = "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF", scope = ServiceConfiguration.ServiceScope.SINGLETON)
public interface SecureEcuModesAndFeatureActivation extends Service {

    GenericPsdzResult<ReadSecureEcuModeResultCto> readSecureEcuMode(Connection pConnection, Set<ECUIdentifierCto> pEcus,
            SVT pSvtIst);

    GenericPsdzResult<Set<EcuFailureResponseCto>> switchToSecureEcuModeField(Connection pConnection,
            Set<ECUIdentifierCto> pEcus, SVT pSvtIst);

    GenericPsdzResult<FetchCalculationSecureTokensResultCto> fetchCalculationOfSecureTokensOffline(File pSecureTokenFile,
            SVT pSvtIst);

    GenericPsdzResult<FetchCalculationSecureTokensResultCto> fetchResultOfSecureTokenCalculation(
            SecurityBackendRequestIdEto pRequestId);

    GenericPsdzResult<Set<EcuFailureResponseCto>> writeSecureToken(Connection pConnection, Set<SecureTokenEto> pSecureTokens,
            SVT pSvtIst);

    SecurityBackendRequestIdEto requestDirectSecureTokensPackage(List<String> pUrls, String pClient, String pSystem,
            int pRetries, int pTimeout, VIN pVin, SVT pSvtIst, SecureTokenRequestCto pSecureTokenRequest);

    SecurityBackendRequestIdEto requestSecureTokenPackageForOrder(List<String> pUrls, String pClient, String pSystem,
            int pRetries, int pTimeout, VIN pVin, SVT pSvtIst, boolean pRebuild, String pFeatureSetReference);

    SecurityBackendRequestIdEto requestNewestSecureTokenPackageForVehicle(List<String> pUrls, String pClient,
            String pSystem, int pRetries, int pTimeout, VIN pVin, SVT pSvtIst, boolean pRebuild);

    SecurityBackendRequestIdEto requestNewestSecureTokenPackageForEcu(List<String> pUrls, String pClient, String pSystem,
            int pRetries, int pTimeout, VIN pVin, SVT pSvtIst, boolean pRebuild, ECUIdentifierCto pEcu);

    GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestDirectSecureTokensPackageOffline(File pRequestFile,
            String pClient, String pSystem, VIN pVin, SVT pSvtIst, SecureTokenRequestCto pSecureTokenRequest);

    GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestNewestSecureTokenPackageForVehicleOffline(
            File pRequestFile, String pClient, String pSystem, VIN pVin, Boolean pRebuild);

    GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestNewestSecureTokenPackageForEcuOffline(
            File pRequestFile, String pClient, String pSystem, VIN pVin, Boolean pRebuild, ECUIdentifierCto pEcu);

    GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestSecureTokenPackageForOrderOffline(File pRequestFile,
            String pClient, String pSystem, VIN pVin, Boolean pRebuild, String pFeatureSetReference);

    GenericPsdzResult<ReadStatusResultCto> readStatus(StatusRequestFeatureTypeEto pFeatureType, Connection pConnection,
            SVT pSvt, Set<ECUIdentifierCto> pEcus, boolean pExtendedStatus, int pRetries, int pTimeBetweenRetries);

    GenericPsdzResult<DiscoverFeatureStatusResultCto> discoverAllFeatureStatus(Connection pConnection, SVT pSvt);

    GenericPsdzResult<ReadShortStatusResultCto> readShortStatus(Connection pConnection, ECUIdentifierCto pEcu,
            FeatureIdCto pFeatureId);

    GenericPsdzResult<Set<EcuFailureResponseCto>> clearFeature(Connection pConnection, ECUIdentifierCto pEcu,
            FeatureIdCto pFeatureId);

    GenericPsdzResult<Set<EcuFailureResponseCto>> deleteSecureToken(Connection pConnection, ECUIdentifierCto pEcu,
            FeatureIdCto pFeatureId);

    GenericPsdzResult<Set<EcuFailureResponseCto>> verifySecureTokens(Connection pConnection, Set<ECUIdentifierCto> pEcus,
            SVT pSvt);

    GenericPsdzResult<Set<EcuFailureResponseCto>> verifySecureTokens(Connection pConnection,
            ReadStatusResultCto pReadStatusResult, SVT pSvt);

    GenericPsdzResult<SoftwareVersionResultEto> readSoftwareVersion(Connection pConnection, ECUIdentifierCto pEcu);

    GenericPsdzResult<ReadLcsResultCto> readLcs(Connection pConnection, SVT pSvt, Set<ECUIdentifierCto> pEcus);

    GenericPsdzResult<List<EcuFailureResponseCto>> setLcs(Connection pConnection, Set<EcuLcsValueCto> pLcsValues);

    GenericPsdzResult<Set<EcuFailureResponseCto>> resetEcus(Connection pConnection, SVT pSvtIst,
            Set<ECUIdentifierCto> pEcus);

    Set<ECUIdentifier> filterEcuList(SVT pSvt, Set<DiagAddress> pWhiteList, Set<DiagAddress> pBlackList);

    Set<ECUIdentifierCto> filterEcuList(SVT pSvt, Set<DiagAddressCto> pWhiteList, Set<DiagAddressCto> pBlackList,
            EcuFilterTypeEto pEcuFilterType);
}
