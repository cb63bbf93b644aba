package com.torvatec.psdz.facade.mapper;

/**
 * Adds no members; every method is inherited from EcuFeatureTokenRelationMapper.
 */
public class EcuFeatureTokenRelationMapperImpl extends EcuFeatureTokenRelationMapper {

}
