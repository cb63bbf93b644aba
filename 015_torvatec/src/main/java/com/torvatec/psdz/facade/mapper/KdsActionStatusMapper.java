/*
 * Converts action status values one-to-one between the API KdsActionStatusEto enum and the
 * internal KdsActionStatus enum by matching constant names. The shared INSTANCE comes from the
 * empty KdsActionStatusMapperImpl subclass, so these switches are the code that runs. Null maps to
 * null, and constants with no case throw.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.kds.KdsActionStatusEto;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsActionStatus;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public class KdsActionStatusMapper {

    /**
     * MapStruct resolves this to KdsActionStatusMapperImpl, so that class must stay in this
     * package under that name.
     */
    public static final KdsActionStatusMapper INSTANCE = Mappers.getMapper(KdsActionStatusMapper.class);

    /**
     * For example, KdsActionStatusEto.PARTIAL becomes KdsActionStatus.PARTIAL. A null argument
     * returns null before the switch, which would otherwise throw NullPointerException.
     */
    public KdsActionStatus mapToInternal(KdsActionStatusEto pKdsActionStatusEto) {

        if (pKdsActionStatusEto == null) {
            return null;
        }

        KdsActionStatus kdsActionStatus;
        switch (pKdsActionStatusEto) {
            case ERROR:
                kdsActionStatus = KdsActionStatus.ERROR;
                break;
            case FORBIDDEN:
                kdsActionStatus = KdsActionStatus.FORBIDDEN;
                break;
            case IN_PROGRESS:
                kdsActionStatus = KdsActionStatus.IN_PROGRESS;
                break;
            case PARTIAL:
                kdsActionStatus = KdsActionStatus.PARTIAL;
                break;
            case SUCCESS:
                kdsActionStatus = KdsActionStatus.SUCCESS;
                break;
            case TIMEOUT:
                kdsActionStatus = KdsActionStatus.TIMEOUT;
                break;
            // Thrown for any API status without a case, such as a constant added to
            // KdsActionStatusEto but not mapped here.
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + pKdsActionStatusEto);
        }

        return kdsActionStatus;
    }

    /**
     * The inverse of mapToInternal, with the same null handling and the same six name-matched
     * pairs.
     */
    public KdsActionStatusEto mapToEto(KdsActionStatus pKdsActionStatus) {

        if (pKdsActionStatus == null) {
            return null;
        }

        KdsActionStatusEto kdsActionStatusEto;
        switch (pKdsActionStatus) {
            case ERROR:
                kdsActionStatusEto = KdsActionStatusEto.ERROR;
                break;
            case FORBIDDEN:
                kdsActionStatusEto = KdsActionStatusEto.FORBIDDEN;
                break;
            case IN_PROGRESS:
                kdsActionStatusEto = KdsActionStatusEto.IN_PROGRESS;
                break;
            case PARTIAL:
                kdsActionStatusEto = KdsActionStatusEto.PARTIAL;
                break;
            case SUCCESS:
                kdsActionStatusEto = KdsActionStatusEto.SUCCESS;
                break;
            case TIMEOUT:
                kdsActionStatusEto = KdsActionStatusEto.TIMEOUT;
                break;
            default:
                // The same guard for internal statuses that lack a case.
                throw new IllegalArgumentException("Unexpected enum constant: " + pKdsActionStatus);
        }

        return kdsActionStatusEto;
    }

}
