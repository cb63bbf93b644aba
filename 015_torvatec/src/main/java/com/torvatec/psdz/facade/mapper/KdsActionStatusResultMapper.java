/*
 * Converts a KDS action status result between the API transfer object and the internal
 * vehicle-connection type, in both directions. Each method returns null for a null input.
 * Otherwise it hands the id, status and failure response to the INSTANCE of KdsIdMapper,
 * KdsActionStatusMapper and KdsFailureResponseMapper, then builds the target through its
 * three-argument constructor.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.kds.KdsActionStatusEto;
import com.torvatec.psdz.api.data.kds.KdsActionStatusResultCto;
import com.torvatec.psdz.api.data.kds.KdsFailureResponseCto;
import com.torvatec.psdz.api.data.kds.KdsIdCto;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsActionStatus;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsActionStatusResult;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsFailureResponse;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsId;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public class KdsActionStatusResultMapper {
    /**
     * MapStruct's Mappers.getMapper creates this shared instance by loading
     * KdsActionStatusResultMapperImpl, so that subclass must stay in this package.
     */
    public static final KdsActionStatusResultMapper INSTANCE = Mappers.getMapper(KdsActionStatusResultMapper.class);

    public KdsActionStatusResult mapToInternal(KdsActionStatusResultCto pKdsActionStatusResultCto) {
        if (pKdsActionStatusResultCto == null)
            return null;

        KdsId id = KdsIdMapper.INSTANCE.mapToInternal(pKdsActionStatusResultCto.getKdsId());
        KdsActionStatus status = KdsActionStatusMapper.INSTANCE.mapToInternal(pKdsActionStatusResultCto.getKdsActionStatus());
        KdsFailureResponse failure = KdsFailureResponseMapper.INSTANCE.mapToInternal(pKdsActionStatusResultCto.getKdsFailureResponseCto());

        return new KdsActionStatusResult(id, status, failure);
    }


    public KdsActionStatusResultCto mapToCto(KdsActionStatusResult pKdsActionStatusResult) {
        if (pKdsActionStatusResult == null)
            return null;

        // The status becomes a KdsActionStatusEto through mapToEto, while the id and the failure
        // use mapToCto. Each of the three parts is converted independently of the others.
        KdsIdCto id = KdsIdMapper.INSTANCE.mapToCto(pKdsActionStatusResult.getKdsId());
        KdsActionStatusEto status = KdsActionStatusMapper.INSTANCE.mapToEto(pKdsActionStatusResult.getKdsActionStatus());
        KdsFailureResponseCto failure = KdsFailureResponseMapper.INSTANCE.mapToCto(pKdsActionStatusResult.getKdsFailureResponseCto());

        return new KdsActionStatusResultCto(id, status, failure);
    }
}
