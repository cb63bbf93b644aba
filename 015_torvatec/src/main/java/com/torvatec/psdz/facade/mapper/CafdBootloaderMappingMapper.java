package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.kis.CafdBootloaderMappingCto;
import com.torvatec.psdz.kis.adapter.data.CafdBootloaderMapping;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Mapper for CafdBootloaderMapping and CafdBootloaderMappingCto
 *
 */
@Mapper
public abstract class CafdBootloaderMappingMapper {

  /**
   * Mappers.getMapper loads the class with this name plus "Impl" in the same package, so
   * CafdBootloaderMappingMapperImpl must keep that name and package.
   */
  public static final CafdBootloaderMappingMapper INSTANCE = Mappers.getMapper(CafdBootloaderMappingMapper.class);

  /**
   * map cafd bootloader mapping cto to internal cafd bootloader mapping
   *
   * @param pCafdBootloaderMappingCto CafdBootloaderMappingCto to map
   * @return mapped CafdBootloaderMapping
   */
  public CafdBootloaderMapping mapToInternal(final CafdBootloaderMappingCto pCafdBootloaderMappingCto) {
    if (pCafdBootloaderMappingCto == null) {
      return null;
    }
    return new CafdBootloaderMapping(pCafdBootloaderMappingCto.getBootloader(), pCafdBootloaderMappingCto.getCafds());
  }

  /**
   * map internal cafd bootloader mapping to  cafd bootloader mapping cto
   *
   * @param pCafdBootloaderMapping CafdBootloaderMapping to map
   * @return mapped CafdBootloaderMappingCto
   */
  public CafdBootloaderMappingCto mapToCto(final CafdBootloaderMapping pCafdBootloaderMapping) {
    if (pCafdBootloaderMapping == null) {
      return null;
    }
    return new CafdBootloaderMappingCto(pCafdBootloaderMapping.getBootloader(), pCafdBootloaderMapping.getCafds());
  }

  //CHECKSTYLE:OFF
  abstract CafdBootloaderMapping[] mapToInternals(CafdBootloaderMappingCto[] pCafdBootloaderMappingCto);

  /**
   * The array variants are package-private. The Impl class implements them by sending each element
   * through mapToInternal or mapToCto.
   */
  abstract CafdBootloaderMappingCto[] mapToCtos(CafdBootloaderMapping[] pCafdBootloaderMapping);
  //CHECKSTYLE:ON

}
