package com.torvatec.ehl2.logging.spi.jdk;

import com.torvatec.ehl2.logging.CustomHandler;
import com.torvatec.ehl2.logging.CustomHandlerAdapter;
import com.torvatec.ehl2.logging.spi.AbstractHandler;
import com.torvatec.ehl2.spi.exception.ParameterException;

import java.util.Map;
import java.util.logging.Handler;

/** Adapter to publish data with a CustomHandler instance.
 */
public class JDKCustomHandlerAdapter extends AbstractHandler
      implements CustomHandlerAdapter, JDKHandlerIf {
    /** user-defined handler instance that is called to publish log records. */
    private CustomHandler cHandler;
    /** <code>HandlerAdapter</code> implementation that will get an instance
     * of this class as its target.
     */
    private HandlerAdapter delegate;
    
    
    /** .ctor */
    public JDKCustomHandlerAdapter() {
    }
    
    
    /**
     * Installs a filter instance on this handler.
     */
    public void activateFilterAdapter() {
        // setCustomHandler must have run first. Until then getDelegate returns null and this call
        // throws NullPointerException.
        getDelegate().setFilter(new FilterAdapter(getDelegate(), this));
    }
    
    
    /** Returns instance of java.lang.Handler that is used to delegate 
     * all calls to from JDK-Logging to EHL2.
     * @return java.lang.Handler instance.
     */
    public Handler getDelegate() {
        return(delegate);
    }
    
    
    /**
     * Sets custom handler to refer to.
     * @param ch custom handler instance to pass all calls to.
     */
    void setCustomHandler(CustomHandler ch) {
        this.cHandler = ch;
        // Each call creates a new HandlerAdapter, so a filter or level set on the previous
        // delegate is not carried over. The factory sets the level after this call.
        this.delegate = new HandlerAdapter(cHandler);
    }
    
    
    /**
     * Passes the parameters on to the underlying custom handler.
     * @param params This parameter is passed on to the underlying 
     * custom handler instance.
     * @throws ParameterException
     */
    public void updateParams(Map params) throws ParameterException {
        // This also requires setCustomHandler to have run, or cHandler is null.
        cHandler.updateParams(params);
    }
    
}
