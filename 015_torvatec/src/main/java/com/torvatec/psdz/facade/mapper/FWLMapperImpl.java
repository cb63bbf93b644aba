/*
 * Empty subclass that Mappers.getMapper loads as FWLMapper's implementation.
 */
package com.torvatec.psdz.facade.mapper;

public class FWLMapperImpl extends FWLMapper {
}
