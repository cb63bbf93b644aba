package com.torvatec.psdz.facade.mapper;

/**
 * Adds no members; every method is inherited from EcuAuthStatusCodeMapper.
 */
public class EcuAuthStatusCodeMapperImpl extends EcuAuthStatusCodeMapper {

}
