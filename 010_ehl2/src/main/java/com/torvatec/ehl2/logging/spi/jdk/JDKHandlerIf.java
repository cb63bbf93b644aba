package com.torvatec.ehl2.logging.spi.jdk;

import com.torvatec.ehl2.logging.spi.HandlerSPI;

import java.util.logging.Handler;

/**
 * Common interface for handlers provided by JDK-Logging.
 */
public interface JDKHandlerIf extends HandlerSPI {
	/** Returns the undelying JDK handler instance.
	 * @return <code>java.logging.Handler</code> instance.
	 */
	Handler getDelegate();	
}
