/*
 * Triggers the periodical check for one application on an ECU and returns the raw reply. execute
 * validates connection and parameters with the inherited checks, then reads diag address, base
 * variant, application number and upgrade index. These build an ECU identifier and an application
 * ID, which go with ServicePeriodicalCheck to the Programming service located through
 * ServiceLocator. The routine result byte and routine return object are copied unchanged into a
 * new SwtResult.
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

public class JobPeriodicalCheck extends PsdzService
{
	public static final String VERSION = "$Revision: #3 $/$DateTime: 2007/02/09 16:22:38 $";
	
	private static final Logger logger = Logger.getLogger(JobPeriodicalCheck.class);
	/**
	 * Static, so every execute call overwrites this shared reference.
	 */
	private static Log log = null;
	
	public static SwtResult execute(Connection connection, SwtParameter swtParam) 
		throws SwtException, SwtParameterException
	{
		int iDiagAddress = 0;
		int iUpgradeIndex = 0;
		int iApplicationNumber = 0;
		String sBaseVariant = "";
		
		log = ServiceLocator.locate(Log.class);
		log.setThreshold(5);

		logger.debug("Start PSdZ Communication: 'executeJobPeriodicalCheck'");

		// All six checks run before any parameter value is read or any service is contacted.
		JobPeriodicalCheck.checkConnection(connection);
		JobPeriodicalCheck.checkSwtParameter(swtParam);
		JobPeriodicalCheck.checkSwtParameterDiagAddress(swtParam);
		JobPeriodicalCheck.checkSwtParameterBaseVariant(swtParam);
		JobPeriodicalCheck.checkSwtParameterApplicationNumber(swtParam);
		JobPeriodicalCheck.checkSwtParameterUpgradeIndex(swtParam);
		
		iDiagAddress = swtParam.getDiagAddress();
		logger.debug("Use diag address: <" + iDiagAddress + ">");
		
		sBaseVariant = swtParam.getBaseVariant();
		logger.debug("Use base variant: <" + sBaseVariant + ">");
		
		iApplicationNumber = swtParam.getApplicationNumber();
		logger.debug("Use application number: <" + iApplicationNumber + ">");
		
		iUpgradeIndex = swtParam.getUpgradeIndex();
		logger.debug("Use upgrade index: <" + iUpgradeIndex + ">");

		// The ECU is addressed by the pair of diag address and base variant, not by the address
		// alone.
		DiagAddress diagAddress = new DiagAddress(iDiagAddress);
		ECUIdentifier ecuIdentifier = new ECUIdentifier(diagAddress, sBaseVariant);
		Programming programming = ServiceLocator.locate(Programming.class);
		
		//To call the SWT service PeriodicalCheck
		//we need to set a list of input parameter
		SWTApplicationID swtApplicationId = new SWTApplicationID();
		swtApplicationId.setApplicationNumber(iApplicationNumber);
		swtApplicationId.setUpgradeIndex(iUpgradeIndex);
		//add the input parameter(the key is a constant value)
		Map params = new HashMap();
		// ParamSWID is the only key, so the application ID built above is the sole service input.
		params.put(SWTDiagServiceParams.ParamSWID,swtApplicationId);

		SWTDiagServices service = SWTDiagServices.ServicePeriodicalCheck;
		
		logger.debug("Use service: <" + service.getAsString() + ">");
		
		// The result object is built only after this call returns, so nothing is returned if the
		// call throws.
		SWTDiagServiceResult result = programming.callSWTDiagService(connection, ecuIdentifier, service, params);
		
		//fill the result container
		SwtResult swtResult = new SwtResult();
		
		swtResult.setResultByte( result.getRoutineResult() );
		// The return is stored as a plain Object with no cast or check, leaving its interpretation
		// to the caller.
		swtResult.setResultObject( result.getRoutineReturn() );
		
		logger.debug("PSdZ Communication finished: 'executeJobPeriodicalCheck'");
		return swtResult;
	}
}
