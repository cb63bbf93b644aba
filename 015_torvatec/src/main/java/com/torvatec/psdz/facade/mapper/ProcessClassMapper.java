package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.to.ProcessClassCto;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * ProcessClassMapper object class for ProcessClass.
 */

@Mapper
public abstract class ProcessClassMapper {

  /**
   * Default mapper instance.
   */
  public static final ProcessClassMapper INSTANCE = Mappers.getMapper(ProcessClassMapper.class);

  /**
   * map external processclass to internal ProcessClass.
   *
   * @param processClassCto processClassCto
   * @return ProcessClass
   */
  public abstract ProcessClass mapToInternal(ProcessClassCto processClassCto);

  /**
   * map internal processclass to external ProcessClassCto.
   *
   * @param processClass processClass
   * @return ProcessClassCto
   */
  public abstract ProcessClassCto mapToCto(ProcessClass processClass);
}
