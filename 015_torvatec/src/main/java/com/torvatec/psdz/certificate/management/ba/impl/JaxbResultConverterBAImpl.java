/*
 * Translates security-management results between the XML-bound certMgmt types and the internal
 * data model, in both directions. The two overall-result methods are the entry points. The inbound
 * one checks each optional section of a SecurityManagementResults and wraps each converted section
 * in a SecurityMgmtGenericTo inside one SecurityOverallResult. The outbound one dispatches on the
 * runtime type of each wrapped object to fill the matching section. Per-section converters
 * delegate to shared helpers for ECU identifiers, localizable messages, ECU failure responses and
 * security memory objects, and enum values cross the boundary by constant name or XML value
 * string, so the two sides must use matching names.
 */
package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.certificate.management.ba.JaxbResultConverterBA;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.BindingDistributionCalculationResult;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.SecurityManagementResults;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.TBindingCalculationFailure;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.TBindingCalculationProgressStatus;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.TBindingDetailStatus;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.TECUIdentifier;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.TEcuFailureResponse;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.TEcuSecCheckingMaxWaitTimes;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.TEcuSecCheckingResponse;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.TEcuSecCheckingStatus;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.TKeyIdStatus;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.TKeypackDetailStatus;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.TLocalizableMessage;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.TOtherBindingDetailStatus;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.TRoleStatus;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.TSecurityCalculatedObject;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.TSecurityCalculationDetailedStatus;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.TSecurityCalculationOverallStatus;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.TSecurityMemoryObject;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.TSecurityMemoryObjectType;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.TSecurityMemorySourceType;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.WriteSecurityMemoryObjectsResult;
import com.torvatec.psdz.certificate.management.data.BindingDetailStatus;
import com.torvatec.psdz.certificate.management.data.EcuSecCheckingResponse;
import com.torvatec.psdz.certificate.management.data.EcuSecCheckingStatus;
import com.torvatec.psdz.certificate.management.data.FetchCertificatesBindingsAndKeypacksResult;
import com.torvatec.psdz.certificate.management.data.FetchEcuSecCheckingResult;
import com.torvatec.psdz.certificate.management.data.KeypackDetailStatus;
import com.torvatec.psdz.certificate.management.data.OtherBindingDetailStatus;
import com.torvatec.psdz.certificate.management.data.ReadSecurityMemoryObjectResult;
import com.torvatec.psdz.certificate.management.data.RequestEcuSecCheckingResult;
import com.torvatec.psdz.certificate.management.data.SecurityCalculatedObject;
import com.torvatec.psdz.certificate.management.data.SecurityCalculationDetailedStatus;
import com.torvatec.psdz.certificate.management.data.SecurityCalculationOverallStatus;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectSource;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectType;
import com.torvatec.psdz.certificate.management.data.SecurityMgmtGenericTo;
import com.torvatec.psdz.certificate.management.data.SecurityOverallResult;
import com.torvatec.psdz.common.base.codes.PSdZCodes;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Has no fields; each call builds and returns new result objects instead of reusing any, so
 * instances carry nothing from one conversion to the next.
 */
public class JaxbResultConverterBAImpl implements JaxbResultConverterBA {
   /**
    * Builds one SecurityMgmtGenericTo for each section present in the XML result.
    * Binding-distribution memory objects and write-result failures are wrapped as bare HashSets
    * rather than as result objects. Those two sections are skipped entirely when their lists are
    * empty, so an empty section leaves no entry. Example: a result holding a fetch section and an
    * empty write section yields an overall result with exactly one wrapper. The raw constructor
    * calls leave the generic type unchecked.
    */
   @Override
   public <T> SecurityOverallResult<T> convertOverallResultJaxbToInternal(SecurityManagementResults pJaxb) {
      // A hash set, so wrappers have no order, and two wrappers that compare equal would collapse
      // into one entry.
      Set<SecurityMgmtGenericTo<T>> resultObjects = new HashSet<SecurityMgmtGenericTo<T>>();
      if (pJaxb.getBindingDistributionCalculationResult() != null) {
         // The list itself must be non-null, since isEmpty is called on it directly; only an empty
         // list is skipped.
         if (!pJaxb.getBindingDistributionCalculationResult().getSecurityMemoryObject().isEmpty()) {
            Set<SecurityMemoryObject> internalSecurityMems = new HashSet<SecurityMemoryObject>();
            for (TSecurityMemoryObject bindingDistRes : pJaxb.getBindingDistributionCalculationResult()
               .getSecurityMemoryObject()) {
               internalSecurityMems.add(convertSecurityMgmtJaxbToInternal(bindingDistRes));
            }
            // The set is wrapped as it is; the outbound converter later recognises it only by the
            // type of its first element.
            resultObjects.add(new SecurityMgmtGenericTo(internalSecurityMems));
         }
      }
      if (pJaxb.getFetchCertificatesBindingsAndKeypacksResult() != null) {
         FetchCertificatesBindingsAndKeypacksResult fetchBindingCalcResult = convertFetchBindingCalResultJaxbToInternal(pJaxb.getFetchCertificatesBindingsAndKeypacksResult());
         resultObjects.add(new SecurityMgmtGenericTo(fetchBindingCalcResult));
      }
      if (pJaxb.getFetchEcuSecCheckingResult() != null) {
         FetchEcuSecCheckingResult fetchEcuCertCheckResult = convertFetchEcuSecCheckJaxbToInternal(pJaxb.getFetchEcuSecCheckingResult());
         resultObjects.add(new SecurityMgmtGenericTo(fetchEcuCertCheckResult));
      }
      if (pJaxb.getReadSecurityMemoryObjectResult() != null) {
         ReadSecurityMemoryObjectResult readSecurityMemResult = convertReadSecurityMemResultJaxbToInternal(pJaxb.getReadSecurityMemoryObjectResult());
         resultObjects.add(new SecurityMgmtGenericTo(readSecurityMemResult));
      }
      if (pJaxb.getRequestEcuSecCheckingResult() != null) {
         RequestEcuSecCheckingResult requestEcuCertCheckResult = convertRequestEcuCertCheckResultJaxbToInternal(pJaxb.getRequestEcuSecCheckingResult());
         resultObjects.add(new SecurityMgmtGenericTo(requestEcuCertCheckResult));
      }
      if (pJaxb.getWriteSecurityMemoryObjectsResult() != null) {
         // Same rule as the binding-distribution section: the failure list must be non-null, and
         // an empty one produces no wrapper.
         if (!pJaxb.getWriteSecurityMemoryObjectsResult().getEcuFailureResponse().isEmpty()) {
            Set<EcuFailureResponse> internalEcuFailures = new HashSet<EcuFailureResponse>();
            for (TEcuFailureResponse writeCertRes : pJaxb.getWriteSecurityMemoryObjectsResult().getEcuFailureResponse()) {
               internalEcuFailures.add(convertJaxbEcuFailureResponseToInternal(writeCertRes));
            }
            // Wrapped as a bare set of EcuFailureResponse, which the outbound converter maps back
            // to a WriteSecurityMemoryObjectsResult.
            resultObjects.add(new SecurityMgmtGenericTo(internalEcuFailures));
         }
      }
      return new SecurityOverallResult(resultObjects);
   }
   
