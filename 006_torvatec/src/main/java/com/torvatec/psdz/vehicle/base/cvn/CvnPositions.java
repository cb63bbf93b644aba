/*
 * Holds CVN positions keyed by SGBMID, filled through addCVNposition by CvnPositionRepository, and
 * looks them up by process class and ID. A lookup with no match returns -1, and every lookup logs
 * its outcome.
 */
package com.torvatec.psdz.vehicle.base.cvn;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class CvnPositions {

	private static final Logger sPsdZMonitorLogger = PSdZMonitorLogger.getLogger();
	private Map<SGBMID, Integer> mCVNpositions;	

	/**
	 * Defines an invalid value for the position of the CVN when the SGBMID from the request could not be found
	 * in the cvnpos.xml file.
	 */
	private static final int SGBMID_NOT_FOUND_IN_CVN_POSITION_FILE = -1;
	
	public CvnPositions() {
		mCVNpositions = new HashMap<SGBMID, Integer>();
	}

	public void addCVNposition(SGBMID pSgbmid, Integer pPosition) {
		mCVNpositions.put(pSgbmid, pPosition);
	}

	/**
	 * Scans every key instead of using a map lookup, so that only the ID and the process class
	 * string have to match. If several keys match, the first one in HashMap iteration order wins.
	 */
	public int getCVNposition(SGBMID pSgbmid) {
		Set<SGBMID> keySet = mCVNpositions.keySet();
		for (SGBMID sgbmidAsKey : keySet) {
			if (sgbmidAsKey.getID().equals(pSgbmid.getID()) && sgbmidAsKey.getProcessClassAsString().equals(pSgbmid.getProcessClassAsString())) {
				int position = mCVNpositions.get(sgbmidAsKey);
				sPsdZMonitorLogger.info("Request CVN position: CVN position obtained = " + position);
				return position;
			}
		}
		
		sPsdZMonitorLogger.info("Request CVN position: no CVN position obtained, returning invalid value = " + SGBMID_NOT_FOUND_IN_CVN_POSITION_FILE);
		return SGBMID_NOT_FOUND_IN_CVN_POSITION_FILE;

	}
}
