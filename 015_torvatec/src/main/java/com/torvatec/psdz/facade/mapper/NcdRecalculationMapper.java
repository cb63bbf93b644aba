/*
 * Declares both directions of the NCD recalculation mapping as abstract methods. The field copying
 * is left to the implementation class that Mappers.getMapper finds for INSTANCE by the Impl naming
 * convention.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securecoding.NcdRecalculationEto;
import com.torvatec.psdz.securecoding.data.NcdRecalculation;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class NcdRecalculationMapper {
  public static final NcdRecalculationMapper INSTANCE =
      Mappers.getMapper(NcdRecalculationMapper.class);

  public abstract NcdRecalculation mapToInternal(NcdRecalculationEto pNcdRecalculationEto);

  public abstract NcdRecalculationEto mapToEto(NcdRecalculation pNcdRecalculation);
}
