package com.torvatec.esys.domain.fsc;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.batch.config.FaVinReader;
import com.torvatec.esys.domain.batch.config.SwtReader;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzMacros;
import com.torvatec.esys.domain.psdz.PsdzProgramming;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.tal.ProgrammingControl;
import com.torvatec.esys.domain.tal.TalExecutionSettings;
import com.torvatec.esys.domain.tal.TalExecutionSettingsUtils;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTActionType;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceParams;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceResult;
import com.torvatec.psdz.api.data.swt.SWTDiagServices;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.FSCDeploy;
import com.torvatec.psdz.api.data.tal.FSCDeployTA;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Here is the realisation of two calls which can be called by the GUI:<br/>
 * <ul>
 * <li>Request SWT Status: {@link #requestSwtStatus()}</li>
 * <li>Call TA SWT {@link #callSWTAction(SWTActionType, IProgressMonitor)}</li>
 * </ul>
 */
@SuppressWarnings("nls")
public class SwtLogic {

	private byte[] fsc;
	private byte[] fscCert;
	private String appIsApplicationNo;
	private String appIdUpgradeIndex;
	private String ecuIdDiagAddress;
	private String ecuIdBaseVariant;
	private String vin;
	private FalLogic fa;

	private final StringBuilder log = new StringBuilder();

	public final void reset(){
		fsc = null;
		fscCert = null;
		appIsApplicationNo = null;
		appIdUpgradeIndex = null;
		ecuIdDiagAddress = null;
		ecuIdBaseVariant = null;
		vin = null;
		fa = null;
		log.setLength(0);
	}

	/**
	 * Calls {@link #reset()}. Uses the values from given configuration.
	 * 
	 * @param configFaVin
	 * @param configSwt
	 * @throws EsysAppException
	 */
	public final void init(FaVinReader configFaVin, SwtReader configSwt) throws EsysAppException{
		// Clearing first keeps no value from an earlier configuration. For TYPE_WRITE_VIN the
		// application ID therefore stays null, and requestSwtStatus then asks without an
		// application filter.
		reset();
		// check and set ecu id ('BASE_VARIANT', 'DIAG_ADDRESS')
		ecuIdDiagAddress = configFaVin.getPropertyVerify("DIAG_ADDRESS");
		// The prefix check is case-sensitive, so "0X.." is rejected here. The hex digits
		// themselves are only validated later, in createEcuIdentifier.
		if(!ecuIdDiagAddress.startsWith("0x")) //$NON-NLS-1$
			throw new EsysAppException("C435");
		ecuIdBaseVariant = configFaVin.getPropertyVerify("BASE_VARIANT");
		// Writing a VIN needs no application ID, so APPLICATION_NUMBER and UPGRADE_INDEX are only
		// required for the other actions.
		if(configSwt.getSwtAction() != SWTActionType.TYPE_WRITE_VIN){
			// check and set app id ('APPLICATION_NUMBER', 'UPGRADE_INDEX')
			appIsApplicationNo = readHexOrIntPropertyToHex(configFaVin, "APPLICATION_NUMBER");
			appIdUpgradeIndex = readHexOrIntPropertyToHex(configFaVin, "UPGRADE_INDEX");
		}
		fa = configFaVin.getFaLogic();
		vin = configFaVin.getVin();
		fsc = configSwt.getFsc();
		fscCert = configSwt.getFscCert();
	}

	private String readHexOrIntPropertyToHex(FaVinReader configFaVin,
	    String propertyName) throws EsysAppException {
		String propertyValue = configFaVin.getPropertyVerify(propertyName);
		String hexValue;
		// The prefix check is case-sensitive. "0X1A" falls through to the decimal branch and fails
		// there with C434.
		if(propertyValue.startsWith("0x")){ //$NON-NLS-1$
			// seems to be a hex value with leading 0x
			try{
				// The parsed value is discarded; this call only validates the format, and the
				// original text is kept.
				HexUtils.hexStringToInt(propertyValue);// check for correct format
				hexValue = propertyValue;
			} catch(NumberFormatException e){
				throw new EsysAppException("C433", propertyName, propertyValue); //$NON-NLS-1$
			}
		} else{
			// seems to be an int format
			int intValue;
			try{
				intValue = Integer.parseInt(propertyValue);
			} catch(NumberFormatException e){
				throw new EsysAppException("C434", propertyName, propertyValue); //$NON-NLS-1$
			}
			// convert to hex
			hexValue = "0x" + Integer.toHexString(intValue); //$NON-NLS-1$
		}
		return hexValue;
	}

	/**
	 * 
	 * @param swtAction One of the SWTAction like by example {@link SWTActionType#TYPE_WRITE_FSC}
	 * @param monitor Handle to MsgBox which shows progress and errors
	 * @return true when the action was successful
	 * @throws EsysException Any exception which occurred in between
	 */
	public final boolean callSWTAction(SWTActionType swtAction, IProgressMonitor monitor)
	    throws EsysException{
		// Each public call starts with an empty log, so getLog only shows the output of the most
		// recent call.
		log.setLength(0);
		// execute action
		if(swtAction == SWTActionType.TYPE_WRITE_VIN){
			return callWriteVinService();
		}
		// For non-VIN actions both the ECU ID and the application ID must be set, through init or
		// the setters. A malformed value fails here, before any TAL runs.
		TAL tal = createFSCTAL(swtAction);
		monitor.beginTask("TAL wird abgearbeitet");
		TAL result = executeTal(tal, monitor, "TAL_FSC_" + SwtReader.ACTION_NAMES.get(swtAction.getAsString())); //$NON-NLS-1$
		// The log keeps only the result TAL as XML.
		log.setLength(0);
		log.append(" --> TAL abgearbeitet <--\n"); //$NON-NLS-1$
		log.append(result.getAsXML());
		// Success is judged from the returned TAL's status, not from whether an exception was
		// thrown.
		return ProgrammingControl.isFinishedWithoutError(result);
	}

	/**
	 * Returns false in case of EsysException.
	 * The error message is added to {@link #log}
	 * 
	 * @return true when the application of VIN on target ECU was successful otherwise false.
	 * @throws EsysException when any problem occurred
	 */
	private boolean callWriteVinService() throws EsysException{
		ECUIdentifier ecu = SwtLogic.createEcuIdentifier(ecuIdDiagAddress, ecuIdBaseVariant);
		SWTDiagServices writeVinService = SWTDiagServices.ServiceWriteDataByIdentifierVIN;
		Map<SWTDiagServiceParams, Object> param = new HashMap<>();
		// The VIN is encoded with the platform default charset.
		param.put(SWTDiagServiceParams.ParamVIN, vin.getBytes());
		try{
			SwtLogic.callDiagService(ecu, writeVinService, param);
			log.append(" --> Write VIN OK <--\n"); //$NON-NLS-1$
			return true;
		} catch(EsysException e){
			log.append(Messages.getString("L006", new Object[]{e.getLocalizedMessage()}, 3)); //$NON-NLS-1$
			return false;
		}
	}

	/**
	 * Checks if the ECU and APP are defined (non-null). In this case a SWT-Verification with ECU and APP
	 * parameters is triggered, otherwise without them.
	 * 
	 * @return Furthermore this method returns the {@link SWTAction} from service,
	 *         which shows verification results.
	 * @throws EsysException
	 */
	public final SWTAction requestSwtStatus() throws EsysException{
		log.setLength(0);
		PsdzConnection.checkConnection();
		// optional check of RootCerts and SWT-Signatures can be triggered by property.
		boolean pc = Boolean
		    .parseBoolean(PropertyManager.getProperty("PROPERTY_FSC_PERIODICAL_CHECK"));
		// set value null if ECU is not assigned
		ECUIdentifier ecuId = null;
		// Each identifier is only sent when both of its parts are set; a half-set pair is treated
		// as unassigned.
		if((ecuIdBaseVariant != null) && (ecuIdDiagAddress != null)){
			ecuId = createEcuIdentifier(ecuIdDiagAddress, ecuIdBaseVariant);
		}
		// set value null if APP is not assigned
		SWTApplicationID appId = null;
		if((appIdUpgradeIndex != null) && (appIsApplicationNo != null)){
			appId = createSwtApplicationId(appIsApplicationNo, appIdUpgradeIndex);
		}
		SWTAction sa = PsdzProgramming.getInstance().requestSWTStatus(ecuId, appId, pc);
		logStatus(sa);
		return sa;
	}

	/**
	 * Logs values of SWTAction to {@link #log}
	 * 
	 * @param sa
	 */
	private void logStatus(SWTAction sa){
		int max;
		if((sa == null) || (sa.getSWTECUs() == null)){
			max = 0;
		} else{
			max = sa.getSWTECUs().size();
		}
		// The count line is written even when there are no ECUs, e.g. "0" for a null result.
		log.append(Messages.getString("C356", new Object[]{"" + max}, 3)); //$NON-NLS-1$
		if(max == 0)
			return;
		List<SWTECU> list = sa.getSWTECUs();
		// This sorts the list returned by getSWTECUs() in place.
		Collections.sort(list, new SwtEcuComparator());
		for(SWTECU swtecu : list){
			if(swtecu != null){
				ECUIdentifier ecu = swtecu.getECUIdentifier();
				if(ecu != null){
					String diagAddressHex = "0x" + ecu.getDiagAddress().getOffsetAsHex();
					log.append("\n") //$NON-NLS-1$
					    .append(ecu.getBaseVariant()).append("[") //$NON-NLS-1$
					    .append(ecu.getDiagAddress()).append("(") //$NON-NLS-1$
					    .append(diagAddressHex).append(")]") //$NON-NLS-1$
					    .append("\n"); //$NON-NLS-1$
				}
				// VIN and statuses are logged even when the ECU identifier is null.
				log.append(swtecu.getVIN()).append("\n");
				log.append("RootCertStatus "); //$NON-NLS-1$
				log.append(swtecu.getRootCertStatus().getAsString()).append("\n"); //$NON-NLS-1$
				log.append("SWSigStatus "); //$NON-NLS-1$
				log.append(swtecu.getSWSigStatus().getAsString()).append("\n"); //$NON-NLS-1$
				log.append("SWTApplications"); //$NON-NLS-1$
				List<SWTApplication> l = swtecu.getSWTApplications();
				for(SWTApplication app : l){
					log.append(toString(app));
				}
			}
			// Every entry, including a null one, ends with a newline; the last one is removed
			// after the loop.
			log.append("\n"); //$NON-NLS-1$
		}
		// delete last "\n"
		log.setLength(log.length() - 1);
	}

	private String toString(SWTApplication app){
		StringBuilder sb = new StringBuilder("\n----------"); //$NON-NLS-1$
		sb.append("\nAppID ").append( //$NON-NLS-1$
		    HexUtils.convertToDecAndHexStringWithLeading0x(app.getSWTApplicationID().getApplicationNumber()));
		sb.append("\nUpgradeIndex ").append( //$NON-NLS-1$
		    HexUtils.convertToDecAndHexStringWithLeading0x(app.getSWTApplicationID().getUpgradeIndex()));
		sb.append("\nSWTType ").append(app.getSWTType().getAsString()); //$NON-NLS-1$
		sb.append("\nFSCStatus ").append(app.getFSCSStatus().getAsString()); //$NON-NLS-1$
		sb.append("\nFSCCertStatus ").append(app.getFSCSCertStatus().getAsString()); //$NON-NLS-1$
		return sb.toString();
	}

	public static ECUIdentifier createEcuIdentifier(String diagAddressHex, String baseVariant)
	    throws EsysException{
		try{
			// check for correct format
			int diagAddressInt = HexUtils.hexStringToInt(diagAddressHex);
			DiagAddress diagAddr = new DiagAddress(diagAddressInt);
			// add adress and base variant to ecu identifier
			return new ECUIdentifier(diagAddr, baseVariant);
		} catch(NumberFormatException e){
			throw new EsysException("C363", new Object[]{diagAddressHex}, e); //$NON-NLS-1$
		}
	}

	public static SWTApplicationID createSwtApplicationId(String appNumber,
	    String upgradeIndex) throws EsysException{
		SWTApplicationID swtAppId = new SWTApplicationID();
		try{
			// check for correct format
			int appNumberInt = HexUtils.hexStringToInt(appNumber);
			swtAppId.setApplicationNumber(appNumberInt);
		} catch(NumberFormatException e){
			throw new EsysException("C364", new Object[]{appNumber}, e);//$NON-NLS-1$
		}
		try{
			// check for correct format
			int upgradeIndexInt = HexUtils.hexStringToInt(upgradeIndex);
			swtAppId.setUpgradeIndex(upgradeIndexInt);
		} catch(NumberFormatException e){
			throw new EsysException("C365", new Object[]{upgradeIndex}, e);//$NON-NLS-1$
		}
		return swtAppId;
	}

	public static final SWTDiagServiceResult callDiagService(ECUIdentifier ecuId,
	    SWTDiagServices diagService, Map<SWTDiagServiceParams, ?> param) throws EsysException{
		return PsdzProgramming.getInstance().callSWTDiagService(ecuId, diagService, param);
	}

	/**
	 * Creates a TAL with one TALLine, which contains one TA, only.
	 * 
	 * @param swtAction the action of the FSC deploy TA to be created
	 * @return an esys internal TAL item
	 * @throws EsysException when an error occurs
	 */
	private TAL createFSCTAL(SWTActionType swtAction) throws EsysException{
		// create TAL and add one TALLine
		TAL tal = new TAL();
		// This TAL holds a single line, numbered 1, for the configured ECU.
		TALLine talLine = new TALLine(1,  createEcuIdentifier(ecuIdDiagAddress, ecuIdBaseVariant));
		talLine.setStatus(ExecutionStatus.EXECUTABLE);
		// fill FSC deploy of the TALLine with one TA
		FSCDeploy fscDeploy = talLine.getFSCDeploy();
		fscDeploy.setStatus(ExecutionStatus.EXECUTABLE);
		FSCDeployTA fscDeployTA = new FSCDeployTA();
		fscDeployTA.setAction(swtAction);
		fscDeployTA.setApplicationID(SwtLogic.createSwtApplicationId(appIsApplicationNo, appIdUpgradeIndex));
		fscDeployTA.setFSC(fsc);
		fscDeployTA.setFSCCert(fscCert);
		// simple add at the end
		fscDeploy.add(fscDeployTA);
		// add line to tal
		tal.getTALLines().add(talLine);
		return tal;
	}

	private TAL executeTal(TAL talPsdz, IProgressMonitor monitor, String executedTalName) throws EsysException{
		TalExecutionSettings talExecSettings = TalExecutionSettingsUtils.createDefaultSettings();
		// default settings
		talExecSettings.setVin(vin);
		talExecSettings.setRoEdisabled(false);

		monitor.beginTask("Abarbeitung wird gestartet");
		ProgrammingControl prog = new ProgrammingControl();
		prog.setTalSettings(talExecSettings);
		prog.setSvt(null);
		prog.setFa(fa);
		prog.setTal(talPsdz, null, executedTalName);
		prog.setEventsEnabled(true);
		prog.setEventTypeFilter(null);
		prog.setMessageLogger(monitor);
		// This blocks until the TAL has been processed and returns the TAL with its execution
		// states.
		TAL ret = prog.executeTalSync();
		monitor.beginTask("Abarbeitung beendet");
		return ret;
	}

	// JUST SETTER AND GETTER

	public final void setFsc(byte[] fsc){
		// The array is stored by reference, not copied.
		this.fsc = fsc;
	}

	public final void setFscCert(byte[] fscCert){
		this.fscCert = fscCert;
	}

	public final void setAppId(String appNumber, String upgradeIndex){
		appIsApplicationNo = appNumber;
		appIdUpgradeIndex = upgradeIndex;
	}

	public final void setEcuId(String diagAddressHex, String baseVariant){
		ecuIdDiagAddress = diagAddressHex;
		ecuIdBaseVariant = baseVariant;
	}

	public final void setVin(String vin){
		this.vin = vin;
	}

	public final void setFa(FalLogic fa){
		this.fa = fa;
	}

	public final String getLog(){
		return log.toString();
	}

	/**
	 * Request ECU for given diagAddress or return null if not possible.
	 * 
	 * @param diagAdress diag address as hex string
	 * @return ECUIdentifier if an ECU with given address was found otherwise null
	 * @throws EsysException any problem can occur
	 */
	public ECUIdentifier requestEcu(String diagAdress) throws EsysException{
		SvtLogic svtLogic = new SvtLogic();
		TSVT svt = svtLogic.readSvtActualEcu();
		ECUIdentifier ecuIdentifier = null;
		if(null != svt){
			// Only the low eight bits of the parsed address are kept, e.g. "0x1F2" gives 0xF2.
			byte pOffset = (byte)HexUtils.hexStringToInt(diagAdress);
			// Diag address of target
			DiagAddress[] addrFilter = {new DiagAddress(pOffset)};
			List<ECUIdentifier> ecuList = PsdzMacros.getInstance()
			    .getInstalledECUList(svtLogic.getModelAsPsdz(), addrFilter, false);
			// take the first item
			if(!ecuList.isEmpty()){
				ecuIdentifier = ecuList.get(0);
			}
		}
		return ecuIdentifier;
	}

	/**
	 * Orders ECUs by base variant, then by diagnostic address, compared as text rather than
	 * numerically. Null entries and null identifiers get the fixed keys "null" and "id:null" so
	 * sorting never fails on them.
	 */
	private class SwtEcuComparator implements Comparator<SWTECU> {

		@Override
		public int compare(SWTECU a, SWTECU b){
			return getCompareString(a).compareTo(getCompareString(b));
		}

		private String getCompareString(SWTECU ecu){
			if(ecu == null)
				return "null";
			ECUIdentifier id = ecu.getECUIdentifier();
			if(id == null)
				return "id:null";
			return id.getBaseVariant() + "[" + id.getDiagAddress() + "]";
		}
	}
}
