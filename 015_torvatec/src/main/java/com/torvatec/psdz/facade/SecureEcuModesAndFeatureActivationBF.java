package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.SecureEcuModesAndFeatureActivation;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.EcuFilterTypeEto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.ecu.ECUPdxInfos;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureRequestCto;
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
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.facade.mapper.DiagAdressMapper;
import com.torvatec.psdz.facade.mapper.DiscoverFeatureStatusResultMapper;
import com.torvatec.psdz.facade.mapper.EcuFailureResponseMapper;
import com.torvatec.psdz.facade.mapper.EcuIdentifierMapper;
import com.torvatec.psdz.facade.mapper.EcuLcsValueMapper;
import com.torvatec.psdz.facade.mapper.FeatureIdMapper;
import com.torvatec.psdz.facade.mapper.FeatureLongStatusMapper;
import com.torvatec.psdz.facade.mapper.FeatureRequestMapper;
import com.torvatec.psdz.facade.mapper.FeatureShortStatusMapper;
import com.torvatec.psdz.facade.mapper.FetchCalculationSecureTokensResultMapper;
import com.torvatec.psdz.facade.mapper.ReadLcsResultMapper;
import com.torvatec.psdz.facade.mapper.ReadSecureEcuModeResultMapper;
import com.torvatec.psdz.facade.mapper.SecureTokenMapper;
import com.torvatec.psdz.facade.mapper.SecurityBackendRequestFailureMapper;
import com.torvatec.psdz.facade.mapper.SecurityBackendRequestIdMapper;
import com.torvatec.psdz.facade.mapper.SoftwareVersionResultMapper;
import com.torvatec.psdz.facade.util.GenericPsdzStatusHelper;
import com.torvatec.psdz.secure.feature.activation.bci.SecureEcuModeAndSfaServiceBCI;
import com.torvatec.psdz.secure.feature.activation.bci.SecureTokenManagerBCI;
import com.torvatec.psdz.secure.feature.activation.data.DirectTokensRequestParameter;
import com.torvatec.psdz.secure.feature.activation.data.EcuTokensRequestParameter;
import com.torvatec.psdz.secure.feature.activation.data.FeatureRequest;
import com.torvatec.psdz.secure.feature.activation.data.FetchCalculationSecureTokensResult;
import com.torvatec.psdz.secure.feature.activation.data.OrderTokensRequestParameter;
import com.torvatec.psdz.secure.feature.activation.data.ReadLcsResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadSecureEcuModeResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadShortStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.SecureTokenRequest;
import com.torvatec.psdz.secure.feature.activation.data.SoftwareVersionResult;
import com.torvatec.psdz.secure.feature.activation.data.StatusRequestFeatureType;
import com.torvatec.psdz.secure.feature.activation.data.TokensRequestParameter;
import com.torvatec.psdz.secure.feature.activation.data.VehicleTokensRequestParameter;
import com.torvatec.psdz.securitybackend.communication.bci.GenericBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Facade for the secure ECU modes, the secure feature activation (feature status, tokens, LCS)
 * and the secure token packages of the backend. Vehicle services are taken per connection from
 * the registry; token requests to the backend run in the background under a request id.
 */
public class SecureEcuModesAndFeatureActivationBF implements SecureEcuModesAndFeatureActivation {

   private final SecureTokenManagerBCI mSecureTokenManager;
   private final GenericBackendServiceBCI mGenericBackendService;

   public SecureEcuModesAndFeatureActivationBF(SecureTokenManagerBCI pSecureTokenManager,
         GenericBackendServiceBCI pGenericBackendService) {
      mSecureTokenManager = pSecureTokenManager;
      mGenericBackendService = pGenericBackendService;
   }

