package com.torvatec.psdz.facade.mapper;

/**
 * Empty subclass that Mappers.getMapper instantiates to build INSTANCE.
 */
public class KdsIdMapperImpl extends KdsIdMapper {
}