   /**
    * Converts the response to an ECU security-checking request into a map from each ECU to its
    * maximum wait time, plus the set of ECUs whose request failed. Both collections are created
    * even when the XML sections are absent, so the constructor always receives non-null, possibly
    * empty, collections.
    */
   @Override
   public RequestEcuSecCheckingResult convertRequestEcuCertCheckResultJaxbToInternal(com.torvatec.psdz.certificate.management.ba.impl.certMgmt.RequestEcuSecCheckingResult jaxbRequestEcuSecCheckingResult) {
      // Keys are internal ECU identifiers built by convertJaxbEcuIdentifierToInternal, so an XML
      // key without a diagnostic address maps to the shared unknown identifier.
      Map<ECUIdentifier, Integer> internalEcuSecCheckingTimes = new HashMap<ECUIdentifier,Integer>();
      if (jaxbRequestEcuSecCheckingResult.getEcuSecCheckingMaxWaitTimes() != null) {
         List<TEcuSecCheckingMaxWaitTimes> jaxbMaxWaitTimes = jaxbRequestEcuSecCheckingResult.getEcuSecCheckingMaxWaitTimes();
         if (!jaxbMaxWaitTimes.isEmpty()) {
            Iterator<TEcuSecCheckingMaxWaitTimes> maxWaitTimeIterator = jaxbMaxWaitTimes.iterator();
            while (maxWaitTimeIterator.hasNext()) {
               TEcuSecCheckingMaxWaitTimes jaxbMaxWaitTime = maxWaitTimeIterator.next();
               // Two entries whose converted identifiers are equal leave only the later wait time,
               // following HashMap.put. The value is stored exactly as the XML gives it, with no
               // unit conversion.
               internalEcuSecCheckingTimes.put(
                  convertJaxbEcuIdentifierToInternal(jaxbMaxWaitTime.getKey()), 
                  jaxbMaxWaitTime.getValue());
            }
         }
      }
      // Filled from the failed-ECU wrapper list; stays empty when that list is absent.
      Set<EcuFailureResponse> internalEcuFailureResponses = new HashSet<EcuFailureResponse>();
      if (jaxbRequestEcuSecCheckingResult.getSecurityManagementRequestFailedECUs() != null) {
         for (com.torvatec.psdz.certificate.management.ba.impl.certMgmt.RequestEcuSecCheckingResult.SecurityManagementRequestFailedECUs jaxbFailureResponse : jaxbRequestEcuSecCheckingResult.getSecurityManagementRequestFailedECUs()) {
            // A wrapper element may hold no failure response; such elements are dropped rather
            // than converted to an empty failure.
            if (jaxbFailureResponse.getEcuFailureResponse() != null) {
               EcuFailureResponse internalEcuFailureResponse = convertJaxbEcuFailureResponseToInternal(jaxbFailureResponse.getEcuFailureResponse());
               internalEcuFailureResponses.add(internalEcuFailureResponse);
            }
         }
      }
      return new RequestEcuSecCheckingResult(internalEcuSecCheckingTimes, internalEcuFailureResponses);
   }
   
   /**
    * Collects the read memory objects and the failed ECUs into two sets. Wrapper elements whose
    * inner object is null are skipped, and an absent list leaves its set empty rather than null,
    * so the result always gets two non-null sets.
    */
   @Override
   public ReadSecurityMemoryObjectResult convertReadSecurityMemResultJaxbToInternal(com.torvatec.psdz.certificate.management.ba.impl.certMgmt.ReadSecurityMemoryObjectResult pJaxbReadSecurityMemoryObjectResult) {
      Set<SecurityMemoryObject> internalSecurityMems = new HashSet<SecurityMemoryObject>();
      if (pJaxbReadSecurityMemoryObjectResult.getSecurityMemoryObjects() != null) {
         for (com.torvatec.psdz.certificate.management.ba.impl.certMgmt.ReadSecurityMemoryObjectResult.SecurityMemoryObjects jaxbSecurityMem : pJaxbReadSecurityMemoryObjectResult.getSecurityMemoryObjects()) {
            // Each wrapper element carries at most one memory object; an empty wrapper contributes
            // nothing.
            if (jaxbSecurityMem.getSecurityMemoryObject() != null) {
               SecurityMemoryObject internalSecurityMem = convertSecurityMgmtJaxbToInternal(jaxbSecurityMem.getSecurityMemoryObject());
               internalSecurityMems.add(internalSecurityMem);
            }
         }
      }
      Set<EcuFailureResponse> internalEcuFailureResponses = new HashSet<EcuFailureResponse>();
      if (pJaxbReadSecurityMemoryObjectResult.getSecurityManagementRequestFailedECUs() != null) {
         for (com.torvatec.psdz.certificate.management.ba.impl.certMgmt.ReadSecurityMemoryObjectResult.SecurityManagementRequestFailedECUs jaxbEcuFailureResp : pJaxbReadSecurityMemoryObjectResult.getSecurityManagementRequestFailedECUs()) {
            if (jaxbEcuFailureResp.getEcuFailureResponse() != null) {
               EcuFailureResponse internalEcuFailureResponse = convertJaxbEcuFailureResponseToInternal(jaxbEcuFailureResp.getEcuFailureResponse());
               internalEcuFailureResponses.add(internalEcuFailureResponse);
            }
         }
      }
      return new ReadSecurityMemoryObjectResult(internalSecurityMems, internalEcuFailureResponses);
   }
   
