/*
 * Reads one certificate from a control unit through the car server and stores it as the FSCS
 * certificate of an SwtResult. execute checks the parameter object, prepares a GET_CERTIFICATE
 * develop command with the diagnosis address, the application number and a fixed certificate type,
 * runs it, and converts the "Certificate" list inside the first result's "SWTJobData" map into
 * bytes. Non-zero return codes, a missing result list or a missing certificate leave an empty
 * certificate and a message in the parameter object's last error.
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

public class JobGetFscsCert extends CarserverService {

	public static final String VERSION = "$Revision: #4 $/$DateTime: 2007/02/20 10:11:30 $";
	private static final Logger log = Logger.getLogger(JobGetFscsCert.class);

	public static SwtResult execute(CarServerSwtDevelop carserver, SwtParameter swtParam) throws SwtException,
			SwtParameterException {
		log.debug("Start CarServer Communication: 'executeJobGetFscsCert'");
		SwtResult swtResult = new SwtResult();
		String strError = "";
		int rc;
		byte[] bEmptyCert = new byte[0];

		// Validation comes before preparing the command, so an invalid parameter object throws
		// before the car server is contacted.
		checkSwtParameter(swtParam);
		checkSwtParameterDiagAddress(swtParam);
		checkSwtParameterApplicationNumber(swtParam);

		carserver.prepareDevelopCommand("GET_CERTIFICATE");

		// für Debug Ausgaben
		Integer iDiagAddress = new Integer(swtParam.getDiagAddress());
		log.debug("Use diag address: <" + iDiagAddress + ">");
		Integer iApplicationNumber = new Integer(swtParam.getApplicationNumber());
		log.debug("Use application number: <" + iApplicationNumber + ">");
		// The certificate type is fixed at 2 for this job and sent as the "CertType" command
		// parameter.
		Integer iCertType = new Integer(2);
		log.debug("Use cert typ: <" + iCertType + ">");

		carserver.addCommandParameter("DiagAddr", iDiagAddress);
		carserver.addCommandParameter("ApplNr", iApplicationNumber);
		carserver.addCommandParameter("CertType", iCertType);
		CarServerResults carserverResult;

		try {
			carserverResult = carserver.executeCommand();
		} catch (Exception e) {
			strError = "'executeJobGetFscsCert': Exception in carserver.executeCommand: " + e.getMessage();
			log.debug(strError);
			swtParam.setLastError(strError);
			// On an exception the returned result carries the return code -1 and the message is
			// stored as last error.
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
			swtResult.setCarserverReturncode(carserverResult.getReturnCode());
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

				// Both a missing "SWTJobData" map and a map without "Certificate" end in the
				// empty-certificate branch.
				if (jobData != null && jobData.containsKey("Certificate")) {
					List cert = (List) jobData.get("Certificate");
					int length = cert.size();
					byte[] bytes = new byte[length];
					for (int i = 0; i < length; i++) {
						Integer byteInt = (Integer) cert.get(i);
						// Each Integer is narrowed to its low eight bits, so 255 becomes byte -1.
						bytes[i] = (byte) byteInt.intValue();
					}
					strError = "'executeJobGetFscsCert': Zertifikat gelesen";
					swtResult.setFscsCert(bytes);
				} else {
					strError = "'executeJobGetFscsCert': Kein Zertifikat in ECU";
					swtParam.setLastError(strError);
					swtResult.setFscsCert(bEmptyCert);
				}
			} else {
				strError = "'executeJobGetFscsCert': Zertifikat NULL gelesen";
				swtParam.setLastError(strError);
				swtResult.setFscsCert(bEmptyCert);
			}

		} else {
			strError = "'executeJobGetFscsCert': Fehler bei Zertifikat gelesen";
			swtParam.setLastError(strError);
			swtResult.setFscsCert(bEmptyCert);
		}

		swtResult.setCarserverReturncode(rc);
		// This overwrites the branch message, so the log shows only the return code while failure
		// text stays available through the last error.
		strError = "'executeJobGetFscsCert': Return code in carserver.executeCommand: <" + rc + ">";
		log.debug(strError);
		log.debug("CarServer Communication finished: 'executeJobGetFscsCert'");
		return swtResult;
	}

}
