package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectSourceEto;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectSource;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public interface SecurityMemoryObjectSourceMapper {

  /**
   * Mappers.getMapper loads the implementation class for this interface by name when the interface
   * is initialised. If no implementation is on the classpath, the first use of INSTANCE fails.
   */
  SecurityMemoryObjectSourceMapper INSTANCE = Mappers.getMapper(SecurityMemoryObjectSourceMapper.class);

  /**
   * Mapps {@link SecurityMemoryObjectSource} to {@link SecurityMemoryObjectSourceEto}.
   * 
   * @param pInternal the internal {@link SecurityMemoryObjectSource}
   * @return the external {@link SecurityMemoryObjectSourceEto}
   */
  SecurityMemoryObjectSourceEto mapToExternal(SecurityMemoryObjectSource pInternal);

  /**
   * Mapps {@link SecurityMemoryObjectSourceEto} to {@link SecurityMemoryObjectSource}.
   * 
   * @param pExternal the external {@link SecurityMemoryObjectSourceEto}
   * @return the internal {@link SecurityMemoryObjectSource}
   */
  SecurityMemoryObjectSource mapToInternal(SecurityMemoryObjectSourceEto pExternal);
}
