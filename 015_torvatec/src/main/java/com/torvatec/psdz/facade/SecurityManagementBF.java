package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.SecurityManagement;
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
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.ReadEcuUidResultCto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.certificate.management.ba.CbbRequestParameter;
import com.torvatec.psdz.certificate.management.ba.impl.ReadEcuUidResult;
import com.torvatec.psdz.certificate.management.bci.BindingServiceBCI;
import com.torvatec.psdz.certificate.management.bci.IpSecBCI;
import com.torvatec.psdz.certificate.management.bci.ReadEcuIdServiceBCI;
import com.torvatec.psdz.certificate.management.bci.SecurityServiceBCI;
import com.torvatec.psdz.certificate.management.data.FetchCertificatesBindingsAndKeypacksResult;
import com.torvatec.psdz.certificate.management.data.FetchEcuSecCheckingResult;
import com.torvatec.psdz.certificate.management.data.GetSecOcCounterResult;
import com.torvatec.psdz.certificate.management.data.IPSecEcuResult;
import com.torvatec.psdz.certificate.management.data.ReadSecurityMemoryObjectResult;
import com.torvatec.psdz.certificate.management.data.RequestEcuSecCheckingResult;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.facade.mapper.EcuFailureResponseMapper;
import com.torvatec.psdz.facade.mapper.EcuIdentifierMapper;
import com.torvatec.psdz.facade.mapper.FetchCertificatesBindingsAndKeypacksCalculationResultMapper;
import com.torvatec.psdz.facade.mapper.FetchEcuSecurityCheckingResultMapper;
import com.torvatec.psdz.facade.mapper.GetSecOcCounterMapper;
import com.torvatec.psdz.facade.mapper.IPSecEcuResultMapper;
import com.torvatec.psdz.facade.mapper.ReadEcuUidResultMapper;
import com.torvatec.psdz.facade.mapper.ReadSecurityMemoryObjectResultMapper;
import com.torvatec.psdz.facade.mapper.RequestEcuSecurityCheckingResultMapper;
import com.torvatec.psdz.facade.mapper.SecurityBackendRequestFailureMapper;
import com.torvatec.psdz.facade.mapper.SecurityBackendRequestIdMapper;
import com.torvatec.psdz.facade.mapper.SecurityMemoryObjectMapper;
import com.torvatec.psdz.facade.mapper.SecurityMemoryObjectTypeMapper;
import com.torvatec.psdz.facade.util.GenericPsdzStatusHelper;
import com.torvatec.psdz.securitybackend.communication.bci.GenericBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Facade for the security memory objects of the ECUs (certificates, bindings, keypacks), their
 * calculation by the backend, the ECUs' security checks, their UIDs, SecOC counters and IPsec.
 * Vehicle services are taken per connection from the registry.
 */
public class SecurityManagementBF implements SecurityManagement {

   private final BindingServiceBCI mBindingService;
   private final GenericBackendServiceBCI mGenericBackendService;

   public SecurityManagementBF(BindingServiceBCI pBindingService, GenericBackendServiceBCI pGenericBackendService) {
      mBindingService = pBindingService;
      mGenericBackendService = pGenericBackendService;
   }

   @Override
   @APILogging
   public GenericPsdzResult<ReadSecurityMemoryObjectResultCto> readSecurityMemoryObjects(Connection pConnection, SVT pSvt,
         Set<ECUIdentifierCto> pEcus, SecurityMemoryObjectTypeEto pType) {
      Precondition.notNull(pSvt, "pSvt");
      Precondition.notNull(pEcus, "pEcus");
      Precondition.notNull(pType, "pType");
      ReadSecurityMemoryObjectResult result = service(SecurityServiceBCI.class, pConnection)
            .readSecurityMemoryObjects(ecus(pEcus), pSvt, SecurityMemoryObjectTypeMapper.INSTANCE.mapToInternal(pType));
      return new GenericPsdzResult<>(ReadSecurityMemoryObjectResultMapper.INSTANCE.mapToEntity(result),
            GenericPsdzStatusHelper.getStatusSetOfFailureResponse(result.getFailedEcus()));
   }

