/*
 * Application exception with the fixed message code C775; it takes no arguments and no cause.
 */
package com.torvatec.esys.domain.securecoding;

import com.torvatec.esys.commons.exception.EsysAppException;

public class ScbResultException extends EsysAppException {

	private static final long serialVersionUID = -3794345930125835153L;

	public ScbResultException() {
		super("C775");
	}
}
