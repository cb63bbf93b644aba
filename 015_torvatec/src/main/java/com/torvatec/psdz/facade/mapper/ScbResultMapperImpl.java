package com.torvatec.psdz.facade.mapper;

/**
 * Adds no members; every method is inherited from ScbResultMapper.
 */
public class ScbResultMapperImpl extends ScbResultMapper {

}
