/*
 * Translates feature status constants between the API enum FeatureStatusEto and the internal
 * FeatureStatusEnum. The translation is one-to-one by name for INITIAL_DISABLED, ENABLED,
 * DISABLED, EXPIRED and INVALID. Null maps to null in both directions. Any other constant throws
 * IllegalArgumentException instead of being mapped silently, so a constant added to either enum
 * needs a case in both switches.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.FeatureStatusEto;
import com.torvatec.psdz.secure.feature.activation.data.FeatureStatusEnum;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class FeatureStatusEnumMapper {

    public static final FeatureStatusEnumMapper INSTANCE = Mappers.getMapper(FeatureStatusEnumMapper.class);

    public FeatureStatusEnum mapToInternal(FeatureStatusEto pFeatureStatusEto) {
        if (pFeatureStatusEto == null) {
            return null;
        }

        FeatureStatusEnum featureStatusEnum;
        // Matching is by name, so FeatureStatusEto.EXPIRED maps to FeatureStatusEnum.EXPIRED.
        switch (pFeatureStatusEto) {
            case INITIAL_DISABLED:
                featureStatusEnum = FeatureStatusEnum.INITIAL_DISABLED;
                break;
            case ENABLED:
                featureStatusEnum = FeatureStatusEnum.ENABLED;
                break;
            case DISABLED:
                featureStatusEnum = FeatureStatusEnum.DISABLED;
                break;
            case EXPIRED:
                featureStatusEnum = FeatureStatusEnum.EXPIRED;
                break;
            case INVALID:
                featureStatusEnum = FeatureStatusEnum.INVALID;
                break;
            default:
                // Reached only for a constant without a case above. The message includes the
                // constant's name.
                throw new IllegalArgumentException("Unexpected enum constant: " + pFeatureStatusEto);
        }

        return featureStatusEnum;
    }

    /**
     * This direction is named mapToEto, not mapToCto, and FeatureShortStatusMapper and
     * FeatureStatusMapper call it by that name.
     */
    public FeatureStatusEto mapToEto(FeatureStatusEnum pFeatureStatusEnum) {
        if (pFeatureStatusEnum == null) {
            return null;
        }

        FeatureStatusEto featureStatusEto;
        // Mirrors the switch in mapToInternal, case for case.
        switch (pFeatureStatusEnum) {
            case INITIAL_DISABLED:
                featureStatusEto = FeatureStatusEto.INITIAL_DISABLED;
                break;
            case ENABLED:
                featureStatusEto = FeatureStatusEto.ENABLED;
                break;
            case DISABLED:
                featureStatusEto = FeatureStatusEto.DISABLED;
                break;
            case EXPIRED:
                featureStatusEto = FeatureStatusEto.EXPIRED;
                break;
            case INVALID:
                featureStatusEto = FeatureStatusEto.INVALID;
                break;
            default:
                // Same failure rule as the inward direction.
                throw new IllegalArgumentException("Unexpected enum constant: " + pFeatureStatusEnum);
        }

        return featureStatusEto;
    }
}
