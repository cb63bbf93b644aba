/*
 * Reads the software ID of one application through the car server. It sends GET_SWID with the
 * diagnostic address and application number. From the "SwId" map inside the first result's
 * "SWTJobData" it builds an 8-byte ID. A missing "SWTJobData" or "SwId" gives an empty SWID
 * without an error text. A non-zero rc or a missing result list gives an empty SWID plus a
 * last-error text on the parameter.
 */
package com.torvatec.swt.fstool.services.carserver.job;

import com.torvatec.cascade.pruefstand.devices.carserver.CarServerResults;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.container.SwtResult;
import com.torvatec.swt.fstool.core.SwtException;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.services.carserver.CarserverService;
import com.beltevio.swt.fstool.carserver.CarServerSwtDevelop;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class JobGetSoftwareId extends CarserverService {
	public static final String VERSION = "$Revision: #3 $/$DateTime: 2007/02/09 16:57:28 $";
	private static final Logger log;

	static {
		log = Logger.getLogger(JobGetSoftwareId.class);
	}

	public static SwtResult execute(CarServerSwtDevelop carserver,
			SwtParameter swtParameter) throws SwtException,
			SwtParameterException {
		log.debug("Start CarServer Communication: 'executeJobGetSoftwareID'");
		SwtResult swtResult = new SwtResult();
		String strError = "";
		// Only indexes 1 and 3 are written; the other six bytes keep Java's default 0. ApplNr 5
		// with UpgradeIndex 2 gives {0,5,0,2,0,0,0,0}.
		byte[] baSWID = new byte[8];
		byte[] baEmptySWID = new byte[0];

		// ggf. Exception werfen
		checkSwtParameter(swtParameter);
		checkSwtParameterDiagAddress(swtParameter);
		checkSwtParameterApplicationNumber(swtParameter);

		// Kommandozeile an carserver uebergeben und Antwort bekommen
		// Kommando initialisieren
		carserver.prepareDevelopCommand("GET_SWID");
		// Parameter 1 setzen (Diag-Adresse)
		Integer iDiagAddress = new Integer(swtParameter.getDiagAddress());
		log.debug("Use diag address: <" + iDiagAddress + ">");

		// Parameter 2 setzen (Applikationsnummer)
		Integer iApplicationNumber = new Integer(
				swtParameter.getApplicationNumber());
		log.debug("Use application number: <" + iApplicationNumber + ">");

		// Parameter dem Kommandoaufruf hinzufuegen
		carserver.addCommandParameter("DiagAddr", iDiagAddress);
		carserver.addCommandParameter("ApplNr", iApplicationNumber);

		// Kommando ausfuehren
		CarServerResults carserverResult;
		try {
			carserverResult = carserver.executeCommand();
		} catch (Exception e) {
			strError = "'executeJobGetSoftwareID': Exception in carserver.executeCommand: "
					+ e.getMessage();
			log.debug(strError);
			swtParameter.setLastError(strError);
			// Only the -1 code is passed on; no SWID is set when the command throws.
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
			swtResult.setCarserverReturncode(carserverResult.getReturnCode());
			return swtResult;
		}

		// Ergebnisse auswerten
		int rc = carserverResult.getReturnCode();
		if (rc == 0) {
			List resultList = carserverResult.getResults();
			if (resultList != null) {
				Map map = (Map) resultList.get(0);
				// Bestimmte Map aus der Ergebnis-Map holen

				if (map.containsKey("SWTJobData")) {
					Map dataMap = (Map) map.get("SWTJobData");

					// "SwId" must hold a Map with Integer values under "ApplNr" and
					// "UpgradeIndex"; a missing value throws NullPointerException out of execute.
					if (dataMap.containsKey("SwId")) {
						Map swMap = (Map) dataMap.get("SwId");
						// TODO: checken!
						byte bApplID = ((Integer) swMap.get("ApplNr"))
								.byteValue();
						// byteValue truncates to 8 bits, so an upgrade index of 300 is stored as
						// 44.
						byte bUpgdID = ((Integer) swMap.get("UpgradeIndex"))
								.byteValue();
						baSWID[1] = bApplID;
						baSWID[3] = bUpgdID;
						swtResult.setSWID(baSWID);
					} else
						swtResult.setSWID(baEmptySWID);
				} else
					swtResult.setSWID(baEmptySWID);
				// Every path that had a result list returns here, so the closing debug message
				// below is not logged for them.
				return swtResult;
			} else {
				strError = "'executeJobGetSoftwareID': read empty swID; rc = <" + rc + ">";
				swtResult.setSWID(baEmptySWID);
				swtParameter.setLastError(strError);
				log.debug(strError);
			}
		}
		// fehler
		else {
			// Any non-zero rc lands here, with an empty SWID and the code quoted in the error
			// text.
			strError = "'executeJobGetSoftwareID': Error in reading swID; rc = <" + rc + ">";
			swtResult.setSWID(baEmptySWID);
			swtParameter.setLastError(strError);
			log.debug(strError);
		}
		swtResult.setCarserverReturncode(rc);
		log.debug("CarServer Communication finished: 'executeJobGetSoftwareID'");

		return swtResult;
	}
}
