package com.torvatec.prodias.drv.ifhdll;

/**
 * Settings of the interface handler access.
 */
public interface IfhConfig {

    /**
     * @return how often the busy state is polled before giving up
     */
    int getMaxBusyRetryCount();

    /**
     * @return milliseconds between two polls of the busy state
     */
    long getBusyRetryWaitTime();
}
