package com.torvatec.ehl2.logging.spi.log4j;

import com.torvatec.ehl2.logging.CustomHandler;
import com.torvatec.ehl2.logging.CustomHandlerAdapter;
import com.torvatec.ehl2.logging.spi.AbstractHandler;
import com.torvatec.ehl2.spi.exception.ParameterException;

import java.util.Map;

import org.apache.log4j.Appender;

/**
 * A handler for information via log4j.
 */
class Log4JCustomHandlerAdapter extends AbstractHandler 
    implements CustomHandlerAdapter, Log4JHandlerIf {
    
    private AppenderAdapter delegate;
    private CustomHandler customHandler;
    
    /**
     * Construct new handler for logging info through log4j.
     * Only for use by Log4JHandlerFactory.
     */
    public Log4JCustomHandlerAdapter() {
        super();
    }

    /** Initialize reference to customHandler. */
    void setCustomHandler(CustomHandler customHandler) {
        this.customHandler = customHandler;
        // The appender exists only after this call. Until then getDelegate returns null.
        delegate = new AppenderAdapter(customHandler);
    }
    
    /**
     * Retrieve the delegate, typically an org.apache.log4j.Appender.
     */
    public Appender getDelegate() {
        return delegate;
    }    

    /**
     * Activate filter for this handler / appender.
     * Called by Logger to initialize filtering.
     */
    public void activateFilterAdapter() {
        // The filter asks this adapter, not the custom handler, whether to accept.
        getDelegate().addFilter(new FilterAdapter(this));
    }
    
    /**
     * Implement this method to be able to handle later calls to
     * Logger.createHandler().
     */
    public void updateParams(Map params) throws ParameterException {
        // Checking repeated or changed parameters is left entirely to the custom handler.
        customHandler.updateParams(params);
    }
}
