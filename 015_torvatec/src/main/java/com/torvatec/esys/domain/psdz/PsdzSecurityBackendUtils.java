/*
 * Filters an SVT's ECUs by whitelist, blacklist and filter type through
 * SecurityBackendUtils.filterEcuList. It first converts the caller's collections into the Sets
 * that call takes. It uses the same start and end logging and Psdz.psdzOperationFinally cleanup as
 * the other PSdZ wrappers.
 */
package com.torvatec.esys.domain.psdz;

import com.torvatec.esys.commons.logging.Log;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.certificate.EcuFilterTypeEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.util.SecurityBackendUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class PsdzSecurityBackendUtils {
    /**
     * The private constructor prevents instantiation; the class is used only through its static
     * method.
     */
    private PsdzSecurityBackendUtils() {

    }

    public static Set<ECUIdentifierCto> filterEcuListByType(SVT pSvt, Collection<DiagAddressCto> pWhitelist, Collection<DiagAddressCto> pBlacklist,
            EcuFilterTypeEto type) {
        Psdz.LOGGER.log(Log.INFO, "PSdZ: filterEcuList Start");
        Set<DiagAddressCto> blacklistSet = null;
        Set<DiagAddressCto> whitelistSet = null;

        // Copying into a HashSet drops duplicate addresses; a null list stays null and is passed
        // on as null.
        if (pBlacklist != null) {
            blacklistSet = new HashSet<>(pBlacklist);
        }

        if (pWhitelist != null) {
            whitelistSet = new HashSet<>(pWhitelist);
        }

        Set<ECUIdentifierCto> result = null;

        // There is no catch, so failures propagate unwrapped, but the finally block still runs.
        try {
            result = SecurityBackendUtils.filterEcuList(pSvt, whitelistSet, blacklistSet, type);
        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: filterEcuList Ende");
        }

        return result;
    }
}