   /**
    * Converts fetched ECU security-check results. Each XML response becomes one
    * EcuSecCheckingResponse whose detail sets are filled from up to four lists: binding, online
    * binding, other binding and keypack details. Every status string goes through
    * EcuSecCheckingStatus.valueOf, so a value with no constant of the same name throws
    * IllegalArgumentException, and a missing status throws NullPointerException because value() is
    * called on it without a check.
    */
   @Override
   public FetchEcuSecCheckingResult convertFetchEcuSecCheckJaxbToInternal(com.torvatec.psdz.certificate.management.ba.impl.certMgmt.FetchEcuSecCheckingResult pJaxbFetchEcuSecCheckingResult) {
      Set<EcuFailureResponse> internalEcuFailureResponses = new HashSet<EcuFailureResponse>();
      Set<EcuSecCheckingResponse> internalEcuCertCheckResponses = new HashSet<EcuSecCheckingResponse>();
      // Declared once outside the loop and reassigned for each converted failure.
      EcuFailureResponse internalEcuFailureResponse;
      if (pJaxbFetchEcuSecCheckingResult.getSecurityManagementRequestFailedECUs() != null) {
         List<com.torvatec.psdz.certificate.management.ba.impl.certMgmt.FetchEcuSecCheckingResult.SecurityManagementRequestFailedECUs> jaxbEcuFailureResponses = pJaxbFetchEcuSecCheckingResult.getSecurityManagementRequestFailedECUs();
         for (com.torvatec.psdz.certificate.management.ba.impl.certMgmt.FetchEcuSecCheckingResult.SecurityManagementRequestFailedECUs jaxbEcuFailureResponse : jaxbEcuFailureResponses) {
            if (jaxbEcuFailureResponse.getEcuFailureResponse() != null) {
               internalEcuFailureResponse = convertJaxbEcuFailureResponseToInternal(jaxbEcuFailureResponse.getEcuFailureResponse());
               internalEcuFailureResponses.add(internalEcuFailureResponse);
            }
         }
      }
      if (pJaxbFetchEcuSecCheckingResult.getResults() != null) {
         List<TEcuSecCheckingResponse> jaxbEcuCertCheckResponses = pJaxbFetchEcuSecCheckingResult.getResults();
         for (TEcuSecCheckingResponse jaxbEcuCertCheckResponse : jaxbEcuCertCheckResponses) {
            // A fresh response object for each XML entry; the detail blocks below fill it in
            // place.
            EcuSecCheckingResponse internalEcuCertCheckResponse = new EcuSecCheckingResponse();
            Set<BindingDetailStatus> internalBindingDetailStatuses = new HashSet<BindingDetailStatus>();
            if (jaxbEcuCertCheckResponse.getBindingDetailStatus() != null) {
               List<TBindingDetailStatus> jaxbBindingDetailStatuses = jaxbEcuCertCheckResponse.getBindingDetailStatus();
               for (TBindingDetailStatus jaxbBindingDetailStatus : jaxbBindingDetailStatuses) {
                  // Binding and certificate status are both required here; value() is called on
                  // them without a null check.
                  String bindingDetailStatus = jaxbBindingDetailStatus.getBindingStatus().value();
                  String certificateDetailStatus = jaxbBindingDetailStatus.getCertificateStatus().value();
                  // A missing role name becomes an empty string rather than null, so the detail
                  // status never holds a null role.
                  String rolename = "";
                  if (jaxbBindingDetailStatus.getRoleName() != null) {
                     rolename = jaxbBindingDetailStatus.getRoleName();
                  }
                  // The constructor takes role name, then certificate status, then binding status,
                  // which is the reverse of the order the two strings were read above.
                  BindingDetailStatus internalBindingDetailStatus = new BindingDetailStatus(rolename,
                     EcuSecCheckingStatus.valueOf(certificateDetailStatus),
                     EcuSecCheckingStatus.valueOf(bindingDetailStatus));
                  internalBindingDetailStatuses.add(internalBindingDetailStatus);
               }
               // Called only when the XML list exists; when it is absent this setter is not called
               // at all.
               internalEcuCertCheckResponse.setBindingDetailStatus(internalBindingDetailStatuses);
            }
            // Online binding details follow exactly the same rules as the binding details above:
            // both statuses required, role name defaulting to an empty string.
            Set<BindingDetailStatus> internalOnlineBindingDetailStatuses = new HashSet<BindingDetailStatus>();
            if (jaxbEcuCertCheckResponse.getOnlineBindingDetailStatus() != null) {
               List<TBindingDetailStatus> jaxbOnlineBindingDetailStatuses = jaxbEcuCertCheckResponse.getOnlineBindingDetailStatus();
               for (TBindingDetailStatus jaxbOnlineBindingDetailStatus : jaxbOnlineBindingDetailStatuses) {
                  String bindingStatus = jaxbOnlineBindingDetailStatus.getBindingStatus().value();
                  String certificateStatus = jaxbOnlineBindingDetailStatus.getCertificateStatus().value();
                  String rolename = "";
                  if (jaxbOnlineBindingDetailStatus.getRoleName() != null) {
                     rolename = jaxbOnlineBindingDetailStatus.getRoleName();
                  }
                  BindingDetailStatus internalOnlineBindingDetailStatus = new BindingDetailStatus(rolename,
                     EcuSecCheckingStatus.valueOf(certificateStatus),
                     EcuSecCheckingStatus.valueOf(bindingStatus));
                  internalOnlineBindingDetailStatuses.add(internalOnlineBindingDetailStatus);
               }
               internalEcuCertCheckResponse.setOnlineBindingDetailStatus(internalOnlineBindingDetailStatuses);
            }
            // Other-binding details carry a base variant and role name, each defaulting to an
            // empty string, plus one required status.
            Set<OtherBindingDetailStatus> internalOtherBindingDetailStatuses = new HashSet<OtherBindingDetailStatus>();
            if (jaxbEcuCertCheckResponse.getOtherBindingDetailStatus() != null) {
               List<TOtherBindingDetailStatus> jaxbOtherBindingDetailStatuses = jaxbEcuCertCheckResponse.getOtherBindingDetailStatus();
               for (TOtherBindingDetailStatus jaxbOtherBindingDetailStatus : jaxbOtherBindingDetailStatuses) {
                  String baseVariant = "";
                  if (jaxbOtherBindingDetailStatus.getBasevariant() != null) {
                     baseVariant = jaxbOtherBindingDetailStatus.getBasevariant();
                  }
                  String rolename = "";
                  if (jaxbOtherBindingDetailStatus.getRolename() != null) {
                     rolename = jaxbOtherBindingDetailStatus.getRolename();
                  }
                  // The single status must be present and must name an EcuSecCheckingStatus
                  // constant.
                  String status = jaxbOtherBindingDetailStatus.getStatus().value();
                  OtherBindingDetailStatus internalOtherBindingDetailStatus = new OtherBindingDetailStatus(baseVariant, rolename,
                     EcuSecCheckingStatus.valueOf(status));
                  internalOtherBindingDetailStatuses.add(internalOtherBindingDetailStatus);
               }
               // The overall binding, certificate, online and other-binding statuses and the ECU
               // are copied only inside this block, so they are set only when the other-binding
               // list is present. In that case each of those five top-level statuses must be
               // non-null, since value() is called on each.
               internalEcuCertCheckResponse.setOtherBindingDetailStatus(internalOtherBindingDetailStatuses);
               internalEcuCertCheckResponse.setBindingsStatus(EcuSecCheckingStatus.valueOf(jaxbEcuCertCheckResponse.getBindingStatus().value()));
               internalEcuCertCheckResponse.setCertificateStatus(EcuSecCheckingStatus.valueOf(jaxbEcuCertCheckResponse.getCertificateStatus().value()));
               // The ECU identifier is optional; without it this block sets no ECU on the
               // response.
               if (jaxbEcuCertCheckResponse.getEcuIdentifier() != null) {
                  internalEcuCertCheckResponse.setEcu(convertJaxbEcuIdentifierToInternal(jaxbEcuCertCheckResponse.getEcuIdentifier()));
               }
               internalEcuCertCheckResponse.setOnlineBindingsStatus(EcuSecCheckingStatus.valueOf(jaxbEcuCertCheckResponse.getOnlineBindingStatus().value()));
               internalEcuCertCheckResponse.setOnlineCertificateStatus(EcuSecCheckingStatus.valueOf(jaxbEcuCertCheckResponse.getOnlineCertificateStatus().value()));
               internalEcuCertCheckResponse.setOtherBindingsStatus(EcuSecCheckingStatus.valueOf(jaxbEcuCertCheckResponse.getOtherBindingStatus().value()));
               internalEcuCertCheckResponses.add(internalEcuCertCheckResponse);
            }
            // Keypack details are handled on their own: when the list is present, this block fills
            // the keypack details, sets the ECU when given and copies the keypack status, which
            // must then be non-null.
            Set<KeypackDetailStatus> internalKeypackDetailStatuses = new HashSet<KeypackDetailStatus>();
            if (jaxbEcuCertCheckResponse.getKeypackDetailStatus() != null) {
               List<TKeypackDetailStatus> jaxbKeypackDetailStatuses = jaxbEcuCertCheckResponse.getKeypackDetailStatus();
               for (TKeypackDetailStatus jaxbKeypackDetailStatus : jaxbKeypackDetailStatuses) {
                  String baseVariant = "";
                  if (jaxbKeypackDetailStatus.getBasevariant() != null) {
                     baseVariant = jaxbKeypackDetailStatus.getBasevariant();
                  }
                  String status = jaxbKeypackDetailStatus.getStatus().value();
                  // Each keypack detail keeps the key id exactly as the XML gives it, plus the
                  // mapped status.
                  KeypackDetailStatus internalKeypackDetailStatus = new KeypackDetailStatus
                     (jaxbKeypackDetailStatus.getKeyId(), EcuSecCheckingStatus.valueOf(status));
                  internalKeypackDetailStatuses.add(internalKeypackDetailStatus);
               }
               // Called only when the keypack list exists, like the other detail setters.
               internalEcuCertCheckResponse.setKeypackDetailStatus(internalKeypackDetailStatuses);
               if (jaxbEcuCertCheckResponse.getEcuIdentifier() != null) {
                  internalEcuCertCheckResponse.setEcu(convertJaxbEcuIdentifierToInternal(jaxbEcuCertCheckResponse.getEcuIdentifier()));
               }
               internalEcuCertCheckResponse.setKeypackStatus(EcuSecCheckingStatus.valueOf(jaxbEcuCertCheckResponse.getKeypackStatus().value()));
               internalEcuCertCheckResponses.add(internalEcuCertCheckResponse);
            }
         }
      }
      return new FetchEcuSecCheckingResult(internalEcuCertCheckResponses, internalEcuFailureResponses);
   }
   
   /**
    * Cause and ECU identifier are both optional and stay null when absent, so the returned failure
    * response may carry a null ECU and a null message. This is the shared entry for every failure
    * list in the inbound direction.
    */
   @Override
   public EcuFailureResponse convertJaxbEcuFailureResponseToInternal(TEcuFailureResponse pJaxbEcuFailureResponse) {
      LocalizableMessage internalLocalMessage = null;
      ECUIdentifier internalEcuIdentifier = null;
      // The cause is converted by convertJaxbLocalMessage, which copies its arguments and resolves
      // its message id.
      if (pJaxbEcuFailureResponse.getCause() != null) {
         internalLocalMessage = convertJaxbLocalMessage(pJaxbEcuFailureResponse.getCause());
      }
      if (pJaxbEcuFailureResponse.getEcuIdentifier() != null) {
         internalEcuIdentifier = convertJaxbEcuIdentifierToInternal(pJaxbEcuFailureResponse.getEcuIdentifier());
      }
      EcuFailureResponse internalEcuFailureResponse = new EcuFailureResponse(internalEcuIdentifier, internalLocalMessage);
      return internalEcuFailureResponse;
   }
   
   /**
    * Maps an XML ECU identifier to the internal one. The diagnostic address string is parsed by
    * Integer.parseInt as a decimal int, so "18" becomes DiagAddress(18), and a non-numeric string
    * throws NumberFormatException.
    */
   private static ECUIdentifier convertJaxbEcuIdentifierToInternal(TECUIdentifier pJaxbEcuIdentifier) {
      String baseVariant = "";
      // A missing base variant becomes an empty string, but only on the path where a diagnostic
      // address is present.
      if (pJaxbEcuIdentifier.getBasevariant() != null) {
         baseVariant = pJaxbEcuIdentifier.getBasevariant();
      }
      DiagAddress diagAddress = null;
      if (pJaxbEcuIdentifier.getDiagAddr() != null) {
         // The early return keeps the parsed address together with the given or defaulted base
         // variant.
         diagAddress = new DiagAddress(Integer.parseInt(pJaxbEcuIdentifier.getDiagAddr()));
         return new ECUIdentifier(diagAddress, baseVariant);
      }
      // without a diagnostic address the ECU is reported as unknown
      return new ECUIdentifier(new DiagAddress(-1), "UNKNOWN");
   }
   
