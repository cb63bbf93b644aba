package com.torvatec.esys.domain.base;

import com.torvatec.esys.commons.exception.EsysIllegalStateException;

/**
 * Exception wrapped in {@link EsysIllegalStateException} thrown by "create"
 * and "clone" methods of the domain object utils.
 */
public class ObjectCreationException extends EsysIllegalStateException {

	/**
	 * Generated serial version uid.
	 */
	private static final long serialVersionUID = -1584283844099907402L;

	/**
	 * Public constructor.
	 * 
	 * @param cause
	 *            the cause
	 */
	public ObjectCreationException(final Throwable cause) {
		// The cause-only form always uses message id "C024" with no parameters.
		super("C024", null, cause);
	}

	/** {@inheritDoc} */
	public ObjectCreationException(final String msgId, final Object[] params,
			final Throwable cause) {
		super(msgId, params, cause);
	}
}