   @Override
   @APILogging
   public GenericPsdzResult<ReadSecureEcuModeResultCto> readSecureEcuMode(Connection pConnection,
         Set<ECUIdentifierCto> pEcus, SVT pSvtIst) {
      Precondition.notNull(pEcus, "pEcus");
      ReadSecureEcuModeResult result = service(pConnection).readSecureEcuMode(ecus(pEcus), pSvtIst);
      return new GenericPsdzResult<>(ReadSecureEcuModeResultMapper.mapToCto(result),
            GenericPsdzStatusHelper.getStatusSetOfFailureResponse(result.getEcuFailureResponse()));
   }

   @Override
   @APILogging
   public GenericPsdzResult<Set<EcuFailureResponseCto>> switchToSecureEcuModeField(Connection pConnection,
         Set<ECUIdentifierCto> pEcus, SVT pSvtIst) {
      Precondition.notNull(pEcus, "pEcus");
      return failures(service(pConnection).switchToSecureEcuModeField(ecus(pEcus), pSvtIst));
   }

   @Override
   @APILogging
   public GenericPsdzResult<FetchCalculationSecureTokensResultCto> fetchCalculationOfSecureTokensOffline(
         File pSecureTokenFile, SVT pSvtIst) {
      Precondition.notNull(pSecureTokenFile, "pSecureTokenFile");
      return tokens(mSecureTokenManager.fetchCalculationOfSecureTokensOffline(pSecureTokenFile, pSvtIst));
   }

   @Override
   @APILogging
   public GenericPsdzResult<FetchCalculationSecureTokensResultCto> fetchResultOfSecureTokenCalculation(
         SecurityBackendRequestIdEto pRequestId) {
      Precondition.notNull(pRequestId, "pRequestId");
      return tokens((FetchCalculationSecureTokensResult) mGenericBackendService
            .fetchBackendResult(SecurityBackendRequestIdMapper.INSTANCE.mapToInternal(pRequestId)));
   }

   @Override
   @APILogging
   public GenericPsdzResult<Set<EcuFailureResponseCto>> writeSecureToken(Connection pConnection,
         Set<SecureTokenEto> pSecureTokens, SVT pSvtIst) {
      Precondition.notNull(pSecureTokens, "pSecureTokens");
      return failures(service(pConnection).writeSecureTokens(
            SecureTokenMapper.INSTANCE.mapSetOfSecureTokenToInternal(pSecureTokens), pSvtIst));
   }

   @Override
   @APILogging
   public SecurityBackendRequestIdEto requestDirectSecureTokensPackage(List<String> pUrls, String pClient,
         String pSystem, int pRetries, int pTimeout, VIN pVin, SVT pSvtIst, SecureTokenRequestCto pSecureTokenRequest) {
      Precondition.notNull(pSecureTokenRequest, "pSecureTokenRequest");
      SecurityBackendRequestId requestId = register();
      return send(new DirectTokensRequestParameter(requestId, pUrls, pClient, pSystem, pRetries, pTimeout, pVin, pSvtIst,
            secureTokenRequest(pSecureTokenRequest)));
   }

   @Override
   @APILogging
   public SecurityBackendRequestIdEto requestSecureTokenPackageForOrder(List<String> pUrls, String pClient,
         String pSystem, int pRetries, int pTimeout, VIN pVin, SVT pSvtIst, boolean pRebuild, String pFeatureSetReference) {
      SecurityBackendRequestId requestId = register();
      return send(new OrderTokensRequestParameter(requestId, pUrls, pClient, pSystem, pRetries, pTimeout, pVin, pSvtIst,
            pRebuild, pFeatureSetReference));
   }

   @Override
   @APILogging
   public SecurityBackendRequestIdEto requestNewestSecureTokenPackageForVehicle(List<String> pUrls, String pClient,
         String pSystem, int pRetries, int pTimeout, VIN pVin, SVT pSvtIst, boolean pRebuild) {
      SecurityBackendRequestId requestId = register();
      return send(new VehicleTokensRequestParameter(requestId, pUrls, pClient, pSystem, pRetries, pTimeout, pVin,
            pSvtIst, pRebuild));
   }

