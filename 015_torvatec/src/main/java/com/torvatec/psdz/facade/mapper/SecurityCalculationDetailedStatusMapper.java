/*
 * Standalone MapStruct mapper that converts a single detailed security calculation status between
 * its internal and API forms, with one method for each direction.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.SecurityCalculationDetailedStatusEto;
import com.torvatec.psdz.certificate.management.data.SecurityCalculationDetailedStatus;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public interface SecurityCalculationDetailedStatusMapper {

	/**
	 * This field is implicitly public static final and holds the generated implementation, which
	 * Mappers.getMapper loads once.
	 */
	SecurityCalculationDetailedStatusMapper INSTANCE = Mappers.getMapper(SecurityCalculationDetailedStatusMapper.class);
	
	SecurityCalculationDetailedStatusEto mapToExternal(SecurityCalculationDetailedStatus p);
	
	SecurityCalculationDetailedStatus mapToInternal(SecurityCalculationDetailedStatusEto p);

}
