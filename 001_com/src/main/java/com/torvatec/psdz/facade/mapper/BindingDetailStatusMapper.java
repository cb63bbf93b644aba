/*
 * Declares the MapStruct mapper for binding detail status between the internal type and the API
 * Cto, reached through one shared INSTANCE. It also declares a pair of conversions for the
 * certificate-checking status.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.BindingDetailStatusCto;
import com.torvatec.psdz.api.data.certificate.EcuCertCheckingStatusEto;
import com.torvatec.psdz.certificate.management.data.BindingDetailStatus;
import com.torvatec.psdz.certificate.management.data.EcuCertCheckingStatus;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class BindingDetailStatusMapper {

    public final static BindingDetailStatusMapper INSTANCE = Mappers.getMapper(BindingDetailStatusMapper.class);

    public abstract BindingDetailStatus mapEntityTo(BindingDetailStatusCto pBindingDetailStatusCto);

    public abstract BindingDetailStatusCto mapToEntity(BindingDetailStatus pBindingDetailStatus);

    /**
     * These two overloads share one name and differ only in parameter type. MapStruct can reuse
     * them when a property of either type has to be converted.
     */
    public abstract EcuCertCheckingStatus mapEcuCertCheckingStatus(EcuCertCheckingStatusEto pEcuCertCheckingStatusEto);

    public abstract EcuCertCheckingStatusEto mapEcuCertCheckingStatus(EcuCertCheckingStatus pEcuCertCheckingStatus);
}