   @Override
   @APILogging
   public GenericPsdzResult<Set<EcuFailureResponseCto>> writeSecurityMemoryObjects(Connection pConnection, SVT pSvt,
         Set<SecurityMemoryObjectEto> pMemoryObjects) {
      Precondition.notNull(pSvt, "pSvt");
      Precondition.notNull(pMemoryObjects, "pMemoryObjects");
      return failures(service(SecurityServiceBCI.class, pConnection)
            .writeSecurityMemoryObjects(memoryObjects(pMemoryObjects), pSvt));
   }

   @Override
   @APILogging
   public Set<SecurityMemoryObjectEto> deleteCertificatesWithRole(String pRole, Set<ECUIdentifierCto> pEcus,
         Set<SecurityMemoryObjectEto> pPreSelection) {
      Precondition.notNull(pRole, "pRole");
      Precondition.notNull(pEcus, "pEcus");
      Precondition.notNull(pPreSelection, "pPreSelection");
      return memoryObjectEtos(mBindingService.deleteCertificatesWithRole(pRole, ecus(pEcus), memoryObjects(pPreSelection)));
   }

   @Override
   @APILogging
   public Set<SecurityMemoryObjectEto> calculateBindingDistribution(Set<SecurityMemoryObjectEto> pBindingsFromCbb,
         Set<SecurityMemoryObjectEto> pBindingsFromVehicle) {
      Precondition.notNull(pBindingsFromCbb, "pBindingsFromCbb");
      Precondition.notNull(pBindingsFromVehicle, "pBindingsFromVehicle");
      return memoryObjectEtos(mBindingService.calculateBindingDistribution(memoryObjects(pBindingsFromCbb),
            memoryObjects(pBindingsFromVehicle)));
   }

   /**
    * The request runs in the background; its result is registered under the returned id before it
    * is sent and is fetched with fetchCertificatesBindingsAndKeypacks.
    */
   @Override
   @APILogging
   public SecurityBackendRequestIdEto requestCertificatesBindingsAndKeypacks(Set<SecurityMemoryObjectEto> pCertificates,
         List<String> pUrls, String pClient, String pSystem, VIN pVin, int pRetries, int pTimeout) {
      Precondition.notNull(pCertificates, "pCertificates");
      Precondition.notNull(pUrls, "pUrls");
      SecurityBackendRequestId requestId = mGenericBackendService.generateRandomId();
      mGenericBackendService.registerEntry(requestId, new FetchCertificatesBindingsAndKeypacksResult());
      mBindingService.requestCertificatesBindingsAndKeypacks(new CbbRequestParameter(requestId,
            memoryObjects(pCertificates), pUrls, pClient, pSystem, pVin, pRetries, pTimeout));
      return SecurityBackendRequestIdMapper.INSTANCE.mapToCto(requestId);
   }

   @Override
   @APILogging
   public GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestCertificatesBindingsAndKeypacksOffline(
         Set<SecurityMemoryObjectEto> pMemoryObjects, File pRequestFile, String pClient, String pSystem, VIN pVin) {
      Precondition.notNull(pMemoryObjects, "pMemoryObjects");
      Precondition.notNull(pRequestFile, "pRequestFile");
      Set<SecurityBackendRequestFailure> failures = mBindingService.requestCertificatesBindingsAndKeypacksOffline(
            memoryObjects(pMemoryObjects), pRequestFile, pClient, pSystem, pVin);
      return new GenericPsdzResult<>(SecurityBackendRequestFailureMapper.INSTANCE.mapSetOfInternalToCto(failures),
            GenericPsdzStatusHelper.getStatusSetOfFailureResponse(failures));
   }

   @Override
   @APILogging
   public GenericPsdzResult<FetchCertificatesBindingsAndKeypacksCalculationResultCto> fetchCertificatesBindingsAndKeypacks(
         SecurityBackendRequestIdEto pRequestId) {
      Precondition.notNull(pRequestId, "pRequestId");
      return calculationResult(mBindingService.fetchCertificatesBindingsAndKeypacks(
            SecurityBackendRequestIdMapper.INSTANCE.mapToInternal(pRequestId)));
   }

