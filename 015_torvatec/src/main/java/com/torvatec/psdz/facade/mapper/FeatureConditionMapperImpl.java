/*
 * Empty subclass that Mappers.getMapper loads as FeatureConditionMapper's implementation.
 */
package com.torvatec.psdz.facade.mapper;

public class FeatureConditionMapperImpl extends FeatureConditionMapper {
}
