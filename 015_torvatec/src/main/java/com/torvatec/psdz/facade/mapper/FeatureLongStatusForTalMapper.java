/*
 * Flattens FeatureLongStatusCto objects into FeatureLongStatusForTal records, singly or as a set.
 * The ECU identifier goes through EcuIdentifierMapper, while the feature ID is reduced to its raw
 * value and the feature and validation statuses to their numerical values. Only the
 * CTO-to-internal direction exists.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.FeatureLongStatusForTal;
import com.torvatec.psdz.api.data.to.FeatureLongStatusCto;

import java.util.HashSet;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Mapper for the FeatureLongStatusForTal
 */
@Mapper
public abstract class FeatureLongStatusForTalMapper {
	public static final FeatureLongStatusForTalMapper INSTANCE = Mappers.getMapper(FeatureLongStatusForTalMapper.class);

	public FeatureLongStatusForTal mapToInternal(FeatureLongStatusCto featureLongStatusCto) {
		if (featureLongStatusCto == null) {
			return null;
		}

		ECUIdentifier ecu = EcuIdentifierMapper.INSTANCE.mapToInternal(featureLongStatusCto.getECUIdentifierCto());
		// Feature ID, feature status and validation status are dereferenced directly, so each must
		// be non-null or a NullPointerException follows.
		FeatureLongStatusForTal result = new FeatureLongStatusForTal(
				ecu,
				featureLongStatusCto.getFeatureId().getValue(),
				featureLongStatusCto.getFeatureStatus().getNumericalValue(),
				featureLongStatusCto.getValidationStatus().getNumericalValue(),
				featureLongStatusCto.getTokenId());

		return result;
	}

	/**
	 * A null set gives an empty set, and results that compare equal merge in the HashSet.
	 */
	public Set<FeatureLongStatusForTal> mapSetToInternal(Set<FeatureLongStatusCto> featureLongStatusCtos) {
		Set<FeatureLongStatusForTal> result = new HashSet<>();

		if (featureLongStatusCtos == null) {
			return result;
		}

		for (FeatureLongStatusCto c : featureLongStatusCtos) {
			FeatureLongStatusForTal ftal = mapToInternal(c);
			result.add(ftal);
		}

		return result;
	}
}