   @Override
   @APILogging
   public GenericPsdzResult<FetchCertificatesBindingsAndKeypacksCalculationResultCto> fetchCertificatesBindingsAndKeypacksOffline(
         File pResponseFile) {
      Precondition.notNull(pResponseFile, "pResponseFile");
      return calculationResult(mBindingService.fetchCertificatesBindingsAndKeypacksOffline(pResponseFile));
   }

   @Override
   @APILogging
   public GenericPsdzResult<RequestEcuSecCheckingResultCto> requestEcuSecChecking(Connection pConnection, SVT pSvt,
         Set<ECUIdentifierCto> pEcus, int pRetries) {
      Precondition.notNull(pSvt, "pSvt");
      Precondition.notNull(pEcus, "pEcus");
      RequestEcuSecCheckingResult result = service(SecurityServiceBCI.class, pConnection)
            .requestEcuCertChecking(ecus(pEcus), pSvt, pRetries);
      return new GenericPsdzResult<>(RequestEcuSecurityCheckingResultMapper.INSTANCE.mapToEntity(result),
            GenericPsdzStatusHelper.getStatusSetOfFailureResponse(result.getFailedEcus()));
   }

   @Override
   @APILogging
   public GenericPsdzResult<FetchEcuSecCheckingResultCto> fetchEcuSecChecking(Connection pConnection, SVT pSvt,
         Set<ECUIdentifierCto> pEcus, int pRetries) {
      Precondition.notNull(pSvt, "pSvt");
      Precondition.notNull(pEcus, "pEcus");
      FetchEcuSecCheckingResult result = service(SecurityServiceBCI.class, pConnection)
            .fetchEcuCertChecking(ecus(pEcus), pSvt, pRetries);
      return new GenericPsdzResult<>(FetchEcuSecurityCheckingResultMapper.INSTANCE.mapToEntity(result),
            GenericPsdzStatusHelper.getStatusSetOfFailureResponse(result.getFailedEcus()));
   }

   @Override
   @APILogging
   public GenericPsdzResult<ReadEcuUidResultCto> readEcuUid(Connection pConnection, Set<ECUIdentifierCto> pEcus,
         SVT pSvtIst) {
      Precondition.notNull(pEcus, "pEcus");
      Precondition.notNull(pSvtIst, "pSvtIst");
      ReadEcuUidResult result = service(ReadEcuIdServiceBCI.class, pConnection).readEcuUid(ecus(pEcus), pSvtIst);
      return new GenericPsdzResult<>(ReadEcuUidResultMapper.INSTANCE.mapToCto(result),
            GenericPsdzStatusHelper.getStatusSetOfFailureResponse(result.getEcuFailureResponse()));
   }

   @Override
   @APILogging
   public GenericPsdzResult<Set<EcuFailureResponseCto>> setSecOcCounter(Connection pConnection, ECUIdentifierCto pEcu,
         long pCounterValue) {
      Precondition.notNull(pEcu, "pEcu");
      return failures(service(IpSecBCI.class, pConnection)
            .setSecOcCounter(EcuIdentifierMapper.INSTANCE.mapToInternal(pEcu), pCounterValue));
   }

   @Override
   @APILogging
   public GenericPsdzResult<GetSecOcCounterCto> getSecOcCounter(Connection pConnection, ECUIdentifierCto pEcu) {
      Precondition.notNull(pEcu, "pEcu");
      GetSecOcCounterResult result = service(IpSecBCI.class, pConnection)
            .getSecOcCounter(EcuIdentifierMapper.INSTANCE.mapToInternal(pEcu));
      return new GenericPsdzResult<>(GetSecOcCounterMapper.INSTANCE.mapToEto(result),
            GenericPsdzStatusHelper.getStatusSetOfFailureResponse(result.getFailures()));
   }

