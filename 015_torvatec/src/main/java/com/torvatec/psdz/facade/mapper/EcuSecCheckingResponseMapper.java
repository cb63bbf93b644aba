/*
 * Declares MapStruct conversions between EcuSecCheckingResponse and its Eto in both directions. It
 * also covers the nested status, binding, keypack and other-binding detail types and their sets.
 * Only the two identifier methods have bodies; the class that Mappers.getMapper loads for INSTANCE
 * implements the abstract ones. MapStruct picks among these methods by source and target type when
 * it maps nested properties. So the internaluse names matter only to Java overloading, not to
 * MapStruct's choice.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.BindingDetailStatusCto;
import com.torvatec.psdz.api.data.certificate.EcuSecCheckingResponseEto;
import com.torvatec.psdz.api.data.certificate.EcuSecCheckingStatusEto;
import com.torvatec.psdz.api.data.certificate.KeypackDetailStatusCto;
import com.torvatec.psdz.api.data.certificate.OtherBindingDetailStatusCto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.certificate.management.data.BindingDetailStatus;
import com.torvatec.psdz.certificate.management.data.EcuSecCheckingResponse;
import com.torvatec.psdz.certificate.management.data.EcuSecCheckingStatus;
import com.torvatec.psdz.certificate.management.data.KeypackDetailStatus;
import com.torvatec.psdz.certificate.management.data.OtherBindingDetailStatus;

import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class EcuSecCheckingResponseMapper {

    public static final EcuSecCheckingResponseMapper INSTANCE = Mappers.getMapper(EcuSecCheckingResponseMapper.class);

    /**
     * Entry point from the entity form to the internal response. Its nested fields go through the
     * typed methods below.
     */
    public abstract EcuSecCheckingResponse mapEntityTo(final EcuSecCheckingResponseEto pEcuSecCheckingResponseEto);

    public abstract EcuSecCheckingResponseEto mapToEntity(final EcuSecCheckingResponse pEcuSecCheckingResponse);

    public abstract EcuSecCheckingStatus internaluse(
            final EcuSecCheckingStatusEto pEcuSecCheckingStatusEto);

    public abstract Set<BindingDetailStatusCto> internaluse(
            final Set<BindingDetailStatus> pBindingDetailStatuses);

    public abstract BindingDetailStatusCto internaluse(
            final BindingDetailStatus pBindingDetailStatus);

    public abstract KeypackDetailStatus internaluse(
            final KeypackDetailStatusCto pKeypackDetailStatusCto);

    public abstract KeypackDetailStatusCto internaluse(
            final KeypackDetailStatus pKeypackDetailStatus);

    /**
     * The set methods get distinct names because methods taking Set parameters share one erasure.
     * Java cannot overload them by element type alone.
     */
    public abstract Set<BindingDetailStatus> internaluse2(
            final Set<BindingDetailStatusCto> pBindingDetailStatusCtos);

    public abstract OtherBindingDetailStatusCto internaluse4(
            final OtherBindingDetailStatus pOtherBindingDetailStatus);

    public abstract Set<OtherBindingDetailStatus> internaluse3(
            final Set<OtherBindingDetailStatusCto> pOtherBindingDetailStatusCtos);

    /**
     * internaluse4 is also declared above with a single OtherBindingDetailStatus parameter. Their
     * parameter types differ, so both overloads can exist.
     */
    public abstract Set<KeypackDetailStatus> internaluse4(
            final Set<KeypackDetailStatusCto> pKeypackDetailStatusCtos);

    public abstract OtherBindingDetailStatus internaluse(
            final OtherBindingDetailStatusCto pOtherBindingDetailStatusCto);

    public abstract BindingDetailStatus internaluse(
            final BindingDetailStatusCto pBindingDetailStatusCto);

    public abstract EcuSecCheckingStatusEto internaluse(
            final EcuSecCheckingStatus pEcuSecCheckingStatus);

    /**
     * Hand-written delegation so that ECUIdentifier properties inside these types are mapped
     * through EcuIdentifierMapper. MapStruct can select it by matching types.
     */
    public ECUIdentifierCto mapEcuIdentifierToCto(final ECUIdentifier pEcuIdentifier) {
        return EcuIdentifierMapper.INSTANCE.mapToCto(pEcuIdentifier);
    }

    public ECUIdentifier mapEcuIdentifierCtoToInternal(final ECUIdentifierCto pEcuIdentifierCto) {
        return EcuIdentifierMapper.INSTANCE.mapToInternal(pEcuIdentifierCto);
    }
}
