package com.torvatec.esys.domain;

import com.torvatec.esys.domain.tal.ExecutionEvent;

/**
 * Collects the events of a TAL execution.
 */
public interface IEventMonitor
{
    void addEvent(ExecutionEvent event);
}
