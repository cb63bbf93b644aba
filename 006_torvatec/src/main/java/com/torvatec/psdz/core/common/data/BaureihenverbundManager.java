package com.torvatec.psdz.core.common.data;

import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;

import java.util.HashSet;
import java.util.Set;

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

    /**
     * One path per main series: prefix, series, suffix, e.g. "/mainseries/" + "S15A" + "/mapping/".
     */
    public static Set<String> createSubRootsForGiven(String pPrefix, Set<Baureihenverbund> pMainSeries, String pSuffix) {
        Set<String> result = new HashSet<>();
        for (Baureihenverbund brv : pMainSeries) {
            result.add(pPrefix + brv + pSuffix);
        }
        return result;
    }

    /**
     * The main series a file name starts with, up to its first '_' (e.g. "S15A_cseq.xml"), or null when the name
     * has no such prefix.
     */
    public static Baureihenverbund tryToExtractBrvFromFile(String pFileName) {
        int end = pFileName.indexOf('_');
        if (end <= 0) {
            return null;
        }
        String brv = pFileName.substring(0, end);
        return Baureihenverbund.isValid(brv) ? Baureihenverbund.valueOf(brv) : null;
    }
}
