/*
 * Empty subclass that Mappers.getMapper instantiates for ValidationStatusMapper.INSTANCE.
 */
package com.torvatec.psdz.facade.mapper;

public class ValidationStatusMapperImpl extends ValidationStatusMapper {

}
