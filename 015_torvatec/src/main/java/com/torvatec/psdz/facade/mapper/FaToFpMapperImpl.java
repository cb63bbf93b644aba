/*
 * Empty subclass that Mappers.getMapper loads as FaToFpMapper's implementation.
 */
package com.torvatec.psdz.facade.mapper;

public class FaToFpMapperImpl extends FaToFpMapper {
}
