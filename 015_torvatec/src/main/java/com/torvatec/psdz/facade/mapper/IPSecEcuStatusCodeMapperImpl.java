/*
 * Empty subclass that Mappers.getMapper loads by its Impl suffix to create INSTANCE.
 */
package com.torvatec.psdz.facade.mapper;

public class IPSecEcuStatusCodeMapperImpl extends IPSecEcuStatusCodeMapper {

}
