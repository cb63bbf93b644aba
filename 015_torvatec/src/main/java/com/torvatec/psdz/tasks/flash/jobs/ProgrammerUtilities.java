package com.torvatec.psdz.tasks.flash.jobs;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Lookups in a collection of SGBMIDs (e.g. the ones just flashed).
 */
public final class ProgrammerUtilities {

    private ProgrammerUtilities() {
    }

    /** The first bootloader (process class BTLD) in pSGBMIDs; null if there is none. */
    public static SGBMID findBootloader(Collection<SGBMID> pSGBMIDs) {
        for (SGBMID each : pSGBMIDs) {
            if (each.getProcessClass() == ProcessClass.PC_BTLD) {
                return each;
            }
        }
        return null;
    }

    /** All SGBMIDs of the given process class, in the order of pSGBMIDs. */
    public static Collection<SGBMID> findSGBMIDByProcessclass(Collection<SGBMID> pSGBMIDs, ProcessClass pProcessClass) {
        Collection<SGBMID> result = new ArrayList<>();
        for (SGBMID each : pSGBMIDs) {
            if (each.getProcessClass() == pProcessClass) {
                result.add(each);
            }
        }
        return result;
    }
}
