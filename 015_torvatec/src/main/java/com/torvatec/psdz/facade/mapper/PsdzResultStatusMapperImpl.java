/*
 * Adds nothing; Mappers.getMapper loads it by its Impl name for INSTANCE.
 */
package com.torvatec.psdz.facade.mapper;

public class PsdzResultStatusMapperImpl extends PsdzResultStatusMapper {

}
