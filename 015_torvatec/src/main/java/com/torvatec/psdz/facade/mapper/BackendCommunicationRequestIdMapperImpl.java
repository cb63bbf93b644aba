package com.torvatec.psdz.facade.mapper;

/**
 * Adds no members; every method is inherited from BackendCommunicationRequestIdMapper.
 */
public class BackendCommunicationRequestIdMapperImpl extends BackendCommunicationRequestIdMapper {

}