   /**
    * Converts a fetch result for calculated certificates, bindings and keypacks. Every calculated
    * object lands in the calculated-bindings set; this method fills no other calculated set.
    * Failures, the duration of the last request and the optional progress status are copied
    * alongside, and absent lists leave empty sets rather than null.
    */
   @Override
   public FetchCertificatesBindingsAndKeypacksResult convertFetchBindingCalResultJaxbToInternal(com.torvatec.psdz.certificate.management.ba.impl.certMgmt.FetchCertificatesBindingsAndKeypacksResult pJaxbFetchCertificatesBindingsAndKeypacksCalculationResult) {
      int jaxbDurationOfLastRequest = pJaxbFetchCertificatesBindingsAndKeypacksCalculationResult.getDurationOfLastRequest();
      FetchCertificatesBindingsAndKeypacksResult internalFetchBindingCalcResult = new FetchCertificatesBindingsAndKeypacksResult();
      Set<SecurityCalculatedObject> internalCertCalObjects = new HashSet<SecurityCalculatedObject>();
      Set<SecurityBackendRequestFailure> internalBindingCalcFailures = new HashSet<SecurityBackendRequestFailure>();
      if (pJaxbFetchCertificatesBindingsAndKeypacksCalculationResult.getFetchCertificatesBindingsAndKeypacksResultCtos() != null) {
         List<TSecurityCalculatedObject> jaxbCertCalculatedObjects = pJaxbFetchCertificatesBindingsAndKeypacksCalculationResult.getFetchCertificatesBindingsAndKeypacksResultCtos();
         for (TSecurityCalculatedObject jaxbCertObj : jaxbCertCalculatedObjects) {
            SecurityCalculatedObject internalCertCalcObj = new SecurityCalculatedObject();
            // Role key to detailed status; a repeated key keeps only the last status, following
            // HashMap.put.
            Map<String, SecurityCalculationDetailedStatus> roleStatusMap = new HashMap<String, SecurityCalculationDetailedStatus>();
            if (jaxbCertObj.getRoleStatus() != null) {
               Iterator<TRoleStatus> roleStatusIterator = jaxbCertObj.getRoleStatus().iterator();
               while (roleStatusIterator.hasNext()) {
                  TRoleStatus roleStatus = roleStatusIterator.next();
                  String key = roleStatus.getKey();
                  // The status must be present and its XML value string must name a
                  // SecurityCalculationDetailedStatus constant, or valueOf throws
                  // IllegalArgumentException.
                  SecurityCalculationDetailedStatus value = SecurityCalculationDetailedStatus.valueOf(roleStatus.getValue().value());
                  roleStatusMap.put(key, value);
               }
            }
            // Key-id statuses follow the same rules as role statuses: a repeated key keeps the
            // last value, and each value must be present and match a constant name.
            Map<String, SecurityCalculationDetailedStatus> keyIdStatusMap = new HashMap<String, SecurityCalculationDetailedStatus>();
            if (jaxbCertObj.getKeyIdStatus() != null) {
               for (TKeyIdStatus keyIdStatus : jaxbCertObj.getKeyIdStatus()) {
                  keyIdStatusMap.put(keyIdStatus.getKey(), SecurityCalculationDetailedStatus.valueOf(keyIdStatus.getValue().value()));
               }
            }
            // The memory object is optional; when absent, setMemoryObject is not called.
            if (jaxbCertObj.getSecurityMemoryObject() != null) {
               internalCertCalcObj.setMemoryObject(convertSecurityMgmtJaxbToInternal(jaxbCertObj.getSecurityMemoryObject()));
            }
            // Overall status is required on this path; value() is called without a null check.
            internalCertCalcObj.setOverallStatus(SecurityCalculationOverallStatus.valueOf(jaxbCertObj.getOverallStatus().value()));
            // Both maps are always set, and are empty when the XML lists were absent.
            internalCertCalcObj.setRoleStatus(roleStatusMap);
            internalCertCalcObj.setKeyIdStatus(keyIdStatusMap);
            internalCertCalcObj.setServicePack(jaxbCertObj.getServicePack());
            internalCertCalObjects.add(internalCertCalcObj);
         }
      }
      // Set even when empty, so the result holds an empty set rather than null for calculated
      // bindings.
      internalFetchBindingCalcResult.setCalculatedBindings(internalCertCalObjects);
      if (pJaxbFetchCertificatesBindingsAndKeypacksCalculationResult.getFailures() != null) {
         List<TBindingCalculationFailure> jaxbBindingCalcFailures = pJaxbFetchCertificatesBindingsAndKeypacksCalculationResult.getFailures();
         for (TBindingCalculationFailure jaxbBindingCalcFailure : jaxbBindingCalcFailures) {
            // Each failure copies cause, retry count and URL; a missing cause stays null and the
            // URL is copied as is, null included.
            SecurityBackendRequestFailure internalBindingCalcFailure = new SecurityBackendRequestFailure();
            LocalizableMessage internalLocalMessage = null;
            if (jaxbBindingCalcFailure.getCause() != null) {
               internalLocalMessage = convertJaxbLocalMessage(jaxbBindingCalcFailure.getCause());
            }
            int jaxbRetry = jaxbBindingCalcFailure.getRetry();
            String jaxbUrl = jaxbBindingCalcFailure.getUrl();
            internalBindingCalcFailure.setCause(internalLocalMessage);
            internalBindingCalcFailure.setRetry(jaxbRetry);
            internalBindingCalcFailure.setUrl(jaxbUrl);
            internalBindingCalcFailures.add(internalBindingCalcFailure);
         }
      }
      // Always set, possibly to an empty set.
      internalFetchBindingCalcResult.setFailures(internalBindingCalcFailures);
      internalFetchBindingCalcResult.setDurationOfLastRequest(jaxbDurationOfLastRequest);
      if (pJaxbFetchCertificatesBindingsAndKeypacksCalculationResult.getProgressStatus() != null) {
         TBindingCalculationProgressStatus jaxbProgressStatus = pJaxbFetchCertificatesBindingsAndKeypacksCalculationResult.getProgressStatus();
         // Progress status is mapped by constant name, so the XML enum and
         // SecurityBackendRequestProgressStatus must share constant names or valueOf throws.
         internalFetchBindingCalcResult.setProgressStatus(SecurityBackendRequestProgressStatus.valueOf(jaxbProgressStatus.name()));
      }
      return internalFetchBindingCalcResult;
   }
   
   /**
    * Copies each string argument, in list order, into an Object array and resolves the message id
    * to a PSdZ code with PSdZCodes.getPSdZCode. Absent arguments or an absent id leave that field
    * of the new message unset. Example: arguments ["A", "B"] become an Object[] of length 2
    * holding the same two strings in the same order.
    */
   private static LocalizableMessage convertJaxbLocalMessage(TLocalizableMessage jaxbLocalizableMessage) {
      LocalizableMessage localizableMessage = new LocalizableMessage();
      if (jaxbLocalizableMessage.getArgument() != null) {
         List<String> jaxbArgs = jaxbLocalizableMessage.getArgument();
         List<Object> internalArgs = new ArrayList<Object>();
         for (String arg : jaxbArgs) {
            internalArgs.add(arg);
         }
         // Sizing the array to the list lets toArray fill this array in place instead of
         // allocating another one.
         Object[] internalArgsArray = new Object[internalArgs.size()];
         internalArgsArray = internalArgs.toArray(internalArgsArray);
         localizableMessage.setArgs(internalArgsArray);
      }
      if (jaxbLocalizableMessage.getMessageId() != null) {
         localizableMessage.setPsdZCode(PSdZCodes.getPSdZCode(jaxbLocalizableMessage.getMessageId()));
      }
      return localizableMessage;
   }
   
