package com.torvatec.ehl2.logging.spi;

import com.torvatec.ehl2.logging.ConfigurableHandler;

/**
 * Handler service provider interface.
 * 
 *
 */
public interface HandlerSPI extends ConfigurableHandler {
}
