/*
 * Base for custom log handlers that passes filter activation and formatter lookup on to the
 * CustomHandlerAdapter given at construction, so subclasses only have to implement publish. The
 * Map argument of the constructor is ignored.
 */
package com.torvatec.ehl2.logging;

import java.io.IOException;
import java.util.Map;

/**
 * AbstractCustomHandler implements the custom part of the behavior.
 */

public abstract class AbstractCustomHandler implements CustomHandler {
    
    private final CustomHandlerAdapter adapter;
    
    public AbstractCustomHandler(Map dummyParam, CustomHandlerAdapter adapter) { 
        this.adapter = adapter;
    } // end of AbstractCustomHandler()
    
    // *****************************************************************
    
    public void activateFilterAdapter() { 
        adapter.activateFilterAdapter();
    } // end of activateFilterAdapter()
    // *****************************************************************
    protected Formatter getFormatter() { 
        return adapter.getFormatter();
    } // end of getFormatter()
    // *****************************************************************
    
    public abstract void publish(LogRecord record)
        throws IOException;
    
}