   /**
    * Maps one XML security memory object. The security type is required and must name a
    * SecurityMemoryObjectType constant; the ECU and source are optional, and the serialized
    * certificate string is copied unchanged, null included. Also used for each memory object in
    * binding-distribution, read and calculated results.
    */
   @Override
   public SecurityMemoryObject convertSecurityMgmtJaxbToInternal(TSecurityMemoryObject pJaxbSecurityMemoryObject) {
      String jaxbCertType = pJaxbSecurityMemoryObject.getSecurityType().value();
      TECUIdentifier jaxbEcu = pJaxbSecurityMemoryObject.getEcuIdentifier();
      String jaxbSerializedCert = pJaxbSecurityMemoryObject.getSerializedCertificate();
      String jaxbCertMemSourceType = null;
      if (pJaxbSecurityMemoryObject.getSource() != null) {
         // The source is carried by constant name and mapped back below, so
         // SecurityMemoryObjectSource must have a constant with the same name.
         jaxbCertMemSourceType = pJaxbSecurityMemoryObject.getSource().name();
      }
      SecurityMemoryObject internalCertMem = new SecurityMemoryObject();
      ECUIdentifier internalEcu = null;
      if (jaxbEcu != null) {
         internalEcu = convertJaxbEcuIdentifierToInternal(jaxbEcu);
      }
      // Called even when no identifier was given, so the memory object then stores a null ECU.
      internalCertMem.setEcu(internalEcu);
      internalCertMem.setSerializedCertificate(jaxbSerializedCert);
      if (jaxbCertMemSourceType != null) {
         internalCertMem.setSource(SecurityMemoryObjectSource.valueOf(jaxbCertMemSourceType));
      }
      // The type is set last; a missing type has already failed at value() above, and a name with
      // no matching constant fails here.
      internalCertMem.setType(SecurityMemoryObjectType.valueOf(jaxbCertType));
      return internalCertMem;
   }
   
   /**
    * Inverse of the inbound overall conversion. Each wrapped object is tested against the four
    * result types, then against HashSet. For a non-empty set, the first element decides whether it
    * becomes a write result (EcuFailureResponse) or a binding-distribution result
    * (SecurityMemoryObject). Any other wrapped type throws PSdZArgumentException. A null or empty
    * set of results yields an empty SecurityManagementResults.
    */
   @Override
   public <T> SecurityManagementResults convertInternalOverallResultToJaxb(SecurityOverallResult<T> pInternal) {
      Set<SecurityMgmtGenericTo<T>> results = pInternal.getResultObjects();
      SecurityManagementResults jaxbResult = new SecurityManagementResults();
      if ((results != null) && (!results.isEmpty())) {
         for (SecurityMgmtGenericTo<T> resultObject : results) {
            // The test order matters only for objects that match more than one type; the first
            // matching branch wins.
            if (resultObject.getSecurityMgmtTo() instanceof ReadSecurityMemoryObjectResult) {
               jaxbResult.setReadSecurityMemoryObjectResult(convertReadResultToJaxb((ReadSecurityMemoryObjectResult) resultObject.getSecurityMgmtTo()));
            }
            else if (resultObject.getSecurityMgmtTo() instanceof RequestEcuSecCheckingResult) {
               jaxbResult.setRequestEcuSecCheckingResult(convertRequestResultToJaxb((RequestEcuSecCheckingResult) resultObject.getSecurityMgmtTo()));
            }
            else if (resultObject.getSecurityMgmtTo() instanceof FetchEcuSecCheckingResult) {
               jaxbResult.setFetchEcuSecCheckingResult(convertFetchCertCheckingResult((FetchEcuSecCheckingResult) resultObject.getSecurityMgmtTo()));
            }
            else if (resultObject.getSecurityMgmtTo() instanceof FetchCertificatesBindingsAndKeypacksResult) {
               jaxbResult.setFetchCertificatesBindingsAndKeypacksResult(convertFetchBindingCalcResult((FetchCertificatesBindingsAndKeypacksResult) resultObject.getSecurityMgmtTo()));
            }
            else if (resultObject.getSecurityMgmtTo() instanceof HashSet<?>) {
               Set<?> resultSet = (Set<?>) resultObject.getSecurityMgmtTo();
               // An empty set is skipped without error, and so is a non-empty set whose first
               // element is neither of the two handled types.
               if ((resultSet != null) && (!resultSet.isEmpty())) {
                  // Only the first element is inspected and every element is then cast, so the set
                  // must hold elements of one type or a ClassCastException follows.
                  if (resultSet.iterator().next() instanceof EcuFailureResponse) {
                     WriteSecurityMemoryObjectsResult writeCertMemsRes = new WriteSecurityMemoryObjectsResult();
                     List<TEcuFailureResponse> writeResultList = writeCertMemsRes.getEcuFailureResponse();
                     for (Iterator ecuFailureIterator = resultSet.iterator(); ecuFailureIterator.hasNext();) {
                        Object ecuFailure = ecuFailureIterator.next();
                        TEcuFailureResponse writeResult = convertEcuFailureToJaxb((EcuFailureResponse) ecuFailure);
                        writeResultList.add(writeResult);
                     }
                     jaxbResult.setWriteSecurityMemoryObjectsResult(writeCertMemsRes);
                  }
                  else if (resultSet.iterator().next() instanceof SecurityMemoryObject) {
                     BindingDistributionCalculationResult bindingDistCalcRes = new BindingDistributionCalculationResult();
                     List<TSecurityMemoryObject> bindingDistributionResults = bindingDistCalcRes.getSecurityMemoryObject();
                     for (Object certMem : resultSet) {
                        TSecurityMemoryObject bindingDistRes = convertSecurityMemToJaxb((SecurityMemoryObject) certMem);
                        bindingDistributionResults.add(bindingDistRes);
                     }
                     jaxbResult.setBindingDistributionCalculationResult(bindingDistCalcRes);
                  }
               }
            }
            else {
               // Raised for a wrapped object of any type this method cannot serialize.
               throw new PSdZArgumentException(PSdZErrorCodes.FAILED_SERIALIZE_XML_TO_OUTPUT_STREAM__,
                  new Object[] {"SecurityManagement overall result"});
            }
         }
      }
      return jaxbResult;
   }
   
   /**
    * Builds the XML fetch result. Calculated bindings, certificates and keypacks are merged into
    * one set and written to the single XML list, so the inbound conversion later returns all of
    * them as calculated bindings. Objects that are equal under their equals method collapse into
    * one during the merge.
    */
   @Override
   public com.torvatec.psdz.certificate.management.ba.impl.certMgmt.FetchCertificatesBindingsAndKeypacksResult convertFetchBindingCalcResult(FetchCertificatesBindingsAndKeypacksResult pInternal) {
      com.torvatec.psdz.certificate.management.ba.impl.certMgmt.FetchCertificatesBindingsAndKeypacksResult jaxbFetchBindingCalcResult = new com.torvatec.psdz.certificate.management.ba.impl.certMgmt.FetchCertificatesBindingsAndKeypacksResult();
      // Merging through a HashSet also means the XML list order follows hash iteration, not the
      // order of the internal collections.
      Set<SecurityCalculatedObject> objects = new HashSet<SecurityCalculatedObject>();
      if (pInternal.getCalculatedBindings() != null) {
         objects.addAll(pInternal.getCalculatedBindings());
      }
      if (pInternal.getCalculatedCertificates() != null) {
         objects.addAll(pInternal.getCalculatedCertificates());
      }
      if (pInternal.getCalculatedKeypacks() != null) {
         objects.addAll(pInternal.getCalculatedKeypacks());
      }
      if (!objects.isEmpty()) {
         List<TSecurityCalculatedObject> jaxbFetchBindingCertCalcs = jaxbFetchBindingCalcResult.getFetchCertificatesBindingsAndKeypacksResultCtos();
         for (SecurityCalculatedObject certCalcObj : objects) {
            TSecurityCalculatedObject jaxbCertCalcObj = new TSecurityCalculatedObject();
            // Entries are added to the lists these getters return; no setter call follows, so the
            // new object sees the additions through those lists.
            List<TRoleStatus> jaxbRoleStatusList = jaxbCertCalcObj.getRoleStatus();
            List<TKeyIdStatus> jaxbKeyIdStatusList = jaxbCertCalcObj.getKeyIdStatus();
            if ((certCalcObj.getRoleStatus() != null) && (!certCalcObj.getRoleStatus().isEmpty())) {
               for (String key : certCalcObj.getRoleStatus().keySet()) {
                  TRoleStatus jaxbRoleStatus = new TRoleStatus();
                  jaxbRoleStatus.setKey(key);
                  // The status crosses by constant name: the internal constant name must be a
                  // value that TSecurityCalculationDetailedStatus.fromValue accepts.
                  jaxbRoleStatus.setValue(TSecurityCalculationDetailedStatus.fromValue(certCalcObj.getRoleStatus()
                     .get(key).name()));
                  jaxbRoleStatusList.add(jaxbRoleStatus);
               }
            }
            if ((certCalcObj.getKeyIdStatus() != null) && (!certCalcObj.getKeyIdStatus().isEmpty())) {
               for (String key : certCalcObj.getKeyIdStatus().keySet()) {
                  TKeyIdStatus jaxbKeyIdStatus = new TKeyIdStatus();
                  jaxbKeyIdStatus.setKey(key);
                  jaxbKeyIdStatus.setValue(TSecurityCalculationDetailedStatus.fromValue(certCalcObj.getKeyIdStatus()
                     .get(key).name()));
                  jaxbKeyIdStatusList.add(jaxbKeyIdStatus);
               }
            }
            // Overall status is optional here, although the inbound path requires it.
            if (certCalcObj.getOverallStatus() != null) {
               jaxbCertCalcObj.setOverallStatus(TSecurityCalculationOverallStatus.fromValue(certCalcObj.getOverallStatus().name()));
            }
            if (certCalcObj.getMemoryObject() != null) {
               jaxbCertCalcObj.setSecurityMemoryObject(convertSecurityMemToJaxb(certCalcObj.getMemoryObject()));
            }
            // Added before the service pack is set; the list holds the same object, so the later
            // setter still shows up in the output.
            jaxbFetchBindingCertCalcs.add(jaxbCertCalcObj);
            if (certCalcObj.getServicePack() != null) {
               jaxbCertCalcObj.setServicePack(certCalcObj.getServicePack());
            }
         }
      }
      if (pInternal.getFailures() != null) {
         List<TBindingCalculationFailure> jaxbBindingCalcFailures = jaxbFetchBindingCalcResult.getFailures();
         for (SecurityBackendRequestFailure bindingCalcFailure : pInternal.getFailures()) {
            TBindingCalculationFailure jaxbBindingCalcFailure = new TBindingCalculationFailure();
            // A null cause is left unset; otherwise it goes through convertLocalMessageToJaxb,
            // which needs a non-null argument array and code.
            if (bindingCalcFailure.getCause() != null) {
               jaxbBindingCalcFailure.setCause(convertLocalMessageToJaxb(bindingCalcFailure.getCause()));
            }
            // Retry is always copied, while the URL is written only when present.
            jaxbBindingCalcFailure.setRetry(bindingCalcFailure.getRetry());
            if (bindingCalcFailure.getUrl() != null) {
               jaxbBindingCalcFailure.setUrl(bindingCalcFailure.getUrl());
            }
            jaxbBindingCalcFailures.add(jaxbBindingCalcFailure);
         }
      }
      // Duration is copied unconditionally.
      jaxbFetchBindingCalcResult.setDurationOfLastRequest(pInternal.getDurationOfLastRequest());
      if (pInternal.getProgressStatus() != null) {
         // Progress status crosses by constant name, mirroring the inbound valueOf on name().
         jaxbFetchBindingCalcResult.setProgressStatus(TBindingCalculationProgressStatus.fromValue(pInternal.getProgressStatus().name()));
      }
      return jaxbFetchBindingCalcResult;
   }
   
