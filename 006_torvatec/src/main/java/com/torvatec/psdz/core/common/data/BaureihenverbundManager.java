package com.torvatec.psdz.core.common.data;

import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;

/**
 * Static helpers only; the private constructor blocks instantiation.
 */
public final class BaureihenverbundManager {

    private BaureihenverbundManager() {
    }

    /**
     * Determines the {@link Baureihenverbund} from the given {@link ConnectionSessionData} .
     * 
     * @param pConnectionSessionData the ConnectionSession data must not be null.
     * @return the BaureihenVerbund or null if no BaureiheVerbund could be determined.
     */
    public static Baureihenverbund determineBaureihenverbund(ConnectionSessionData pConnectionSessionData) {
        if (pConnectionSessionData.getTargetSelector() != null) {
            String brvStr = pConnectionSessionData.getTargetSelector().getBaureihenverbund();
            // Checking isValid first keeps valueOf from throwing on an unknown string.
            if (Baureihenverbund.isValid(brvStr)) {
                return Baureihenverbund.valueOf(brvStr);
            }
        }
        return null;
    }
}
