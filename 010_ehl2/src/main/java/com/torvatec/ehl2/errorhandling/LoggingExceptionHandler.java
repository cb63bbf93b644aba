package com.torvatec.ehl2.errorhandling;

/**
 * Default handler implementation. It does what is written in
 * {@link AbstractLoggingExceptionHandler}.
 */
public class LoggingExceptionHandler extends AbstractLoggingExceptionHandler
{
}
