/*
 * Queries one ECU for the software ID of a single application and packs the reply into an
 * SwtResult. execute runs the inherited connection and parameter checks first, then reads diag
 * address, base variant, application number and upgrade index from the SwtParameter. From these it
 * builds the ECU identifier and the application ID and hands them, with the GetSoftwareID service,
 * to the Programming service located through ServiceLocator. The routine result byte and the
 * returned byte array are copied into the result container, where the array serves as both result
 * object and SWID.
 */
package com.torvatec.swt.fstool.services.psdz.job;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Log;
import com.torvatec.psdz.api.Programming;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceParams;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceResult;
import com.torvatec.psdz.api.data.swt.SWTDiagServices;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.container.SwtResult;
import com.torvatec.swt.fstool.core.SwtException;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.services.psdz.PsdzService;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class JobGetSoftwareId extends PsdzService
{
	public static final String VERSION = "$Revision: #3 $/$DateTime: 2007/02/09 16:57:28 $";
	
	private static final Logger logger = Logger.getLogger(JobGetSoftwareId.class);
	/**
	 * Static and reassigned on every execute call, so all calls of this class share the one
	 * reference that was located last.
	 */
	private static Log log = null;
	
	public static SwtResult execute(Connection connection, SwtParameter swtParam) 
		throws SwtException, SwtParameterException
	{
		int iDiagAddress = 0;
		int iUpgradeIndex = 0;
		int iApplicationNumber = 0;
		String sBaseVariant = "";
		// Allocated fresh on each call and stored only when the ECU returns an empty array.
		byte[] bEmptySWID = new byte[0];
		
		SwtResult swtResult = new SwtResult();
		
		log = ServiceLocator.locate(Log.class);
		log.setThreshold(5);

		logger.debug("Start PSdZ Communication: 'executeJobGetSoftwareId'");
		
		// The checks run before any parameter value is read and before any service is located or
		// called.
		JobGetSoftwareId.checkConnection(connection);
		JobGetSoftwareId.checkSwtParameter(swtParam);
		JobGetSoftwareId.checkSwtParameterDiagAddress(swtParam);
		JobGetSoftwareId.checkSwtParameterBaseVariant(swtParam);
		JobGetSoftwareId.checkSwtParameterApplicationNumber(swtParam);
		JobGetSoftwareId.checkSwtParameterUpgradeIndex(swtParam);
		
		iDiagAddress = swtParam.getDiagAddress();
		logger.debug("Use diag address: <" + iDiagAddress + ">");
		
		sBaseVariant = swtParam.getBaseVariant();
		logger.debug("Use base variant: <" + sBaseVariant + ">");
		
		iApplicationNumber = swtParam.getApplicationNumber();
		logger.debug("Use application number: <" + iApplicationNumber + ">");
		
		iUpgradeIndex = swtParam.getUpgradeIndex();
		logger.debug("Use upgrade index: <" + iUpgradeIndex + ">");

		DiagAddress diagAddress = new DiagAddress(iDiagAddress);
		ECUIdentifier ecuIdentifier = new ECUIdentifier(diagAddress, sBaseVariant);
		Programming programming = ServiceLocator.locate(Programming.class);
		
		//To call the SWT service GetSoftwareID
		//we need to set a list of input parameter
		SWTApplicationID swtApplicationId = new SWTApplicationID();
		swtApplicationId.setApplicationNumber(iApplicationNumber);
		swtApplicationId.setUpgradeIndex(iUpgradeIndex);
		//add the input parameter(the key is a constant value)
		Map params = new HashMap();
		params.put(SWTDiagServiceParams.ParamSWID, swtApplicationId);

		SWTDiagServices service = SWTDiagServices.ServiceGetSoftwareID;
		
		logger.debug("Use service: <" + service.getAsString() + ">");
		
		SWTDiagServiceResult diagResult = programming.callSWTDiagService(connection, ecuIdentifier, service, params);
		
		//fill the result container
		swtResult.setResultByte( diagResult.getRoutineResult() );
		// The routine return must be a byte array here; the cast throws ClassCastException for any
		// other type.
		byte[] objReturn = (byte[])diagResult.getRoutineReturn();
		
		// Both branches store the returned array as result object and differ only in the SWID. An
		// empty reply gets the separate zero-length array, and any other reply is used as the SWID
		// itself, so a 4-byte reply gives a 4-byte SWID that is the same array as the result
		// object.
		if( objReturn.length == 0 )
		{
			swtResult.setResultObject( objReturn );
			swtResult.setSWID( bEmptySWID );
		}
		else
		{
			swtResult.setResultObject( objReturn );
			swtResult.setSWID( objReturn );
		}
			
		logger.debug("PSdZ Communication finished: 'executeJobGetSoftwareId'");
		return swtResult;
	}
}
