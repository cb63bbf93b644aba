/*
 * Converts the internal target SFA object to its CTO, in one direction only. Its feature-token
 * relation set is converted by EcuFeatureTokenRelationMapper.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.SollSfaCto;
import com.torvatec.psdz.secure.feature.activation.data.SollSfa;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public class SollSfaMapper {

	public static final SollSfaMapper INSTANCE = Mappers.getMapper(SollSfaMapper.class );

	/**
	 * @param pSollSfa SollSfa object to convert
	 * @return SollSfaCto corresponding to the provided SollSfa
	 */
	public SollSfaCto mapToCto(final SollSfa pSollSfa) {
		
		// Null input gives null without calling the nested mapper.
		if(pSollSfa == null) {
			return null;
		}
		
		SollSfaCto result = new SollSfaCto(
			EcuFeatureTokenRelationMapper.INSTANCE.mapSetToCto(pSollSfa.getSollFeatures())
		);
		
		return result;
	}
}
