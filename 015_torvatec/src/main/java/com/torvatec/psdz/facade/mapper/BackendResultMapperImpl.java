package com.torvatec.psdz.facade.mapper;

/**
 * Adds no members; every method is inherited from BackendResultMapper.
 */
public class BackendResultMapperImpl extends BackendResultMapper {

}
