package com.torvatec.psdz.facade.mapper;

/**
 * Adds no members; every method is inherited from ScbResultStatusMapper.
 */
public class ScbResultStatusMapperImpl extends ScbResultStatusMapper {

}
