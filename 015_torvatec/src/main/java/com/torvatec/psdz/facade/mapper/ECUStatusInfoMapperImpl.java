/*
 * Empty subclass that Mappers.getMapper instantiates for ECUStatusInfoMapper.INSTANCE.
 */
package com.torvatec.psdz.facade.mapper;

public class ECUStatusInfoMapperImpl extends ECUStatusInfoMapper {
}
