/*
 * Translates between the FeatureGroupEto transfer enum and the internal FeatureGroup enum by
 * matching the three constants PLANT_SYSTEM_FEATURES, VEHICLE_SYSTEM_FEATURES and
 * CUSTOMER_FEATURES by name. Both directions pass null through as null and throw on any constant
 * they do not list. The two switches must be kept in step whenever either enum gains a constant.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.FeatureGroupEto;
import com.torvatec.psdz.secure.feature.activation.data.FeatureGroup;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Mapper for FeatureGroup
 */
@Mapper
public abstract class FeatureGroupMapper {

    public static final FeatureGroupMapper INSTANCE = Mappers.getMapper(FeatureGroupMapper.class);

    /**
     * Example: FeatureGroupEto.CUSTOMER_FEATURES yields FeatureGroup.CUSTOMER_FEATURES, and a null
     * argument returns null before the switch, which would otherwise throw NullPointerException.
     */
    public FeatureGroup mapToInternal(FeatureGroupEto pFeatureGroupEto) {
        if (pFeatureGroupEto == null) {
            return null;
        }
        FeatureGroup result;
        switch (pFeatureGroupEto) {
            case PLANT_SYSTEM_FEATURES:
                result = FeatureGroup.PLANT_SYSTEM_FEATURES;
                break;
            case VEHICLE_SYSTEM_FEATURES:
                result = FeatureGroup.VEHICLE_SYSTEM_FEATURES;
                break;
            case CUSTOMER_FEATURES:
                result = FeatureGroup.CUSTOMER_FEATURES;
                break;
            // Reached only by a FeatureGroupEto constant outside the three cases above; it fails
            // with IllegalArgumentException instead of returning null.
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + pFeatureGroupEto);
        }
        return result;
    }

    public FeatureGroupEto mapToEto(FeatureGroup pFeatureGroup) {
        if (pFeatureGroup == null) {
            return null;
        }
        FeatureGroupEto result;
        switch (pFeatureGroup) {
            case PLANT_SYSTEM_FEATURES:
                result = FeatureGroupEto.PLANT_SYSTEM_FEATURES;
                break;
            case VEHICLE_SYSTEM_FEATURES:
                result = FeatureGroupEto.VEHICLE_SYSTEM_FEATURES;
                break;
            case CUSTOMER_FEATURES:
                result = FeatureGroupEto.CUSTOMER_FEATURES;
                break;
            // Same failure rule as mapToInternal, for an unlisted FeatureGroup constant.
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + pFeatureGroup);
        }
        return result;
    }
}
