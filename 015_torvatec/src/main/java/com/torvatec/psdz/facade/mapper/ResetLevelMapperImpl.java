/*
 * Concrete subclass instantiated for ResetLevelMapper.INSTANCE; it adds nothing.
 */
package com.torvatec.psdz.facade.mapper;

public class ResetLevelMapperImpl extends ResetLevelMapper {

}
