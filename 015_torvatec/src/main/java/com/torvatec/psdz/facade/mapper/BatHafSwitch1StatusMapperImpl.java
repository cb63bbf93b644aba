/*
 * Concrete subclass that MapStruct's Mappers.getMapper loads by the Impl suffix; it adds nothing
 * because mapToCto is already implemented.
 */
package com.torvatec.psdz.facade.mapper;

public class BatHafSwitch1StatusMapperImpl extends BatHafSwitch1StatusMapper {
}
