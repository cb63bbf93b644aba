/*
 * Subclass of EHLInternalException whose three constructors pass their message and cause straight
 * to the matching superclass constructor.
 */
package com.torvatec.ehl2.logging.spi;

import com.torvatec.ehl2.spi.exception.EHLInternalException;

/**
 * Exception thrown by the Logging SPI.
 * 
 *
 */
public class AdministrationException extends EHLInternalException {

	public AdministrationException() {
	}
	
	public AdministrationException(String msg) {
		super(msg);
	}
	
	public AdministrationException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
