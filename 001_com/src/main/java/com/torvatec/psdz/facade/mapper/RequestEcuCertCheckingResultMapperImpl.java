/*
 * Implements RequestEcuCertCheckingResultMapper, converting a certificate-checking request result
 * in both directions. Each direction copies the per-ECU maximum waiting-time map into a new
 * HashMap. It then converts the failed-ECU set element by element, keeping each element's ecu
 * unchanged and converting its cause through internaluse6. A null input at each level produces
 * null.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.RequestEcuCertCheckingResultCto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.certificate.management.data.EcuFailureResponse;
import com.torvatec.psdz.certificate.management.data.RequestEcuCertCheckingResult;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RequestEcuCertCheckingResultMapperImpl extends RequestEcuCertCheckingResultMapper {
   /**
    * Builds a RequestEcuCertCheckingResult from the Cto; a null waiting-time map or failure set
    * leaves the matching setter uncalled.
    */
   public RequestEcuCertCheckingResult mapEntityTo(RequestEcuCertCheckingResultCto pRequestEcuCertCheckingResultCto) {
      if (pRequestEcuCertCheckingResultCto == null) {
         return null;
      } else {
         RequestEcuCertCheckingResult requestEcuCertCheckingResult = new RequestEcuCertCheckingResult();
         Map<ECUIdentifier, Integer> map = pRequestEcuCertCheckingResultCto.getEcuCertCheckingMaxWaitingTimes();
         if (map != null) {
            // The target gets a fresh HashMap holding the same ECUIdentifier keys and Integer
            // values, so a later put or remove on either map does not change the other. For
            // example, a source map {A=30} is copied; adding B to the source afterwards leaves the
            // target with one entry.
            requestEcuCertCheckingResult.setEcuCertCheckingMaxWaitingTimes(new HashMap<ECUIdentifier, Integer>(map));
         }

         Set<EcuFailureResponse> set = this.internaluse(pRequestEcuCertCheckingResultCto.getFailedEcus());
         if (set != null) {
            requestEcuCertCheckingResult.setFailedEcus(set);
         }

         return requestEcuCertCheckingResult;
      }
   }

   /**
    * Converts in the reverse direction, using the internaluse2 overloads for the failure set and
    * the same fresh-HashMap copy for waiting times.
    */
   public RequestEcuCertCheckingResultCto mapToEntity(RequestEcuCertCheckingResult pRequestEcuCertCheckingResult) {
      if (pRequestEcuCertCheckingResult == null) {
         return null;
      } else {
         RequestEcuCertCheckingResultCto requestEcuCertCheckingResultCto = new RequestEcuCertCheckingResultCto();
         Map<ECUIdentifier, Integer> map = pRequestEcuCertCheckingResult.getEcuCertCheckingMaxWaitingTimes();
         if (map != null) {
            requestEcuCertCheckingResultCto.setEcuCertCheckingMaxWaitingTimes(new HashMap<ECUIdentifier, Integer>(map));
         }

         Set<EcuFailureResponseCto> set = this.internaluse2(pRequestEcuCertCheckingResult.getFailedEcus());
         if (set != null) {
            requestEcuCertCheckingResultCto.setFailedEcus(set);
         }

         return requestEcuCertCheckingResultCto;
      }
   }

   /**
    * Converts into a new HashSet. Elements that convert to equal responses collapse into one
    * entry, so a set of three can map to fewer. An empty set gives an empty set, and a null set
    * gives null.
    */
   public Set<EcuFailureResponse> internaluse(Set<EcuFailureResponseCto> pValue) {
      if (pValue == null) {
         return null;
      } else {
         Set<EcuFailureResponse> set_ = new HashSet<EcuFailureResponse>();

         for (EcuFailureResponseCto ecuFailureResponseCto : pValue) {
            set_.add(this.internaluse(ecuFailureResponseCto));
         }

         return set_;
      }
   }

   /**
    * A null element returns null, which the set converter stores as a single null entry.
    */
   public EcuFailureResponse internaluse(EcuFailureResponseCto pValue) {
      if (pValue == null) {
         return null;
      } else {
         EcuFailureResponse ecuFailureResponse_ = new EcuFailureResponse();
         ecuFailureResponse_.setEcu(pValue.getEcu());
         ecuFailureResponse_.setCause(internaluse6(pValue.getCause()));
         return ecuFailureResponse_;
      }
   }

   public Set<EcuFailureResponseCto> internaluse2(Set<EcuFailureResponse> pValue) {
      if (pValue == null) {
         return null;
      } else {
         Set<EcuFailureResponseCto> set_ = new HashSet<EcuFailureResponseCto>();

         for (EcuFailureResponse ecuFailureResponse : pValue) {
            // Calls internaluse2 rather than internaluse because only the internaluse2 overloads
            // take the domain-side EcuFailureResponse.
            set_.add(this.internaluse2(ecuFailureResponse));
         }

         return set_;
      }
   }

   /**
    * Sets ecu on the new Cto exactly as the getter returns it and converts cause through the
    * LocalizableMessage overload of internaluse6.
    */
   public EcuFailureResponseCto internaluse2(EcuFailureResponse pValue) {
      if (pValue == null) {
         return null;
      } else {
         EcuFailureResponseCto ecuFailureResponseCto_ = new EcuFailureResponseCto();
         ecuFailureResponseCto_.setEcu(pValue.getEcu());
         ecuFailureResponseCto_.setCause(internaluse6(pValue.getCause()));
         return ecuFailureResponseCto_;
      }
   }
}
