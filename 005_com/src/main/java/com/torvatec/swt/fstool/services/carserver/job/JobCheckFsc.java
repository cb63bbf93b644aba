package com.torvatec.swt.fstool.services.carserver.job;

import com.torvatec.cascade.pruefstand.devices.carserver.CarServerResults;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.container.SwtResult;
import com.torvatec.swt.fstool.core.SwtException;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.services.carserver.CarserverService;
import com.beltevio.swt.fstool.carserver.CarServerSwtDevelop;

import org.apache.log4j.Logger;

/**
 * Diese Klasse wird zum ueberpruefen der FSC verwendet.<BR>
 * 
 * <BR>
 * This class is used to check the FSC.<BR>
 * 
 */
public class JobCheckFsc extends CarserverService
{
	public static final String VERSION = "$Revision: #2 $/$DateTime: 2006/09/28 11:10:02 $";
	private static final Logger log = Logger.getLogger(JobCheckFsc.class);

	/**
	 * default constructor
	 */
	public JobCheckFsc()
	{
		super();
	}


	/**
	 * performs Fsc Check swt job with given parameters
	 * 
	 * @param carserver carserver instance
	 * @param swtParameter SwtParameter instance with all parameters for the command like applicationNumber, diagAddess, upgradeIndex, ...
	 * @return SwtResult with result of this command like return code for carserver
	 * @throws SwtException
	 * @throws SwtParameterException
	 */
	public static SwtResult execute(CarServerSwtDevelop carserver, SwtParameter swtParameter) throws SwtException,
			SwtParameterException
	{
		log.debug("Start CarServer Communication: 'executeJobCheckFsc'");

		CarServerResults carserverResult = null;

		String strError = "";
		SwtResult swtResult = new SwtResult();

		// All three parameter checks run before any command is prepared on the carserver.
		checkSwtParameter(swtParameter);
		checkSwtParameterDiagAddress(swtParameter);
		checkSwtParameterApplicationNumber(swtParameter);

		// instantiate command
		carserver.prepareDevelopCommand("CHECK_FSC");

		// get diag address and convert to Integer
		Integer iDiagAddress = new Integer(swtParameter.getDiagAddress());
		log.debug("Use diag address: <" + iDiagAddress + ">");

		// get application number and convert to Integer
		Integer iApplicationNumber = new Integer(swtParameter.getApplicationNumber());
		log.debug("Use application number: <" + iApplicationNumber + ">");

		// add parameter for diag address and application number to command
		carserver.addCommandParameter("DiagAddr", iDiagAddress);
		carserver.addCommandParameter("ApplNr", iApplicationNumber);

		// execute command via CarServer
		try
		{
			carserverResult = carserver.executeCommand();
		}
		catch (Exception e)
		{
			// An exception from executeCommand is not propagated but reported as return code -1.
			// Only this path writes the last error.
			strError = "'executeJobCheckFsc': Exception in carserver.executeCommand: "
					+ e.getMessage();
			log.debug(strError);

	        swtParameter.setLastError(strError);
			carserverResult = new CarServerResults(-1, e.getMessage(), null);
			
			swtResult.setCarserverReturncode(carserverResult.getReturnCode());
			return swtResult;
		}

		// transfer return code
		int rc = carserverResult.getReturnCode();
		swtResult.setCarserverReturncode(rc);
		strError = "'executeJobCheckFsc': Return code in carserver.executeCommand: <" + rc + ">";
		log.debug(strError);

		log.debug("CarServer Communication finished: 'executeJobCheckFsc'");
		return swtResult;
	}

}
