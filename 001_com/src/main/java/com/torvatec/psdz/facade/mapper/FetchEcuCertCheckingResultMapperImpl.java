/*
 * Converts a certificate-check result between the api data types (Cto and Eto classes) and the
 * certificate management data types, in both directions. mapEntityTo walks from the Cto root down
 * to ECU responses, failure entries, binding details and status enums, building a fresh object at
 * each level, and mapToEntity walks the same tree the other way. Every converter returns null for
 * null input, and each collection converter builds a new HashSet by calling the single-object
 * overload for each element. Overloads share names such as internaluse3 across many parameter
 * types, so the compile-time type of the argument decides which conversion runs. The class
 * declares no fields.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.BindingDetailStatusCto;
import com.torvatec.psdz.api.data.certificate.EcuCertCheckingResponseEto;
import com.torvatec.psdz.api.data.certificate.EcuCertCheckingStatusEto;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.FetchEcuCertCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.OtherBindingDetailStatusCto;
import com.torvatec.psdz.certificate.management.data.BindingDetailStatus;
import com.torvatec.psdz.certificate.management.data.EcuCertCheckingResponse;
import com.torvatec.psdz.certificate.management.data.EcuCertCheckingStatus;
import com.torvatec.psdz.certificate.management.data.EcuFailureResponse;
import com.torvatec.psdz.certificate.management.data.FetchEcuCertCheckingResult;
import com.torvatec.psdz.certificate.management.data.OtherBindingDetailStatus;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class FetchEcuCertCheckingResultMapperImpl extends FetchEcuCertCheckingResultMapper {

   /**
    * Builds a management-side FetchEcuCertCheckingResult from the api Cto. The two sets are copied
    * through internaluse and internaluse3. When a source set is null the setter is skipped, so the
    * new object keeps whatever value its constructor gives that field instead of being handed
    * null.
    */
   @Override
   public FetchEcuCertCheckingResult mapEntityTo(FetchEcuCertCheckingResultCto apiFetchEcuCertCheckingResultCto) {
      if (apiFetchEcuCertCheckingResultCto == null) {
         return null;
      } else {
         FetchEcuCertCheckingResult fetchEcuCertCheckingResult = new FetchEcuCertCheckingResult();
         // The Set argument selects the set overload of internaluse, which in turn calls the
         // single-response overload for each element.
         Set<EcuCertCheckingResponse> results = this.internaluse(apiFetchEcuCertCheckingResultCto.getResults());
         if (results != null) {
            fetchEcuCertCheckingResult.setResults(results);
         }

         // Resolves to the internaluse3 overload taking Set<EcuFailureResponseCto>, not to the
         // single-failure or status overloads that share that name.
         Set<EcuFailureResponse> failedEcus = this.internaluse3(apiFetchEcuCertCheckingResultCto.getFailedEcus());
         if (failedEcus != null) {
            fetchEcuCertCheckingResult.setFailedEcus(failedEcus);
         }

         return fetchEcuCertCheckingResult;
      }
   }

   /**
    * Reverse of mapEntityTo: produces the api Cto from the management result, again skipping
    * setters for null sets so the Cto's own default stays in place.
    */
   @Override
   public FetchEcuCertCheckingResultCto mapToEntity(FetchEcuCertCheckingResult pFetchEcuCertCheckingResult) {
      if (pFetchEcuCertCheckingResult == null) {
         return null;
      } else {
         FetchEcuCertCheckingResultCto fetchEcuCertCheckingResultCto = new FetchEcuCertCheckingResultCto();
         // internaluse2 and internaluse4 are the set converters for this direction; the
         // per-element step inside internaluse4 is the internaluse3 overload taking
         // EcuFailureResponse.
         Set<EcuCertCheckingResponseEto> results = this.internaluse2(pFetchEcuCertCheckingResult.getResults());
         if (results != null) {
            fetchEcuCertCheckingResultCto.setResults(results);
         }

         Set<EcuFailureResponseCto> failedEcus = this.internaluse4(pFetchEcuCertCheckingResult.getFailedEcus());
         if (failedEcus != null) {
            fetchEcuCertCheckingResultCto.setFailedEcus(failedEcus);
         }

         return fetchEcuCertCheckingResultCto;
      }
   }

   /**
    * Converts each Eto response into a management response and collects them in a new HashSet. The
    * result keeps no order of the input, and converted elements that compare equal under their
    * equals method end up as one entry. A null element in the input becomes a null element in the
    * result, because the single overload returns null for it.
    */
   @Override
   public Set<EcuCertCheckingResponse> internaluse(Set<EcuCertCheckingResponseEto> pValue) {
      if (pValue == null) {
         return null;
      } else {
         Set<EcuCertCheckingResponse> result = new HashSet();

         EcuCertCheckingResponseEto ecuCertCheckingResponseEto;
         // The update clause runs after the body: the body fetches the next element, then the
         // update adds its conversion, so each element is converted once and the loop ends when
         // hasNext is false. An empty input yields an empty set, not null.
         for(Iterator iterator = pValue.iterator(); iterator.hasNext(); result.add(this.internaluse(ecuCertCheckingResponseEto))) {
            ecuCertCheckingResponseEto = (EcuCertCheckingResponseEto)iterator.next();
         }

         return result;
      }
   }

   /**
    * Copies ecu by reference and converts each of the five status fields. These are set even when
    * they convert to null, unlike the three detail sets below, which are skipped when null.
    */
   @Override
   public EcuCertCheckingResponse internaluse(EcuCertCheckingResponseEto pValue) {
      if (pValue == null) {
         return null;
      } else {
         EcuCertCheckingResponse ecuCertCheckingResponse = new EcuCertCheckingResponse();
         ecuCertCheckingResponse.setEcu(pValue.getEcu());
         // The argument's static type chooses the internaluse3 overload, so a change to a getter's
         // return type changes which conversion runs, or breaks compilation if no overload fits.
         ecuCertCheckingResponse.setCertificateStatus(this.internaluse3(pValue.getCertificateStatus()));
         ecuCertCheckingResponse.setBindingsStatus(this.internaluse3(pValue.getBindingsStatus()));
         ecuCertCheckingResponse.setOtherBindingsStatus(this.internaluse3(pValue.getOtherBindingsStatus()));
         ecuCertCheckingResponse.setOnlineCertificateStatus(this.internaluse3(pValue.getOnlineCertificateStatus()));
         ecuCertCheckingResponse.setOnlineBindingsStatus(this.internaluse3(pValue.getOnlineBindingsStatus()));
         // Regular and online binding details share the internaluse5 set converter, since both
         // hold BindingDetailStatusCto elements; a null set leaves the target field untouched.
         Set<BindingDetailStatus> bindingDetailStatus = this.internaluse5(pValue.getBindingDetailStatus());
         if (bindingDetailStatus != null) {
            ecuCertCheckingResponse.setBindingDetailStatus(bindingDetailStatus);
         }

         Set<BindingDetailStatus> onlineBindingDetailStatus = this.internaluse5(pValue.getOnlineBindingDetailStatus());
         if (onlineBindingDetailStatus != null) {
            ecuCertCheckingResponse.setOnlineBindingDetailStatus(onlineBindingDetailStatus);
         }

         // Other-binding details go through internaluse7, whose per-element step is the
         // internaluse8 overload taking OtherBindingDetailStatusCto.
         Set<OtherBindingDetailStatus> otherBindingDetailStatus = this.internaluse7(pValue.getOtherBindingDetailStatus());
         if (otherBindingDetailStatus != null) {
            ecuCertCheckingResponse.setOtherBindingDetailStatus(otherBindingDetailStatus);
         }

         return ecuCertCheckingResponse;
      }
   }

   /**
    * Set converter toward the api type, with the same loop shape, null handling and HashSet
    * behavior as the internaluse set overload.
    */
   @Override
   public Set<EcuCertCheckingResponseEto> internaluse2(Set<EcuCertCheckingResponse> pValue) {
      if (pValue == null) {
         return null;
      } else {
         Set<EcuCertCheckingResponseEto> result = new HashSet();

         EcuCertCheckingResponse ecuCertCheckingResponse;
         for(Iterator iterator = pValue.iterator(); iterator.hasNext(); result.add(this.internaluse2(ecuCertCheckingResponse))) {
            ecuCertCheckingResponse = (EcuCertCheckingResponse)iterator.next();
         }

         return result;
      }
   }

   /**
    * Mirror of the single-response conversion, toward the api type: the same five status fields
    * are set unconditionally and the same three detail sets are guarded against null.
    */
   @Override
   public EcuCertCheckingResponseEto internaluse2(EcuCertCheckingResponse pValue) {
      if (pValue == null) {
         return null;
      } else {
         EcuCertCheckingResponseEto ecuCertCheckingResponseEto = new EcuCertCheckingResponseEto();
         ecuCertCheckingResponseEto.setEcu(pValue.getEcu());
         ecuCertCheckingResponseEto.setCertificateStatus(this.internaluse3(pValue.getCertificateStatus()));
         ecuCertCheckingResponseEto.setBindingsStatus(this.internaluse3(pValue.getBindingsStatus()));
         ecuCertCheckingResponseEto.setOtherBindingsStatus(this.internaluse3(pValue.getOtherBindingsStatus()));
         ecuCertCheckingResponseEto.setOnlineCertificateStatus(this.internaluse3(pValue.getOnlineCertificateStatus()));
         ecuCertCheckingResponseEto.setOnlineBindingsStatus(this.internaluse3(pValue.getOnlineBindingsStatus()));
         // Details go through internaluse6 in this direction; internaluse5 handles the opposite
         // one.
         Set<BindingDetailStatusCto> bindingDetailStatus = this.internaluse6(pValue.getBindingDetailStatus());
         if (bindingDetailStatus != null) {
            ecuCertCheckingResponseEto.setBindingDetailStatus(bindingDetailStatus);
         }

         Set<BindingDetailStatusCto> onlineBindingDetailStatus = this.internaluse6(pValue.getOnlineBindingDetailStatus());
         if (onlineBindingDetailStatus != null) {
            ecuCertCheckingResponseEto.setOnlineBindingDetailStatus(onlineBindingDetailStatus);
         }

         // Unlike the other set conversions, this one calls the protected helper at the end of the
         // class rather than an overridden method.
         Set<OtherBindingDetailStatusCto> otherBindingDetailStatus = this.otherBindingDetailStatusSetToOtherBindingDetailStatusCtoSet(pValue.getOtherBindingDetailStatus());
         if (otherBindingDetailStatus != null) {
            ecuCertCheckingResponseEto.setOtherBindingDetailStatus(otherBindingDetailStatus);
         }

         return ecuCertCheckingResponseEto;
      }
   }

   /**
    * Set converter for failure entries toward the management type. It shares its name with the
    * single-failure and status converters, but this overload is picked only for a
    * Set<EcuFailureResponseCto> argument.
    */
   @Override
   public Set<EcuFailureResponse> internaluse3(Set<EcuFailureResponseCto> pValue) {
      if (pValue == null) {
         return null;
      } else {
         Set<EcuFailureResponse> result = new HashSet();

         EcuFailureResponseCto ecuFailureResponseCto;
         for(Iterator iterator = pValue.iterator(); iterator.hasNext(); result.add(this.internaluse3(ecuFailureResponseCto))) {
            ecuFailureResponseCto = (EcuFailureResponseCto)iterator.next();
         }

         return result;
      }
   }

   /**
    * Copies ecu directly and converts cause through a static internaluse6 declared on
    * FetchEcuCertCheckingResultMapper, not through the instance internaluse6 overloads in this
    * class.
    */
   @Override
   public EcuFailureResponse internaluse3(EcuFailureResponseCto pValue) {
      if (pValue == null) {
         return null;
      } else {
         EcuFailureResponse ecuFailureResponse = new EcuFailureResponse();
         ecuFailureResponse.setEcu(pValue.getEcu());
         ecuFailureResponse.setCause(FetchEcuCertCheckingResultMapper.internaluse6(pValue.getCause()));
         return ecuFailureResponse;
      }
   }

   /**
    * Set converter for failure entries toward the api type; each element goes through the
    * internaluse3 overload taking EcuFailureResponse.
    */
   @Override
   public Set<EcuFailureResponseCto> internaluse4(Set<EcuFailureResponse> pValue) {
      if (pValue == null) {
         return null;
      } else {
         Set<EcuFailureResponseCto> result = new HashSet();

         EcuFailureResponse ecuFailureResponse;
         for(Iterator iterator = pValue.iterator(); iterator.hasNext(); result.add(this.internaluse3(ecuFailureResponse))) {
            ecuFailureResponse = (EcuFailureResponse)iterator.next();
         }

         return result;
      }
   }

   /**
    * Reverse of the failure conversion above, using the same static helper for the cause.
    */
   @Override
   public EcuFailureResponseCto internaluse3(EcuFailureResponse pValue) {
      if (pValue == null) {
         return null;
      } else {
         EcuFailureResponseCto ecuFailureResponseCto = new EcuFailureResponseCto();
         ecuFailureResponseCto.setEcu(pValue.getEcu());
         ecuFailureResponseCto.setCause(FetchEcuCertCheckingResultMapper.internaluse6(pValue.getCause()));
         return ecuFailureResponseCto;
      }
   }

   /**
    * Maps each api status constant to the management constant of the same name. For example,
    * WRONG_VIN17 becomes EcuCertCheckingStatus.WRONG_VIN17, while null returns null rather than
    * throwing.
    */
   @Override
   public EcuCertCheckingStatus internaluse3(EcuCertCheckingStatusEto pValue) {
      if (pValue == null) {
         return null;
      } else {
         EcuCertCheckingStatus status;
         switch (pValue) {
            case OK:
               status = EcuCertCheckingStatus.OK;
               break;
            case UNCHECKED:
               status = EcuCertCheckingStatus.UNCHECKED;
               break;
            case MALFORMED:
               status = EcuCertCheckingStatus.MALFORMED;
               break;
            case EMPTY:
               status = EcuCertCheckingStatus.EMPTY;
               break;
            case INCOMPLETE:
               status = EcuCertCheckingStatus.INCOMPLETE;
               break;
            case SECURITY_ERROR:
               status = EcuCertCheckingStatus.SECURITY_ERROR;
               break;
            case WRONG_VIN17:
               status = EcuCertCheckingStatus.WRONG_VIN17;
               break;
            case CHECK_STILL_RUNNING:
               status = EcuCertCheckingStatus.CHECK_STILL_RUNNING;
               break;
            case OTHER:
               status = EcuCertCheckingStatus.OTHER;
               break;
            // Reached for any source constant that is not among the nine listed cases; such a
            // value makes the whole enclosing conversion fail with IllegalArgumentException.
            default:
               throw new IllegalArgumentException("Unexpected enum constant: " + pValue);
         }

         return status;
      }
   }

   /**
    * Same nine-way name mapping in the other direction. Both switches have to track both enums,
    * because a constant missing from either switch throws here.
    */
   @Override
   public EcuCertCheckingStatusEto internaluse3(EcuCertCheckingStatus pValue) {
      if (pValue == null) {
         return null;
      } else {
         EcuCertCheckingStatusEto status;
         switch (pValue) {
            case OK:
               status = EcuCertCheckingStatusEto.OK;
               break;
            case UNCHECKED:
               status = EcuCertCheckingStatusEto.UNCHECKED;
               break;
            case MALFORMED:
               status = EcuCertCheckingStatusEto.MALFORMED;
               break;
            case EMPTY:
               status = EcuCertCheckingStatusEto.EMPTY;
               break;
            case INCOMPLETE:
               status = EcuCertCheckingStatusEto.INCOMPLETE;
               break;
            case SECURITY_ERROR:
               status = EcuCertCheckingStatusEto.SECURITY_ERROR;
               break;
            case WRONG_VIN17:
               status = EcuCertCheckingStatusEto.WRONG_VIN17;
               break;
            case CHECK_STILL_RUNNING:
               status = EcuCertCheckingStatusEto.CHECK_STILL_RUNNING;
               break;
            case OTHER:
               status = EcuCertCheckingStatusEto.OTHER;
               break;
            default:
               throw new IllegalArgumentException("Unexpected enum constant: " + pValue);
         }

         return status;
      }
   }

   /**
    * Set converter for binding details toward the management type; each element goes through the
    * single internaluse5 overload.
    */
   @Override
   public Set<BindingDetailStatus> internaluse5(Set<BindingDetailStatusCto> pValue) {
      if (pValue == null) {
         return null;
      } else {
         Set<BindingDetailStatus> result = new HashSet();

         BindingDetailStatusCto bindingDetailStatusCto;
         for(Iterator iterator = pValue.iterator(); iterator.hasNext(); result.add(this.internaluse5(bindingDetailStatusCto))) {
            bindingDetailStatusCto = (BindingDetailStatusCto)iterator.next();
         }

         return result;
      }
   }

   /**
    * Set converter for other-binding details toward the management type; its element step is
    * internaluse8 with a Cto argument, not a method named internaluse7.
    */
   @Override
   public Set<OtherBindingDetailStatus> internaluse7(Set<OtherBindingDetailStatusCto> pValue) {
      if (pValue == null) {
         return null;
      } else {
         Set<OtherBindingDetailStatus> result = new HashSet();

         OtherBindingDetailStatusCto otherBindingDetailStatusCto;
         for(Iterator iterator = pValue.iterator(); iterator.hasNext(); result.add(this.internaluse8(otherBindingDetailStatusCto))) {
            otherBindingDetailStatusCto = (OtherBindingDetailStatusCto)iterator.next();
         }

         return result;
      }
   }

   /**
    * Copies rollenName directly and converts both status fields through the matching internaluse3
    * overload; the statuses are set even when they are null.
    */
   @Override
   public BindingDetailStatus internaluse5(BindingDetailStatusCto pValue) {
      if (pValue == null) {
         return null;
      } else {
         BindingDetailStatus bindingDetailStatus = new BindingDetailStatus();
         bindingDetailStatus.setRollenName(pValue.getRollenName());
         bindingDetailStatus.setCertificateStatus(this.internaluse3(pValue.getCertificateStatus()));
         bindingDetailStatus.setBindingStatus(this.internaluse3(pValue.getBindingStatus()));
         return bindingDetailStatus;
      }
   }

   /**
    * Set converter for binding details toward the api type, using the single internaluse6 overload
    * for each element.
    */
   @Override
   public Set<BindingDetailStatusCto> internaluse6(Set<BindingDetailStatus> pValue) {
      if (pValue == null) {
         return null;
      } else {
         Set<BindingDetailStatusCto> result = new HashSet();

         BindingDetailStatus bindingDetailStatus;
         for(Iterator iterator = pValue.iterator(); iterator.hasNext(); result.add(this.internaluse6(bindingDetailStatus))) {
            bindingDetailStatus = (BindingDetailStatus)iterator.next();
         }

         return result;
      }
   }

   /**
    * Reverse of the single internaluse5 conversion, with the same field handling.
    */
   @Override
   public BindingDetailStatusCto internaluse6(BindingDetailStatus pValue) {
      if (pValue == null) {
         return null;
      } else {
         BindingDetailStatusCto bindingDetailStatusCto = new BindingDetailStatusCto();
         bindingDetailStatusCto.setRollenName(pValue.getRollenName());
         bindingDetailStatusCto.setCertificateStatus(this.internaluse3(pValue.getCertificateStatus()));
         bindingDetailStatusCto.setBindingStatus(this.internaluse3(pValue.getBindingStatus()));
         return bindingDetailStatusCto;
      }
   }

   /**
    * Converts one management other-binding entry to the api type, copying ecuName and rollenName
    * and converting the status.
    */
   @Override
   public OtherBindingDetailStatusCto internaluse8(OtherBindingDetailStatus pValue) {
      if (pValue == null) {
         return null;
      } else {
         OtherBindingDetailStatusCto otherBindingDetailStatusCto = new OtherBindingDetailStatusCto();
         otherBindingDetailStatusCto.setEcuName(pValue.getEcuName());
         otherBindingDetailStatusCto.setRollenName(pValue.getRollenName());
         otherBindingDetailStatusCto.setOtherBindingStatus(this.internaluse3(pValue.getOtherBindingStatus()));
         return otherBindingDetailStatusCto;
      }
   }

   /**
    * Reverse of the overload above; only the parameter type separates these two internaluse8
    * methods.
    */
   @Override
   public OtherBindingDetailStatus internaluse8(OtherBindingDetailStatusCto pValue) {
      if (pValue == null) {
         return null;
      } else {
         OtherBindingDetailStatus otherBindingDetailStatus = new OtherBindingDetailStatus();
         otherBindingDetailStatus.setEcuName(pValue.getEcuName());
         otherBindingDetailStatus.setRollenName(pValue.getRollenName());
         otherBindingDetailStatus.setOtherBindingStatus(this.internaluse3(pValue.getOtherBindingStatus()));
         return otherBindingDetailStatus;
      }
   }

   protected Set<OtherBindingDetailStatusCto> otherBindingDetailStatusSetToOtherBindingDetailStatusCtoSet(Set<OtherBindingDetailStatus> set) {
      if (set == null) {
         return null;
      } else {
         Set<OtherBindingDetailStatusCto> result = new HashSet();

         OtherBindingDetailStatus otherBindingDetailStatus;
         for(Iterator iterator = set.iterator(); iterator.hasNext(); result.add(this.internaluse8(otherBindingDetailStatus))) {
            otherBindingDetailStatus = (OtherBindingDetailStatus)iterator.next();
         }

         return result;
      }
   }
}
