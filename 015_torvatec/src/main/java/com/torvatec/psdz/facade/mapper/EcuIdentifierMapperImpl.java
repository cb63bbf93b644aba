/*
 * Concrete subclass of EcuIdentifierMapper, which Mappers.getMapper finds by its Impl name.
 */
package com.torvatec.psdz.facade.mapper;

public class EcuIdentifierMapperImpl extends EcuIdentifierMapper {}
