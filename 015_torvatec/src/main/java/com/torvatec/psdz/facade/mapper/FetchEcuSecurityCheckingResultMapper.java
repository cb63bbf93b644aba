/*
 * Declares conversions between ECU security-checking result transfer objects and the internal
 * certificate-management model, and MapStruct generates the body of each abstract method.
 * mapEntityTo builds the internal result from the transfer object, and mapToEntity builds the
 * transfer object from it. Both use the overloaded internaluse helpers for nested responses,
 * failures, checking statuses, and binding, other-binding and keypack detail statuses. Localized
 * messages and ECU identifiers are the parts written by hand, each delegating to its own mapper.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.BindingDetailStatusCto;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.EcuSecCheckingResponseEto;
import com.torvatec.psdz.api.data.certificate.EcuSecCheckingStatusEto;
import com.torvatec.psdz.api.data.certificate.FetchEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.KeypackDetailStatusCto;
import com.torvatec.psdz.api.data.certificate.OtherBindingDetailStatusCto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.certificate.management.data.BindingDetailStatus;
import com.torvatec.psdz.certificate.management.data.EcuSecCheckingResponse;
import com.torvatec.psdz.certificate.management.data.EcuSecCheckingStatus;
import com.torvatec.psdz.certificate.management.data.FetchEcuSecCheckingResult;
import com.torvatec.psdz.certificate.management.data.KeypackDetailStatus;
import com.torvatec.psdz.certificate.management.data.OtherBindingDetailStatus;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class FetchEcuSecurityCheckingResultMapper {

    /**
     * Shared instance from MapStruct's factory, which loads the generated implementation.
     */
    public static final FetchEcuSecurityCheckingResultMapper INSTANCE = Mappers.getMapper(FetchEcuSecurityCheckingResultMapper.class);

    public abstract FetchEcuSecCheckingResult mapEntityTo(FetchEcuSecCheckingResultCto externalCto);

    public abstract FetchEcuSecCheckingResultCto mapToEntity(FetchEcuSecCheckingResult pFetchEcuSecCheckingResult);

    /**
     * Overloads sharing a name are told apart only by parameter type, and MapStruct chooses
     * helpers by source and target type, so a number suffix marks neither direction nor kind.
     */
    public abstract Set<EcuSecCheckingResponse> internaluse(Set<EcuSecCheckingResponseEto> pEcuSecCheckingResponseEtos);

    public abstract EcuSecCheckingResponse internaluse(EcuSecCheckingResponseEto pEcuSecCheckingResponseEto);

    public abstract Set<EcuSecCheckingResponseEto> internaluse2(Set<EcuSecCheckingResponse> pEcuSecCheckingResponses);

    public abstract EcuSecCheckingResponseEto internaluse2(EcuSecCheckingResponse pEcuSecCheckingResponse);

    /**
     * internaluse3 is overloaded for five conversions: the failure-response set from transfer
     * objects, single failure responses both ways, and the checking status both ways. The failure
     * set in the other direction is internaluse4.
     */
    public abstract Set<EcuFailureResponse> internaluse3(Set<EcuFailureResponseCto> pEcuFailureResponseCtos);

    public abstract EcuFailureResponse internaluse3(EcuFailureResponseCto pEcuFailureResponseCto);

    public abstract Set<EcuFailureResponseCto> internaluse4(Set<EcuFailureResponse> pEcuFailureResponses);

    public abstract EcuFailureResponseCto internaluse3(EcuFailureResponse pEcuFailureResponse);

    public abstract EcuSecCheckingStatus internaluse3(EcuSecCheckingStatusEto pEcuSecCheckingStatusEto);

    public abstract EcuSecCheckingStatusEto internaluse3(EcuSecCheckingStatus pEcuSecCheckingStatus);

    /**
     * Binding, other-binding and keypack detail sets are declared only from transfer objects to
     * internal. Their element conversions are internaluse5, internaluse8 and internaluse10, and
     * the last two also cover the reverse direction.
     */
    public abstract Set<BindingDetailStatus> internaluse5(Set<BindingDetailStatusCto> pBindingDetailStatusCtos);

    public abstract Set<OtherBindingDetailStatus> internaluse7(Set<OtherBindingDetailStatusCto> pOtherBindingDetailStatusCtos);

    public abstract Set<KeypackDetailStatus> internaluse9(Set<KeypackDetailStatusCto> pKeypackDetailStatusCtos);

    public abstract KeypackDetailStatus internaluse10(KeypackDetailStatusCto pKeypackDetailStatusCto);

    public abstract KeypackDetailStatusCto internaluse10(KeypackDetailStatus pKeypackDetailStatus);

    public abstract BindingDetailStatus internaluse5(BindingDetailStatusCto pBindingDetailStatusCto);

    /**
     * internaluse6 converts internal binding detail statuses to transfer objects, as a set and
     * singly; the static localized-message delegates below reuse the same name.
     */
    public abstract Set<BindingDetailStatusCto> internaluse6(Set<BindingDetailStatus> pBindingDetailStatuses);

    public abstract BindingDetailStatusCto internaluse6(BindingDetailStatus pBindingDetailStatus);

    public abstract OtherBindingDetailStatusCto internaluse8(OtherBindingDetailStatus pOtherBindingDetailStatus);

    public abstract OtherBindingDetailStatus internaluse8(OtherBindingDetailStatusCto pOtherBindingDetailStatusCto);

    public static LocalizableMessage internaluse6(LocalizableMessageTo pValue) {
        return LocalizableMessageMapper.mapEntityTo(pValue);
    }

    public static LocalizableMessageTo internaluse6(LocalizableMessage pValue) {
        return LocalizableMessageMapper.mapToEntity(pValue);
    }

    /* ----------------Auxilary helper class Mapper --------------------  */

    public ECUIdentifierCto mapEcuIdentifierToCto(ECUIdentifier pEcuIdentifier) {
        // ECU identifier conversion is delegated to EcuIdentifierMapper's shared instance in both
        // directions.
        return EcuIdentifierMapper.INSTANCE.mapToCto(pEcuIdentifier);
    }

    public ECUIdentifier mapEcuIdentifierCtoToInternal(ECUIdentifierCto pEcuIdentifierCto) {
        return EcuIdentifierMapper.INSTANCE.mapToInternal(pEcuIdentifierCto);
    }
}
