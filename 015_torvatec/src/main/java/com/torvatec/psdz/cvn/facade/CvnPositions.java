package com.torvatec.psdz.cvn.facade;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class CvnPositions {

    private static final Logger sPsdZMonitorLogger = PSdZMonitorLogger.getLogger();
    private static final int SGBMID_NOT_FOUND_IN_CVN_POSITION_FILE = -1;
    private final Map<SGBMID, Integer> mCVNpositions;

    public CvnPositions() {
        mCVNpositions = new HashMap<>();
    }

    public void addCVNposition(SGBMID pSgbmid, Integer pPosition) {
        mCVNpositions.put(pSgbmid, pPosition);
    }

    /**
     * Returns The position of the given ECU inside the CVN table. If no
     * position is known for the ID and process class of the ECU, -1 is
     * returned.
     *
     * @param pSgbmid
     *            The ECU ID
     * @return the CVN position, or -1 if none was found
     */
    public int getCVNposition(SGBMID pSgbmid) {

        // Scans every entry and matches on id and process class only, so an SGBMID's version
        // fields never affect the result. If several entries match, HashMap iteration order
        // decides which position is returned.
        Iterator<Map.Entry<SGBMID, Integer>> iterator = mCVNpositions.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<SGBMID, Integer> entry = iterator.next();
            // compare ID and processClass
            if ((entry.getKey().getID().equals(pSgbmid.getID()))
                && (entry.getKey().getProcessClassAsString().equals(pSgbmid.getProcessClassAsString()))) {
                int position = mCVNpositions.get(entry.getKey());
                sPsdZMonitorLogger.info("Request CVN position: CVN position obtained = " + position);
                return position;
            }
        }

        sPsdZMonitorLogger
            .info("Request CVN position: no CVN position obtained, returning invalid value = -1");
        // Callers must check for -1, since it is returned instead of throwing when nothing
        // matches.
        return SGBMID_NOT_FOUND_IN_CVN_POSITION_FILE;
    }

}
