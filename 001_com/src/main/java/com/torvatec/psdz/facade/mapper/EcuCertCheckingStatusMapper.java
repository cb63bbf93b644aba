/*
 * Declares a MapStruct mapper that converts the certificate-checking status enum between its
 * internal and external forms.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuCertCheckingStatusEto;
import com.torvatec.psdz.certificate.management.data.EcuCertCheckingStatus;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Mapper between external and internal representation of the {@link EcuCertCheckingStatus}
 */
@Mapper
public interface EcuCertCheckingStatusMapper {
    /**
     * A shared instance from Mappers.getMapper, which loads the implementation that MapStruct
     * generates for this interface.
     */
    EcuCertCheckingStatusMapper INSTANCE = Mappers.getMapper(EcuCertCheckingStatusMapper.class);

    EcuCertCheckingStatusEto mapToExternal(EcuCertCheckingStatus pStatus);

    EcuCertCheckingStatus mapToInternal(EcuCertCheckingStatusEto pStatus);
}
