/*
 * Empty subclass that Mappers.getMapper instantiates for ECUPdxInfosMapper.INSTANCE.
 */
package com.torvatec.psdz.facade.mapper;

public class ECUPdxInfosMapperImpl extends ECUPdxInfosMapper {
}
