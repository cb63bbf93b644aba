/*
 * Converts the result that lists KDS clients for refurbishment, together with an optional failure
 * response, between API and internal types. Both directions return null for null input. They
 * convert the failure through KdsFailureResponseMapper and the id list through KdsIdMapper's list
 * methods, then pass the list first and the failure second to the target constructor.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.kds.KdsClientsForRefurbishResultCto;
import com.torvatec.psdz.api.data.kds.KdsFailureResponseCto;
import com.torvatec.psdz.api.data.kds.KdsIdCto;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsClientsForRefurbishResult;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsFailureResponse;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsId;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public class KdsClientsForRefurbishResultMapper {
    /**
     * Shared instance that Mappers.getMapper creates from KdsClientsForRefurbishResultMapperImpl.
     */
    public static final KdsClientsForRefurbishResultMapper INSTANCE = Mappers
            .getMapper(KdsClientsForRefurbishResultMapper.class);

    public KdsClientsForRefurbishResult mapToInternal(KdsClientsForRefurbishResultCto pKdsClientsForRefurbishResultCto) {
        if (pKdsClientsForRefurbishResultCto == null)
            return null;

        KdsFailureResponse failure = KdsFailureResponseMapper.INSTANCE.mapToInternal(pKdsClientsForRefurbishResultCto.getKdsFailureResponse());
        // A null id list stays null. Otherwise each id is converted in order into a new ArrayList,
        // so two ids yield a new two-element list.
        List<KdsId> ids = KdsIdMapper.INSTANCE.mapListToInternal(pKdsClientsForRefurbishResultCto.getKdsIds());

        return new KdsClientsForRefurbishResult(ids, failure);
    }

    public KdsClientsForRefurbishResultCto mapToCto(KdsClientsForRefurbishResult pKdsClientsForRefurbishResult) {
        if (pKdsClientsForRefurbishResult == null)
            return null;

        KdsFailureResponseCto failure = KdsFailureResponseMapper.INSTANCE.mapToCto(pKdsClientsForRefurbishResult.getKdsFailureResponse());
        List<KdsIdCto> ids = KdsIdMapper.INSTANCE.mapListToCto(pKdsClientsForRefurbishResult.getKdsIds());

        return new KdsClientsForRefurbishResultCto(ids, failure);
    }
}
