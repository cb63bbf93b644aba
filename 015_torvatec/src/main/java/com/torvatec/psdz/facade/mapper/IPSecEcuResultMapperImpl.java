/*
 * Empty subclass that Mappers.getMapper finds by its Impl name to create INSTANCE.
 */
package com.torvatec.psdz.facade.mapper;

public class IPSecEcuResultMapperImpl extends IPSecEcuResultMapper {

}
