/*
 * Asks an ECU, through the functional variant of the software ID service, for the software ID of
 * one application and returns the raw reply. execute validates connection and parameters with the
 * inherited checks and reads the four parameter values. It builds an ECU identifier from diag
 * address and base variant, and an application ID from application number and upgrade index. The
 * single-entry parameter map and ServiceGetSoftwareIDFunctional go to the Programming service, and
 * the routine result byte and routine return are copied unchanged into a new SwtResult. Unlike
 * JobGetSoftwareId, no SWID is set and the return is not cast.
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

public class JobGetSoftwareIdFunctional extends PsdzService
{
	public static final String VERSION = "$Revision: #3 $/$DateTime: 2007/02/09 16:57:28 $";
	
	private static final Logger logger = Logger.getLogger(JobGetSoftwareIdFunctional.class);
	/**
	 * Static, so every call overwrites the same shared reference.
	 */
	private static Log log = null;
	
	public static SwtResult execute(Connection connection, SwtParameter swtParam) 
		throws SwtException, SwtParameterException
	{
		int iDiagAddress = 0;
		int iUpgradeIndex = 0;
		int iApplicationNumber = 0;
		String sBaseVariant = "";
		
		// The Log is located anew on each call and its threshold is set before any logging or
		// service call happens.
		log = ServiceLocator.locate(Log.class);
		log.setThreshold(5);

		logger.debug("Start PSdZ Communication: 'executeJobGetSoftwareIdFunctional'");

		// Validation comes first; the getters below are only reached after all six checks have
		// run.
		JobGetSoftwareIdFunctional.checkConnection(connection);
		JobGetSoftwareIdFunctional.checkSwtParameter(swtParam);
		JobGetSoftwareIdFunctional.checkSwtParameterDiagAddress(swtParam);
		JobGetSoftwareIdFunctional.checkSwtParameterBaseVariant(swtParam);
		JobGetSoftwareIdFunctional.checkSwtParameterApplicationNumber(swtParam);
		JobGetSoftwareIdFunctional.checkSwtParameterUpgradeIndex(swtParam);
		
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
		// Programming is located per call, after the ECU identifier is built, and is used only for
		// the single service call below.
		Programming programming = ServiceLocator.locate(Programming.class);
		
		//To call the SWT service GetSoftwareIDFunctional
		//we need to set a list of input parameter
		SWTApplicationID swtApplicationId = new SWTApplicationID();
		swtApplicationId.setApplicationNumber(iApplicationNumber);
		swtApplicationId.setUpgradeIndex(iUpgradeIndex);
		//add the input parameter(the key is a constant value)
		Map params = new HashMap();
		// The map holds exactly one entry, keyed by ParamSWID, so the application ID is the only
		// input the service receives.
		params.put(SWTDiagServiceParams.ParamSWID,swtApplicationId);

		SWTDiagServices service = SWTDiagServices.ServiceGetSoftwareIDFunctional;
		
		logger.debug("Use service: <" + service.getAsString() + ">");
		
		SWTDiagServiceResult result = programming.callSWTDiagService(connection, ecuIdentifier, service, params);
		
		//fill the result container
		SwtResult swtResult = new SwtResult();
		swtResult.setResultByte( result.getRoutineResult() );
		// The return is stored as a plain Object without a type check, so callers must know its
		// type themselves.
		swtResult.setResultObject( result.getRoutineReturn() );
		
		logger.debug("PSdZ Communication finished: 'executeJobGetSoftwareIdFunctional'");
		return swtResult;
	}
}
