/*
 * Parses '#'-separated status strings into StatusLesenResult or SWTECU objects. Both parsers
 * expect exactly four top-level fields: three status values followed by a list of entries
 * separated by '$', where each entry is a ':'-separated record. parseSWTECU also reads an optional
 * seventh record field holding the FSC bytes.
 */
package com.torvatec.psdz.util;

import com.torvatec.psdz.api.data.swt.FSCSCertStatus;
import com.torvatec.psdz.api.data.swt.FSCSStatus;
import com.torvatec.psdz.api.data.swt.RootCertStatus;
import com.torvatec.psdz.api.data.swt.SWIDStatus;
import com.torvatec.psdz.api.data.swt.SWSigStatus;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.swt.SWTType;
import com.torvatec.psdz.api.data.swt.SigSCertStatus;
import com.torvatec.psdz.api.data.swt.StatusLesenResult;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;

import java.util.StringTokenizer;

public class SWTRequestParam {

	public static StatusLesenResult parseStatusLesenResult(String pRespString) {
		StatusLesenResult slr = new StatusLesenResult();

		// StringTokenizer skips empty tokens, so "a##b#c#d" yields four tokens, not five.
		StringTokenizer rootTokenizer = new StringTokenizer(pRespString, "#");
		int numberOfTokens = rootTokenizer.countTokens();
		if (numberOfTokens != 4) {
			throw new PSdZRuntimeException("0_2", 850, "Wrong number of tokens", -1);
		}

		slr.setRootCertStatus(RootCertStatus.parse(rootTokenizer.nextToken()));
		slr.setSigSCertStatus(SigSCertStatus.parse(rootTokenizer.nextToken()));
		slr.setSWSigStatus(SWSigStatus.parse(rootTokenizer.nextToken()));

		String statusListString = rootTokenizer.nextToken();
		StringTokenizer statusListTokenizer = new StringTokenizer(statusListString, "$");
		while (statusListTokenizer.hasMoreTokens()) {
			String statusString = statusListTokenizer.nextToken();
			StringTokenizer statusTokenizer = new StringTokenizer(statusString, ":");
			numberOfTokens = statusTokenizer.countTokens();
			// Records need at least six fields, and only the first six are read. For
			// "x:y:z:5:2:1", the application number is 5, the upgrade index is 2 and backup is
			// possible.
			if (numberOfTokens < 6) {
				throw new PSdZRuntimeException("0_2", 850, "Wrong number of tokens", -1);
			}
			SWIDStatus status = new SWIDStatus();
			status.setFSCSCertStatus(FSCSCertStatus.parse(statusTokenizer.nextToken()));
			status.setFSCStatus(FSCSStatus.parse(statusTokenizer.nextToken()));
			status.setSWTType(SWTType.parse(statusTokenizer.nextToken()));
			// Integer.parseInt throws NumberFormatException for non-numeric text, and it is not
			// caught here.
			int appNo = Integer.parseInt(statusTokenizer.nextToken());
			int upgrIdx = Integer.parseInt(statusTokenizer.nextToken());
			status.setSWID(new SWTApplicationID(appNo, upgrIdx));
			// Any value greater than zero means true, so "0" and negative numbers give false.
			boolean backupPossible = Integer.parseInt(statusTokenizer.nextToken()) > 0;
			status.setBackupPossible(backupPossible);
			slr.getSWIDStatusses().add(status);
		}

		return slr;
	}
	
	/**
	 * The VIN is taken from the caller and does not appear in the flat string.
	 */
	public static SWTECU parseSWTECU(String pFlatRepresentation, String pVIN) {
		SWTECU swtECU = new SWTECU();
		swtECU.setVIN(pVIN);

		StringTokenizer rootTokenizer = new StringTokenizer(pFlatRepresentation, "#");
		int numberOfTokens = rootTokenizer.countTokens();
		if (numberOfTokens != 4) {
			throw new PSdZRuntimeException("0_2", 850, "Wrong number of tokens", -1);
		}

		swtECU.setRootCertStatus(RootCertStatus.parse(rootTokenizer.nextToken()));
		swtECU.setSigSCertStatus(SigSCertStatus.parse(rootTokenizer.nextToken()));
		swtECU.setSWSigStatus(SWSigStatus.parse(rootTokenizer.nextToken()));

		String statusListString = rootTokenizer.nextToken();
		StringTokenizer statusListTokenizer = new StringTokenizer(statusListString, "$");
		while (statusListTokenizer.hasMoreTokens()) {
			String statusString = statusListTokenizer.nextToken();
			StringTokenizer statusTokenizer = new StringTokenizer(statusString, ":");
			numberOfTokens = statusTokenizer.countTokens();
			if (numberOfTokens < 6) {
				throw new PSdZRuntimeException("0_2", 850, "Wrong number of tokens", -1);
			}
			SWTApplication swtApp = new SWTApplication();
			swtApp.setFSCSCertStatus(FSCSCertStatus.parse(statusTokenizer.nextToken()));
			swtApp.setFSCSStatus(FSCSStatus.parse(statusTokenizer.nextToken()));
			swtApp.setSWTType(SWTType.parse(statusTokenizer.nextToken()));
			int appNo = Integer.parseInt(statusTokenizer.nextToken());
			int upgrIdx = Integer.parseInt(statusTokenizer.nextToken());
			swtApp.setSWTApplicationID(new SWTApplicationID(appNo, upgrIdx));
			boolean backupPossible = Integer.parseInt(statusTokenizer.nextToken()) > 0;
			swtApp.setBackupPossible(backupPossible);
			// The FSC field is read only when a record has exactly seven fields.
			if(numberOfTokens == 7) {
				String fscString = statusTokenizer.nextToken();
				StringTokenizer fscTokenizer = new StringTokenizer(fscString, "|");
				
				// The FSC holds one byte per '|'-separated decimal token, so "1|20|3" becomes {1,
				// 20, 3}. Each token must fit Byte.parseByte's range of -128 to 127.
				byte[] fsc = new byte[fscTokenizer.countTokens()];
				int i = 0;
				while (fscTokenizer.hasMoreTokens()) {
					String digit = fscTokenizer.nextToken();
					fsc[i++] = Byte.parseByte(digit);
				}
				swtApp.setFSC(fsc);
			}
			
			swtECU.getSWTApplications().add(swtApp);
		}

		return swtECU;
	}
}
