/*
 * Concrete class that Mappers.getMapper loads for INSTANCE; it inherits both conversions
 * unchanged.
 */
package com.torvatec.psdz.facade.mapper;

public class ErrorDetailsMapperImpl extends ErrorDetailsMapper {}
