package com.torvatec.prodias.drv.vector.jmx;

import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.NetworkLayerEventCode;

import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.logging.Log;

/**
 * Counts CAN network-layer errors per event code. AtomicLong lets several threads count without
 * locking.
 */
public class CanErrorStatistic {

    private static final Log sLog = LoggerFactory.create();

    private final AtomicLong[] mErrorCounters;
    private final AtomicLong mErrorFF = new AtomicLong(0);
    private final AtomicLong mErrorF0 = new AtomicLong(0);


    public CanErrorStatistic() {
        super();
        
        // 37 slots cover codes 0x00 to 0x24 (36), each used directly as the index.
        mErrorCounters = new AtomicLong[37];
        for (int i = 0; i < mErrorCounters.length; i++) {
            mErrorCounters[i] = new AtomicLong(0);
        }
    }
    
    public void countError(final NetworkLayerEventCode pNetworkLayerEventCode) {
        if (!pNetworkLayerEventCode.isError()) {
            sLog.debug(pNetworkLayerEventCode + " is not an error. do not count this");
            return;
        }

        // Error FF and F0 will be handled separately.
        // we will use a array that can represent values from 0x00 - 0x24
        // Error FF and F0 have to be looked up separately
        // When adding new error code check whether to add a new array field/entry
        // or to handle this separately in a different field/entry
        if ((pNetworkLayerEventCode.getCode() & 0xFF) == 0xFF) {
            mErrorFF.incrementAndGet();
        }
        else if ((pNetworkLayerEventCode.getCode() & 0xFF) == 0xF0) {
            mErrorF0.incrementAndGet();
        }
        else {
            mErrorCounters[pNetworkLayerEventCode.getCode()].incrementAndGet();
        }
    }
    
    
    /**
     * Non-error codes inside 0..36 return 0, since countError never increments them.
     */
    public long getCount(final NetworkLayerEventCode pNetworkLayerEventCode) {

        // Error FF and F0 will be handled separately.
        if (pNetworkLayerEventCode == NetworkLayerEventCode.N_ERROR) {
            return mErrorFF.get();
        }
        else if (pNetworkLayerEventCode == NetworkLayerEventCode.NOT_DEFINED) {
            return mErrorF0.get();
        }
        else {
            return mErrorCounters[pNetworkLayerEventCode.getCode()].get();
        }
    }
    
    public long getErrorCountTotal() {
        
        // Error FF and F0 have to be handled separately.
        long count = mErrorFF.get() + mErrorF0.get();
        
        for (final AtomicLong errorCounter : mErrorCounters) {
               count = count + errorCounter.get();
        }
        
        return count;
    }
    
}
