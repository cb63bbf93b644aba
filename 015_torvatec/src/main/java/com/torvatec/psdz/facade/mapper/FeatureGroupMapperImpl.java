/*
 * Empty subclass that Mappers.getMapper loads as FeatureGroupMapper's implementation.
 */
package com.torvatec.psdz.facade.mapper;

public class FeatureGroupMapperImpl extends FeatureGroupMapper {
}
