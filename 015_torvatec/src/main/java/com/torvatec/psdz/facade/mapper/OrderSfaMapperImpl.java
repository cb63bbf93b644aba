/*
 * Concrete subclass that Mappers.getMapper instantiates for OrderSfaMapper.INSTANCE; it inherits
 * every mapping method.
 */
package com.torvatec.psdz.facade.mapper;

public class OrderSfaMapperImpl extends OrderSfaMapper{

}
