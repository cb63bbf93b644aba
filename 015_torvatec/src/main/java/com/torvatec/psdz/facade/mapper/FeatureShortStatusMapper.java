/*
 * Converts a feature's short status, meaning its feature id and status, between the internal
 * FeatureShortStatus and the FeatureShortStatusTo transfer object. The id goes through
 * FeatureIdMapper and the status through FeatureStatusEnumMapper. Null input returns null in both
 * directions.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.FeatureShortStatusTo;
import com.torvatec.psdz.secure.feature.activation.data.FeatureShortStatus;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class FeatureShortStatusMapper {

    public static final FeatureShortStatusMapper INSTANCE = Mappers.getMapper(FeatureShortStatusMapper.class);

    public FeatureShortStatusTo mapToCto(FeatureShortStatus pFeatureShortStatus) {
        if (pFeatureShortStatus == null) {
            return null;
        }

        // The id mapping runs before the status mapping, and an unknown status constant makes
        // FeatureStatusEnumMapper throw.
        FeatureShortStatusTo featureShortStatusTo = new FeatureShortStatusTo(
                FeatureIdMapper.INSTANCE.mapToCto(pFeatureShortStatus.getFeatureId()),
                FeatureStatusEnumMapper.INSTANCE.mapToEto(pFeatureShortStatus.getFeatureStatus()));

        return featureShortStatusTo;
    }

    public FeatureShortStatus mapToInternal(FeatureShortStatusTo pFeatureShortStatusTo) {
        if (pFeatureShortStatusTo == null) {
            return null;
        }

        // On the transfer object the getters carry a Cto or Eto suffix, unlike the internal
        // getters used above.
        FeatureShortStatus featureShortStatus = new FeatureShortStatus(
                FeatureIdMapper.INSTANCE.mapToInternal(pFeatureShortStatusTo.getFeatureIdCto()),
                FeatureStatusEnumMapper.INSTANCE.mapToInternal(pFeatureShortStatusTo.getFeatureStatusEto()));

        return featureShortStatus;
    }
}
