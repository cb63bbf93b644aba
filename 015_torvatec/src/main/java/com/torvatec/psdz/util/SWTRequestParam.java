/*
 * Turns a '#'-separated status response into a StatusLesenResult: the first and third tokens give
 * the root certificate and signature status, and an optional fourth token holds '$'-separated
 * entries, each read into an SWIDStatus. Bad token counts raise PSdZSystemException.
 */
package com.torvatec.psdz.util;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.FSCSCertStatus;
import com.torvatec.psdz.api.data.swt.FSCSStatus;
import com.torvatec.psdz.api.data.swt.RootCertStatus;
import com.torvatec.psdz.api.data.swt.SWIDStatus;
import com.torvatec.psdz.api.data.swt.SWSigStatus;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTType;
import com.torvatec.psdz.api.data.swt.StatusLesenResult;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public final class SWTRequestParam {
	private static final Logger S_LOGGER;

	private SWTRequestParam() {
	}

	public static StatusLesenResult parseStatusLesenResult(String pRespString,
			ECUIdentifier pEcuIdentifier) {
		StatusLesenResult slr = new StatusLesenResult();
		// StringTokenizer drops empty tokens, so adjacent delimiters count as one and cannot stand
		// in for a missing field.
		StringTokenizer rootTokenizer = new StringTokenizer(pRespString, "#");
		int numberOfTokens = rootTokenizer.countTokens();
		// Fewer than three tokens fail, while exactly three is accepted without a status list.
		if (numberOfTokens < 3) {
			throw new PSdZSystemException(PSdZErrorCodes.WRONG_NUMBER_OF_TOKENS);
		}

		slr.setRootCertStatus(RootCertStatus.parse(rootTokenizer.nextToken()));
		// The second token is read only to step past it, and its content is not used.
		rootTokenizer.nextToken();
		slr.setSWSigStatus(SWSigStatus.parse(rootTokenizer.nextToken()));
		// The list is parsed only at exactly four tokens, so three or five or more fall to the
		// else branch, which logs and returns with no entries added here.
		if (numberOfTokens == 4) {
			String statusListString = rootTokenizer.nextToken();
			StringTokenizer statusListTokenizer = new StringTokenizer(statusListString, "$");

			while (statusListTokenizer.hasMoreTokens()) {
				String statusString = statusListTokenizer.nextToken();
				StringTokenizer statusTokenizer = new StringTokenizer(statusString, ":");
				numberOfTokens = statusTokenizer.countTokens();
				// Each entry needs at least six ':' fields, and fields past the sixth are ignored.
				if (numberOfTokens < 6) {
					throw new PSdZSystemException(PSdZErrorCodes.WRONG_NUMBER_OF_TOKENS);
				}

				SWIDStatus status = new SWIDStatus();
				status.setFSCSCertStatus(FSCSCertStatus.parse(statusTokenizer.nextToken()));
				status.setFSCStatus(FSCSStatus.parse(statusTokenizer.nextToken()));
				status.setSWTType(SWTType.parse(statusTokenizer.nextToken()));
				// Fields four to six must be integers or parseInt throws NumberFormatException:
				// trailing fields 5:2:0 give application 5, upgrade index 2 and backup not
				// possible, since only values above zero mean true.
				int appNo = Integer.parseInt(statusTokenizer.nextToken());
				int upgrIdx = Integer.parseInt(statusTokenizer.nextToken());
				status.setSWID(new SWTApplicationID(appNo, upgrIdx));
				boolean backupPossible = Integer.parseInt(statusTokenizer.nextToken()) > 0;
				status.setBackupPossible(backupPossible);
				slr.getSWIDStatusses().add(status);
			}

			return slr;
		} else {
			S_LOGGER.error("Request SWTStatus response did not contain RC_GFSS_FSCS status. Filling SWTECU for "
					+ pEcuIdentifier + " with empty List<SWTApplications>.");
			return slr;
		}
	}

	static {
		S_LOGGER = LoggerFactory.create();
	}
}
