/*
 * Builds an internal KeypackDetailStatus from its transfer object and converts the API status enum
 * to the internal one, constant by constant.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuSecCheckingStatusEto;
import com.torvatec.psdz.api.data.certificate.KeypackDetailStatusCto;
import com.torvatec.psdz.certificate.management.data.EcuSecCheckingStatus;
import com.torvatec.psdz.certificate.management.data.KeypackDetailStatus;

public class KeypackDetailStatusMapperImpl extends KeypackDetailStatusMapper {

  @Override
  public KeypackDetailStatus mapEntityTo(KeypackDetailStatusCto to) {
    if (to == null) {
      return null;
    } else {
      KeypackDetailStatus internal = new KeypackDetailStatus();
      // The status goes through map, so a null status in the transfer object stays null instead of
      // failing in the switch.
      internal.setKeypackStatus(map(to.getKeypackStatus()));
      internal.setKeyId(to.getKeyId());
      return internal;
    }
  }

  @Override
  public EcuSecCheckingStatus map(EcuSecCheckingStatusEto to) {
    // Null is caught before the switch, since switching on a null enum throws
    // NullPointerException.
    if (to == null) return null;
    else {
      // Each API constant maps to the internal constant of the same name, e.g. WRONG_VIN17 to
      // EcuSecCheckingStatus.WRONG_VIN17. A constant added to the API enum needs a case here.
      switch (to) {
        case OK:
          return EcuSecCheckingStatus.OK;
        case UNCHECKED:
          return EcuSecCheckingStatus.UNCHECKED;
        case MALFORMED:
          return EcuSecCheckingStatus.MALFORMED;
        case EMPTY:
          return EcuSecCheckingStatus.EMPTY;
        case INCOMPLETE:
          return EcuSecCheckingStatus.INCOMPLETE;
        case SECURITY_ERROR:
          return EcuSecCheckingStatus.SECURITY_ERROR;
        case WRONG_VIN17:
          return EcuSecCheckingStatus.WRONG_VIN17;
        case CHECK_STILL_RUNNING:
          return EcuSecCheckingStatus.CHECK_STILL_RUNNING;
        case ISSUER_CERT_ERROR:
          return EcuSecCheckingStatus.ISSUER_CERT_ERROR;
        case WRONG_ECU_UID:
          return EcuSecCheckingStatus.WRONG_ECU_UID;
        case DECRYPTION_ERROR:
          return EcuSecCheckingStatus.DECRYPTION_ERROR;
        case OWN_CERT_NOT_PRESENT:
          return EcuSecCheckingStatus.OWN_CERT_NOT_PRESENT;
        case OUTDATED:
          return EcuSecCheckingStatus.OUTDATED;
        case OTHER:
          return EcuSecCheckingStatus.OTHER;
        case UNDEFINED:
          return EcuSecCheckingStatus.UNDEFINED;
        // Reached only by an API constant with no case above; it is reported as
        // IllegalArgumentException rather than mapped to OTHER or UNDEFINED.
        default:
          throw new IllegalArgumentException("Unexpected enum constant: " + to);
      }
    }
  }
}
