package com.torvatec.esys.domain.pdx.tx;

import com.torvatec.esys.commons.exception.EsysAppException;

/**
 * A failed run of the ODX checker over a PDX container.
 */
public class TxException extends EsysAppException {

  private static final long serialVersionUID = 1L;

  public TxException(String msgId, Object[] params, Throwable cause) {
    super(msgId, params, cause);
  }
}
