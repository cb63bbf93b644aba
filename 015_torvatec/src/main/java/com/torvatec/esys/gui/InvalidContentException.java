package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysAppException;

/**
 * The content shown in a module is not valid (e.g. a tree node with an error).
 */
public class InvalidContentException extends EsysAppException {

	private static final long serialVersionUID = 1L;

	public InvalidContentException(String msgId, Object... params) {
		super(msgId, params);
	}

	public InvalidContentException(String msgId, Object[] params, Throwable cause) {
		super(msgId, params, cause);
	}
}