   /**
    * Inverse of the inbound fetch-check conversion. Each internal response becomes one XML
    * response, and every status is optional here, written through TEcuSecCheckingStatus.fromValue
    * of its constant name. Failed ECUs are each wrapped in their own
    * SecurityManagementRequestFailedECUs element.
    */
   @Override
   public com.torvatec.psdz.certificate.management.ba.impl.certMgmt.FetchEcuSecCheckingResult convertFetchCertCheckingResult(FetchEcuSecCheckingResult pInternal) {
      com.torvatec.psdz.certificate.management.ba.impl.certMgmt.FetchEcuSecCheckingResult jaxbFetchCertCheckResult = new com.torvatec.psdz.certificate.management.ba.impl.certMgmt.FetchEcuSecCheckingResult();
      if (pInternal.getResults() != null) {
         List<TEcuSecCheckingResponse> jaxbCertCheckRespList = jaxbFetchCertCheckResult.getResults();
         for (EcuSecCheckingResponse certCheckResp : pInternal.getResults()) {
            TEcuSecCheckingResponse jaxbRespCertCheck = new TEcuSecCheckingResponse();
            // The four detail lists are fetched up front from the new XML response and filled by
            // the loops below.
            List<TBindingDetailStatus> bindingDetailStatuses = jaxbRespCertCheck.getBindingDetailStatus();
            List<TBindingDetailStatus> onlineBindingDetailStatuses = jaxbRespCertCheck.getOnlineBindingDetailStatus();
            List<TOtherBindingDetailStatus> otherBindingDetailStatuses = jaxbRespCertCheck.getOtherBindingDetailStatus();
            List<TKeypackDetailStatus> keypackDetailStatuses = jaxbRespCertCheck.getKeypackDetailStatus();
            if (certCheckResp.getBindingDetailStatus() != null) {
               for (BindingDetailStatus bindingDetailStatus : certCheckResp.getBindingDetailStatus()) {
                  TBindingDetailStatus jaxbBindingDetailStatus = new TBindingDetailStatus();
                  if (bindingDetailStatus.getBindingStatus() != null) {
                     EcuSecCheckingStatus bindingStatus = bindingDetailStatus.getBindingStatus();
                     jaxbBindingDetailStatus.setBindingStatus(TEcuSecCheckingStatus.fromValue(bindingStatus.name()));
                  }
                  if (bindingDetailStatus.getCertificateStatus() != null) {
                     EcuSecCheckingStatus certificateStatus = bindingDetailStatus.getCertificateStatus();
                     jaxbBindingDetailStatus.setCertificateStatus(TEcuSecCheckingStatus.fromValue(certificateStatus.name()));
                  }
                  // The role name comes from getRollenName and is written only when non-null.
                  if (bindingDetailStatus.getRollenName() != null) {
                     String roleName = bindingDetailStatus.getRollenName();
                     jaxbBindingDetailStatus.setRoleName(roleName);
                  }
                  bindingDetailStatuses.add(jaxbBindingDetailStatus);
               }
            }
            if (certCheckResp.getOnlineBindingDetailStatus() != null) {
               for (BindingDetailStatus onlineBindingDetailStatus : certCheckResp.getOnlineBindingDetailStatus()) {
                  TBindingDetailStatus jaxbOnlineBindingDetailStatus = new TBindingDetailStatus();
                  if (onlineBindingDetailStatus.getBindingStatus() != null) {
                     EcuSecCheckingStatus bindingStatus = onlineBindingDetailStatus.getBindingStatus();
                     jaxbOnlineBindingDetailStatus.setBindingStatus(TEcuSecCheckingStatus.fromValue(bindingStatus.name()));
                  }
                  if (onlineBindingDetailStatus.getCertificateStatus() != null) {
                     EcuSecCheckingStatus certificateStatus = onlineBindingDetailStatus.getCertificateStatus();
                     jaxbOnlineBindingDetailStatus.setCertificateStatus(TEcuSecCheckingStatus.fromValue(certificateStatus.name()));
                  }
                  if (onlineBindingDetailStatus.getRollenName() != null) {
                     String roleName = onlineBindingDetailStatus.getRollenName();
                     jaxbOnlineBindingDetailStatus.setRoleName(roleName);
                  }
                  onlineBindingDetailStatuses.add(jaxbOnlineBindingDetailStatus);
               }
            }
            if (certCheckResp.getOtherBindingDetailStatus() != null) {
               for (OtherBindingDetailStatus otherBindingDetailStatus : certCheckResp.getOtherBindingDetailStatus()) {
                  TOtherBindingDetailStatus jaxbOtherBindingDetailStatus = new TOtherBindingDetailStatus();
                  // The ECU name is written to the XML base-variant field, the field the inbound
                  // path reads into the first OtherBindingDetailStatus argument.
                  if (otherBindingDetailStatus.getEcuName() != null) {
                     String ecuName = otherBindingDetailStatus.getEcuName();
                     jaxbOtherBindingDetailStatus.setBasevariant(ecuName);
                  }
                  if (otherBindingDetailStatus.getOtherBindingStatus() != null) {
                     EcuSecCheckingStatus otherBindingStatus = otherBindingDetailStatus.getOtherBindingStatus();
                     jaxbOtherBindingDetailStatus.setStatus(TEcuSecCheckingStatus.fromValue(otherBindingStatus.name()));
                  }
                  if (otherBindingDetailStatus.getRollenName() != null) {
                     String roleName = otherBindingDetailStatus.getRollenName();
                     jaxbOtherBindingDetailStatus.setRolename(roleName);
                  }
                  otherBindingDetailStatuses.add(jaxbOtherBindingDetailStatus);
               }
            }
            if (certCheckResp.getKeypackDetailStatus() != null) {
               for (KeypackDetailStatus keypackDetailStatus : certCheckResp.getKeypackDetailStatus()) {
                  TKeypackDetailStatus jaxbKeypackDetailStatus = new TKeypackDetailStatus();
                  // The key id is copied only together with a non-null keypack status; a detail
                  // without a status yields an XML element with neither field set.
                  if (keypackDetailStatus.getKeypackStatus() != null) {
                     EcuSecCheckingStatus keypackStatus = keypackDetailStatus.getKeypackStatus();
                     jaxbKeypackDetailStatus.setStatus(TEcuSecCheckingStatus.fromValue(keypackStatus.name()));
                     jaxbKeypackDetailStatus.setKeyId(keypackDetailStatus.getKeyId());
                  }
                  keypackDetailStatuses.add(jaxbKeypackDetailStatus);
               }
            }
            // Each top-level status is written only when present, so a response read back with the
            // inbound converter needs these fields to be set.
            if (certCheckResp.getBindingsStatus() != null) {
               jaxbRespCertCheck.setBindingStatus(TEcuSecCheckingStatus.fromValue(certCheckResp.getBindingsStatus().name()));
            }
            if (certCheckResp.getCertificateStatus() != null) {
               jaxbRespCertCheck.setCertificateStatus(TEcuSecCheckingStatus.fromValue(certCheckResp.getCertificateStatus().name()));
            }
            if (certCheckResp.getEcu() != null) {
               jaxbRespCertCheck.setEcuIdentifier(convertEcuIdentifierToJaxb(certCheckResp.getEcu()));
            }
            if (certCheckResp.getOnlineBindingsStatus() != null) {
               jaxbRespCertCheck.setOnlineBindingStatus(TEcuSecCheckingStatus.fromValue(certCheckResp.getOnlineBindingsStatus().name()));
            }
            if (certCheckResp.getOnlineCertificateStatus() != null) {
               jaxbRespCertCheck.setOnlineCertificateStatus(TEcuSecCheckingStatus.fromValue(certCheckResp.getOnlineCertificateStatus().name()));
            }
            if (certCheckResp.getOtherBindingsStatus() != null) {
               jaxbRespCertCheck.setOtherBindingStatus(TEcuSecCheckingStatus.fromValue(certCheckResp.getOtherBindingsStatus().name()));
            }
            if (certCheckResp.getKeypackStatus() != null) {
               jaxbRespCertCheck.setKeypackStatus(TEcuSecCheckingStatus.fromValue(certCheckResp.getKeypackStatus().name()));
            }
            jaxbCertCheckRespList.add(jaxbRespCertCheck);
         }
      }
      // One wrapper element per failure, each holding a single converted failure response.
      if (pInternal.getFailedEcus() != null) {
         List<com.torvatec.psdz.certificate.management.ba.impl.certMgmt.FetchEcuSecCheckingResult.SecurityManagementRequestFailedECUs> jaxbEcuFailure = jaxbFetchCertCheckResult.getSecurityManagementRequestFailedECUs();
         for (EcuFailureResponse ecuFailure : pInternal.getFailedEcus()) {
            TEcuFailureResponse jaxbFailure = convertEcuFailureToJaxb(ecuFailure);
            com.torvatec.psdz.certificate.management.ba.impl.certMgmt.FetchEcuSecCheckingResult.SecurityManagementRequestFailedECUs jaxbInternalFailure = new com.torvatec.psdz.certificate.management.ba.impl.certMgmt.FetchEcuSecCheckingResult.SecurityManagementRequestFailedECUs();
            jaxbInternalFailure.setEcuFailureResponse(jaxbFailure);
            jaxbEcuFailure.add(jaxbInternalFailure);
         }
      }
      return jaxbFetchCertCheckResult;
   }
   
