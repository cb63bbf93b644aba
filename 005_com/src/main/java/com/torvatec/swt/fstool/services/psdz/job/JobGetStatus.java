/*
 * Reads the status of one application on an ECU and extracts the entry that matches the requested
 * application. execute checks connection and parameters, builds the ECU identifier and application
 * ID from the four parameter values, and calls GetStatus through the Programming service. The raw
 * reply goes into the SwtResult, and is then cast to StatusLesenResult, whose per-SWID status list
 * is scanned for the entry with the same application number and upgrade index. The matching
 * entry's FSC and FSCS certificate statuses, plus the reply-wide root, signature certificate and
 * software signature statuses, are copied into an SwtStatus that is attached to the result.
 */
package com.torvatec.swt.fstool.services.psdz.job;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Log;
import com.torvatec.psdz.api.Programming;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWIDStatus;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceParams;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceResult;
import com.torvatec.psdz.api.data.swt.SWTDiagServices;
import com.torvatec.psdz.api.data.swt.StatusLesenResult;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.container.SwtResult;
import com.torvatec.swt.fstool.container.SwtStatus;
import com.torvatec.swt.fstool.core.SwtException;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.services.psdz.PsdzService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class JobGetStatus extends PsdzService
{
	public static final String VERSION = "$Revision: #6 $/$DateTime: 2007/02/20 10:11:30 $";
	
	private static final Logger logger = Logger.getLogger(JobGetStatus.class);
	/**
	 * Static and reassigned on each call, so all calls share the last located Log.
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

		logger.debug("Start PSdZ Communication: 'executeJobGetStatus'");
		
		SwtResult swtResult = new SwtResult();
		// Created before the call so the result always carries an SwtStatus; if no entry matches,
		// it keeps whatever state its constructor gives it.
		SwtStatus swtStatus = new SwtStatus();
		SWTDiagServiceResult result = null;
		
		// These checks run before any value is read from swtParam.
		JobGetStatus.checkConnection(connection);
		JobGetStatus.checkSwtParameter(swtParam);
		JobGetStatus.checkSwtParameterDiagAddress(swtParam);
		JobGetStatus.checkSwtParameterBaseVariant(swtParam);
		JobGetStatus.checkSwtParameterApplicationNumber(swtParam);
		JobGetStatus.checkSwtParameterUpgradeIndex(swtParam);
		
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
		
		//To call the SWT service GetStatus
		//we need to set a list of input parameter
		SWTApplicationID swtApplicationId = new SWTApplicationID();
		swtApplicationId.setApplicationNumber(iApplicationNumber);
		swtApplicationId.setUpgradeIndex(iUpgradeIndex);
		//add the input parameter(the key is a constant value)
		Map params = new HashMap();
		params.put(SWTDiagServiceParams.ParamSWID,swtApplicationId);

		SWTDiagServices service = SWTDiagServices.ServiceGetStatus;
		
		logger.debug("Use service: <" + service.getAsString() + ">");
		
		result = programming.callSWTDiagService(connection, ecuIdentifier, service, params);
		
		//fill the result container
		swtResult.setResultByte( result.getRoutineResult() );
		// The same return object is stored raw here and read again below as a StatusLesenResult.
		swtResult.setResultObject( result.getRoutineReturn() );

		//and fill status structure
		StatusLesenResult statusLesenResult = (StatusLesenResult)result.getRoutineReturn();

		List swIds = statusLesenResult.getSWIDStatusses();
		
		// The scan does not stop at a match, so each matching entry overwrites the fields and with
		// duplicates the last one wins. For a request of application 5, index 1, and a list of
		// (5,0) then (5,1), only the second entry is copied and (5,0) is just logged.
		for( int j = 0; j < swIds.size(); j++ )
		{
			SWIDStatus swIdStatus = (SWIDStatus)swIds.get(j);
			SWTApplicationID swtApplId = swIdStatus.getSWID();

			logger.debug("SWTApplication found: Application number: <" 
				+ swtApplId.getApplicationNumber() + ">, Upgrade index: <" 
				+ swtApplId.getUpgradeIndex() + ">, + FSC status: <"
				+ swIdStatus.getFSCStatus() + ">");
		
			// Both number and index must match; an entry with the right application number but
			// another upgrade index is skipped.
			if( (swtApplId.getApplicationNumber() == iApplicationNumber) 
				&& (swtApplId.getUpgradeIndex() == iUpgradeIndex) )
			{
				swtStatus.setFscStatus(swIdStatus.getFSCStatus());
				swtStatus.setFscsCertStatus(swIdStatus.getFSCSCertStatus());
				// The reply-wide root, signature and software signature statuses are copied only
				// inside the match branch, so with no matching entry they stay unset as well.
				swtStatus.setRootCertStatus(statusLesenResult.getRootCertStatus());
				swtStatus.setSigCertStatus(statusLesenResult.getSigSCertStatus());
				swtStatus.setSwSigStatus(statusLesenResult.getSWSigStatus());
			}
		}
		
		swtResult.setSwtStatus(swtStatus);

		logger.debug("PSdZ Communication finished: 'executeJobGetStatus'");
		return swtResult;
	}
}
