/*
 * A concrete subclass that Mappers.getMapper instantiates for KdsActionStatusMapper.INSTANCE.
 */
package com.torvatec.psdz.facade.mapper;

public class KdsActionStatusMapperImpl extends KdsActionStatusMapper {}
