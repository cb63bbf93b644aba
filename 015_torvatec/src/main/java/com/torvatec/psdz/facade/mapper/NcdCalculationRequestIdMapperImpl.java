/*
 * Concrete subclass that NcdCalculationRequestIdMapper.INSTANCE resolves to, with nothing added.
 */
package com.torvatec.psdz.facade.mapper;

public class NcdCalculationRequestIdMapperImpl extends NcdCalculationRequestIdMapper {}
