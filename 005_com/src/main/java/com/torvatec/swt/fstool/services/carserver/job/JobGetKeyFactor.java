/*
 * Reads the key factor bytes of a control unit through the car server and returns them in an
 * SwtResult. execute checks the parameter object, prepares a GET_KEYFACTOR develop command with
 * the diagnosis address and application number, runs it, and reads a "KeyFactor" Vector straight
 * from the first result, which it treats as a Hashtable. With return code 0 and a result list, the
 * key factor is always set, even when the entry is absent; other failures set an empty key factor
 * and a last error message.
 */
package com.torvatec.swt.fstool.services.carserver.job;

import com.torvatec.cascade.pruefstand.devices.carserver.CarServerResults;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.container.SwtResult;
import com.torvatec.swt.fstool.core.SwtException;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.services.carserver.CarserverService;
import com.beltevio.swt.fstool.carserver.CarServerSwtDevelop;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;

import com.torvatec.swt.fstool.support.HexString;

public class JobGetKeyFactor extends CarserverService {

	public static final String VERSION = "$Revision: #4 $/$DateTime: 2007/02/20 10:11:30 $";
	private static final Logger log = Logger.getLogger(JobGetKeyFactor.class);

	public static SwtResult execute(CarServerSwtDevelop carserver, SwtParameter swtParam) throws SwtException,
			SwtParameterException {
		log.debug("Start CarServer Communication: 'executeJobGetKeyFactor'");
		SwtResult swtResult = new SwtResult();
		byte[] bEmptySGData = new byte[0];
		String strError = "";
		int rc;

		// The checks throw before the command is prepared when the parameter object is invalid.
		checkSwtParameter(swtParam);
		checkSwtParameterDiagAddress(swtParam);
		checkSwtParameterApplicationNumber(swtParam);

		// The command must exist before the parameters below are added to it.
		carserver.prepareDevelopCommand("GET_KEYFACTOR");

		// für Debug Ausgaben
		Integer iDiagAddress = new Integer(swtParam.getDiagAddress());
		log.debug("Use diag address: <" + iDiagAddress + ">");
		Integer iApplicationNumber = new Integer(swtParam.getApplicationNumber());
		log.debug("Use application number: <" + iApplicationNumber + ">");

		carserver.addCommandParameter("DiagAddr", iDiagAddress);
		carserver.addCommandParameter("ApplNr", iApplicationNumber);
		CarServerResults carserverResult = null;

		try {
			carserverResult = carserver.executeCommand();
		} catch (Exception e) {
			strError = "'executeJobGetKeyFactor': Exception in carserver.executeCommand: " + e.getMessage();
			log.debug(strError);
			swtParam.setLastError(strError);
			// The exception is mapped to return code -1, which is the only thing the returned
			// result carries.
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
			swtResult.setCarserverReturncode(carserverResult.getReturnCode());
			return swtResult;
		}
		rc = carserverResult.getReturnCode();
		if (rc == 0) {
			List resultList = carserverResult.getResults();
			if (resultList != null) {
				@SuppressWarnings("rawtypes")
				Hashtable resultTable = (Hashtable) resultList.get(0);

				@SuppressWarnings("rawtypes")
				Vector keyFactorList = (Vector) resultTable.get("KeyFactor");
				if (keyFactorList == null) {
					swtParam.setLastError("'executeJobGetKeyFactor': read empty KeyFactor; rc = <" + rc + ">");
					// A missing entry records a last error but continues with an empty Vector, so
					// the loop runs zero times and an empty key factor is stored.
					keyFactorList = new Vector();
				}

				byte[] bytes = new byte[keyFactorList.size()];
				for (int i = 0; i < bytes.length; i++) {
					// Each element is narrowed to its low eight bits; an element of 128 becomes
					// byte -128.
					bytes[i] = (byte) ((Integer) keyFactorList.elementAt(i)).intValue();
				}
				strError = "'executeJobGetKeyFactor': read KeyFactor=\n"
						+ HexString.dump(bytes);
				swtResult.setKeyFactor(bytes);
			} else {
				strError = "'executeJobGetKeyFactor': read empty KeyFactor; rc = <" + rc + ">";
				swtResult.setKeyFactor(bEmptySGData);
				swtParam.setLastError(strError);
			}

		} else {
			strError = "'executeJobGetKeyFactor': Error in reading KeyFactor; rc <" + rc + ">";
			swtResult.setKeyFactor(bEmptySGData);
			swtParam.setLastError(strError);
		}
		swtResult.setCarserverReturncode(rc);
		log.debug("CarServer Communication finished: 'executeJobGetKeyFactor'");
		return swtResult;
	}
}
