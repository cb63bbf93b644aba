/*
 * Declares MapStruct conversions between the internal ECU certificate checking result and its API
 * transfer object, plus the nested responses, failures, statuses and binding detail statuses.
 * Nested properties are converted through the methods whose parameter and return types match, and
 * sets through their set methods. EcuFailureResponse here comes from the certificate management
 * package, not the core common type that EcuFailureResponseMapper uses, so the two mappers are not
 * interchangeable.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.BindingDetailStatusCto;
import com.torvatec.psdz.api.data.certificate.EcuCertCheckingResponseEto;
import com.torvatec.psdz.api.data.certificate.EcuCertCheckingStatusEto;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.FetchEcuCertCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.OtherBindingDetailStatusCto;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.certificate.management.data.BindingDetailStatus;
import com.torvatec.psdz.certificate.management.data.EcuCertCheckingResponse;
import com.torvatec.psdz.certificate.management.data.EcuCertCheckingStatus;
import com.torvatec.psdz.certificate.management.data.EcuFailureResponse;
import com.torvatec.psdz.certificate.management.data.FetchEcuCertCheckingResult;
import com.torvatec.psdz.certificate.management.data.OtherBindingDetailStatus;
import com.torvatec.psdz.common.base.data.LocalizableMessage;

import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class FetchEcuCertCheckingResultMapper {

  public static final FetchEcuCertCheckingResultMapper INSTANCE =
      Mappers.getMapper(FetchEcuCertCheckingResultMapper.class);

  public abstract FetchEcuCertCheckingResult mapEntityTo(FetchEcuCertCheckingResultCto pValue);

  public abstract FetchEcuCertCheckingResultCto mapToEntity(FetchEcuCertCheckingResult pValue);

  /**
   * For responses, internaluse converts from API to internal and internaluse2 converts back, each
   * as a set and per element.
   */
  public abstract Set<EcuCertCheckingResponse> internaluse(
      Set<EcuCertCheckingResponseEto> pReponses);

  public abstract EcuCertCheckingResponse internaluse(EcuCertCheckingResponseEto pValue);

  public abstract Set<EcuCertCheckingResponseEto> internaluse2(
      Set<EcuCertCheckingResponse> pValue);

  public abstract EcuCertCheckingResponseEto internaluse2(EcuCertCheckingResponse pValue);

  /**
   * internaluse3 has four overloads, covering failure responses and checking statuses in both
   * directions. The set of internal failures is converted to API by internaluse4, while its
   * elements use internaluse3.
   */
  public abstract Set<EcuFailureResponse> internaluse3(Set<EcuFailureResponseCto> pValue);

  public abstract EcuFailureResponse internaluse3(EcuFailureResponseCto pValue);

  public abstract Set<EcuFailureResponseCto> internaluse4(Set<EcuFailureResponse> pValue);

  public abstract EcuFailureResponseCto internaluse3(EcuFailureResponse pValue);

  public abstract EcuCertCheckingStatus internaluse3(EcuCertCheckingStatusEto pValue);

  public abstract EcuCertCheckingStatusEto internaluse3(EcuCertCheckingStatus pValue);

  /**
   * For binding detail statuses, internaluse5 converts from API to internal and internaluse6
   * converts back. Other binding detail sets use internaluse7 from API to internal, and their
   * elements use internaluse8 in both directions.
   */
  public abstract Set<BindingDetailStatus> internaluse5(Set<BindingDetailStatusCto> pValues);

  public abstract Set<OtherBindingDetailStatus> internaluse7(
      Set<OtherBindingDetailStatusCto> pValues);

  public abstract BindingDetailStatus internaluse5(BindingDetailStatusCto pValue);

  public abstract Set<BindingDetailStatusCto> internaluse6(Set<BindingDetailStatus> pValue);

  public abstract BindingDetailStatusCto internaluse6(BindingDetailStatus pValue);

  public abstract OtherBindingDetailStatusCto internaluse8(OtherBindingDetailStatus pValue);

  public abstract OtherBindingDetailStatus internaluse8(OtherBindingDetailStatusCto pValue);

  /**
   * These static overloads share their name with the abstract binding detail internaluse6 methods
   * and are told apart by parameter type. They delegate message conversion to
   * LocalizableMessageMapper.
   */
  public static LocalizableMessage internaluse6(LocalizableMessageTo pValue) {
    return LocalizableMessageMapper.mapEntityTo(pValue);
  }

  public static LocalizableMessageTo internaluse6(LocalizableMessage pValue) {
    return LocalizableMessageMapper.mapToEntity(pValue);
  }
}