   @Override
   @APILogging
   public SecurityBackendRequestIdEto requestNewestSecureTokenPackageForEcu(List<String> pUrls, String pClient,
         String pSystem, int pRetries, int pTimeout, VIN pVin, SVT pSvtIst, boolean pRebuild, ECUIdentifierCto pEcu) {
      Precondition.notNull(pEcu, "pEcu");
      SecurityBackendRequestId requestId = register();
      return send(new EcuTokensRequestParameter(requestId, pUrls, pClient, pSystem, pRetries, pTimeout, pVin, pSvtIst,
            pRebuild, pEcu));
   }

   /**
    * The offline requests are written to the request file; nothing is sent.
    */
   @Override
   @APILogging
   public GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestDirectSecureTokensPackageOffline(
         File pRequestFile, String pClient, String pSystem, VIN pVin, SVT pSvtIst, SecureTokenRequestCto pSecureTokenRequest) {
      Precondition.notNull(pRequestFile, "pRequestFile");
      Precondition.notNull(pSecureTokenRequest, "pSecureTokenRequest");
      return backendFailures(mSecureTokenManager.requestDirectSecureTokensPackageOffline(pRequestFile,
            new DirectTokensRequestParameter(new SecurityBackendRequestId(), new ArrayList<>(), pClient, pSystem, 0, 0,
                  pVin, pSvtIst, secureTokenRequest(pSecureTokenRequest))));
   }

   @Override
   @APILogging
   public GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestNewestSecureTokenPackageForVehicleOffline(
         File pRequestFile, String pClient, String pSystem, VIN pVin, Boolean pRebuild) {
      Precondition.notNull(pRequestFile, "pRequestFile");
      return backendFailures(mSecureTokenManager.requestNewestSecureTokenPackageForVehicleOffline(pRequestFile,
            new VehicleTokensRequestParameter(new SecurityBackendRequestId(), new ArrayList<>(), pClient, pSystem, 0, 0,
                  pVin, null, pRebuild)));
   }

   @Override
   @APILogging
   public GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestNewestSecureTokenPackageForEcuOffline(
         File pRequestFile, String pClient, String pSystem, VIN pVin, Boolean pRebuild, ECUIdentifierCto pEcu) {
      Precondition.notNull(pRequestFile, "pRequestFile");
      Precondition.notNull(pEcu, "pEcu");
      return backendFailures(mSecureTokenManager.requestNewestSecureTokenPackageForEcuOffline(pRequestFile,
            new EcuTokensRequestParameter(new SecurityBackendRequestId(), new ArrayList<>(), pClient, pSystem, 0, 0, pVin,
                  null, pRebuild, pEcu)));
   }

   @Override
   @APILogging
   public GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestSecureTokenPackageForOrderOffline(
         File pRequestFile, String pClient, String pSystem, VIN pVin, Boolean pRebuild, String pFeatureSetReference) {
      Precondition.notNull(pRequestFile, "pRequestFile");
      return backendFailures(mSecureTokenManager.requestSecureTokenPackageForOrderOffline(pRequestFile,
            new OrderTokensRequestParameter(new SecurityBackendRequestId(), new ArrayList<>(), pClient, pSystem, 0, 0,
                  pVin, null, pRebuild, pFeatureSetReference)));
   }

   @Override
   @APILogging
   public GenericPsdzResult<ReadStatusResultCto> readStatus(StatusRequestFeatureTypeEto pFeatureType,
         Connection pConnection, SVT pSvt, Set<ECUIdentifierCto> pEcus, boolean pExtendedStatus, int pRetries,
         int pTimeBetweenRetries) {
      Precondition.notNull(pFeatureType, "pFeatureType");
      Precondition.notNull(pEcus, "pEcus");
      ReadStatusResult result = service(pConnection).readStatus(StatusRequestFeatureType.valueOf(pFeatureType.name()),
            pSvt, ecus(pEcus), pExtendedStatus, pRetries, pTimeBetweenRetries);
      return new GenericPsdzResult<>(
            new ReadStatusResultCto(FeatureLongStatusMapper.INSTANCE.mapSetToCto(result.getFeatureStatusSet()),
                  EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(result.getFailures())),
            GenericPsdzStatusHelper.getStatusSetOfFailureResponse(result.getFailures()));
   }

