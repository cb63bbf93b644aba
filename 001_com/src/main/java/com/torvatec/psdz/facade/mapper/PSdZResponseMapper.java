/*
 * Converts generic PSdZ responses between the internal PSdZResponse and the API PSdZResponseCto,
 * carrying the success flag and result across unchanged and translating only the cause message
 * through LocalizableMessageMapper; null input gives null.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.PSdZResponseCto;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.common.base.data.PSdZResponse;

public abstract class PSdZResponseMapper {

  public static <T> PSdZResponseCto<T> mapToEntity(final PSdZResponse<T> pInternalResponse) {
    if (pInternalResponse != null) {
      final PSdZResponseCto<T> externalPsdzResponse = new PSdZResponseCto<T>(
          pInternalResponse.isSuccessful(),
          pInternalResponse.getResult(),
          mapLocalizableMessage(pInternalResponse.getCause()));
      return externalPsdzResponse;
    } else {
      return null;
    }
  }

  public static <T> PSdZResponse<T> mapEntityTo(final PSdZResponseCto<T> pExternalPSdZResponse) {
    if (pExternalPSdZResponse != null) {
      // The internal response takes the success flag in its constructor and receives cause and
      // result afterwards through setters.
      final PSdZResponse<T> internalPsdzResponse = new PSdZResponse<T>(pExternalPSdZResponse.isSuccessful());
      internalPsdzResponse.setCause(mapLocalizableMessageTo(pExternalPSdZResponse.getCause()));
      internalPsdzResponse.setResult(pExternalPSdZResponse.getResult());
      return internalPsdzResponse;
    } else {
      return null;
    }
  }

  private static LocalizableMessage mapLocalizableMessageTo(final LocalizableMessageTo pValue) {
    return LocalizableMessageMapper.mapEntityTo(pValue);
  }

  private static LocalizableMessageTo mapLocalizableMessage(final LocalizableMessage pValue) {
    return LocalizableMessageMapper.mapToEntity(pValue);
  }
}
