/*
 * Stores one SWT application, made of an FSC and optionally its certificate, on a single ECU
 * through the PSdZ API. execute runs the inherited check methods on the SwtParameter before any
 * value is read from it. It then wraps the values in an SWTApplicationID, SWTApplication, SWTECU
 * and SWTAction, has Logic generate a TAL from the actual and target SVT, and runs that TAL with
 * Programming, waiting for it to end. The result is not thrown but written back into the same
 * SwtParameter as its last error, which is empty on success.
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
import com.torvatec.psdz.api.data.swt.SWTType;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.data.tal.TALExecutionStatus;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.core.DataModel;
import com.torvatec.swt.fstool.core.SwtException;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.services.psdz.PsdzService;
import com.torvatec.swt.fstool.support.HexString;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import org.apache.log4j.Logger;

public class FunctionActivateStore extends PsdzService {

    public final static String VERSION = "$Revision: #9 $/$DateTime: 2007/02/13 15:43:21 $";
    
	//
    // static member variables
    //
	private static final Logger LOG = Logger.getLogger(FunctionActivateStore.class);
	/**
	 * Static, so one reference is shared by all calls, and execute reassigns it on every run.
	 */
	private static com.torvatec.psdz.api.Log log = null;	
    
    //
    // algorithms: services
    //
	/**
	 * Executes PSdZ API-call: activateStore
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
		// The Log service is located again on each call and given threshold 5 before any PSdZ work
		// starts.
		log = ServiceLocator.locate(com.torvatec.psdz.api.Log.class);
		log.setThreshold(5);

		// service name
		LOG.debug("Start PSdZ Communication: 'activateStore'");

		// checking PSdZ communication
		checkConnection(connection);
		checkSwtParameter(swtParameter);
		
		// parameter checking
		checkSwtParameterDiagAddress(swtParameter);
		checkSwtParameterApplicationNumber(swtParameter);
		checkSwtParameterUpgradeIndex(swtParameter);
		// FSC and SWT type are checked here, unlike in the update service, because both are set on
		// the SWTApplication below.
		checkSwtParameterFsc(swtParameter);
		checkSwtParameterSwtType(swtParameter);
		checkSwtParameterBaseVariant(swtParameter);
		checkSwtParameterVin(swtParameter);
		checkSwtParameterSwtIst(swtParameter);
		checkSwtParameterSwtSoll(swtParameter);
		checkSwtParameterFa(swtParameter);
		// The certificate is validated only in classic mode with certificates enabled in the
		// DataModel; in light mode it can still be read and sent below without this check.
		if (swtParameter.isClassicMode()==true) {
			if (DataModel.getInstance().isUseCertificate()==true) {
				// fscs cert only checked in classic mode
				checkSwtParameterFscsCert(swtParameter);
			}
		}
		
		// get vehicle-data from SwtParameter
		int    applicationNumber = swtParameter.getApplicationNumber();
		LOG.debug("Use application number: <" + applicationNumber + ">");
		int    upgradeIndex      = swtParameter.getUpgradeIndex();
		LOG.debug("Use upgrade index: <" + upgradeIndex + ">");
		byte[] fsc               = swtParameter.getFsc();
		LOG.debug("Use fsc: <" + HexString.dump(fsc) + ">");
		// Stays null unless certificates are enabled; the value depends only on isUseCertificate,
		// and the mode changes just the log text.
		byte[] fscsCert          = null;
		if (swtParameter.isClassicMode()==true) {
			// classic mode
			if (DataModel.getInstance().isUseCertificate()==true) {
				// use certificate in classic mode
				fscsCert = swtParameter.getFscsCert();
				LOG.debug("Use fscs cert in: Working in CLASSIC MODE: \n <" + HexString.dump(fscsCert) + ">");
			}
			else {
				// no certificate
				LOG.debug("Use fscs cert: Not using cert in CLASSIC MODE");
			}
		}
		else {
			// light mode
			if (DataModel.getInstance().isUseCertificate()==true) {
				// use certificate
				fscsCert = swtParameter.getFscsCert();
				LOG.debug("Use fscs cert: Using cert in LIGHT MODE: \n <" + HexString.dump(fscsCert) + ">");				
			}
			else {
				LOG.debug("Use fscs cert: Working in LIGHT MODE");				
			}
		}
		SWTType swtType          = swtParameter.getSwtType();
		LOG.debug("Use swt type: <" + swtType.getAsString() + ">");
		int    diagAdress  = swtParameter.getDiagAddress();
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
		
		// define ID of SWT application
		SWTApplicationID applicationID = new SWTApplicationID();
		applicationID.setApplicationNumber(applicationNumber);
		applicationID.setUpgradeIndex(upgradeIndex);
		
		// define SWT application
		SWTApplication swtApplication = new SWTApplication();
		swtApplication.setSWTType(swtType);
		swtApplication.setSWTActionType(SWTActionType.parse((byte)1));	// 1 --> store
		swtApplication.setSWTApplicationID(applicationID);
		swtApplication.setFSC(fsc);
		// The certificate is attached under the same condition that filled fscsCert, so setFSCCert
		// is never called with the null default.
		if (swtParameter.isClassicMode()==true) {
			// classic mode
			if (DataModel.getInstance().isUseCertificate()==true) {
				// using certificate in classic mode
				swtApplication.setFSCCert(fscsCert);				
			}
		}
		else {
			// light mode
			if (DataModel.getInstance().isUseCertificate()==true) {
				// with cert
				swtApplication.setFSCCert(fscsCert);				
			}
		}
		
		
		// add application to list
		ArrayList<SWTApplication> applications = new ArrayList<SWTApplication>();
		// The list holds exactly one application, so one execute call stores one FSC.
		applications.add(swtApplication);

		// set data to be sent to ECU
		DiagAddress diagAddr    = new DiagAddress(diagAdress); 	  
		// The ECU is identified by diagnostic address plus base variant, and the VIN is attached
		// alongside them on the SWTECU.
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
		// The target state holds only the target SVT; generateTAL gets it together with the actual
		// SVT and the SWT action.
		com.torvatec.psdz.api.data.svb.Sollverbauung svb = new com.torvatec.psdz.api.data.svb.Sollverbauung();
		svb.setSVT(svtSoll);
		// backupFolder is passed as the backup location, and the last three arguments are null.
		TAL tal = logic.generateTAL(connection, svtIst, svb, swtAction, talFilter, backupFolder, null, null, null);		
		LOG.debug("Generated TAL: \n" + tal.getAsXML());
		
		// generate FP
		FP fps = logic.generateFP(fa);
				
		// start sync-call
		Programming programming = ServiceLocator.locate(Programming.class);
		// executeAsync starts the TAL and join waits for it, so the status read next belongs to
		// the completed run.
		programming.join(programming.executeAsync(connection, tal, null, fa, null, null, new TALExecutionConfig()));

		// check status of TAL
		TALExecutionStatus status = tal.getExecutionStatus();
		// Statuses are compared by name; any status other than FINISHED is logged and stored as
		// the last error, but no exception is thrown, so callers must read the last error to see a
		// failure.
		if (status.getName().equals(TALExecutionStatus.FINISHED.getName())==false) {
			LOG.error("Invalid execution status of TAL (after execution): <" + status.getName() + ">");
			swtParameter.setLastError("Invalid execution status of TAL (after execution): <" + status.getName() + ">");
		}
		else {
			// Resets the last error so a message from an earlier run on the same SwtParameter does
			// not remain.
			swtParameter.setLastError("");			
		}
		
		// service name
		LOG.debug("PSdZ Communication finished: 'activateStore'");
	}
}
