/*
 * Converts a certificate-memory read result in both directions between the api-side
 * ReadCertMemoryObjectResultCto and the management-side ReadCertMemoryObjectResult. Each top-level
 * method builds a new target object and fills its two sets, certificates and failed ECUs, by
 * passing each set to a set converter. The set converter then converts each element through an
 * overloaded internaluse, chosen by the element's static type. Certificate entries convert their
 * type enum by a name-for-name switch, and failure causes go through internaluse6. A null at any
 * level maps to null rather than failing.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.CertMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.ReadCertMemoryObjectResultCto;
import com.torvatec.psdz.certificate.management.data.CertMemoryObject;
import com.torvatec.psdz.certificate.management.data.CertMemoryObjectType;
import com.torvatec.psdz.certificate.management.data.EcuFailureResponse;
import com.torvatec.psdz.certificate.management.data.ReadCertMemoryObjectResult;

import java.util.HashSet;
import java.util.Set;

public class ReadCertMemoryObjectResultMapperImpl extends ReadCertMemoryObjectResultMapper {
   /**
    * Builds a ReadCertMemoryObjectResultCto from a management-side result, converting certificates
    * through internaluse2 and failed ECUs through internaluse5; a null argument yields null.
    */
   public ReadCertMemoryObjectResultCto mapToEntity(ReadCertMemoryObjectResult pReadCertMemoryObjectResult) {
      if (pReadCertMemoryObjectResult == null) {
         return null;
      } else {
         ReadCertMemoryObjectResultCto readCertMemoryObjectResultCto = new ReadCertMemoryObjectResultCto();
         Set<CertMemoryObjectEto> set = this.internaluse2(pReadCertMemoryObjectResult.getCertificates());
         // When the source certificate set is null the setter is not called, so the new object
         // keeps whatever value its constructor gave.
         if (set != null) {
            readCertMemoryObjectResultCto.setCertificates(set);
         }

         Set<EcuFailureResponseCto> set_ = this.internaluse5(pReadCertMemoryObjectResult.getFailedEcus());
         if (set_ != null) {
            readCertMemoryObjectResultCto.setFailedEcus(set_);
         }

         return readCertMemoryObjectResultCto;
      }
   }

   /**
    * Does the reverse of mapToEntity, converting certificates through internaluse1 and failed ECUs
    * through internaluse4, with the same null handling.
    */
   public ReadCertMemoryObjectResult mapEntityTo(ReadCertMemoryObjectResultCto pReadCertMemoryObjectResultCto) {
      if (pReadCertMemoryObjectResultCto == null) {
         return null;
      } else {
         ReadCertMemoryObjectResult readCertMemoryObjectResult = new ReadCertMemoryObjectResult();
         Set<CertMemoryObject> set = this.internaluse1(pReadCertMemoryObjectResultCto.getCertificates());
         if (set != null) {
            readCertMemoryObjectResult.setCertificates(set);
         }

         Set<EcuFailureResponse> set_ = this.internaluse4(pReadCertMemoryObjectResultCto.getFailedEcus());
         if (set_ != null) {
            readCertMemoryObjectResult.setFailedEcus(set_);
         }

         return readCertMemoryObjectResult;
      }
   }

   /**
    * Converts each element into a fresh HashSet through internaluse(CertMemoryObjectEto). Elements
    * that convert to equal objects collapse into one entry, so the result can be smaller than the
    * input. A null element becomes a single null entry. A null set returns null, and an empty set
    * returns a new empty set.
    */
   public Set<CertMemoryObject> internaluse1(Set<CertMemoryObjectEto> pValue) {
      if (pValue == null) {
         return null;
      } else {
         Set<CertMemoryObject> set_ = new HashSet<CertMemoryObject>();

         for (CertMemoryObjectEto certMemoryObjectEto : pValue) {
            set_.add(this.internaluse(certMemoryObjectEto));
         }

         return set_;
      }
   }

   /**
    * Sets ecu and serializedCertificate to the values the getters return, with no mapping step,
    * and converts type through the enum overload. An unlisted type constant therefore makes this
    * call throw, and so does the whole set conversion around it.
    */
   @Override
   public CertMemoryObject internaluse(CertMemoryObjectEto pValue) {
      if (pValue == null) {
         return null;
      } else {
         CertMemoryObject certMemoryObject_ = new CertMemoryObject();
         certMemoryObject_.setEcu(pValue.getEcu());
         certMemoryObject_.setType(this.internaluse(pValue.getType()));
         certMemoryObject_.setSerializedCertificate(pValue.getSerializedCertificate());
         return certMemoryObject_;
      }
   }

   /**
    * Does the same element-by-element conversion as internaluse1 in the other direction, using
    * internaluse(CertMemoryObject).
    */
   public Set<CertMemoryObjectEto> internaluse2(Set<CertMemoryObject> pValue) {
      if (pValue == null) {
         return null;
      } else {
         Set<CertMemoryObjectEto> set_ = new HashSet<CertMemoryObjectEto>();

         for (CertMemoryObject certMemoryObject : pValue) {
            set_.add(this.internaluse(certMemoryObject));
         }

         return set_;
      }
   }

   /**
    * Mirrors the Eto-to-domain overload; a null type stays null because the enum overload returns
    * null for null.
    */
   public CertMemoryObjectEto internaluse(CertMemoryObject pValue) {
      if (pValue == null) {
         return null;
      } else {
         CertMemoryObjectEto certMemoryObjectEto_ = new CertMemoryObjectEto();
         certMemoryObjectEto_.setEcu(pValue.getEcu());
         certMemoryObjectEto_.setType(this.internaluse(pValue.getType()));
         certMemoryObjectEto_.setSerializedCertificate(pValue.getSerializedCertificate());
         return certMemoryObjectEto_;
      }
   }

   /**
    * Builds a new HashSet of failure responses, converting each element through
    * internaluse(EcuFailureResponseCto); a null set gives null.
    */
   public Set<EcuFailureResponse> internaluse4(Set<EcuFailureResponseCto> pValue) {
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
    * Passes ecu through unchanged and sends cause through internaluse6, whose overload is picked
    * by the cause's static type.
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

   /**
    * Mirrors internaluse4 for the domain-to-Cto direction, converting each element through
    * internaluse(EcuFailureResponse).
    */
   public Set<EcuFailureResponseCto> internaluse5(Set<EcuFailureResponse> pValue) {
      if (pValue == null) {
         return null;
      } else {
         Set<EcuFailureResponseCto> set_ = new HashSet<EcuFailureResponseCto>();

         for (EcuFailureResponse ecuFailureResponse : pValue) {
            set_.add(this.internaluse(ecuFailureResponse));
         }

         return set_;
      }
   }

   public EcuFailureResponseCto internaluse(EcuFailureResponse pValue) {
      if (pValue == null) {
         return null;
      } else {
         EcuFailureResponseCto ecuFailureResponseCto_ = new EcuFailureResponseCto();
         ecuFailureResponseCto_.setEcu(pValue.getEcu());
         ecuFailureResponseCto_.setCause(internaluse6(pValue.getCause()));
         return ecuFailureResponseCto_;
      }
   }

   /**
    * Maps each of the five constants to the constant of the same name in the other enum; for
    * example, OTHER_BINDING becomes CertMemoryObjectType.OTHER_BINDING. Any other constant reaches
    * default and throws an IllegalArgumentException naming it, so a constant added to one enum
    * needs a matching case here.
    */
   @Override
   public CertMemoryObjectType internaluse(CertMemoryObjectTypeEto pValue) {
      if (pValue == null) {
         return null;
      } else {
         CertMemoryObjectType certMemoryObjectType_;
         switch (pValue) {
            case BINDING:
               certMemoryObjectType_ = CertMemoryObjectType.BINDING;
               break;
            case CERTIFICATE:
               certMemoryObjectType_ = CertMemoryObjectType.CERTIFICATE;
               break;
            case OTHER_BINDING:
               certMemoryObjectType_ = CertMemoryObjectType.OTHER_BINDING;
               break;
            case ONLINE_CERTIFICATES_ECU:
               certMemoryObjectType_ = CertMemoryObjectType.ONLINE_CERTIFICATES_ECU;
               break;
            case ONLINE_BINDINGS_ECU:
               certMemoryObjectType_ = CertMemoryObjectType.ONLINE_BINDINGS_ECU;
               break;
            default:
               throw new IllegalArgumentException("Unexpected enum constant: " + pValue);
         }

         return certMemoryObjectType_;
      }
   }

   /**
    * Mirrors the switch above. Both switches must list the same five names for a round trip to
    * work, so BINDING converted to the Eto and back yields BINDING again.
    */
   public CertMemoryObjectTypeEto internaluse(CertMemoryObjectType pValue) {
      if (pValue == null) {
         return null;
      } else {
         CertMemoryObjectTypeEto certMemoryObjectTypeEto_;
         switch (pValue) {
            case BINDING:
               certMemoryObjectTypeEto_ = CertMemoryObjectTypeEto.BINDING;
               break;
            case CERTIFICATE:
               certMemoryObjectTypeEto_ = CertMemoryObjectTypeEto.CERTIFICATE;
               break;
            case OTHER_BINDING:
               certMemoryObjectTypeEto_ = CertMemoryObjectTypeEto.OTHER_BINDING;
               break;
            case ONLINE_CERTIFICATES_ECU:
               certMemoryObjectTypeEto_ = CertMemoryObjectTypeEto.ONLINE_CERTIFICATES_ECU;
               break;
            case ONLINE_BINDINGS_ECU:
               certMemoryObjectTypeEto_ = CertMemoryObjectTypeEto.ONLINE_BINDINGS_ECU;
               break;
            default:
               throw new IllegalArgumentException("Unexpected enum constant: " + pValue);
         }

         return certMemoryObjectTypeEto_;
      }
   }
}
