/*
 * Empty subclass that Mappers.getMapper instantiates for EcuAuthResultMapper.INSTANCE through the
 * protected constructor.
 */
package com.torvatec.psdz.facade.mapper;

public class EcuAuthResultMapperImpl extends EcuAuthResultMapper {
}
