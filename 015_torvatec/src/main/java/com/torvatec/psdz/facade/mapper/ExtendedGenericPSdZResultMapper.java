package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.ExtendedGenericPSdZResultCto;
import com.torvatec.psdz.core.common.data.ExtendedGenericPSdZResult;

/**
 * Mapper class to extract the relevant information from the ExtendedGenericPsdzResult object
 */
public class ExtendedGenericPSdZResultMapper<T> {

    /**
     * Map a given ExtendedGenericPsdzResult object to an ExtendedGenericPsdzResultCto object
     *
     * @param pExtendedGenericPsdzResult the provided ExtendedGenericPsdzResult object
     * @return the extracted ExtendedGenericPsdzResultCto object
     */
    public static <T> ExtendedGenericPSdZResultCto<T> mapToCto(ExtendedGenericPSdZResult<T> pExtendedGenericPsdzResult) {
        // The input must be non-null, as getTagName is called on it directly; shared result fields
        // come from GenericPSdZResultMapper.
        return new ExtendedGenericPSdZResultCto<>(
                GenericPSdZResultMapper.mapToCto(pExtendedGenericPsdzResult),
                pExtendedGenericPsdzResult.getTagName());
    }

}
