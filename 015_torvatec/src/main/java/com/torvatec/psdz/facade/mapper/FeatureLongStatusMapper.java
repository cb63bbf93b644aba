/*
 * Converts complete feature activation status records between FeatureLongStatusCto and the
 * internal FeatureLongStatus, in both directions, singly or as sets. Each record is split into its
 * parts: ECU identifier, feature ID, feature status, validation status and the condition list each
 * go to their own mapper's INSTANCE, while token ID, mileage of activation and time of activation
 * are copied as they are. The set methods call the single-record methods per element, so a field
 * change must be made in both mapToInternal and mapToCto.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.to.FeatureConditionCto;
import com.torvatec.psdz.api.data.to.FeatureLongStatusCto;
import com.torvatec.psdz.api.data.to.FeatureStatusEto;
import com.torvatec.psdz.api.data.to.ValidationStatusEto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.core.common.data.FeatureId;
import com.torvatec.psdz.secure.feature.activation.data.FeatureCondition;
import com.torvatec.psdz.secure.feature.activation.data.FeatureLongStatus;
import com.torvatec.psdz.secure.feature.activation.data.FeatureStatusEnum;
import com.torvatec.psdz.secure.feature.activation.data.ValidationStatus;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Mapper for the FeatureLongStatus
 */
@Mapper
public abstract class FeatureLongStatusMapper {
	public static final FeatureLongStatusMapper INSTANCE = Mappers.getMapper(FeatureLongStatusMapper.class);

	/**
	 * Null input returns null; parts are read in field order, but the constructor takes time of
	 * activation before the conditions.
	 */
	public FeatureLongStatus mapToInternal(FeatureLongStatusCto pFeatureLongStatusCto) {
		if (pFeatureLongStatusCto == null) {
			return null;
		}
		ECUIdentifier ecu =EcuIdentifierMapper.INSTANCE
				.mapToInternal(pFeatureLongStatusCto.getECUIdentifierCto());
		FeatureId featureId = FeatureIdMapper.INSTANCE.mapToInternal(pFeatureLongStatusCto.getFeatureId());
		FeatureStatusEnum featureStatus =FeatureStatusEnumMapper.INSTANCE
				.mapToInternal(pFeatureLongStatusCto.getFeatureStatus());
		ValidationStatus validationStatus =ValidationStatusMapper.INSTANCE
				.mapToInternal(pFeatureLongStatusCto.getValidationStatus());
		String tokenId = pFeatureLongStatusCto.getTokenId();
		int mileageOfActivation = pFeatureLongStatusCto.getMileageOfActivation();
		// Stays null when the CTO holds a null list, since mapListToInternal passes null through.
		List<FeatureCondition> featureConditions =FeatureConditionMapper.INSTANCE
				.mapListToInternal(pFeatureLongStatusCto.getFeatureConditions());
		Date timeOfActivation = pFeatureLongStatusCto.getTimeOfActivation();

		FeatureLongStatus result = new FeatureLongStatus(ecu,
				featureId, featureStatus, validationStatus, tokenId,
				mileageOfActivation, timeOfActivation, featureConditions);

		return result;
	}

	/**
	 * Null input returns null rather than an empty set, unlike
	 * FeatureLongStatusForTalMapper.mapSetToInternal; records that compare equal after mapping
	 * collapse into one HashSet entry.
	 */
	public Set<FeatureLongStatus> mapSetToInternal(Set<FeatureLongStatusCto> pFeatureLongStatusCtos) {
		if (pFeatureLongStatusCtos == null) {
			return null;
		}

		Set<FeatureLongStatus> result = new HashSet<>();
		if (pFeatureLongStatusCtos == null) {
			return result;
		}

		for (FeatureLongStatusCto c : pFeatureLongStatusCtos) {
			FeatureLongStatus fls = mapToInternal(c);
			result.add(fls);
		}

		return result;
	}

	/**
	 * Inverse of mapToInternal, using each sub-mapper's mapToCto or mapToEto counterpart with the
	 * same constructor argument order.
	 */
	public FeatureLongStatusCto mapToCto(FeatureLongStatus pFeatureLongStatus) {
		if (pFeatureLongStatus == null) {
			return null;
		}

		ECUIdentifierCto ecu =EcuIdentifierMapper.INSTANCE
				.mapToCto(pFeatureLongStatus.getECUIdentifier());
		FeatureIdCto featureId = FeatureIdMapper.INSTANCE.mapToCto(pFeatureLongStatus.getFeatureId());
		FeatureStatusEto featureStatus =FeatureStatusEnumMapper.INSTANCE
				.mapToEto(pFeatureLongStatus.getFeatureStatus());
		ValidationStatusEto validationStatus =ValidationStatusMapper.INSTANCE
				.mapToEto(pFeatureLongStatus.getValidationStatus());
		String tokenId = pFeatureLongStatus.getTokenId();
		int mileageOfActivation = pFeatureLongStatus.getMileageOfActivation();
		// As on the way in, a null condition list stays null.
		List<FeatureConditionCto> featureConditions = FeatureConditionMapper.INSTANCE
				.mapListToCto(pFeatureLongStatus.getFeatureConditions());
		Date timeOfActivation = pFeatureLongStatus.getTimeOfActivation();

		FeatureLongStatusCto result = new FeatureLongStatusCto(ecu,
				featureId, featureStatus, validationStatus, tokenId,
				mileageOfActivation, timeOfActivation, featureConditions);

		return result;
	}

	/**
	 * Null gives null; each record maps through mapToCto, and duplicates after mapping merge in
	 * the HashSet.
	 */
	public Set<FeatureLongStatusCto> mapSetToCto(Set<FeatureLongStatus> pFeatureLongStatusSet) {
		if (pFeatureLongStatusSet == null) {
			return null;
		}

		Set<FeatureLongStatusCto> result = new HashSet<>();
		for (FeatureLongStatus c : pFeatureLongStatusSet) {
			FeatureLongStatusCto cto = mapToCto(c);
			result.add(cto);
		}

		return result;
	}

}
