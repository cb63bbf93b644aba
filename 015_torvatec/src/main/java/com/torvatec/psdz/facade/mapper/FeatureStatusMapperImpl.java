/*
 * Empty subclass that getMapper loads; it inherits all the conversions.
 */
package com.torvatec.psdz.facade.mapper;

public class FeatureStatusMapperImpl extends FeatureStatusMapper {

}
