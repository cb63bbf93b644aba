package com.torvatec.ehl2.logging;

import java.util.Map;

/**
 * AbstractFormatter provides a very basic implementation of the
 * {@link Formatter Formatter} interface. It shall form a base for the
 * implementation of the basic Formatter types.
 */
public abstract class AbstractFormatter implements Formatter {
    
    /**
     * Platform line separator, read once when the class loads.
     */
    protected static final String LINE_SEPARATOR = System.
            getProperty("line.separator");
    
    /**
     * The map is ignored.
     */
    public AbstractFormatter(Map dummyParam) {
    } // end of AbstractFormatter()
} // end of abstract class AbstractFormatter
