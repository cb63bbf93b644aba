package com.torvatec.ehl2.logging.spi.log4j;

import java.util.Map;

import org.apache.log4j.Appender;
import org.apache.log4j.ConsoleAppender;

/**
 * The console handler for the log4j framework.
 */
class Log4JConsoleHandler extends Log4JHandler {
    /** The delegate. */
    private ConsoleAppender delegate;
    
    public void updateParams(Map params) {
        // The console handler takes no parameters, so later createHandler calls never conflict.
        ; // intentionally left blank
    }
    
    /** Constructor: create delegate. */
    public Log4JConsoleHandler(Map params) {
        super();
        // layoutAdapter was set by Log4JHandler's constructor, which runs first.
        delegate = new ConsoleAppender(layoutAdapter);
        delegate.setName("delegate console handler");
    }
    
    /**
     * Retrieve the delegate.
     */
    public Appender getDelegate() {
        return delegate;
    }
}
