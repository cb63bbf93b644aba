package com.torvatec.psdz.facade.mapper;

/**
 * Every method is concrete in the base class. This class exists only for Mappers.getMapper.
 */
public class CheckCodingResultMapperImpl extends CheckCodingResultMapper {
  // empty class for mapper
}
