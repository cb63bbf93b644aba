/*
 * Empty subclass that Mappers.getMapper loads for PSdZFunctionTypeMapper.INSTANCE, and it inherits
 * all of its behaviour.
 */
package com.torvatec.psdz.facade.mapper;

public class PSdZFunctionTypeMapperImpl extends PSdZFunctionTypeMapper {
}