   @Override
   @APILogging
   public GenericPsdzResult<DiscoverFeatureStatusResultCto> discoverAllFeatureStatus(Connection pConnection, SVT pSvt) {
      Precondition.notNull(pSvt, "pSvt");
      DiscoverFeatureStatusResultCto result = DiscoverFeatureStatusResultMapper.INSTANCE
            .mapToCto(service(pConnection).discoverAllFeatureStatus(pSvt));
      return new GenericPsdzResult<>(result, GenericPsdzStatusHelper.getStatusDiscoverFeatureStatus(result.getFailure()));
   }

   @Override
   @APILogging
   public GenericPsdzResult<ReadShortStatusResultCto> readShortStatus(Connection pConnection, ECUIdentifierCto pEcu,
         FeatureIdCto pFeatureId) {
      Precondition.notNull(pEcu, "pEcu");
      Precondition.notNull(pFeatureId, "pFeatureId");
      ReadShortStatusResult result = service(pConnection).readShortStatus(EcuIdentifierMapper.INSTANCE.mapToInternal(pEcu),
            FeatureIdMapper.INSTANCE.mapToInternal(pFeatureId));
      return new GenericPsdzResult<>(
            new ReadShortStatusResultCto(FeatureShortStatusMapper.INSTANCE.mapToCto(result.getFeatureStatus()),
                  EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(result.getFailures())),
            GenericPsdzStatusHelper.getStatusSetOfFailureResponse(result.getFailures()));
   }

   @Override
   @APILogging
   public GenericPsdzResult<Set<EcuFailureResponseCto>> clearFeature(Connection pConnection, ECUIdentifierCto pEcu,
         FeatureIdCto pFeatureId) {
      Precondition.notNull(pEcu, "pEcu");
      Precondition.notNull(pFeatureId, "pFeatureId");
      return failures(service(pConnection).clearFeature(EcuIdentifierMapper.INSTANCE.mapToInternal(pEcu),
            FeatureIdMapper.INSTANCE.mapToInternal(pFeatureId)));
   }

   @Override
   @APILogging
   public GenericPsdzResult<Set<EcuFailureResponseCto>> deleteSecureToken(Connection pConnection, ECUIdentifierCto pEcu,
         FeatureIdCto pFeatureId) {
      Precondition.notNull(pEcu, "pEcu");
      Precondition.notNull(pFeatureId, "pFeatureId");
      return failures(service(pConnection).deleteSecureToken(EcuIdentifierMapper.INSTANCE.mapToInternal(pEcu),
            FeatureIdMapper.INSTANCE.mapToInternal(pFeatureId)));
   }

   @Override
   @APILogging
   public GenericPsdzResult<Set<EcuFailureResponseCto>> verifySecureTokens(Connection pConnection,
         Set<ECUIdentifierCto> pEcus, SVT pSvt) {
      Precondition.notNull(pEcus, "pEcus");
      return failures(service(pConnection).verifySecureTokens(ecus(pEcus), pSvt));
   }

   @Override
   @APILogging
   public GenericPsdzResult<Set<EcuFailureResponseCto>> verifySecureTokens(Connection pConnection,
         ReadStatusResultCto pReadStatusResult, SVT pSvt) {
      Precondition.notNull(pReadStatusResult, "pReadStatusResult");
      ReadStatusResult status = new ReadStatusResult(
            FeatureLongStatusMapper.INSTANCE.mapSetToInternal(pReadStatusResult.getFeatureStatusSet()),
            EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToInternal(pReadStatusResult.getFailures()));
      return failures(service(pConnection).verifySecureTokens(status, pSvt));
   }

