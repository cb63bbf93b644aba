package com.torvatec.psdz.facade.mapper;

/**
 * Default Impl
 */
public class ProgrammingPreConditionToMapperImpl extends ProgrammingPreConditionToMapper {
}
