package com.torvatec.ehl2;

/**
 * Interface for FrameworkLogListeners.<br>
 * This mechanism is primarily meant to improve the <b>development</b> of the framework itself;
 * it should not be activated by default in productive use, but can be used to ease debugging.
 * The exception-class naming should be straightforward; the message can contain additional information.<br>
 */
public interface FrameworkLogListener
{
    /**
     * Message that indicates a log event.
     * @param message A message concering the exception e.
     * @param e An exception that occured inside the EHL. May be <code>null</code> if this event is of the type "information".
     */
    public void frameworkLogEvent (String message, Throwable e);
}
