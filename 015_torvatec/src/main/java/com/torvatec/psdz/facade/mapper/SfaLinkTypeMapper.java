package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.SfaLinkTypeEto;
import com.torvatec.psdz.secure.feature.activation.data.SfaLinkType;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class SfaLinkTypeMapper {

	/**
	 * Mappers.getMapper loads SfaLinkTypeMapperImpl by its name, so renaming either class breaks
	 * this lookup when the class initializes.
	 */
	public static final SfaLinkTypeMapper INSTANCE = Mappers.getMapper(SfaLinkTypeMapper.class);


	/**
	 *
	 * @param pSfaLinkTypeEto SfaLinkTypeEto to be converted
	 * @return SfaLinkType corresponding to the provided SfaLinkEto
	 */
	public abstract SfaLinkType mapToInternal(final SfaLinkTypeEto pSfaLinkTypeEto);

	/**
	 *
	 * @param pSfaLinkType SfaLinkType to be converted
	 * @return SfaLinkTypeEto corresponding to the provided SfaLinkType
	 */
	public abstract SfaLinkTypeEto mapToCto(final SfaLinkType pSfaLinkType);
}
