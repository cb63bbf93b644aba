/*
 * Declares the two-way conversion between the internal and the API overall security-calculation
 * status. INSTANCE holds the implementation that Mappers.getMapper loads at runtime for this
 * interface.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.SecurityCalculationOverallStatusEto;
import com.torvatec.psdz.certificate.management.data.SecurityCalculationOverallStatus;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public interface SecurityCalculationOverallStatusMapper {

    SecurityCalculationOverallStatusMapper INSTANCE = Mappers.getMapper(SecurityCalculationOverallStatusMapper.class);

    SecurityCalculationOverallStatusEto mapToExternal(SecurityCalculationOverallStatus pInternal);

    SecurityCalculationOverallStatus mapToInternal(SecurityCalculationOverallStatusEto pExternal);
}
