/*
 * Declares a MapStruct mapper that converts the overall certificate-calculation status between the
 * internal and external enums in both directions. INSTANCE is obtained once, through
 * Mappers.getMapper, when the interface is initialised.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.CertCalculationOverallStatusEto;
import com.torvatec.psdz.certificate.management.data.CertCalculationOverallStatus;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public interface CertCalculationOverallStatusMapper {
    CertCalculationOverallStatusMapper INSTANCE = Mappers.getMapper(CertCalculationOverallStatusMapper.class);

    CertCalculationOverallStatusEto mapToExternal(CertCalculationOverallStatus internal);

    CertCalculationOverallStatus mapToInternal(CertCalculationOverallStatusEto external);
}
