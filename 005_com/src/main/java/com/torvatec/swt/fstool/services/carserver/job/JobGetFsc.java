/*
 * Reads the FSC bytes of a control unit through the car server and returns them in an SwtResult.
 * execute checks the parameter object, prepares a GET_FSC develop command with the diagnosis
 * address and application number, runs it, and turns the "Fsc" list inside the first result's
 * "SWTJobData" map into a byte array. Every return sets the FSC, as an empty array when none was
 * read, and each failure also writes a message into the parameter object's last error.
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

import com.torvatec.swt.fstool.support.HexString;

public class JobGetFsc extends CarserverService {

	public static final String VERSION = "$Revision: #3 $/$DateTime: 2007/02/09 15:41:39 $";

	private static final Logger log = Logger.getLogger(JobGetFsc.class);

	public static SwtResult execute(CarServerSwtDevelop carserver, SwtParameter swtParam) throws SwtException,
			SwtParameterException {
		log.debug("Start CarServer Communication: 'executeJobGetFsc'");

		SwtResult swtResult = new SwtResult();
		String strError = "";
		int rc;
		byte[] bEmptyFSC = new byte[0];

		// The checks run before a command is prepared, so a bad parameter object throws before
		// anything is sent to the car server.
		checkSwtParameter(swtParam);
		checkSwtParameterDiagAddress(swtParam);
		checkSwtParameterApplicationNumber(swtParam);

		// The command has to be prepared first, because the addCommandParameter calls below attach
		// to the command opened here.
		carserver.prepareDevelopCommand("GET_FSC");

//		 für Debug Ausgaben
		Integer iDiagAddress = new Integer(swtParam.getDiagAddress());
		log.debug("Use diag address: <" + iDiagAddress + ">");
		Integer iApplicationNumber = new Integer(swtParam.getApplicationNumber());
		log.debug("Use application number: <" + iApplicationNumber + ">");

		carserver.addCommandParameter("DiagAddr", iDiagAddress);
		carserver.addCommandParameter("ApplNr", iApplicationNumber);

		CarServerResults carserverResult;
		try {
			carserverResult = carserver.executeCommand();
		} catch (Exception e) {
			strError = "'executeJobGetFsc': Exception in carserver.executeCommand: " + e.getMessage();
			log.debug(strError);
			swtParam.setLastError(strError);
			// A thrown exception is turned into a result with return code -1, so callers see a
			// non-zero code as for any failed command, together with an empty FSC.
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
			swtResult.setCarserverReturncode(carserverResult.getReturnCode());
			swtResult.setFsc(bEmptyFSC);
			return swtResult;
		}
		rc = carserverResult.getReturnCode();
		if (rc == 0) {
			List resultList = carserverResult.getResults();
			if (resultList != null) {
				@SuppressWarnings("rawtypes")
				Map resultMap = (Map) resultList.get(0);
				@SuppressWarnings("rawtypes")
				Map jobData = (Map) resultMap.get("SWTJobData");
				if (jobData != null && jobData.containsKey("Fsc")) {
					List fsc = (List) jobData.get("Fsc");
					int length = fsc.size();
					byte[] bytes = new byte[length];
					for (int i = 0; i < length; i++) {
						Integer byteInt = (Integer) fsc.get(i);
						// The cast keeps the low eight bits, so an element of 200 becomes byte
						// -56; three Integers yield a three-byte FSC.
						bytes[i] = (byte) byteInt.intValue();
					}
					strError = "'executeJobGetFsc': read FSC=\n" + HexString.dump(bytes);
					swtResult.setFsc(bytes);
				} else {
					strError = "'executeJobGetFsc': no FSC in ECU; rc = <" + rc + ">";
					swtResult.setFsc(bEmptyFSC);
					swtParam.setLastError(strError);
				}
			} else {
				strError = "'executeJobGetFsc': read empty FSC; rc = <" + rc + ">";
				swtResult.setFsc(bEmptyFSC);
				swtParam.setLastError(strError);
			}

		} else {
			strError = "'executeJobGetFsc': Error in reading FSC; rc <" + rc + ">";
			swtResult.setFsc(bEmptyFSC);
			swtParam.setLastError(strError);
		}

		// The return code is stored on every path that reaches here, so an rc of 0 with no FSC in
		// the ECU still reports 0.
		swtResult.setCarserverReturncode(rc);
		log.debug(strError);
		log.debug("CarServer Communication finished: 'executeJobGetFsc'");

		return swtResult;
	}
}