   /**
    * Writes the failed ECUs, each in its own wrapper element, then one wait-time entry per map
    * key. Output order follows the key-set iteration order of the map, and absent collections
    * leave the XML lists untouched.
    */
   @Override
   public com.torvatec.psdz.certificate.management.ba.impl.certMgmt.RequestEcuSecCheckingResult convertRequestResultToJaxb(RequestEcuSecCheckingResult pInternal) {
      com.torvatec.psdz.certificate.management.ba.impl.certMgmt.RequestEcuSecCheckingResult jaxbRequestCertCheckResult = new com.torvatec.psdz.certificate.management.ba.impl.certMgmt.RequestEcuSecCheckingResult();
      // Failures are converted with convertEcuFailureToJaxb, the same helper the read and
      // fetch-check results use.
      if (pInternal.getFailedEcus() != null) {
         List<com.torvatec.psdz.certificate.management.ba.impl.certMgmt.RequestEcuSecCheckingResult.SecurityManagementRequestFailedECUs> jaxbEcuFailure = jaxbRequestCertCheckResult.getSecurityManagementRequestFailedECUs();
         for (EcuFailureResponse ecuFailure : pInternal.getFailedEcus()) {
            TEcuFailureResponse jaxbFailure = convertEcuFailureToJaxb(ecuFailure);
            com.torvatec.psdz.certificate.management.ba.impl.certMgmt.RequestEcuSecCheckingResult.SecurityManagementRequestFailedECUs jaxbInternalFailure = new com.torvatec.psdz.certificate.management.ba.impl.certMgmt.RequestEcuSecCheckingResult.SecurityManagementRequestFailedECUs();
            jaxbInternalFailure.setEcuFailureResponse(jaxbFailure);
            jaxbEcuFailure.add(jaxbInternalFailure);
         }
      }
      if (pInternal.getEcuSecCheckingMaxWaitingTimes() != null) {
         List<TEcuSecCheckingMaxWaitTimes> jaxbMaxWaitTimeList = jaxbRequestCertCheckResult.getEcuSecCheckingMaxWaitTimes();
         // Each key is converted with convertEcuIdentifierToJaxb, so every ECU in the map needs a
         // non-null diagnostic address.
         for (ECUIdentifier ecu : pInternal.getEcuSecCheckingMaxWaitingTimes().keySet()) {
            TEcuSecCheckingMaxWaitTimes jaxbMaxWaitTime = new TEcuSecCheckingMaxWaitTimes();
            TECUIdentifier jaxbEcu = convertEcuIdentifierToJaxb(ecu);
            jaxbMaxWaitTime.setKey(jaxbEcu);
            jaxbMaxWaitTime.setValue(pInternal.getEcuSecCheckingMaxWaitingTimes().get(ecu));
            jaxbMaxWaitTimeList.add(jaxbMaxWaitTime);
         }
      }
      return jaxbRequestCertCheckResult;
   }
   
   /**
    * Each memory object and each failed ECU gets its own wrapper element; absent internal
    * collections leave the XML lists untouched.
    */
   @Override
   public com.torvatec.psdz.certificate.management.ba.impl.certMgmt.ReadSecurityMemoryObjectResult convertReadResultToJaxb(ReadSecurityMemoryObjectResult pInternal) {
      com.torvatec.psdz.certificate.management.ba.impl.certMgmt.ReadSecurityMemoryObjectResult jaxbReadResult = new com.torvatec.psdz.certificate.management.ba.impl.certMgmt.ReadSecurityMemoryObjectResult();
      if (pInternal.getMemoryObjects() != null) {
         List<com.torvatec.psdz.certificate.management.ba.impl.certMgmt.ReadSecurityMemoryObjectResult.SecurityMemoryObjects> jaxbCertMems = jaxbReadResult.getSecurityMemoryObjects();
         for (SecurityMemoryObject certMem : pInternal.getMemoryObjects()) {
            TSecurityMemoryObject jaxbCertMem = convertSecurityMemToJaxb(certMem);
            com.torvatec.psdz.certificate.management.ba.impl.certMgmt.ReadSecurityMemoryObjectResult.SecurityMemoryObjects jaxbInternalcertMem = new com.torvatec.psdz.certificate.management.ba.impl.certMgmt.ReadSecurityMemoryObjectResult.SecurityMemoryObjects();
            jaxbInternalcertMem.setSecurityMemoryObject(jaxbCertMem);
            jaxbCertMems.add(jaxbInternalcertMem);
         }
      }
      if (pInternal.getFailedEcus() != null) {
         List<com.torvatec.psdz.certificate.management.ba.impl.certMgmt.ReadSecurityMemoryObjectResult.SecurityManagementRequestFailedECUs> jaxbEcuFailure = jaxbReadResult.getSecurityManagementRequestFailedECUs();
         for (EcuFailureResponse ecuFailure : pInternal.getFailedEcus()) {
            TEcuFailureResponse jaxbFailure = convertEcuFailureToJaxb(ecuFailure);
            com.torvatec.psdz.certificate.management.ba.impl.certMgmt.ReadSecurityMemoryObjectResult.SecurityManagementRequestFailedECUs jaxbInternalFailure = new com.torvatec.psdz.certificate.management.ba.impl.certMgmt.ReadSecurityMemoryObjectResult.SecurityManagementRequestFailedECUs();
            jaxbInternalFailure.setEcuFailureResponse(jaxbFailure);
            jaxbEcuFailure.add(jaxbInternalFailure);
         }
      }
      return jaxbReadResult;
   }
   
