/*
 * Declares conversions between CertCalculatedObjectCto and CertCalculatedObject, plus the
 * conversions for nested parts: memory objects, their types, overall and detailed statuses, and
 * maps from String to detailed status. MapStruct supplies the implementation, and callers share it
 * through INSTANCE. Because two Map parameters that differ only in value type erase to the same
 * signature, one Map direction cannot overload internaluse. For that reason the internal-to-Eto
 * Map and detailed-status methods are named internaluse2.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.CertCalculatedObjectCto;
import com.torvatec.psdz.api.data.certificate.CertCalculationDetailedStatusEto;
import com.torvatec.psdz.api.data.certificate.CertCalculationOverallStatusEto;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectTypeEto;
import com.torvatec.psdz.certificate.management.data.CertCalculatedObject;
import com.torvatec.psdz.certificate.management.data.CertCalculationDetailedStatus;
import com.torvatec.psdz.certificate.management.data.CertCalculationOverallStatus;
import com.torvatec.psdz.certificate.management.data.CertMemoryObject;
import com.torvatec.psdz.certificate.management.data.CertMemoryObjectType;

import java.util.Map;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class CertCalculatedObjectMapper {
  /**
   * Loaded once when the class initializes, through MapStruct's factory lookup, and shared by all
   * callers.
   */
  public static final CertCalculatedObjectMapper INSTANCE =
      Mappers.getMapper(CertCalculatedObjectMapper.class);

  // CertCalculatedObject
  public abstract CertCalculatedObjectCto mapToEntity(CertCalculatedObject pCertCalculatedObject);

  /**
   * Opposite of mapToEntity: this one turns a Cto into the internal object.
   */
  public abstract CertCalculatedObject mapEntityTo(
      CertCalculatedObjectCto pCertCalculatedObjectCto);

  // CertMemoryObjectEto
  public abstract CertMemoryObject internaluse(CertMemoryObjectEto pValue);

  /**
   * Java selects between this overload and the one above by the argument's static type.
   */
  public abstract CertMemoryObjectEto internaluse(CertMemoryObject pValue);

  // CertCalculationOverallStatusEto
  public abstract CertCalculationOverallStatus internaluse(CertCalculationOverallStatusEto pValue);

  /**
   * Internal-to-Eto direction for the overall calculation status.
   */
  public abstract CertCalculationOverallStatusEto internaluse(CertCalculationOverallStatus pValue);

  // CertMemoryObjectTypeEto
  public abstract CertMemoryObjectType internaluse(CertMemoryObjectTypeEto pValue);

  /**
   * Internal-to-Eto direction for the memory object type.
   */
  public abstract CertMemoryObjectTypeEto internaluse(CertMemoryObjectType pValue);

  // Map<String, CertCalculationDetailedStatusEto>
  public abstract Map<String, CertCalculationDetailedStatus> internaluse(
      Map<String, CertCalculationDetailedStatusEto> pValue);

  // CertCalculationDetailedStatusEto
  public abstract CertCalculationDetailedStatus internaluse(CertCalculationDetailedStatusEto pValue);

  // Map<String, CertCalculationDetailedStatusEto>
  public abstract Map<String, CertCalculationDetailedStatusEto> internaluse2(
      Map<String, CertCalculationDetailedStatus> pValue);

  // CertCalculationDetailedStatusEto
  public abstract CertCalculationDetailedStatusEto internaluse2(CertCalculationDetailedStatus pValue);
}
