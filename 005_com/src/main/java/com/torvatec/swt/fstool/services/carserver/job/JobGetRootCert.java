/*
 * Reads one certificate from a control unit through the car server and stores it as the root
 * certificate of an SwtResult. execute checks the parameter object, prepares a GET_CERTIFICATE
 * develop command with the diagnosis address, the application number and a fixed certificate type,
 * runs it, and converts the "Certificate" list in the first result's "SWTJobData" map into bytes.
 * Any return code other than 0, a missing result list or a missing certificate leaves an empty
 * root certificate and a message in the parameter object's last error.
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

public class JobGetRootCert extends CarserverService {

	public static final String VERSION = "$Revision: #4 $/$DateTime: 2007/02/20 10:11:30 $";
	private static final Logger log = Logger.getLogger(JobGetRootCert.class);

	public static SwtResult execute(CarServerSwtDevelop carserver, SwtParameter swtParam) throws SwtException,
			SwtParameterException {
		log.debug("Start CarServer Communication: 'executeJobGetRootCert'");
		SwtResult swtResult = new SwtResult();
		String strError = "";
		int rc;
		byte[] bEmptyCert = new byte[0];

		// Validation precedes command preparation, so an invalid parameter object throws before
		// any car server call.
		checkSwtParameter(swtParam);
		checkSwtParameterDiagAddress(swtParam);
		checkSwtParameterApplicationNumber(swtParam);

		carserver.prepareDevelopCommand("GET_CERTIFICATE");

		// für Debug Ausgaben
		Integer iDiagAddress = new Integer(swtParam.getDiagAddress());
		log.debug("Use diag address: <" + iDiagAddress + ">");
		Integer iApplicationNumber = new Integer(swtParam.getApplicationNumber());
		log.debug("Use application number: <" + iApplicationNumber + ">");
		// The certificate type is fixed at 3 here and passed as "CertType"; the same
		// GET_CERTIFICATE command serves other certificate jobs with a different type.
		Integer iCertType = new Integer(3);
		log.debug("Use Cert Type: <" + iCertType + ">");

		carserver.addCommandParameter("DiagAddr", iDiagAddress);
		carserver.addCommandParameter("ApplNr", iApplicationNumber);
		carserver.addCommandParameter("CertType", iCertType);
		CarServerResults carserverResult = null;

		try {
			carserverResult = carserver.executeCommand();
		} catch (Exception e) {
			strError = "'executeJobGetRootCert': Exception in carserver.executeCommand: " + e.getMessage();
			log.debug(strError);
			swtParam.setLastError(strError);
			// An exception maps to return code -1; the message reaches the caller only through the
			// last error.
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

				// A null "SWTJobData" map and a map lacking "Certificate" both lead to the
				// empty-certificate branch.
				if (jobData != null && jobData.containsKey("Certificate")) {
					List cert = (List) jobData.get("Certificate");
					int length = cert.size();
					byte[] bytes = new byte[length];
					for (int i = 0; i < length; i++) {
						Integer byteInt = (Integer) cert.get(i);
						// The cast keeps only the low eight bits, so an element of 129 becomes
						// byte -127.
						bytes[i] = (byte) byteInt.intValue();
					}
					strError = "'executeJobGetRootCert': Zertifikat gelesen";
					swtResult.setRootCert(bytes);
				} else {
					strError = "'executeJobGetRootCert': Kein Zertifikat in ECU";
					swtParam.setLastError(strError);
					swtResult.setRootCert(bEmptyCert);
				}
			} else {
				strError = "'executeJobGetRootCert': Zertifikat NULL gelesen";
				swtParam.setLastError(strError);
				swtResult.setRootCert(bEmptyCert);
			}

		} else {
			strError = "'executeJobGetRootCert': Fehler bei Zertifikat gelesen";
			swtParam.setLastError(strError);
			swtResult.setRootCert(bEmptyCert);

		}

		swtResult.setCarserverReturncode(rc);
		// Replaces the branch message, so only the return code is logged; failure details remain
		// in the last error.
		strError = "'executeJobGetRootCert': Return code in carserver.executeCommand: <" + rc + ">";
		log.debug(strError);

		log.debug("CarServer Communication finished: 'executeJobGetRootCert'");
		return swtResult;
	}

}
