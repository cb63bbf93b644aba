/*
 * Converts a KDS failure response, made of a KDS id and a localizable cause message, between API
 * and internal types. Null input yields null. The id goes through KdsIdMapper.INSTANCE and the
 * cause through LocalizableMessageMapper's static methods.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.kds.KdsFailureResponseCto;
import com.torvatec.psdz.api.data.kds.KdsIdCto;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsFailureResponse;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsId;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public class KdsFailureResponseMapper {
    public static final KdsFailureResponseMapper INSTANCE = Mappers.getMapper(KdsFailureResponseMapper.class);

    public KdsFailureResponse mapToInternal(KdsFailureResponseCto pKdsFailureResponseCto) {
        if (pKdsFailureResponseCto == null)
            return null;

        KdsId id = KdsIdMapper.INSTANCE.mapToInternal(pKdsFailureResponseCto.getKdsId());
        // The static mapEntityTo yields the internal LocalizableMessage here, and mapToCto uses
        // mapToEntity for the opposite direction, so the two calls differ by direction.
        LocalizableMessage cause = LocalizableMessageMapper.mapEntityTo(pKdsFailureResponseCto.getCause());

        return new KdsFailureResponse(id, cause);
    }


    public KdsFailureResponseCto mapToCto(KdsFailureResponse pKdsFailureResponse) {
        if (pKdsFailureResponse == null)
            return null;

        KdsIdCto id = KdsIdMapper.INSTANCE.mapToCto(pKdsFailureResponse.getKdsId());
        LocalizableMessageTo cause = LocalizableMessageMapper.mapToEntity(pKdsFailureResponse.getCause());

        return new KdsFailureResponseCto(id, cause);
    }
}
