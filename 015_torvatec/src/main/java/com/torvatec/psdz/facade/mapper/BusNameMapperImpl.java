/*
 * Concrete subclass that Mappers.getMapper instantiates for BusNameMapper.INSTANCE; it adds no
 * behavior.
 */
package com.torvatec.psdz.facade.mapper;

public class BusNameMapperImpl extends BusNameMapper {

}
