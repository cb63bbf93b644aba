/*
 * Concrete EcuLcsValueMapper that Mappers.getMapper loads for EcuLcsValueMapper.INSTANCE.
 */
package com.torvatec.psdz.facade.mapper;

public class EcuLcsValueMapperImpl extends EcuLcsValueMapper {}