   @Override
   @APILogging
   public GenericPsdzResult<SoftwareVersionResultEto> readSoftwareVersion(Connection pConnection, ECUIdentifierCto pEcu) {
      Precondition.notNull(pEcu, "pEcu");
      SoftwareVersionResult result = service(pConnection).readSoftwareVersion(EcuIdentifierMapper.INSTANCE.mapToInternal(pEcu));
      return new GenericPsdzResult<>(SoftwareVersionResultMapper.INSTANCE.mapSoftwareVersioNResultToEto(result),
            GenericPsdzStatusHelper.getStatusSetOfFailureResponse(result.getFailure()));
   }

   @Override
   @APILogging
   public GenericPsdzResult<ReadLcsResultCto> readLcs(Connection pConnection, SVT pSvt, Set<ECUIdentifierCto> pEcus) {
      Precondition.notNull(pSvt, "pSvt");
      Precondition.notNull(pEcus, "pEcus");
      ReadLcsResult result = service(pConnection).readLcs(pSvt, ecus(pEcus));
      return new GenericPsdzResult<>(ReadLcsResultMapper.INSTANCE.mapToCto(result),
            GenericPsdzStatusHelper.getStatusSetOfFailureResponse(result.getFailures()));
   }

   @Override
   @APILogging
   public GenericPsdzResult<List<EcuFailureResponseCto>> setLcs(Connection pConnection, Set<EcuLcsValueCto> pLcsValues) {
      Precondition.notNull(pLcsValues, "pLcsValues");
      List<EcuFailureResponse> failures = service(pConnection).setLcs(EcuLcsValueMapper.INSTANCE.mapSetToInternal(pLcsValues));
      List<EcuFailureResponseCto> result = new ArrayList<>();
      for (EcuFailureResponse failure : failures) {
         result.add(EcuFailureResponseMapper.INSTANCE.mapToEntity(failure));
      }
      return new GenericPsdzResult<>(result, GenericPsdzStatusHelper.getStatusSetOfFailureResponse(new HashSet<>(failures)));
   }

   @Override
   @APILogging
   public GenericPsdzResult<Set<EcuFailureResponseCto>> resetEcus(Connection pConnection, SVT pSvtIst,
         Set<ECUIdentifierCto> pEcus) {
      Precondition.notNull(pEcus, "pEcus");
      return failures(service(pConnection).resetEcus(pSvtIst, ecus(pEcus)));
   }

   /**
    * The ECUs of the SVT whose primary diag address is in the white list (all when it is null or
    * empty) and not in the black list.
    */
   @Override
   @APILogging
   public Set<ECUIdentifier> filterEcuList(SVT pSvt, Set<DiagAddress> pWhiteList, Set<DiagAddress> pBlackList) {
      Precondition.notNull(pSvt, "pSvt");
      Set<ECUIdentifier> result = new HashSet<>();
      for (ECU ecu : pSvt.getECUList()) {
         DiagAddress address = ecu.getPrimaryDiagAddress();
         if ((pWhiteList == null || pWhiteList.isEmpty() || pWhiteList.contains(address))
               && (pBlackList == null || !pBlackList.contains(address))) {
            result.add(ecu.getPrimaryKey());
         }
      }
      return result;
   }

   /**
    * As above, keeping only the ECUs whose PDX infos enable the function of the filter type;
    * ECUs without PDX infos are left out.
    */
   @Override
   @APILogging
   public Set<ECUIdentifierCto> filterEcuList(SVT pSvt, Set<DiagAddressCto> pWhiteList, Set<DiagAddressCto> pBlackList,
         EcuFilterTypeEto pEcuFilterType) {
      Precondition.notNull(pSvt, "pSvt");
      Precondition.notNull(pEcuFilterType, "pEcuFilterType");
      Set<ECUIdentifier> listed = filterEcuList(pSvt,
            pWhiteList == null ? null : DiagAdressMapper.INSTANCE.mapSetOfDiagAddressCtoToInternal(pWhiteList),
            pBlackList == null ? null : DiagAdressMapper.INSTANCE.mapSetOfDiagAddressCtoToInternal(pBlackList));
      Set<ECUIdentifierCto> result = new HashSet<>();
      for (ECU ecu : pSvt.getECUList()) {
         if (listed.contains(ecu.getPrimaryKey()) && isEnabled(ecu.getPdxInfos(), pEcuFilterType)) {
            result.add(EcuIdentifierMapper.INSTANCE.mapToCto(ecu.getPrimaryKey()));
         }
      }
      return result;
   }

