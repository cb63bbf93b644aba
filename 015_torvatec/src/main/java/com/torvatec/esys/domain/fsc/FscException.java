package com.torvatec.esys.domain.fsc;

import com.torvatec.esys.commons.exception.EsysException;

/**
 * A failure of the FSC tool while reading, writing, checking or signing an FSC.
 */
public class FscException extends EsysException {

	private static final long serialVersionUID = 1L;

	public FscException(String msgId, Object[] params, Throwable cause) {
		super(msgId, params, cause);
	}
}
