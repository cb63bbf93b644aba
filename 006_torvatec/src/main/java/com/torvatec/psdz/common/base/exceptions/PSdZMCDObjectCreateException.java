package com.torvatec.psdz.common.base.exceptions;

import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

/**
 * This custom exception is thrown when an MCD object could not be created.
 */
@SuppressWarnings({"checkstyle:all", "squid:all"})
public class PSdZMCDObjectCreateException extends PSdZCommunicationException {

  /**
   * Instantiates a new p sd z mcd object create exception.
   *
   * @param pErrorCode error code
   * @param pArgs      Arguments which are required by the error code
   */
  public PSdZMCDObjectCreateException(PSdZErrorCodes pErrorCode, Object... pArgs) {
    // Null is passed as the first super argument, so only the error code and its arguments
    // describe the failure.
    super(null, pErrorCode, pArgs);
  }
}
