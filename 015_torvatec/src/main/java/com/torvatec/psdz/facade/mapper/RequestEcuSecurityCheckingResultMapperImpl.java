package com.torvatec.psdz.facade.mapper;

/**
 * Adds no members; every method is inherited from RequestEcuSecurityCheckingResultMapper.
 */
public class RequestEcuSecurityCheckingResultMapperImpl extends RequestEcuSecurityCheckingResultMapper {

}
