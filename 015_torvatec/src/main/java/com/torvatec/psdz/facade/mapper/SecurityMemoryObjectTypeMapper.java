/*
 * Declares the MapStruct contract for converting security memory object types between the internal
 * enum and the external Eto enum.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectType;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public interface SecurityMemoryObjectTypeMapper {

    /**
     * Mappers.getMapper loads the generated implementation, named after this interface plus Impl.
     */
    SecurityMemoryObjectTypeMapper INSTANCE = Mappers.getMapper( SecurityMemoryObjectTypeMapper.class );

    SecurityMemoryObjectTypeEto mapToExternal(SecurityMemoryObjectType pInternal);

    SecurityMemoryObjectType mapToInternal(SecurityMemoryObjectTypeEto pExternal);
}
