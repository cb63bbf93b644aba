/*
 * Empty subclass that Mappers.getMapper instantiates for SollSfaMapper.INSTANCE.
 */
package com.torvatec.psdz.facade.mapper;

public class SollSfaMapperImpl extends SollSfaMapper {
}
