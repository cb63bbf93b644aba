/*
 * Converts a generic response between internal and transfer form in both directions. It carries
 * over the success flag, passes the result object across unchanged, and converts the cause message
 * with LocalizableMessageMapper. Both directions return null for null input.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.PSdZResponseCto;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.common.base.data.PSdZResponse;

public class PSdZResponseMapper {

    public static <T> PSdZResponseCto<T> mapToEntity(PSdZResponse<T> pInternalResponse) {
        if (pInternalResponse != null) {
            // The success flag, the result and the converted cause all go into the constructor at
            // once.
            PSdZResponseCto<T> externalPsdzResponse = new PSdZResponseCto<>(pInternalResponse.isSuccessful(),
                    pInternalResponse.getResult(), mapLocalizableMessage(pInternalResponse.getCause()));
            return externalPsdzResponse;
        }
        return null;
    }

    public static <T> PSdZResponse<T> mapEntityTo(PSdZResponseCto<T> pExternalPSdZResponse) {
        if (pExternalPSdZResponse != null) {
            // The constructor takes only the success flag, so the cause and the result are set
            // afterwards with setters.
            PSdZResponse<T> internalPsdzResponse = new PSdZResponse<>(pExternalPSdZResponse.isSuccessful());

            internalPsdzResponse.setCause(mapLocalizableMessageTo(pExternalPSdZResponse.getCause()));
            internalPsdzResponse.setResult(pExternalPSdZResponse.getResult());

            return internalPsdzResponse;
        }
        return null;
    }

    /**
     * Converts a transfer message into an internal one through
     * LocalizableMessageMapper.mapEntityTo, for use by mapEntityTo above.
     */
    private static LocalizableMessage mapLocalizableMessageTo(LocalizableMessageTo pValue) {
        return LocalizableMessageMapper.mapEntityTo(pValue);
    }

    /**
     * Converts an internal message into a transfer one through
     * LocalizableMessageMapper.mapToEntity, for use by mapToEntity above.
     */
    private static LocalizableMessageTo mapLocalizableMessage(LocalizableMessage pValue) {
        return LocalizableMessageMapper.mapToEntity(pValue);
    }
}
