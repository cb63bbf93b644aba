package com.torvatec.esys.domain;

/**
 * Shows the messages of the engine's events and exceptions.
 */
public interface IEventExceptionMonitor
{
    void showMessage(String message);
}
