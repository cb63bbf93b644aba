package com.torvatec.ehl2.logging.spi.log4j;

import com.torvatec.ehl2.logging.spi.HandlerSPI;

import org.apache.log4j.Appender;

/**
 * The interface that is used for Handlers.
 * This allows to plug-in log4j without changing the logger's code.
 */
interface Log4JHandlerIf extends HandlerSPI {    
    /**
     * Retrieve the delegate, typically an <code>org.apache.log4j.Appender</code>.
     */
    Appender getDelegate();    
}
