/*
 * Empty subclass that Mappers.getMapper loads as FeatureLongStatusMapper's implementation.
 */
package com.torvatec.psdz.facade.mapper;

public class FeatureLongStatusMapperImpl extends FeatureLongStatusMapper {
}
