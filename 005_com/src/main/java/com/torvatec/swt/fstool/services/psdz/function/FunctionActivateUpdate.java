/*
 * Requests an SWT update action (action type 2) for one application on a single ECU through the
 * PSdZ API. It follows the same flow as the store service: check the SwtParameter, build one
 * SWTApplication inside an SWTECU and SWTAction, let Logic generate a TAL against the target SVT,
 * run it synchronously with Programming and record the result as the parameter's last error.
 * Unlike the store, it neither reads nor sends an FSC, certificate or SWT type, so the application
 * is named only by its application number and upgrade index.
 */
package com.torvatec.swt.fstool.services.psdz.function;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Log;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.Programming;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTActionType;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.data.tal.TALExecutionStatus;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.core.SwtException;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.services.psdz.PsdzService;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import org.apache.log4j.Logger;

public class FunctionActivateUpdate extends PsdzService {

    public final static String VERSION = "$Revision: #7 $/$DateTime: 2007/02/13 15:43:21 $";
	
    //
    // static member variables
    //
	private static final Logger LOG = Logger.getLogger(FunctionActivateUpdate.class);	
	/**
	 * Static and shared by all calls, and replaced on each execute.
	 */
	private static com.torvatec.psdz.api.Log log = null;
    
    //
    // algorithms: services
    //
	
	
	/**
	 * Executes PSdZ API-call: activateUpdate
	 * 
	 * @param connection
	 * @param swtParameter
	 * @throws SwtException
	 * @throws SwtParameterException
	 */
	public static void execute(
			Connection connection,
			SwtParameter swtParameter
			)	throws SwtException, SwtParameterException {
		log = ServiceLocator.locate(com.torvatec.psdz.api.Log.class);
		// Located anew for every call and set to threshold 5 before any communication.
		log.setThreshold(5);
		
		// service name
		LOG.debug("Start PSdZ Communication: 'activateUpdate'");

		// checking PSdZ communication
		checkConnection(connection);
		checkSwtParameter(swtParameter);
		
		// parameter checking
		checkSwtParameterDiagAddress(swtParameter);
		checkSwtParameterApplicationNumber(swtParameter);
		checkSwtParameterUpgradeIndex(swtParameter);
		checkSwtParameterBaseVariant(swtParameter);
		checkSwtParameterVin(swtParameter);
		checkSwtParameterSwtIst(swtParameter);
		checkSwtParameterSwtSoll(swtParameter);
		// Only the fields used below are checked; FSC, SWT type and certificate are neither
		// checked nor read.
		checkSwtParameterFa(swtParameter);
				
		// get vehicle-data from SwtParameter
		int    applicationNumber = swtParameter.getApplicationNumber();
		LOG.debug("Use application number: <" + applicationNumber + ">");
		int    upgradeIndex      = swtParameter.getUpgradeIndex();
		LOG.debug("Use upgrade index: <" + upgradeIndex + ">");
		int    diagAdress        = swtParameter.getDiagAddress();
		LOG.debug("Use diag adress: <" + diagAdress + ">");
		String baseVariant       = swtParameter.getBaseVariant();
		LOG.debug("Use base variant: <" + baseVariant + ">");
		String vin               = swtParameter.getVin();
		LOG.debug("Use vin: <" + vin + ">");
		SVT    svtIst            = swtParameter.getSvtIst();
		LOG.debug("Use svt ist: <" + svtIst + ">");
		SVT    svtSoll           = swtParameter.getSvtSoll();
		LOG.debug("Use svt soll: <" + svtSoll + ">");
		FA     fa                = swtParameter.getFa();
		LOG.debug("Use fa: <" + fa + ">");
		
		// generate application ID 
		SWTApplicationID applicationID = new SWTApplicationID();
		applicationID.setApplicationNumber(applicationNumber);
		applicationID.setUpgradeIndex(upgradeIndex);
		
		// define SWT application
		SWTApplication swtApplication = new SWTApplication();
		swtApplication.setSWTApplicationID(applicationID);
    	// Only the ID and action type are set, so this SWTApplication carries no FSC, certificate
    	// or SWT type.
    	swtApplication.setSWTActionType(SWTActionType.parse((byte)2));	// 2 --> update
		
		// set list of SWT applications
		ArrayList<SWTApplication> applications = new ArrayList<SWTApplication>();
		// One application per call, so each execute updates exactly one application ID.
		applications.add(swtApplication);
		
		// set data to be sent to ECU
		DiagAddress diagAddr    = new DiagAddress(diagAdress); 	  
		// Diagnostic address and base variant together identify the ECU, and the VIN is added on
		// the SWTECU.
		ECUIdentifier ecuId     = new ECUIdentifier(diagAddr, baseVariant);
		SWTECU ecu              = new SWTECU();
		ecu.setECUIdentifier(ecuId);
		ecu.setSWTApplications(applications);
		ecu.setVIN(vin);
		
		// define list of SWT ECUs
		SWTAction swtAction = new SWTAction();
		swtAction.addSWTECU(ecu);

		Logic logic = ServiceLocator.locate(Logic.class);
		
		// generate TAL
		File backupFolder = new File("C:\\backup.txt");
		Vector<File> addAssembly = new Vector<File>();
		Vector<File> removeAssembly = new Vector<File>();
		TALFilter talFilter = new TALFilter();
		com.torvatec.psdz.api.data.svb.Sollverbauung svb = new com.torvatec.psdz.api.data.svb.Sollverbauung();
		// The target state carries only the target SVT, which generateTAL receives along with the
		// actual SVT and the SWT action.
		svb.setSVT(svtSoll);
		// backupFolder is passed as the backup location, and the last three arguments are null.
		TAL tal = logic.generateTAL(connection, svtIst, svb, swtAction, talFilter, backupFolder, null, null, null);		
		LOG.debug("Generated TAL: \n" + tal.getAsXML());
		
		// generate FP
		FP fps = logic.generateFP(fa);

		// start sync-call
		Programming programming = ServiceLocator.locate(Programming.class);
		// join waits for the asynchronous execution, so the status check below sees the completed
		// TAL.
		programming.join(programming.executeAsync(connection, tal, null, fa, null, null, new TALExecutionConfig()));
		
		// check status of TAL
		TALExecutionStatus status = tal.getExecutionStatus();
		// Any status other than FINISHED, compared by name, is logged and stored as the last error
		// without throwing, so callers must inspect the last error.
		if (status.getName().equals(TALExecutionStatus.FINISHED.getName())==false) {
			LOG.error("Invalid execution status of TAL (after execution): <" + status.getName() + ">");
			swtParameter.setLastError("Invalid execution status of TAL (after execution): <" + status.getName() + ">");
		}
		else {
			// Clears an error left on this SwtParameter by an earlier run.
			swtParameter.setLastError("");			
		}

		// service name
		LOG.debug("PSdZ Communication finished: 'activateUpdate'");
	}
}
