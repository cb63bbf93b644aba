package com.torvatec.psdz.facade.mapper;

/**
 * Adds no members; every method is inherited from SecureEcuModeMapper.
 */
public class SecureEcuModeMapperImpl extends SecureEcuModeMapper {

}
