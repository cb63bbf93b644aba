/*
 * Translates quick-check outcomes between the API enum KdsQuickCheckResultEto and the internal
 * KdsQuickCheckResultEnum by matching constant names one to one. Null maps to null. The three
 * listed constants map to their namesakes, and any other constant throws IllegalArgumentException
 * naming that constant.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.kds.KdsQuickCheckResultEto;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsQuickCheckResultEnum;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public class KdsQuickCheckResultEnumMapper {
    public static final KdsQuickCheckResultEnumMapper INSTANCE = Mappers.getMapper(KdsQuickCheckResultEnumMapper.class);

    public KdsQuickCheckResultEnum mapToInternal(KdsQuickCheckResultEto pKdsQuickCheckResultEto) {
        if (pKdsQuickCheckResultEto == null)
            return null;


        KdsQuickCheckResultEnum result;

        // Each case is listed explicitly. A constant added to KdsQuickCheckResultEto without a
        // case here falls to default and throws, so a new value X fails with the message
        // Unexpected enum constant: X instead of being mapped.
        switch (pKdsQuickCheckResultEto) {
            case MASTER_OK_CLIENT_INVALID:
                result = KdsQuickCheckResultEnum.MASTER_OK_CLIENT_INVALID;
                break;
            case MASTER_INVALID_CLIENT_OK:
                result = KdsQuickCheckResultEnum.MASTER_INVALID_CLIENT_OK;
                break;
            case MASTER_INVALID_CLIENT_INVALID:
                result = KdsQuickCheckResultEnum.MASTER_INVALID_CLIENT_INVALID;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + pKdsQuickCheckResultEto);
        }

        return result;
    }


    public KdsQuickCheckResultEto mapToEto(KdsQuickCheckResultEnum pKdsQuickCheckResultEnum) {
        if (pKdsQuickCheckResultEnum == null)
            return null;


        KdsQuickCheckResultEto result;

        // Mirrors mapToInternal. Keep the three cases in step with it so that both directions
        // cover the same constants and a round trip returns the starting value.
        switch (pKdsQuickCheckResultEnum) {
            case MASTER_OK_CLIENT_INVALID:
                result = KdsQuickCheckResultEto.MASTER_OK_CLIENT_INVALID;
                break;
            case MASTER_INVALID_CLIENT_OK:
                result = KdsQuickCheckResultEto.MASTER_INVALID_CLIENT_OK;
                break;
            case MASTER_INVALID_CLIENT_INVALID:
                result = KdsQuickCheckResultEto.MASTER_INVALID_CLIENT_INVALID;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + pKdsQuickCheckResultEnum);
        }

        return result;
    }

}