   private static boolean isEnabled(ECUPdxInfos pPdxInfos, EcuFilterTypeEto pType) {
      if (pPdxInfos == null) {
         return false;
      }
      switch (pType) {
      case IS_CERT_ENABLED:
         return pPdxInfos.isCertEnabled();
      case SECOC:
         return pPdxInfos.isSecOcEnabled();
      case IPSEC_ENABLED:
         return pPdxInfos.isIPSecEnabled();
      default:
         return pPdxInfos.isSfaEnabled();
      }
   }

   private static SecureEcuModeAndSfaServiceBCI service(Connection pConnection) {
      Precondition.notNull(pConnection, "pConnection");
      ConnectionSessionData session = ConnectionBF.unwrapConnectionInternal(pConnection).getConnectionSessionData();
      return Registry.getInstance().get(SecureEcuModeAndSfaServiceBCI.class, session);
   }

   /**
    * A new request id with an empty result registered under it, so a fetch finds the request even
    * before the backend answers.
    */
   private SecurityBackendRequestId register() {
      SecurityBackendRequestId requestId = mGenericBackendService.generateRandomId();
      mGenericBackendService.registerEntry(requestId, new FetchCalculationSecureTokensResult());
      return requestId;
   }

   private SecurityBackendRequestIdEto send(TokensRequestParameter pParameter) {
      mSecureTokenManager.requestSecureTokenCalculation(pParameter);
      return SecurityBackendRequestIdMapper.INSTANCE.mapToCto(pParameter.getRequestId());
   }

   private static Set<ECUIdentifier> ecus(Set<ECUIdentifierCto> pEcus) {
      Set<ECUIdentifier> result = new HashSet<>();
      for (ECUIdentifierCto ecu : pEcus) {
         result.add(EcuIdentifierMapper.INSTANCE.mapToInternal(ecu));
      }
      return result;
   }

   private static SecureTokenRequest secureTokenRequest(SecureTokenRequestCto pRequest) {
      Map<ECUIdentifier, Set<FeatureRequest>> requests = new HashMap<>();
      for (Map.Entry<ECUIdentifierCto, Set<FeatureRequestCto>> entry : pRequest.getEcuFeatureRequests().entrySet()) {
         Set<FeatureRequest> features = new HashSet<>();
         for (FeatureRequestCto feature : entry.getValue()) {
            features.add(FeatureRequestMapper.INSTANCE.mapFeatureRequestCtoToInternal(feature));
         }
         requests.put(EcuIdentifierMapper.INSTANCE.mapToInternal(entry.getKey()), features);
      }
      return new SecureTokenRequest(pRequest.getVIN(), requests);
   }

   private static GenericPsdzResult<Set<EcuFailureResponseCto>> failures(Set<EcuFailureResponse> pFailures) {
      return new GenericPsdzResult<>(EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(pFailures),
            GenericPsdzStatusHelper.getStatusSetOfFailureResponse(pFailures));
   }

   private static GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> backendFailures(
         Set<SecurityBackendRequestFailure> pFailures) {
      return new GenericPsdzResult<>(SecurityBackendRequestFailureMapper.INSTANCE.mapSetOfInternalToCto(pFailures),
            GenericPsdzStatusHelper.getStatusSetOfFailureResponse(pFailures));
   }

   private static GenericPsdzResult<FetchCalculationSecureTokensResultCto> tokens(FetchCalculationSecureTokensResult pResult) {
      return new GenericPsdzResult<>(FetchCalculationSecureTokensResultMapper.INSTANCE.mapToCto(pResult),
            GenericPsdzStatusHelper.getStatusOfSecurityBackendResult(pResult));
   }
}
