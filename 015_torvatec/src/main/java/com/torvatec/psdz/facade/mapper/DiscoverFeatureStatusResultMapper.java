package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.DiscoverFeatureStatusResultCto;
import com.torvatec.psdz.secure.feature.activation.data.DiscoverFeatureStatusResult;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Mapper for {@link DiscoverFeatureStatusResult} and {@link DiscoverFeatureStatusResultCto} conversion
 */
@Mapper
public class DiscoverFeatureStatusResultMapper {

    /**
     * Instance of {@link DiscoverFeatureStatusResultMapper}
     */
    public static final DiscoverFeatureStatusResultMapper INSTANCE = Mappers.getMapper(DiscoverFeatureStatusResultMapper.class);

    /**
     * Method to convert internal object {@link DiscoverFeatureStatusResult} to external object {@link DiscoverFeatureStatusResultCto}
     */
    public DiscoverFeatureStatusResultCto mapToCto(DiscoverFeatureStatusResult discoverFeatureIdsResult) {
        // Has no null check, so the argument must not be null. The failure value is passed on
        // without conversion.
        DiscoverFeatureStatusResultCto result =
            new DiscoverFeatureStatusResultCto(FeatureStatusMapper.INSTANCE.mapSetToCto(discoverFeatureIdsResult.getFeatureStatusSet()),
                discoverFeatureIdsResult.getFailure());
        return result;
    }

    /**
     * Method to convert external object {@link DiscoverFeatureStatusResultCto} to internal object {@link DiscoverFeatureStatusResult}
     */
    public DiscoverFeatureStatusResult mapToInternal(DiscoverFeatureStatusResultCto pDiscoverFeatureStatusResultCto) {
        // Unlike mapToCto, this direction accepts null and returns null.
        if (pDiscoverFeatureStatusResultCto == null) {
            return null;
        }
        DiscoverFeatureStatusResult featureStatus =
            new DiscoverFeatureStatusResult(FeatureStatusMapper.INSTANCE.mapSetFeatureStatusToInternal(pDiscoverFeatureStatusResultCto.getFeatureStatusSet()),
                pDiscoverFeatureStatusResultCto.getFailure());
        return featureStatus;
    }
}
