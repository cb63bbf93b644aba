/*
 * Empty subclass that Mappers.getMapper returns as
 * CheckSwlSecurityPermissionsResultMapper.INSTANCE.
 */
package com.torvatec.psdz.facade.mapper;

public class CheckSwlSecurityPermissionsResultMapperImpl
		extends CheckSwlSecurityPermissionsResultMapper {

}
