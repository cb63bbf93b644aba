/*
 * Declares the mapping between the internal certificate memory object and its external Eto form as
 * MapStruct abstract methods. CertMemoryObjectMapperImpl provides the bodies, and callers reach
 * them through the shared INSTANCE.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.CertMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectTypeEto;
import com.torvatec.psdz.certificate.management.data.CertMemoryObject;
import com.torvatec.psdz.certificate.management.data.CertMemoryObjectType;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class CertMemoryObjectMapper {
	
	/**
	 * MapStruct's Mappers.getMapper loads the implementing class when this class is initialised,
	 * and the resulting single instance is shared by all callers.
	 */
	public static final CertMemoryObjectMapper INSTANCE = Mappers.getMapper(CertMemoryObjectMapper.class);

  //implicit mapping
  public abstract CertMemoryObjectEto mapToEntity(CertMemoryObject pCertMemoryObject);
  public abstract CertMemoryObject mapEntityTo(CertMemoryObjectEto pCertMemoryObjectEto);
  /**
   * These two overloads differ only in parameter type; the object mappings rely on them to convert
   * the type field in each direction.
   */
  public abstract CertMemoryObjectType internaluse( CertMemoryObjectTypeEto pValue);
  public abstract CertMemoryObjectTypeEto internaluse( CertMemoryObjectType pValue);   
 
  
}