   @Override
   @APILogging
   public GenericPsdzResult<IPSecEcuResultCto> activateIPSecECUs(Connection pConnection, SVT pSvtIst,
         Set<ECUIdentifierCto> pEcus) {
      Precondition.notNull(pSvtIst, "pSvtIst");
      Precondition.notNull(pEcus, "pEcus");
      return ipSec(service(IpSecBCI.class, pConnection).activateIpSec(ecus(pEcus), pSvtIst));
   }

   @Override
   @APILogging
   public GenericPsdzResult<IPSecEcuResultCto> deactivateIPSecECUs(Connection pConnection, SVT pSvtIst,
         Set<ECUIdentifierCto> pEcus) {
      Precondition.notNull(pSvtIst, "pSvtIst");
      Precondition.notNull(pEcus, "pEcus");
      return ipSec(service(IpSecBCI.class, pConnection).deactivateIpSec(ecus(pEcus), pSvtIst));
   }

   @Override
   @APILogging
   public GenericPsdzResult<IPSecEcuResultCto> lockIPSecECUs(Connection pConnection, SVT pSvtIst,
         Set<ECUIdentifierCto> pEcus) {
      Precondition.notNull(pSvtIst, "pSvtIst");
      Precondition.notNull(pEcus, "pEcus");
      return ipSec(service(IpSecBCI.class, pConnection).lockIpSec(ecus(pEcus), pSvtIst));
   }

   /**
    * The vehicle services live per connection: the registry hands out the one of the connection's
    * session.
    */
   private static <T> T service(Class<T> pService, Connection pConnection) {
      Precondition.notNull(pConnection, "pConnection");
      ConnectionSessionData session = ConnectionBF.unwrapConnectionInternal(pConnection).getConnectionSessionData();
      return Registry.getInstance().get(pService, session);
   }

   private static Set<ECUIdentifier> ecus(Set<ECUIdentifierCto> pEcus) {
      Set<ECUIdentifier> result = new HashSet<>();
      for (ECUIdentifierCto ecu : pEcus) {
         result.add(EcuIdentifierMapper.INSTANCE.mapToInternal(ecu));
      }
      return result;
   }

   private static Set<SecurityMemoryObject> memoryObjects(Set<SecurityMemoryObjectEto> pMemoryObjects) {
      Set<SecurityMemoryObject> result = new HashSet<>();
      for (SecurityMemoryObjectEto memoryObject : pMemoryObjects) {
         result.add(SecurityMemoryObjectMapper.INSTANCE.mapEntityTo(memoryObject));
      }
      return result;
   }

   private static Set<SecurityMemoryObjectEto> memoryObjectEtos(Set<SecurityMemoryObject> pMemoryObjects) {
      Set<SecurityMemoryObjectEto> result = new HashSet<>();
      for (SecurityMemoryObject memoryObject : pMemoryObjects) {
         result.add(SecurityMemoryObjectMapper.INSTANCE.mapToEntity(memoryObject));
      }
      return result;
   }

   private static GenericPsdzResult<Set<EcuFailureResponseCto>> failures(Set<EcuFailureResponse> pFailures) {
      return new GenericPsdzResult<>(EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(pFailures),
            GenericPsdzStatusHelper.getStatusSetOfFailureResponse(pFailures));
   }

   private static GenericPsdzResult<IPSecEcuResultCto> ipSec(IPSecEcuResult pResult) {
      return new GenericPsdzResult<>(IPSecEcuResultMapper.mapToCto(pResult),
            GenericPsdzStatusHelper.getStatusSetOfFailureResponse(pResult.getEcuSecFailureEcus()));
   }

   private static GenericPsdzResult<FetchCertificatesBindingsAndKeypacksCalculationResultCto> calculationResult(
         FetchCertificatesBindingsAndKeypacksResult pResult) {
      return new GenericPsdzResult<>(FetchCertificatesBindingsAndKeypacksCalculationResultMapper.INSTANCE.mapToEntity(pResult),
            GenericPsdzStatusHelper.getStatusOfSecurityBackendResult(pResult));
   }
}