   /**
    * Type and source are optional here and are written by constant name; the ECU is optional and
    * the serialized certificate is copied as is. The inbound converter, by contrast, requires a
    * type on every memory object.
    */
   @Override
   public TSecurityMemoryObject convertSecurityMemToJaxb(SecurityMemoryObject pInternal) {
      TSecurityMemoryObject jaxbCertMem = new TSecurityMemoryObject();
      TECUIdentifier jaxbEcuId = null;
      if (pInternal.getEcu() != null) {
         jaxbEcuId = convertEcuIdentifierToJaxb(pInternal.getEcu());
      }
      if (pInternal.getType() != null) {
         jaxbCertMem.setSecurityType(TSecurityMemoryObjectType.fromValue(pInternal.getType().name()));
      }
      // Called even when the ECU is absent, storing null.
      jaxbCertMem.setEcuIdentifier(jaxbEcuId);
      jaxbCertMem.setSerializedCertificate(pInternal.getSerializedCertificate());
      if ((pInternal.getSource() != null) && (pInternal.getSource().name() != null)) {
         jaxbCertMem.setSource(TSecurityMemorySourceType.fromValue(pInternal.getSource().name()));
      }
      return jaxbCertMem;
   }
   
   /**
    * Cause is always set, to null when absent; the ECU identifier is set only when present.
    */
   @Override
   public TEcuFailureResponse convertEcuFailureToJaxb(EcuFailureResponse pInternal) {
      TEcuFailureResponse jaxbEcuFailure = new TEcuFailureResponse();
      TLocalizableMessage jaxbLocalMessage = null;
      if (pInternal.getCause() != null) {
         jaxbLocalMessage = convertLocalMessageToJaxb(pInternal.getCause());
      }
      // Set unconditionally, so a missing cause is written as an explicit null.
      jaxbEcuFailure.setCause(jaxbLocalMessage);
      if (pInternal.getEcu() != null) {
         jaxbEcuFailure.setEcuIdentifier(convertEcuIdentifierToJaxb(pInternal.getEcu()));
      }
      return jaxbEcuFailure;
   }
   
   /**
    * Writes each argument in its toString form and the PSdZ code's id as the message id. The
    * argument array and the code must both be non-null, since both are dereferenced without
    * checks. Example: arguments {5, "X"} become the strings "5" and "X".
    */
   private static TLocalizableMessage convertLocalMessageToJaxb(LocalizableMessage pInternal) {
      TLocalizableMessage jaxbLocalMessage = new TLocalizableMessage();
      if (jaxbLocalMessage.getArgument() != null) {
         List<String> args = jaxbLocalMessage.getArgument();
         // Iterating the array keeps the argument order of the internal message.
         for (Object arg : pInternal.getArgs()) {
            args.add(arg.toString());
         }
      }
      // The code is required here, while the inbound path leaves it unset when the message id is
      // missing.
      jaxbLocalMessage.setMessageId(pInternal.getPsdZCode().getId());
      return jaxbLocalMessage;
   }
   
   /**
    * Base variant is optional; the diagnostic address object must be non-null because
    * getOffsetAsString is called on it directly.
    */
   private static TECUIdentifier convertEcuIdentifierToJaxb(ECUIdentifier pInternal) {
      TECUIdentifier jaxbEcuId = new TECUIdentifier();
      if (pInternal.getBaseVariant() != null) {
         jaxbEcuId.setBasevariant(pInternal.getBaseVariant());
      }
      // The string form from getOffsetAsString becomes the XML diagnostic address, which the
      // inbound path parses back with Integer.parseInt.
      if (pInternal.getDiagAddress().getOffsetAsString() != null) {
         jaxbEcuId.setDiagAddr(pInternal.getDiagAddress().getOffsetAsString());
      }
      return jaxbEcuId;
   }
   
   /**
    * Converts a single XML section, chosen by its runtime type, into a wrapped internal result.
    * The four result types always yield a wrapper. Binding-distribution and write results yield a
    * wrapper holding a bare set only when their lists are non-empty. An empty list, a null
    * argument or any other type returns null.
    */
   @Override
   public SecurityMgmtGenericTo<?> convertJaxbResToInternalDependingOnType(Object pObjectToConvert) {
      if ((pObjectToConvert instanceof com.torvatec.psdz.certificate.management.ba.impl.certMgmt.ReadSecurityMemoryObjectResult)) {
         ReadSecurityMemoryObjectResult deserializedInternalRes = convertReadSecurityMemResultJaxbToInternal(
            (com.torvatec.psdz.certificate.management.ba.impl.certMgmt.ReadSecurityMemoryObjectResult) pObjectToConvert);
         return new SecurityMgmtGenericTo(deserializedInternalRes);
      }
      if ((pObjectToConvert instanceof com.torvatec.psdz.certificate.management.ba.impl.certMgmt.RequestEcuSecCheckingResult)) {
         RequestEcuSecCheckingResult deserializedInternalRes = convertRequestEcuCertCheckResultJaxbToInternal(
            (com.torvatec.psdz.certificate.management.ba.impl.certMgmt.RequestEcuSecCheckingResult) pObjectToConvert);
         return new SecurityMgmtGenericTo(deserializedInternalRes);
      }
      if ((pObjectToConvert instanceof com.torvatec.psdz.certificate.management.ba.impl.certMgmt.FetchCertificatesBindingsAndKeypacksResult)) {
         FetchCertificatesBindingsAndKeypacksResult deserializedInternalRes = convertFetchBindingCalResultJaxbToInternal(
            (com.torvatec.psdz.certificate.management.ba.impl.certMgmt.FetchCertificatesBindingsAndKeypacksResult) pObjectToConvert);
         return new SecurityMgmtGenericTo(deserializedInternalRes);
      }
      if ((pObjectToConvert instanceof com.torvatec.psdz.certificate.management.ba.impl.certMgmt.FetchEcuSecCheckingResult)) {
         FetchEcuSecCheckingResult deserializedInternalRes = convertFetchEcuSecCheckJaxbToInternal(
            (com.torvatec.psdz.certificate.management.ba.impl.certMgmt.FetchEcuSecCheckingResult) pObjectToConvert);
         return new SecurityMgmtGenericTo(deserializedInternalRes);
      }
      // The else below pairs with this if, so the write-result test runs only when the object is
      // not a binding-distribution result; an empty binding-distribution list falls through to the
      // final return.
      if ((pObjectToConvert instanceof BindingDistributionCalculationResult)) {
         Set<SecurityMemoryObject> certMems = new HashSet<SecurityMemoryObject>();
         if ((((BindingDistributionCalculationResult) pObjectToConvert).getSecurityMemoryObject() != null) && (!((BindingDistributionCalculationResult) pObjectToConvert)
            .getSecurityMemoryObject().isEmpty())) {
            for (TSecurityMemoryObject certMem : ((BindingDistributionCalculationResult) pObjectToConvert).getSecurityMemoryObject()) {
               SecurityMemoryObject internalCertMem = convertSecurityMgmtJaxbToInternal(certMem);
               certMems.add(internalCertMem);
            }
            return new SecurityMgmtGenericTo(certMems);
         }
      }
      else {
         // Write results follow the same pattern: a null or empty failure list produces no
         // wrapper.
         if ((pObjectToConvert instanceof WriteSecurityMemoryObjectsResult)) {
            Set<EcuFailureResponse> ecuFailures = new HashSet<EcuFailureResponse>();
            if ((((WriteSecurityMemoryObjectsResult) pObjectToConvert).getEcuFailureResponse() != null) && (!((WriteSecurityMemoryObjectsResult) pObjectToConvert)
               .getEcuFailureResponse().isEmpty())) {
               for (TEcuFailureResponse ecuFailure : ((WriteSecurityMemoryObjectsResult) pObjectToConvert).getEcuFailureResponse()) {
                  EcuFailureResponse internalEcuFailure = convertJaxbEcuFailureResponseToInternal(
                     ecuFailure);
                  ecuFailures.add(internalEcuFailure);
               }
               return new SecurityMgmtGenericTo(ecuFailures);
            }
         }
      }
      // Reached for unrecognised types, a null argument, and empty binding-distribution or write
      // lists.
      return null;
   }
}
