/*
 * Declares a MapStruct mapper for the certificate memory object type enum on its own, converting
 * between the internal and external constants.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.CertMemoryObjectTypeEto;
import com.torvatec.psdz.certificate.management.data.CertMemoryObjectType;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public interface CertMemoryObjectTypeMapper {
	
	/**
	 * Interface fields are implicitly static and final, so this single instance is resolved once
	 * and shared.
	 */
	public static final CertMemoryObjectTypeMapper INSTANCE = Mappers.getMapper(CertMemoryObjectTypeMapper.class);

	CertMemoryObjectTypeEto mapToExternal(CertMemoryObjectType certMemoryObjectType);

	CertMemoryObjectType mapToInternal(CertMemoryObjectTypeEto certMemoryObjectTypeEto);

}
