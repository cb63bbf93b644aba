package com.torvatec.esys.domain.fdl;

import com.torvatec.esys.commons.exception.EsysAppException;

public class MissingBtldException extends EsysAppException {

	private static final long serialVersionUID = 7135962122463876341L;

	public MissingBtldException() {
		// Thrown by verifyBtld when no BTLD has been set before save.
		super("btld_is_null");
	}

}
