/*
 * Empty subclass that Mappers.getMapper loads to fill INSTANCE.
 */
package com.torvatec.psdz.facade.mapper;

public class SoftwareVersionResultMapperImpl extends SoftwareVersionResultMapper {

}
