/*
 * Maps hardware references and ZZZPPP keys to SGBMIDs, and maps SGBMIDs back to a serial-number
 * string. doMap tries the HWRef map first and falls back to the ZZZPPP map, throwing when neither
 * holds a non-null value. reverseMap wraps the stored string in an SNR, or returns null when the
 * SGBMID is unknown.
 */
package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.mvb.HWRef;
import com.torvatec.psdz.api.data.mvb.SNR;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.HashMap;
import java.util.Map;

public class HWNRZZZPPPtoHWELMapping {
    private final Map<HWRef, SGBMID> mHWNrHWEL = new HashMap<>();
    private final Map<ZZZPPP, SGBMID> mZZZPPPHWEL = new HashMap<>();
    private final Map<SGBMID, String> mHWELHWNr = new HashMap<>();

    public void addEntry(HWRef pHWNR, ZZZPPP pZP, SGBMID pHWEL) {
        if (pHWNR != null) {
            // A later entry for the same HWRef or the same SGBMID overwrites the earlier one.
            this.mHWNrHWEL.put(pHWNR, pHWEL);
            this.mHWELHWNr.put(pHWEL, pHWNR.getZZZPPPX());
        }
        // For ZZZPPP keys the first non-null mapping wins and later ones are ignored.
        if (!(pZP == null || this.mZZZPPPHWEL.get(pZP) != null)) {
            this.mZZZPPPHWEL.put(pZP, pHWEL);
        }
    }

    public SNR reverseMap(SGBMID pHWEL) {
        String r = this.mHWELHWNr.get(pHWEL);
        if (r == null) {
            return null;
        }
        return new SNR(r);
    }

    public SGBMID doMap(HWRef pHWNR, ZZZPPP pZP) {
        SGBMID res = this.mHWNrHWEL.get(pHWNR);
        if (res != null) {
            return res;
        }
        SGBMID res2 = this.mZZZPPPHWEL.get(pZP);
        if (res2 != null) {
            return res2;
        }
        throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.NO_CORRESPONDING_ENTRY_FOUND_IN_MAPPING);
    }
}
