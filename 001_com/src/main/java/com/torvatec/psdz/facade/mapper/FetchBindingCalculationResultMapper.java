/*
 * Declares, as MapStruct abstract methods, the conversions between the internal binding
 * calculation result and its API transfer object, together with the nested types it carries. The
 * generated implementation converts nested properties by calling the other methods here whose
 * parameter and return types match. The names internaluse and map therefore matter only for Java
 * overloading. Sets and string-keyed maps have their own methods that convert each element.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.BindingCalculationFailureCto;
import com.torvatec.psdz.api.data.certificate.BindingCalculationProgessStatusTo;
import com.torvatec.psdz.api.data.certificate.CertCalculatedObjectCto;
import com.torvatec.psdz.api.data.certificate.CertCalculationDetailedStatusEto;
import com.torvatec.psdz.api.data.certificate.CertCalculationOverallStatusEto;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.certificate.FetchBindingCalculationResultCto;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.certificate.management.data.BindingCalculationFailure;
import com.torvatec.psdz.certificate.management.data.BindingCalculationProgressStatus;
import com.torvatec.psdz.certificate.management.data.CertCalculatedObject;
import com.torvatec.psdz.certificate.management.data.CertCalculationDetailedStatus;
import com.torvatec.psdz.certificate.management.data.CertCalculationOverallStatus;
import com.torvatec.psdz.certificate.management.data.CertMemoryObject;
import com.torvatec.psdz.certificate.management.data.CertMemoryObjectType;
import com.torvatec.psdz.certificate.management.data.FetchBindingCalculationResult;
import com.torvatec.psdz.common.base.data.LocalizableMessage;

import java.util.Map;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class FetchBindingCalculationResultMapper {

  /**
   * Implementation instance located by Mappers.getMapper and shared by callers.
   */
  public static final FetchBindingCalculationResultMapper INSTANCE =
      Mappers.getMapper(FetchBindingCalculationResultMapper.class);

  /**
   * Converts from the API object to the internal object; mapToEntity below goes the other way.
   */
  public abstract FetchBindingCalculationResult mapEntityTo(
      FetchBindingCalculationResultCto pFetchBindingCalculationResultCto);

  public abstract FetchBindingCalculationResultCto mapToEntity(
      FetchBindingCalculationResult pFetchBindingCalculationResult);

  /**
   * For calculated objects, internaluse converts from API to internal and internaluse2 converts
   * back. The detailed-status methods further down use the same two names in the opposite
   * directions.
   */
  public abstract Set<CertCalculatedObject> internaluse(
      Set<CertCalculatedObjectCto> pCalculatedObjectCtos);

  public abstract CertCalculatedObject internaluse(CertCalculatedObjectCto pValue);

  public abstract Set<CertCalculatedObjectCto> internaluse2(
      Set<CertCalculatedObject> pCalculatedObjects);

  public abstract CertCalculatedObjectCto internaluse2(CertCalculatedObject pValue);

  /**
   * For failures, internaluse3 converts from API to internal and internaluse4 from internal to
   * API, each as a set and per element.
   */
  public abstract Set<BindingCalculationFailure> internaluse3(
      Set<BindingCalculationFailureCto> pBindingCalculationFailureCtos);

  public abstract BindingCalculationFailure internaluse3(BindingCalculationFailureCto pValue);

  public abstract Set<BindingCalculationFailureCto> internaluse4(
      Set<BindingCalculationFailure> pBindingCalculationFailures);

  public abstract BindingCalculationFailureCto internaluse4(BindingCalculationFailure pValue);

  public abstract CertMemoryObject internaluse(CertMemoryObjectEto certMemoryObjectEto);

  /**
   * Keeps the String keys and converts each detailed status value; internaluse2 below does the
   * reverse.
   */
  public abstract Map<String, CertCalculationDetailedStatusEto> internaluse(
      Map<String, CertCalculationDetailedStatus> pDetailedStatuses);

  public abstract CertCalculationDetailedStatusEto internaluse(
      CertCalculationDetailedStatus pValue);

  public abstract Map<String, CertCalculationDetailedStatus> internaluse2(
      Map<String, CertCalculationDetailedStatusEto> pDetailedStatusEtos);

  public abstract CertCalculationDetailedStatus internaluse2(
      CertCalculationDetailedStatusEto pValue);

  /**
   * Static helper that delegates to LocalizableMessageMapper; Java picks the overload from the
   * argument type.
   */
  public static LocalizableMessage internaluse6(LocalizableMessageTo pValue) {
    return LocalizableMessageMapper.mapEntityTo(pValue);
  }

  public static LocalizableMessageTo internaluse6(LocalizableMessage pValue) {
    return LocalizableMessageMapper.mapToEntity(pValue);
  }

  /**
   * These internaluse overloads and the map overloads below cover overall status, memory object
   * and memory object type. Here internaluse converts from API to internal, and map converts from
   * internal to API.
   */
  public abstract CertCalculationOverallStatus internaluse(
      CertCalculationOverallStatusEto pValue);

  public abstract CertMemoryObjectType internaluse(CertMemoryObjectTypeEto pValue);

  /**
   * Converts the progress status in both directions; both methods are named map and are told apart
   * by parameter type.
   */
  public abstract BindingCalculationProgessStatusTo map(
      BindingCalculationProgressStatus bindingCalculationProgressStatus);

  public abstract BindingCalculationProgressStatus map(
      BindingCalculationProgessStatusTo bindingCalculationProgessStatusTo);

  public abstract CertMemoryObjectEto map(CertMemoryObject pValue);

  public abstract CertMemoryObjectTypeEto map(CertMemoryObjectType pValue);

  public abstract CertCalculationOverallStatusEto map(CertCalculationOverallStatus pValue);
}
