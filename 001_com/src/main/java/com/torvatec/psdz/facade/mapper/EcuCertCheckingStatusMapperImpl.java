/*
 * Converts the certificate-management ECU certificate checking status to the API status and back,
 * one constant at a time. Both methods return null for null. Each of the nine listed constants
 * maps to the constant of the same name in the other enum, and any other constant throws
 * IllegalArgumentException, so for the listed constants each method undoes the other.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuCertCheckingStatusEto;
import com.torvatec.psdz.certificate.management.data.EcuCertCheckingStatus;

public class EcuCertCheckingStatusMapperImpl implements EcuCertCheckingStatusMapper {

  /**
   * Converts from the internal enum to the API enum; for example, WRONG_VIN17 yields
   * EcuCertCheckingStatusEto.WRONG_VIN17. The chosen constant is held in a local and returned
   * after the switch.
   */
  @Override
  public EcuCertCheckingStatusEto mapToExternal(EcuCertCheckingStatus internal) {
    if (internal == null) {
      return null;
    }

    EcuCertCheckingStatusEto ecuCertCheckingStatusEto;
    switch (internal) {
      case OK:
        ecuCertCheckingStatusEto = EcuCertCheckingStatusEto.OK;
        break;
      case UNCHECKED:
        ecuCertCheckingStatusEto = EcuCertCheckingStatusEto.UNCHECKED;
        break;
      case MALFORMED:
        ecuCertCheckingStatusEto = EcuCertCheckingStatusEto.MALFORMED;
        break;
      case EMPTY:
        ecuCertCheckingStatusEto = EcuCertCheckingStatusEto.EMPTY;
        break;
      case INCOMPLETE:
        ecuCertCheckingStatusEto = EcuCertCheckingStatusEto.INCOMPLETE;
        break;
      case SECURITY_ERROR:
        ecuCertCheckingStatusEto = EcuCertCheckingStatusEto.SECURITY_ERROR;
        break;
      case WRONG_VIN17:
        ecuCertCheckingStatusEto = EcuCertCheckingStatusEto.WRONG_VIN17;
        break;
      case CHECK_STILL_RUNNING:
        ecuCertCheckingStatusEto = EcuCertCheckingStatusEto.CHECK_STILL_RUNNING;
        break;
      case OTHER:
        ecuCertCheckingStatusEto = EcuCertCheckingStatusEto.OTHER;
        break;
      // Reached only by an internal constant that has no case above, so a constant added to the
      // internal enum throws here until a case is added, rather than mapping to null or OTHER.
      default:
        throw new IllegalArgumentException("Unexpected enum constant: " + internal);
    }

    return ecuCertCheckingStatusEto;
  }

  /**
   * Converts from the API enum to the internal enum, mirroring mapToExternal case for case.
   */
  @Override
  public EcuCertCheckingStatus mapToInternal(EcuCertCheckingStatusEto external) {
    if (external == null) {
      return null;
    }

    EcuCertCheckingStatus ecuCertCheckingStatus;
    switch (external) {
      case OK:
        ecuCertCheckingStatus = EcuCertCheckingStatus.OK;
        break;
      case UNCHECKED:
        ecuCertCheckingStatus = EcuCertCheckingStatus.UNCHECKED;
        break;
      case MALFORMED:
        ecuCertCheckingStatus = EcuCertCheckingStatus.MALFORMED;
        break;
      case EMPTY:
        ecuCertCheckingStatus = EcuCertCheckingStatus.EMPTY;
        break;
      case INCOMPLETE:
        ecuCertCheckingStatus = EcuCertCheckingStatus.INCOMPLETE;
        break;
      case SECURITY_ERROR:
        ecuCertCheckingStatus = EcuCertCheckingStatus.SECURITY_ERROR;
        break;
      case WRONG_VIN17:
        ecuCertCheckingStatus = EcuCertCheckingStatus.WRONG_VIN17;
        break;
      case CHECK_STILL_RUNNING:
        ecuCertCheckingStatus = EcuCertCheckingStatus.CHECK_STILL_RUNNING;
        break;
      case OTHER:
        ecuCertCheckingStatus = EcuCertCheckingStatus.OTHER;
        break;
      // Follows the same rule as the other direction: an unlisted API constant throws, so both
      // switches need matching cases.
      default:
        throw new IllegalArgumentException("Unexpected enum constant: " + external);
    }

    return ecuCertCheckingStatus;
  }
}
