/*
 * Concrete subclass that LcsMapper.INSTANCE resolves to; it inherits every method unchanged.
 */
package com.torvatec.psdz.facade.mapper;

public class LcsMapperImpl extends LcsMapper {}
