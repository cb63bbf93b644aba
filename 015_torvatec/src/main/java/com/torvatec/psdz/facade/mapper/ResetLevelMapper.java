/*
 * Converts the API-level reset level enum into the internal one, constant by constant. Callers use
 * the shared INSTANCE. A null argument fails on the switch with a NullPointerException before any
 * case is matched.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.SfaResetLevelEto;
import com.torvatec.psdz.secure.feature.activation.data.SfaResetLevel;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class ResetLevelMapper {

    /**
     * MapStruct's Mappers.getMapper loads and instantiates the class named ResetLevelMapperImpl,
     * so that subclass must stay in this package.
     */
    public static final ResetLevelMapper INSTANCE = Mappers.getMapper(ResetLevelMapper.class);

    public SfaResetLevel mapToInternal(SfaResetLevelEto pSfaResetLevelEto) {
	SfaResetLevel sfaResetLevel;
	switch (pSfaResetLevelEto) {
	case ERASE:
	    sfaResetLevel = SfaResetLevel.ERASE;
	    break;
	case REBUILD:
	    sfaResetLevel = SfaResetLevel.REBUILD;
	    break;
	case REFRESH:
	    sfaResetLevel = SfaResetLevel.REFRESH;
	    break;
	// Reached only if the API enum has a constant other than the three handled here.
	default:
	    throw new IllegalArgumentException("Unexpected enum constant: " + pSfaResetLevelEto);
	}
	return sfaResetLevel;
    }

}
