package com.torvatec.ehl2.logging.spi.log4j;

import com.torvatec.ehl2.logging.spi.AbstractHandler;

import org.apache.log4j.Appender;

/**
 * A base-handler for information via log4j.
 */
abstract class Log4JHandler extends AbstractHandler implements Log4JHandlerIf { 
    protected LayoutAdapter layoutAdapter;
    
    /** 
	 * Constructor. 
	 */
    public Log4JHandler() {
        super();
        // This runs before subclass fields are set. LayoutAdapter only stores the reference, so
        // that is harmless here.
        layoutAdapter = new LayoutAdapter(this);
    }

    /**
     * Retrieve the delegate, typically an <code>org.apache.log4j.Appender</code>.
     */
    public abstract Appender getDelegate();
    
    /**
     * Activate filter for this handler / appender.
     * Called by Logger to initialize filtering.
     */
    public void activateFilterAdapter() {
		// Adding the filter is serialized with other code that locks the filters list.
		synchronized (filters) {
			getDelegate().addFilter(new FilterAdapter(this));
		}
	}   
}
