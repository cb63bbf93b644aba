/*
 * Converts secure token request types between the API enum and the internal activation enum, in
 * both directions, by matching constants of the same name one to one. Each direction returns null
 * for null input. Any constant without a case here raises IllegalArgumentException, so a constant
 * added to either enum needs a new case in both switches.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestTypeEto;
import com.torvatec.psdz.secure.feature.activation.data.SecureTokenRequestType;

public class SecureTokenRequestTypeMapperImpl extends SecureTokenRequestTypeMapper {

  @Override
  public SecureTokenRequestType mapToInternal(SecureTokenRequestTypeEto pSecureEcuModeEto) {
    // Returning null first lets an absent value pass through, since a switch on a null enum would
    // throw NullPointerException.
    if (pSecureEcuModeEto == null) {
      return null;
    }

    SecureTokenRequestType secureTokenRequestType;
    switch (pSecureEcuModeEto) {
      case STORED:
        secureTokenRequestType = SecureTokenRequestType.STORED;
        break;
      case REBUILD:
        secureTokenRequestType = SecureTokenRequestType.REBUILD;
        break;
      case NEWEST:
        secureTokenRequestType = SecureTokenRequestType.NEWEST;
        break;
      case DIRECT:
        secureTokenRequestType = SecureTokenRequestType.DIRECT;
        break;
      // Reached only by an API constant not listed above; the exception message includes that
      // constant.
      default:
        throw new java.lang.IllegalArgumentException(
            "Unexpected enum constant: " + (pSecureEcuModeEto));
    }

    return secureTokenRequestType;
  }

  @Override
  public SecureTokenRequestTypeEto mapToCto(SecureTokenRequestType pSecureEcuMode) {
    if (pSecureEcuMode == null) {
      return null;
    }

    SecureTokenRequestTypeEto secureTokenRequestTypeEto;
    // Mirror of mapToInternal: the two switches must list the same names so that a round trip, for
    // example REBUILD to REBUILD and back, returns the starting constant.
    switch (pSecureEcuMode) {
      case STORED:
        secureTokenRequestTypeEto = SecureTokenRequestTypeEto.STORED;
        break;
      case REBUILD:
        secureTokenRequestTypeEto = SecureTokenRequestTypeEto.REBUILD;
        break;
      case NEWEST:
        secureTokenRequestTypeEto = SecureTokenRequestTypeEto.NEWEST;
        break;
      case DIRECT:
        secureTokenRequestTypeEto = SecureTokenRequestTypeEto.DIRECT;
        break;
      default:
        throw new java.lang.IllegalArgumentException(
            "Unexpected enum constant: " + (pSecureEcuMode));
    }

    return secureTokenRequestTypeEto;
  }
}
