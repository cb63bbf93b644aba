/*
 * Declares, for MapStruct, the conversions between RequestEcuCertCheckingResultCto and
 * RequestEcuCertCheckingResult, and between their failure-response sets and elements.
 * RequestEcuCertCheckingResultMapperImpl implements the abstract methods. The static internaluse6
 * pair converts localized failure causes by delegating to LocalizableMessageMapper.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.RequestEcuCertCheckingResultCto;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.certificate.management.data.EcuFailureResponse;
import com.torvatec.psdz.certificate.management.data.RequestEcuCertCheckingResult;
import com.torvatec.psdz.common.base.data.LocalizableMessage;

import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class RequestEcuCertCheckingResultMapper {
   /**
    * Mappers.getMapper loads the generated implementation class when this class initializes, so
    * all callers share this one instance.
    */
   public static final RequestEcuCertCheckingResultMapper INSTANCE = Mappers.getMapper(RequestEcuCertCheckingResultMapper.class);

   public abstract RequestEcuCertCheckingResult mapEntityTo(RequestEcuCertCheckingResultCto pRequestEcuCertCheckingResultCto);

   public abstract RequestEcuCertCheckingResultCto mapToEntity(RequestEcuCertCheckingResult pRequestEcuCertCheckingResult);

   public abstract Set<EcuFailureResponse> internaluse(Set<EcuFailureResponseCto> pValue);

   public abstract EcuFailureResponse internaluse(EcuFailureResponseCto pValue);

   public abstract Set<EcuFailureResponseCto> internaluse2(Set<EcuFailureResponse> pValue);

   public abstract EcuFailureResponseCto internaluse2(EcuFailureResponse pValue);

   /**
    * The overload is picked by argument type; the implementation calls these unqualified to
    * convert each failure cause.
    */
   public static LocalizableMessage internaluse6(LocalizableMessageTo pValue) {
      return LocalizableMessageMapper.mapEntityTo(pValue);
   }

   public static LocalizableMessageTo internaluse6(LocalizableMessage pValue) {
      return LocalizableMessageMapper.mapToEntity(pValue);
   }
}
