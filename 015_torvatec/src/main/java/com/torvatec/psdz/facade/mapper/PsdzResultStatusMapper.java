/*
 * Translates result statuses one to one between the internal PsdzResultStatus and the exposed
 * PsdzResultStatusEto. FINISHED, FINISHED_WITH_WARNINGS and FINISHED_WITH_ERROR are matched by
 * name. Null maps to null in both directions. Any other constant raises IllegalArgumentException,
 * and the message names that constant.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.PsdzResultStatus;
import com.torvatec.psdz.api.data.to.PsdzResultStatusEto;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class PsdzResultStatusMapper {

    public static final PsdzResultStatusMapper INSTANCE = Mappers.getMapper(PsdzResultStatusMapper.class);

    public PsdzResultStatus mapToInternal(PsdzResultStatusEto pPsdzResultStatusEto) {
        // This check must come before the switch, because switching on a null enum throws
        // NullPointerException.
        if (pPsdzResultStatusEto == null) {
            return null;
        }
        PsdzResultStatus psdzResultStatus;
        switch (pPsdzResultStatusEto){
            case FINISHED: psdzResultStatus = PsdzResultStatus.FINISHED;
                break;
            case FINISHED_WITH_WARNINGS: psdzResultStatus = PsdzResultStatus.FINISHED_WITH_WARNINGS;
                break;
            case FINISHED_WITH_ERROR: psdzResultStatus = PsdzResultStatus.FINISHED_WITH_ERROR;
                break;
            // Any constant outside the three cases lands here. A constant added to either enum
            // needs a matching case in both methods.
            default: throw new IllegalArgumentException("Unexpected enum constant: " + pPsdzResultStatusEto);
        }
        return psdzResultStatus;
    }

    public PsdzResultStatusEto mapToEto(PsdzResultStatus pPsdzResultStatus) {
        if (pPsdzResultStatus == null) {
            return null;
        }
        PsdzResultStatusEto psdzResultStatusEto;
        switch (pPsdzResultStatus){
        case FINISHED: psdzResultStatusEto = PsdzResultStatusEto.FINISHED;
            break;
        case FINISHED_WITH_WARNINGS: psdzResultStatusEto = PsdzResultStatusEto.FINISHED_WITH_WARNINGS;
            break;
        case FINISHED_WITH_ERROR: psdzResultStatusEto = PsdzResultStatusEto.FINISHED_WITH_ERROR;
            break;
        // Mirrors the default case of mapToInternal; unlisted constants fail here instead of
        // mapping silently.
        default: throw new IllegalArgumentException("Unexpected enum constant: " + pPsdzResultStatus);
        }
        return psdzResultStatusEto;
    }
}
