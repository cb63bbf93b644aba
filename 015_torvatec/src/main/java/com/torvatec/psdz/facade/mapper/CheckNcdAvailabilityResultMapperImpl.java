package com.torvatec.psdz.facade.mapper;

/**
 * Nothing is left abstract, so this class only lets Mappers.getMapper create INSTANCE.
 */
public class CheckNcdAvailabilityResultMapperImpl extends CheckNcdAvailabilityResultMapper {

  // empty class for mapper
}
