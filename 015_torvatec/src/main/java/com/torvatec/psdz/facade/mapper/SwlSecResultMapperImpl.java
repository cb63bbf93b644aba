package com.torvatec.psdz.facade.mapper;

/**
 * Adds no members; every method is inherited from SwlSecResultMapper.
 */
public class SwlSecResultMapperImpl extends SwlSecResultMapper {

}
