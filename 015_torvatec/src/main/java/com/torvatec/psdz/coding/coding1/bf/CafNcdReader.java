/*
 * Provides an empty CAF for NCD-provided coding, where no CAF file is read or decrypted; the TAL
 * variant delegates to the same method.
 */
package com.torvatec.psdz.coding.coding1.bf;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.coding.coding1.data.CafInternal;
import com.torvatec.psdz.coding.coding1.spec.CafReader;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;

import org.apache.log4j.Logger;

public final class CafNcdReader implements CafReader {
    private static final Logger PSDZ_MONITOR_LOGGER = PSdZMonitorLogger.getLogger();

    @Override
    public CafInternal getCaf(SGBMID pSgbmId, String pMainSeries, CodingType pCodingType) {
        // Only logs at trace level; pSgbmId must be non-null because toString is called on it, and
        // a new empty object is returned on each call.
        PSDZ_MONITOR_LOGGER.trace("CodingType \"" + CodingType.NCD_PROVIDED + "\" -> Skipping decryption of CAF for SGBMID " + pSgbmId.toString() + "!");
        return new CafInternal();
    }

    @Override
    public CafInternal getCafForTal(SGBMID pSgbmId, String pMainSeries, CodingType pCodingType) {
        return getCaf(pSgbmId, pMainSeries, pCodingType);
    }
}
