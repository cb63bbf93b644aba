package com.torvatec.ehl2.errorhandling;

/**
 * Generic interface for handling of exceptions.
 * All exception-handling action is delegated to objects implementing this
 * interface.
 * <p>
 * Concrete classes are provided by {@link ExceptionHandlerMgr}.
 * </p> 
 * 
 *
 */

public interface ExceptionHandler {
    /**
     * Generic handling of any exception.
     * <p>
     * Invoke this method to handle all kind
     * of exceptions (checked or not).
     * </p>
     * @param exceptionClass
     *            the exception to handle
     */
    public void handleException(Exception exceptionClass);
}
