/*
 * Empty subclass that Mappers.getMapper instantiates for DiagAdressMapper.INSTANCE.
 */
package com.torvatec.psdz.facade.mapper;

public class DiagAdressMapperImpl extends DiagAdressMapper {
}
