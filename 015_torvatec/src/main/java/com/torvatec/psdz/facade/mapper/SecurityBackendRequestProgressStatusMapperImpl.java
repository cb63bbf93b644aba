/*
 * Translates security backend request progress status between the client-facing To enum and the
 * internal enum, implementing each of the interface's two methods with a single switch. Constants
 * are matched by name one to one: UNKNOWN_REQUEST_ID, RUNNING, SUCCESS and ERROR. Null maps to
 * null in both directions. A constant without a case raises IllegalArgumentException instead of
 * being mapped to some other status.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;

public class SecurityBackendRequestProgressStatusMapperImpl
    implements SecurityBackendRequestProgressStatusMapper {

  @Override
  public SecurityBackendRequestProgressStatus
      mapToInternal(SecurityBackendRequestProgressStatusTo pStatusTo) {
    // The null check must come before the switch, because switching on a null enum throws
    // NullPointerException.
    if (pStatusTo == null) {
      return null;
    }

    SecurityBackendRequestProgressStatus securityBackendRequestProgressStatus;
    switch (pStatusTo) {
      case UNKNOWN_REQUEST_ID:
        securityBackendRequestProgressStatus =
            SecurityBackendRequestProgressStatus.UNKNOWN_REQUEST_ID;
        break;
      case RUNNING:
        securityBackendRequestProgressStatus = SecurityBackendRequestProgressStatus.RUNNING;
        break;
      case SUCCESS:
        securityBackendRequestProgressStatus = SecurityBackendRequestProgressStatus.SUCCESS;
        break;
      case ERROR:
        securityBackendRequestProgressStatus = SecurityBackendRequestProgressStatus.ERROR;
        break;
      // Reached only if the To enum gains a constant not listed above; throwing here keeps a new
      // status from being silently dropped or mislabelled.
      default:
        throw new java.lang.IllegalArgumentException(
            "Unexpected enum constant: " + (pStatusTo));
    }

    return securityBackendRequestProgressStatus;
  }

  @Override
  public SecurityBackendRequestProgressStatusTo
      mapToExternal(SecurityBackendRequestProgressStatus pStatus) {
    if (pStatus == null) {
      return null;
    }

    SecurityBackendRequestProgressStatusTo securityBackendRequestProgressStatusTo;
    switch (pStatus) {
      case UNKNOWN_REQUEST_ID:
        securityBackendRequestProgressStatusTo =
            SecurityBackendRequestProgressStatusTo.UNKNOWN_REQUEST_ID;
        break;
      case RUNNING:
        securityBackendRequestProgressStatusTo = SecurityBackendRequestProgressStatusTo.RUNNING;
        break;
      case SUCCESS:
        securityBackendRequestProgressStatusTo = SecurityBackendRequestProgressStatusTo.SUCCESS;
        break;
      case ERROR:
        securityBackendRequestProgressStatusTo = SecurityBackendRequestProgressStatusTo.ERROR;
        break;
      // This is the same guard for new internal constants. Both switches must list the same four
      // names so that, for example, RUNNING maps back to RUNNING on a round trip.
      default:
        throw new java.lang.IllegalArgumentException(
            "Unexpected enum constant: " + (pStatus));
    }

    return securityBackendRequestProgressStatusTo;
  }
}
