/*
 * Converts the generic result wrapper between its API and internal forms, and only the status goes
 * through PsdzResultStatusMapper.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.core.common.data.GenericPsdzResultInternal;

public class GenericPSdZResultMapper  {

    /**
     * The result object and timestamp are handed over exactly as their getters return them. A null
     * wrapper throws NullPointerException on the first getter call.
     */
    public static <T> GenericPsdzResultInternal<T> mapEntityTo(GenericPsdzResult<T> pExternalCto) {
        return new GenericPsdzResultInternal<T>(
                pExternalCto.getResultObject(),
                PsdzResultStatusMapper.INSTANCE.mapToInternal(pExternalCto.getStatus()),
                pExternalCto.getTimeStamp());
    }

    public static <T> GenericPsdzResult<T> mapToCto(GenericPsdzResultInternal<T> pInternalResult) {
        return new GenericPsdzResult<T>(
                pInternalResult.getResultObject(),
                PsdzResultStatusMapper.INSTANCE.mapToEto(pInternalResult.getStatus()),
                pInternalResult.getTimeStamp());
    }

}
