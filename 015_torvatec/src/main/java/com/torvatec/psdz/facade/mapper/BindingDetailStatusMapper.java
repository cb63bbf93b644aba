/*
 * Declares two-way conversions between BindingDetailStatus and BindingDetailStatusCto, plus the
 * enum conversions between EcuSecCheckingStatus and EcuSecCheckingStatusEto that both object
 * mappings call for their status fields; the generated subclass supplies the bodies.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.BindingDetailStatusCto;
import com.torvatec.psdz.api.data.certificate.EcuSecCheckingStatusEto;
import com.torvatec.psdz.certificate.management.data.BindingDetailStatus;
import com.torvatec.psdz.certificate.management.data.EcuSecCheckingStatus;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class BindingDetailStatusMapper {

    public static final BindingDetailStatusMapper INSTANCE = Mappers.getMapper(BindingDetailStatusMapper.class);

    /**
     * Takes the Cto and returns the internal BindingDetailStatus, despite the method name;
     * mapToEntity goes the other way.
     */
    public abstract BindingDetailStatus mapEntityTo(BindingDetailStatusCto pBindingDetailStatusCto);

    public abstract BindingDetailStatusCto mapToEntity(BindingDetailStatus pBindingDetailStatus);

    /**
     * Overloads share one name and are told apart only by parameter type, so the call site's
     * static argument type chooses the direction.
     */
    public abstract EcuSecCheckingStatus internaluse(EcuSecCheckingStatusEto pEcuSecCheckingStatusEto);

    public abstract EcuSecCheckingStatusEto internaluse(EcuSecCheckingStatus pEcuSecCheckingStatus);

}
