/*
 * Mappers.getMapper loads this class for INSTANCE by its Impl name; it adds nothing and inherits
 * all mapping.
 */
package com.torvatec.psdz.facade.mapper;

public class EcusToActivateMapperImpl extends EcusToActivateMapper {}
