/*
 * Concrete subclass that Mappers.getMapper loads for INSTANCE; it adds nothing.
 */
package com.torvatec.psdz.facade.mapper;

public class SgbmNumberMapperImpl extends SgbmNumberMapper {
}
