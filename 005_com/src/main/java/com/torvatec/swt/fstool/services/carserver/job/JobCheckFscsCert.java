/*
 * Sends the develop command CHECK_CERTIFICATE to the CarServer with diagnostic address,
 * application number and certificate type 2, after the base class checks the SwtParameter. The
 * only output is an SwtResult holding the CarServer return code. A thrown exception becomes return
 * code -1 with its message stored as the parameter's last error. On a normal return, any return
 * code, zero or not, is passed through, and the last error is left as it was.
 */
package com.torvatec.swt.fstool.services.carserver.job;

import com.torvatec.cascade.pruefstand.devices.carserver.CarServerResults;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.container.SwtResult;
import com.torvatec.swt.fstool.core.SwtException;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.services.carserver.CarserverService;
import com.beltevio.swt.fstool.carserver.CarServerSwtDevelop;

import org.apache.log4j.Logger;

public class JobCheckFscsCert extends CarserverService
{
	public static final String VERSION = "$Revision: #2 $/$DateTime: 2006/09/28 11:10:02 $";
	private static final Logger log = Logger.getLogger(JobCheckFscsCert.class);


	public JobCheckFscsCert()
	{
		super();
	}

	public static SwtResult execute(CarServerSwtDevelop carserver, SwtParameter swtParameter) throws SwtException,
			SwtParameterException
	{
		log.debug("Start CarServer Communication: 'executeJobCheckFscsCert'");

		CarServerResults carserverResult = null;

		String strError = "";
		SwtResult swtResult = new SwtResult();

		// The three checks run before the command is prepared, so anything they throw leaves no
		// command set up or sent.
		checkSwtParameter(swtParameter);
		checkSwtParameterDiagAddress(swtParameter);
		checkSwtParameterApplicationNumber(swtParameter);

		carserver.prepareDevelopCommand("CHECK_CERTIFICATE");

		// get diag address and convert to Integer
		Integer iDiagAddress = new Integer(swtParameter.getDiagAddress());
		log.debug("Use diag address: <" + iDiagAddress + ">");

		// get application number and convert to Integer
		Integer iApplicationNumber = new Integer(swtParameter.getApplicationNumber());
		log.debug("Use application number: <" + iApplicationNumber + ">");

		// certificate type 2: FSCS certificate
		Integer iCertType = new Integer(2);
		log.debug("Use cert typ: <" + iCertType + ">");

		// add parameter for diag address, application number and cert type to command
		carserver.addCommandParameter("DiagAddr", iDiagAddress);
		carserver.addCommandParameter("ApplNr", iApplicationNumber);
		carserver.addCommandParameter("CertType", iCertType);

		// execute command via CarServer
		try
		{
			// Only the call itself is guarded; the return code is not judged here and is left to
			// the caller.
			carserverResult = carserver.executeCommand();
		}
		catch (Exception e)
		{
			strError = "'executeJobCheckFscsCert': Exception in carserver.executeCommand: "
					+ e.getMessage();
			log.debug(strError);

			// The last error is written only on this exception path, never after a completed call.
			swtParameter.setLastError(strError);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);

			swtResult.setCarserverReturncode(carserverResult.getReturnCode());
			return swtResult;
		}

		// Copied unchanged, so a CarServer error code reaches the caller just like 0 does.
		int rc = carserverResult.getReturnCode();
		swtResult.setCarserverReturncode(rc);
		strError = "'executeJobCheckFscsCert': Return code in carserver.executeCommand: <" + rc + ">";
		log.debug(strError);

		log.debug("CarServer Communication finished: 'executeJobCheckFscsCert'");
		return swtResult;
	}

}
