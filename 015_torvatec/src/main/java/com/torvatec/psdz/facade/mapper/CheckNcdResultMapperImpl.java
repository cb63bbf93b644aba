/*
 * Empty concrete subclass that Mappers.getMapper returns as CheckNcdResultMapper.INSTANCE.
 */
package com.torvatec.psdz.facade.mapper;

public class CheckNcdResultMapperImpl extends CheckNcdResultMapper {

}
