/*
 * Empty subclass that Mappers.getMapper instantiates for DetailedNcdInfoMapper.INSTANCE.
 */
package com.torvatec.psdz.facade.mapper;

public class DetailedNcdInfoMapperImpl extends DetailedNcdInfoMapper {
}
