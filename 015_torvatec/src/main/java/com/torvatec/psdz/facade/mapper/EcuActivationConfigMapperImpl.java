/*
 * Empty subclass that Mappers.getMapper instantiates for EcuActivationConfigMapper.INSTANCE.
 */
package com.torvatec.psdz.facade.mapper;

public class EcuActivationConfigMapperImpl extends EcuActivationConfigMapper {
}
