package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.DetailedStatusCto;
import com.torvatec.psdz.secure.feature.activation.data.DetailedStatus;

import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Mapper for {@link DetailedStatus} and {@link DetailedStatusCto} conversion
 */
@Mapper
public abstract class DetailedStatusMapper {

    /**
     * Instance of {@link DetailedStatusMapper}
     */
    public static final DetailedStatusMapper INSTANCE = Mappers.getMapper(DetailedStatusMapper.class);

    /**
     * Method to convert external object {@link DetailedStatusCto} to internal object {@link DetailedStatus}
     */
    public DetailedStatus mapToInternal(DetailedStatusCto pFeatureIdCto) {
        // Null input yields null rather than an exception.
        if (pFeatureIdCto == null) {
            return null;
        }
        // The arguments must follow the DetailedStatus constructor order: feature id, diagnostic
        // address, token status. Each part is converted by its own mapper.
        return new DetailedStatus(FeatureIdMapper.INSTANCE.mapToInternal(pFeatureIdCto.getFeatureIdCto()),
            DiagAdressMapper.INSTANCE.mapToInternal(pFeatureIdCto.getDiagAddressCto()),
            TokenDetailedStatusMapper.INSTANCE.mapToInternal(pFeatureIdCto.getTokenDetailedStatusEto()));
    }

    /**
     * Method to convert internal object {@link DetailedStatus} to external object {@link DetailedStatusCto}
     */
    public DetailedStatusCto mapToCto(DetailedStatus pFeatureId) {
        if (pFeatureId == null) {
            return null;
        }
        // Uses the same argument order as mapToInternal, with each part converted back to its
        // external type.
        return new DetailedStatusCto(FeatureIdMapper.INSTANCE.mapToCto(pFeatureId.getFeatureId()),
            DiagAdressMapper.INSTANCE.mapToCto(pFeatureId.getDiagAddress()),
            TokenDetailedStatusMapper.INSTANCE.mapToEto(pFeatureId.getTokenDetailedStatus()));
    }

    /**
     * Method to convert Set of internal objects {@link DetailedStatus} to external objects {@link DetailedStatusCto}
     */
    public abstract Set<DetailedStatusCto> mapSetOfDetailedStatusToCto(Set<DetailedStatus> pDetailedStatus);
}
