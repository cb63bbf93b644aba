/*
 * Empty subclass that Mappers.getMapper loads as FeatureLongStatusForTalMapper's implementation.
 */
package com.torvatec.psdz.facade.mapper;

public class FeatureLongStatusForTalMapperImpl extends FeatureLongStatusForTalMapper {
}
