package com.torvatec.psdz.facade.mapper;

/**
 * Adds no members; every method is inherited from SecureTokenMapper.
 */
public class SecureTokenMapperImpl extends SecureTokenMapper {

}
