/*
 * Empty subclass that Mappers.getMapper instantiates for
 * DiscoverFeatureStatusResultMapper.INSTANCE.
 */
package com.torvatec.psdz.facade.mapper;

public class DiscoverFeatureStatusResultMapperImpl extends DiscoverFeatureStatusResultMapper {
}
