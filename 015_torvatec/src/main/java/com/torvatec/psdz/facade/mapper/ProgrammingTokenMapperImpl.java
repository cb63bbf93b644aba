/*
 * Inherits both token conversions unchanged; Mappers.getMapper loads it as INSTANCE.
 */
package com.torvatec.psdz.facade.mapper;

public class ProgrammingTokenMapperImpl extends ProgrammingTokenMapper {}
