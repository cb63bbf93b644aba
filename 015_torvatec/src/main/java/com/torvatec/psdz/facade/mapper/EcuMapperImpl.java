/*
 * Concrete EcuMapper that Mappers.getMapper loads for EcuMapper.INSTANCE.
 */
package com.torvatec.psdz.facade.mapper;

public class EcuMapperImpl extends EcuMapper {

}
