/*
 * Implements the two abstract single-element conversions of EcuFailureResponseMapper by hand. Each
 * builds a new object, copies the ECU reference and converts the cause through the inherited
 * static message helpers, and returns null for null input.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;

public class EcuFailureResponseMapperImpl extends EcuFailureResponseMapper {

  @Override
  public EcuFailureResponse mapEntityTo(EcuFailureResponseCto pEcuFailureResponceCto) {
    if (pEcuFailureResponceCto == null) {
      return null;
    }

    EcuFailureResponse ecuFailureResponse = new EcuFailureResponse();

    ecuFailureResponse.setEcu(pEcuFailureResponceCto.getEcu());
    // The overload is chosen by the type that getCause returns, so each direction uses the
    // matching LocalizableMessageMapper call.
    ecuFailureResponse.setCause(internaluse6(pEcuFailureResponceCto.getCause()));

    return ecuFailureResponse;
  }

  @Override
  public EcuFailureResponseCto mapToEntity(EcuFailureResponse pEcuFailureResponse) {
    if (pEcuFailureResponse == null) {
      return null;
    }

    EcuFailureResponseCto ecuFailureResponseCto = new EcuFailureResponseCto();

    ecuFailureResponseCto.setEcu(pEcuFailureResponse.getEcu());
    ecuFailureResponseCto.setCause(internaluse6(pEcuFailureResponse.getCause()));

    return ecuFailureResponseCto;
  }
}
