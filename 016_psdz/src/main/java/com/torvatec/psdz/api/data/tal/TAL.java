package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTActionType;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.BaseList;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xml.sax.InputSource;

/**
 * @brief A TAL consists of an ordered list of {@link TALLine} and an
 *        order-independent list of {@link TechnicalTALExecutionAction}.
 * 
 */
public class TAL extends TALElement {
	
	/**
	 * Special implementation of a list which checks for double entries when adding
	 * an element.
	 * 
	 * 
	 */
	private class TALLineList
	    extends BaseList<TALLine>
	{
		/**
		 * Rejects a line whose ID is already in the ID map, with a PSdZArgumentException carrying
		 * the line's ECU and the ID; otherwise records the line in the map. The check is also
		 * where the map gets its entries, so mTALLinesById is only filled through this list.
		 */
		@Override
		protected void checkElement(TALLine pTalLine)
		{
			Integer id = pTalLine.getID();
			if (mTALLinesById.containsKey(id))
			{
				throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
				    PSdZErrorCodes.TALLINE_WITH_ID__IS_ALRADY_IN_THE_A_TAL,
				    new ExecutionContext(pTalLine.getECUIdentifier()), new Object[] {id});
			}
			TAL.this.mTALLinesById.put(id, pTalLine);
		}
		
		/**
		 * Only a line that was actually removed drops its ID from the map, so removing an absent
		 * line leaves the map untouched.
		 */
		@Override
		public boolean remove(Object pTalLine)
		{
			boolean retVal = super.remove(pTalLine);
			if (retVal)
			{
				Integer id = ((TALLine) pTalLine).getID();
				TAL.this.mTALLinesById.remove(id);
			}
			return retVal;
		}
		
		/**
		 * The map entry is dropped by the ID of the line taken from that position.
		 */
		@Override
		public TALLine remove(int pIndex)
		{
			TALLine retVal = super.remove(pIndex);
			Integer id = retVal.getID();
			TAL.this.mTALLinesById.remove(id);
			return retVal;
		}
	}
	
	private ExecutionTimeType mExecutionTime; // process time
	
	/**
	 * ID of this TAL.
	 */
	private int mID;
	
	private final List<ECUIdentifier> mInstalledECUList_ist = new ArrayList<>();
	private final List<ECUIdentifier> mInstalledECUList_soll =
	    new ArrayList<>();
	
	/**
	 * Overall execution status of this TAL.
	 */
	private TALExecutionStatus mStatus;
	
	/** whether parallel MOST flash by FSeq is supported **/
	private boolean mSupportsParallelMOSTFlashByFSeq;
	
	/**
	 * Stays at this default unless set, or copied from a TAL whose version is non-null.
	 */
	private Version mTalSchemaVersion = Version.valueOf("5.00.00");
	
	private String mTalRefSchemaFile = "tal.xsd"; // default file name
	
	/**
	 * List holding all {@link TALLine} elements. Adding and removing lines
	 * keeps {@link #mTALLinesById} up to date.
	 */
	private final List<TALLine> mTALLines = new TALLineList();
	
	/**
	 * Map ID's to {@link TALLine} elements, thus making it easier to return
	 * children
	 */
	private final Map<Integer, TALLine> mTALLinesById =
	    new HashMap<Integer, TALLine>();
	
	/**
	 * Holds {@link TechnicalTALExecutionAction}s.
	 */
	private final Map<String, TechnicalTALExecutionAction> mTechnicalActions =
	    Collections
	        .synchronizedMap(new LinkedHashMap<String, TechnicalTALExecutionAction>());
	
	private Context mContext;

	/** The contexts the TAL was generated and executed in; null until set. */
	private TALGenerationContext mGenerationContext;
	private TALExecutionContext mExecutionContext;

	/** The tasks of the last execution with their dependencies, the topologies it used. */
	private TaskDependenciesSTO mTaskDependencies;
	private List<TopologySTO> mTopologies = new ArrayList<>();
	private List<EthernetTopologySTO> mEthernetTopologies = new ArrayList<>();

	/** What the TAL generation reported (exceptions and events); shared by copies. */
	private TalGenerationReport mTalGenerationReport = new TalGenerationReport();
	
	/**
	 * Default constructor.
	 */
	public TAL()
	{
		super();
		// status need to be init
		mStatus = TALExecutionStatus.EXECUTABLE;
		mExecutionTime = new ExecutionTimeType();
	}
	
	/**
	 * Let's clone this TAL.
	 * 
	 * @param pTAL
	 *            {@link TAL} object, which will be cloned.
	 */
	public TAL(TAL pTAL)
	{
		// Status and execution time come from copyFrom here, not from the defaults of the default
		// constructor.
		copyFrom(pTAL);
	}
	
	/**
	 * Add a {@link TALLine} to this TAL. The order of the lines is only
	 * important for flash {@link TAL}s. For other {@link TAL}s the order is
	 * unimportant.
	 * 
	 * @param pTALLine
	 *            {@link TALLine} to be added.
	 */
	public void add(TALLine pTALLine)
	{
		mTALLines.add(pTALLine);
	}
	
	/**
	 * Method will store "ECUs that are in car"
	 * 
	 * @param pEcuId
	 *            ECU installed in vehicle
	 */
	public void addEcuIst(ECUIdentifier pEcuId)
	{
		synchronized (mInstalledECUList_ist)
		{
			mInstalledECUList_ist.add(pEcuId);
		}
	}
	
	/**
	 * Method will store "ECUs that are in car + optional which will be added by
	 * all SGBM id info".
	 * 
	 * @param pEcuId
	 */
	public void addEcuSoll(ECUIdentifier pEcuId)
	{
		synchronized (mInstalledECUList_soll)
		{
			mInstalledECUList_soll.add(pEcuId);
		}
	}
	
	/**
	 * Add a {@link TechnicalTALExecutionAction} which is not directly related
	 * to a ECU.
	 * 
	 * @param pTechnicalAction
	 *            {@link TechnicalTALExecutionAction} to be added.
	 */
	public void addTechnicalAction(TechnicalTALExecutionAction pTechnicalAction)
	{
		// Actions are keyed by name, so adding an action whose name is already present replaces
		// the earlier one. The map keeps names in insertion order.
		mTechnicalActions.put(pTechnicalAction.getName(), pTechnicalAction);
	}
	
	/**
	 * Remove {@link TALLine} elements, which have no {@link TA} inside or whose
	 * {@link TACategories} is {@link TACategories#UNKNOWN}.
	 */
	public void cleanTAL()
	{
		Iterator<TALLine> iterator = mTALLines.iterator();
		while (iterator.hasNext())
		{
			TALLine talLine = iterator.next();
			if (talLine.getTALActions().isEmpty()
			    || talLine.getTACategories() == TACategories.UNKNOWN)
			{
				// Lines with no TAs or with category UNKNOWN are removed through the iterator that
				// is walking the list.
				iterator.remove();
			}
		}
	}
	
	/**
	 * 
	 * @param pECUIdentifier
	 *            {@link ECUIdentifier} for which one {@link TA} shall be
	 *            present
	 * @param pTACategories
	 *            {@link TACategories} of which one {@link TA}.
	 * @return true or false
	 */
	public boolean containsTA(ECUIdentifier pECUIdentifier,
	    TACategories pTACategories)
	{
		// Looks up without creating a line, so this check never changes the TAL.
		return null != getLineForCategory(pECUIdentifier, pTACategories, false);
	}
	
	/**
	 * Copy the structure of given {@link TAL}. The {@link ExecutionStatus}
	 * is copied too. The {@link TALLine}s and
	 * {@link TechnicalTALExecutionAction}s are copied into new objects.
	 * 
	 * @param pTAL
	 *            {@link TAL}, which will be copied into this one.
	 */
	private void copyFrom(TAL pTAL)
	{
		Precondition.notNull(pTAL, "pTAL");
		// The ID map is cleared here as well, since TALLineList keeps it current only through its
		// remove overrides.
		mTALLines.clear();
		mTALLinesById.clear();
		mTechnicalActions.clear();
		// Holds the source TAL's monitor while reading it; this only holds off code that also
		// synchronizes on the source.
		synchronized (pTAL)
		{
			mID = pTAL.mID;
			mStatus = pTAL.getExecutionStatus();
			// Execution time, status and context are taken by reference, so the copy shares the
			// same ExecutionTimeType instance with the source. Lines and technical actions, by
			// contrast, are rebuilt as new objects below.
			mExecutionTime = pTAL.getExecutionTime();
			mContext = pTAL.mContext;
			mTalGenerationReport = pTAL.mTalGenerationReport;
			mGenerationContext = pTAL.mGenerationContext;
			mExecutionContext = pTAL.mExecutionContext;
			mTaskDependencies = pTAL.mTaskDependencies;
			mTopologies = new ArrayList<>(pTAL.mTopologies);
			mEthernetTopologies = new ArrayList<>(pTAL.mEthernetTopologies);
			mSupportsParallelMOSTFlashByFSeq =
			    pTAL.mSupportsParallelMOSTFlashByFSeq;
			super.copyFrom(pTAL);
			
			for (TALLine currLine : pTAL.mTALLines)
			{
				// Each copied line keeps its source ID, so the copies pass the duplicate-ID check
				// as long as the source IDs are unique.
				mTALLines.add(new TALLine(currLine));
			}
			
			// The installed lists are refilled element by element; this TAL keeps its own list
			// objects.
			setInstalledECUList_ist(pTAL.getInstalledECUList_ist());
			setInstalledECUList_soll(pTAL.getInstalledECUList_soll());
			for (TechnicalTALExecutionAction currTechnicalAction : pTAL.mTechnicalActions
			    .values())
			{
				addTechnicalAction(
				    new TechnicalTALExecutionAction(currTechnicalAction));
			}
			
			// Set tal schema version if necessary
			if (pTAL.getTalSchemaVersion() != null)
			{
				// A null version in the source keeps this TAL's current value, which for a fresh
				// TAL is 5.00.00.
				setTalSchemaVersion(pTAL.getTalSchemaVersion());
			}
			
			if (pTAL.getTalRefSchemaFile() != null)
			{
				// Likewise a null reference schema file in the source leaves the current name,
				// "tal.xsd" by default.
				mTalRefSchemaFile = pTAL.getTalRefSchemaFile();
			}
			
		}
	}
	
	/**
	 * Create the TA to deploy a Bootloader for a {@link ECUIdentifier}. The new
	 * {@link TA} is added to a {@link TALLine} with {@link TACategories}=
	 * {@link TACategories#BL_FLASH}. If a {@link TALLine} for the given
	 * {@link ECUIdentifier} exists this line will be used, otherwise a new one
	 * will be created.
	 *
	 * @param pECU
	 *            {@link ECUIdentifier} associated with the new Bootloader
	 *            deployment TA
	 * @param pSGBMID
	 *            SGBMID of the flash data
	 * @param pExecutable
	 *            FALSE if execution state has to be set to NOT EXECUTABLE
	 * @return BLDeployFlashTA created TA object
	 */
	public TA createBLDeployTA(ECUIdentifier pECU, SGBMID pSGBMID,
	    boolean pExecutable)
	{
		// No contained bootloader SGBMID is given, so null is passed on.
		return createBLDeployTA(pECU, pSGBMID, null, pExecutable);
	}
	
	/**
	 * Create the TA to deploy a Bootloader for a {@link ECUIdentifier}. The new
	 * {@link TA} is added to a {@link TALLine} with {@link TACategories}=
	 * {@link TACategories#BL_FLASH}. If a {@link TALLine} for the given
	 * {@link ECUIdentifier} exists this line will be used, otherwise a new one
	 * will be created.
	 * 
	 * @param pECU
	 * @param pSGBMID
	 * @param pContainedBTLD
	 * @param pExecutable
	 * @return TA
	 */
	public TA createBLDeployTA(ECUIdentifier pECU, SGBMID pSGBMID,
	    SGBMID pContainedBTLD, boolean pExecutable)
	{
		BLFlashTA retVal = new BLFlashTA();
		retVal.setSGBMID(pSGBMID);
		// Only an explicit false sets NOT_EXECUTABLE; otherwise the TA keeps the status it was
		// created with.
		if (!pExecutable)
		{
			retVal.setStatus(ExecutionStatus.NOT_EXECUTABLE);
		}
		retVal.setContainedBootloaderSGBMID(pContainedBTLD);
		
		TALLine line = getLineForCategory(pECU, TACategories.BL_FLASH);
		line.getBLFlash().add(retVal);
		return retVal;
	}
	
	/**
	 * Create the CDDeployTA for the given {@link ECUIdentifier} This method
	 * always creates a new TA to deploy CoreSW
	 * 
	 * @param pECU
	 *            the {@link ECUIdentifier}
	 * @param pSGBMID
	 *            the SGBM-ID associated with the new CDDeployTA
	 * @param pExpectedSGBMIDs
	 *            list of expected SGBMID
	 * @return the created CDDeploy TA
	 */
	public TA createCDDeployTA(ECUIdentifier pECU, SGBMID pSGBMID,
	    List<SGBMID> pExpectedSGBMIDs)
	{
		CDDeployTA retVal = new CDDeployTA();
		retVal.setSGBMID(pSGBMID);
		TALLine line = getLineForCategory(pECU, TACategories.CD_DEPLOY);
		// The expected SGBMIDs are set on the line's CD deploy group. A later call for the same
		// ECU therefore replaces the earlier list, while each call still appends a new TA.
		line.getCDDeploy().setExpectedSGBMIDs(pExpectedSGBMIDs);
		line.getCDDeploy().add(retVal);
		return retVal;
	}
	
	/**
	 * Create a FSC backup TA for a given {@link ECUIdentifier}.
	 * 
	 * @param pEcuId
	 *            the {@link ECUIdentifier}
	 * @param pAppId
	 *            the {@link SWTApplicationID}
	 * @param pFSC
	 *            the content of the FSC
	 * @param pFSCCert
	 *            the content of the certificate file
	 * @return the created FSCBackupTA
	 */
	public TA createFSCBackupTA(ECUIdentifier pEcuId, SWTApplicationID pAppId,
	    byte[] pFSC, byte[] pFSCCert)
	{
		FSCBackupTA retVal = new FSCBackupTA();
		retVal.setApplicationID(pAppId);
		retVal.setFSC(pFSC);
		retVal.setFSCCert(pFSCCert);
		TALLine line =
		    getLineForCategory(pEcuId, TACategories.FSC_BACKUP);
		line.getFSCBackup().add(retVal);
		return retVal;
	}
	
	/**
	 * See {@link TAL#createFSCDeployTA(ECUIdentifier, SWTApplicationID, SWTActionType, byte[], byte[], int, boolean)}. 
	 * This methode calls that method with pPreHWDeinstall = false.
	 * 
	 * @param pECUID
	 *            {@link ECUIdentifier}
	 * @param pSWID
	 *            {@link SWTApplicationID} of the FSC
	 * @param pActionType
	 *            {@link SWTActionType} to be executed with this FSC
	 * @param pFSC
	 *            FSC binary data
	 * @param pFSCCert
	 *            FSC certificate binary data
	 * @param pPosition
	 *            Position in the processing list
	 * @return The TA which has been created
	 * @see FSCDeployTA
	 */
	public TA createFSCDeployTA(ECUIdentifier pECUID, SWTApplicationID pSWID,
	    SWTActionType pActionType, byte[] pFSC, byte[] pFSCCert, int pPosition)
	{
	    return createFSCDeployTA(pECUID, pSWID, pActionType, pFSC, pFSCCert, pPosition, false);
	}
	
	/**
	 * Creates a TA for FSC deploy. The FSCTA will be filed under a TALLine with
	 * TACategories=FSC. If a TALLine for the given ECU already exists it will
	 * be used.
	 *
	 * @param pECUID
	 *            {@link ECUIdentifier}
	 * @param pSWID
	 *            {@link SWTApplicationID} of the FSC
	 * @param pActionType
	 *            {@link SWTActionType} to be executed with this FSC
	 * @param pFSC
	 *            FSC binary data
	 * @param pFSCCert
	 *            FSC certificate binary data
	 * @param pPosition
	 *            Position in the processing list
	 * @param pPreHWDeinstall
	 * 			  Flag if FSC Deploy has to be executed before HW Deinstall
	 * @return The TA which has been created
	 * @see FSCDeployTA
	 */
	public TA createFSCDeployTA(ECUIdentifier pECUID, SWTApplicationID pSWID,
	    SWTActionType pActionType, byte[] pFSC, byte[] pFSCCert, int pPosition, boolean pPreHWDeinstall)
	{
		// In case of activate a specific application id is required.
		if (pActionType == SWTActionType.TYPE_ACTIVATE_UPGRADE
		    || pActionType == SWTActionType.TYPE_ACTIVATE_STORE
		    || pActionType == SWTActionType.TYPE_DEACTIVATE
		    || pActionType == SWTActionType.TYPE_ACTIVATE_UPDATE)
		{
			// Only the activate and deactivate action types demand an application ID; for any
			// other type a null pSWID is accepted and stored.
			Precondition.notNull(pSWID, "pSWID");
		}
		FSCDeployTA fscTa = new FSCDeployTA();
		fscTa.setApplicationID(pSWID);
		fscTa.setAction(pActionType);
		fscTa.setFSC(pFSC);
		fscTa.setFSCCert(pFSCCert);
		fscTa.setPosition(pPosition);
		fscTa.setPreHWDeinstall(pPreHWDeinstall);
		TALLine line = getLineForCategory(pECUID, TACategories.FSC_DEPLOY);
		line.getFSCDeploy().add(fscTa);
		return fscTa;
	}
	
	/**
	 * Creates a {@link GatewayTableDeployTA} for the given pGateway and
	 * pTable. The pExpectedSGBMIDs are set to the given
	 * {@link TALLine}s {@link GatewayTableDeployFA}.
	 * <ul>
	 * <li>NOTE: If a {@link TALLine} for the same Gateway
	 * {@link ECUIdentifier} already exists, the new TA is added to it.</li>
	 * </ul>
	 * 
	 * @param pGateway
	 *            Gateway the {@link GatewayTableDeployTA} shall be created for.
	 * @param pTable
	 *            {@link SGBMID} of the table to be deployed.
	 * @param pExpectedSGBMIDs
	 *            Expected {@link SGBMID}s
	 * @return the new created TA
	 */
	public TA createGatewayTableDeployTA(ECUIdentifier pGateway, SGBMID pTable,
	    Set<SGBMID> pExpectedSGBMIDs)
	{
		Precondition.notNull(pGateway, "pGateway");
		Precondition.notNull(pTable, "pTable");
		Precondition.notNull(pExpectedSGBMIDs, "pExpectedSGBMIDs");
		GatewayTableDeployTA retVal = new GatewayTableDeployTA();
		retVal.setSGBMID(pTable);
		TALLine line =
		    getLineForCategory(pGateway,
		        TACategories.GATEWAY_TABLE_DEPLOY);
		// The set is copied into a new list, so later changes to the caller's set do not reach the
		// group. The list order follows the set's iteration order. A second call for the same
		// gateway replaces the expected list.
		line.getGatewayTableDeploy()
		    .setExpectedSGBMIDs(new ArrayList<SGBMID>(pExpectedSGBMIDs));
		line.getGatewayTableDeploy().add(retVal);
		return retVal;
	}
	
	/**
	 * Create the TA to update a HDD for a {@link ECUIdentifier}. The new
	 * {@link TA} is added to a {@link TALLine} with {@link TACategories}=
	 * {@link TACategories#HDD_UPDATE}. If a {@link TALLine} for the given
	 * {@link ECUIdentifier} exists this line will be used, otherwise a new one
	 * will be created.
	 * 
	 * @param pECU
	 *            {@link ECUIdentifier} associated with the new HDD update TA
	 * @param pSGBMID
	 *            SGBMID which will be set for the new TA
	 * @return new Hdd Update TA object
	 */
	public TA createHDDUpdateTA(ECUIdentifier pECU, SGBMID pSGBMID)
	{
		HDDUpdateTA retVal = new HDDUpdateTA();
		retVal.setSGBMID(pSGBMID);
		TALLine line = getLineForCategory(pECU, TACategories.HDD_UPDATE);
		line.getHDDUpdate().add(retVal);
		return retVal;
	}

	/**
	 * Creates the TA that polls the ECU after its activation, filed under the ECU's TALLine with
	 * TACategories=ECU_POLL (created if missing).
	 */
	public TA createEcuPollTA(ECUIdentifier pECU)
	{
		EcuPollTA retVal = new EcuPollTA();
		TALLine line = getLineForCategory(pECU, TACategories.ECU_POLL);
		line.getEcuPoll().add(retVal);
		return retVal;
	}

	/**
	 * Creates the TA that activates the ECU's mirrored software with the given protocol version
	 * and programming token (both may be null), filed under TACategories=ECU_ACTIVATE.
	 */
	public TA createEcuActivateTA(ECUIdentifier pECU, com.torvatec.psdz.api.data.MirrorProtocolVersionCto pProtocolVersion,
	    byte[] pProgrammingToken)
	{
		EcuActivateTA retVal = new EcuActivateTA();
		retVal.setProtocolVersion(pProtocolVersion);
		retVal.setProgrammingToken(pProgrammingToken);
		TALLine line = getLineForCategory(pECU, TACategories.ECU_ACTIVATE);
		line.getEcuActivate().add(retVal);
		return retVal;
	}
	
	/**
	 * Creates a HWDeinstallTA for the given ECU. The HWDeinstallTA will be
	 * filed under a TALLine with TACategories=HW_DEINSTALL. If a TALLine for
	 * the given ECU already exists it will be used.
	 *
	 * @param pECUID
	 *            the ECU {@link ECUIdentifier}
	 * @param pSGBMID
	 *            the SGBM-ID associated with the new HWDeinstallTA
	 * @return HWDeinstallTA
	 */
	public TA createHWDeinstallTA(ECUIdentifier pECUID, SGBMID pSGBMID)
	{
		HWDeinstallTA hwDeinstall = new HWDeinstallTA();
		hwDeinstall.setSGBMID(pSGBMID);
		TALLine line = getLineForCategory(pECUID, TACategories.HW_DEINSTALL);
		line.getHWDeinstall().add(hwDeinstall);
		return hwDeinstall;
	}
	
	/**
	 * Creates a HWInstallTA for the given {@link ECUIdentifier}. The
	 * HWInstallTA will be filed under a {@link TALLine} with
	 * {@link TACategories} == HWInstall. If a {@link TALLine} for the given
	 * {@link ECUIdentifier} already exists it will be used.
	 * 
	 * @param pECUID
	 *            the {@link ECUIdentifier}
	 * @param pSGBMID
	 *            the SGBMID associated with the new HWInstallTA
	 * @param pTaisNr
	 *            the ECU code number associated with the new HWInstallTA
	 * @param pLieferumfaenge
	 *            list of Lieferumfaenge
	 * @return the created HWInstallTA object
	 */
	public TA createHWInstallTA(ECUIdentifier pECUID, SGBMID pSGBMID,
	    String pTaisNr, String[] pLieferumfaenge)
	{
		HWInstallTA hwInstall = new HWInstallTA();
		hwInstall.setSGBMID(pSGBMID);
		hwInstall.setSachNrTais(pTaisNr);
		hwInstall.setLieferumfaenge(pLieferumfaenge);
		TALLine line = getLineForCategory(pECUID, TACategories.HW_INSTALL);
		line.getHWInstall().add(hwInstall);
		return hwInstall;
	}
	
	/**
	 * Creates a IBADeployTA for the given ECU. This method always creates a new
	 * TA to deploy IBA data
	 *
	 * @param pECUID
	 *            {@link ECUIdentifier} ECU identifier
	 * @param pSGBMID
	 *            SGBMID associated with the new IBADeployTA
	 * @return The created IBADeployTA object
	 */
	public TA createIBADeployTA(ECUIdentifier pECUID, SGBMID pSGBMID)
	{
		IBADeployTA ibaDeploy = new IBADeployTA();
		ibaDeploy.setSGBMID(pSGBMID);
		TALLine line =
		    getLineForCategory(pECUID, TACategories.IBA_DEPLOY);
		line.getIBADeploy().add(ibaDeploy);
		return ibaDeploy;
	}
	
	/**
	 * Create a IDBackupLightTA for a ECU. If there's a {@link TALLine} for the
	 * ECU with {@link TACategories#ID_BACKUP} use it, otherwise create a new
	 * one and add it to the {@link TAL}.
	 *
	 * @param pECUID
	 * @return new IDBackupLightTA
	 */
	public TA createIDBackupLightTA(ECUIdentifier pECUID)
	{
		IDBackupLightTA retVal = new IDBackupLightTA();
		// add IDBackupTA to {@link TALLine}
		TALLine line = getLineForCategory(pECUID, TACategories.ID_BACKUP);
		// Light and full ID backups for an ECU share its single ID_BACKUP line.
		line.getIDBackup().add(retVal);
		return retVal;
	}
	
	/**
	 * Create a IDBackupTA for a ECU. If there's a {@link TALLine} for the ECU
	 * with {@link TACategories#ID_BACKUP} use it, otherwise create a new one
	 * and add it to the {@link TAL}.
	 * 
	 * @param pECUID
	 * @param pMemoryObjectIdentifier
	 * @param pMemorySize
	 * @return new IDBackupTA
	 */
	public TA createIDBackupTA(ECUIdentifier pECUID,
	    byte[] pMemoryObjectIdentifier, long pMemorySize)
	{
		IDBackupTA retVal = new IDBackupTA();
		retVal.setMemoryObjectIdentifier(pMemoryObjectIdentifier);
		retVal.setMemorySize(pMemorySize);
		TALLine line = getLineForCategory(pECUID, TACategories.ID_BACKUP);
		line.getIDBackup().add(retVal);
		return retVal;
	}
	
	/**
	 * Creates a IDDeleteTA for the given ECU. The IDDeleteTA will be filed
	 * under a TALLine with TACategories=IDDelete. If a TALLine for the given
	 * ECU already exists it will be used.
	 *
	 * @param pECUID
	 *            ECU identifier
	 * @param pMemoryObjectIdentifier
	 *            the Identifier/SGBMID of the Individual Data memory object
	 * @return IDDeleteTA
	 */
	public TA createIDDeleteTA(ECUIdentifier pECUID,
	    byte[] pMemoryObjectIdentifier)
	{
		IDDeleteTA idDelete = new IDDeleteTA();
		idDelete.setMemoryObjectIdentifier(pMemoryObjectIdentifier);
		TALLine line = getLineForCategory(pECUID, TACategories.ID_DELETE);
		line.getIDDelete().add(idDelete);
		return idDelete;
	}
	
	/**
	 * Creates a IDRestoreLightTA for the given ECU. The IDRestoreLightTA will
	 * be filed under a TALLine with TACategories=IDRestore. If a TALLine for
	 * the given ECU already exists it will be used.
	 *
	 * @param pEcuId
	 *            ECU identifier
	 * @param pIndivDataLight
	 *            the individual data to be restored
	 * @return the created IDRestoreLightTA
	 */
	public TA createIDRestoreLightTA(ECUIdentifier pEcuId,
	    Map<Integer, byte[]> pIndivDataLight)
	{
		IDRestoreLightTA idRestoreLight = new IDRestoreLightTA(pIndivDataLight);
		TALLine line =
		    getLineForCategory(pEcuId, TACategories.ID_RESTORE);
		// Light and full ID restores for an ECU share its single ID_RESTORE line.
		line.getIDRestore().add(idRestoreLight);
		return idRestoreLight;
	}
	
	/**
	 * Creates a IDRestoreTA for the given ECU. The IDRestoreTA will be filed
	 * under a TALLine with TACategories=IDRestore. If a TALLine for the given
	 * ECU already exists it will be used.
	 *
	 * @param pECUID
	 *            ECU identifier
	 * @param pMemoryObjectIdentifier
	 *            the Identifier/SGBMID of the Individual Data memory object
	 * @param pMemorySize
	 *            the size of the Individual Data memory object (in bytes)
	 * @param pMemoryFile
	 *            access information in the backup file system
	 * @return the created IDRestoreTA
	 */
	public TA createIDRestoreTA(ECUIdentifier pECUID,
	    byte[] pMemoryObjectIdentifier, long pMemorySize, String pMemoryFile)
	{
		IDRestoreTA idRestore = new IDRestoreTA();
		idRestore.setLoadFromFile(pMemoryFile);
		idRestore.setMemoryObjectIdentifier(pMemoryObjectIdentifier);
		idRestore.setMemorySize(pMemorySize);
		TALLine line = getLineForCategory(pECUID, TACategories.ID_RESTORE);
		line.getIDRestore().add(idRestore);
		return idRestore;
	}
	
	/**
	 * Creates a SWDeleteTA for the given SGBMID and ECU. The SWDeleteTA will be
	 * filed under a TALLine with TACategories=SW_DEPLOY. If a TALLine for the
	 * given ECU already exists it will be used.
	 *
	 * @param pECUID
	 *            {@link ECUIdentifier}
	 * @param pSGBMID
	 *            SGBMID which will be set for the new TA
	 * @return new Delete SW TA Deploy object
	 */
	public TA createSWDeleteTA(ECUIdentifier pECUID, SGBMID pSGBMID)
	{
		SWDeleteTA sWDelete = new SWDeleteTA();
		sWDelete.setSGBMID(pSGBMID);
		// Delete TAs are filed in the SW_DEPLOY line, so deletes and deploys for one ECU end up in
		// the same line.
		TALLine line = getLineForCategory(pECUID, TACategories.SW_DEPLOY);
		line.getSWDeploy().add(sWDelete);
		return sWDelete;
	}
	
	/**
	 * Creates a SWDeployTA for the given SGBMID and ECU. The SWDeployTA will be
	 * filed under a TALLine with TACategories=SW_DEPLOY. If a TALLine for the
	 * given ECU already exists it will be used.
	 *
	 * @param pECUID
	 *            ECU identifier
	 * @param pSGBMID
	 *            the SGBM-ID associated with the new SWDeployTA
	 * @return Deploy SW TA object associated with the given SGBMID and ECU
	 */
	public TA createSWDeployTA(ECUIdentifier pECUID, SGBMID pSGBMID)
	{
		SWDeployTA sWDeploy = new SWDeployTA();
		sWDeploy.setSGBMID(pSGBMID);
		TALLine line = getLineForCategory(pECUID, TACategories.SW_DEPLOY);
		line.getSWDeploy().add(sWDeploy);
		return sWDeploy;
	}
	
	/**
	 * Extends the {@link #mInstalledECUList_soll} with the ECU's found in this
	 * TAL.
	 * 
	 * @deprecated Please use {@link #getInstalledAndTreatedEcus()}.
	 */
	@Deprecated
	public void extendInstalledECUList()
	{
		for (TALLine currTALLine : mTALLines)
		{
			ECUIdentifier curId = currTALLine.getECUIdentifier();
			// Only lines whose ECU is not yet in the soll list by equals are looked at, and only
			// for the five categories below.
			if (curId == null
			    || (!mInstalledECUList_soll.contains(curId)))
			{
				// only special linetyps has to be set as
				// installed list
				TACategories category = currTALLine.getTACategories();
				if ((category == TACategories.BL_FLASH)
				    || (category == TACategories.SW_DEPLOY)
				    || (category == TACategories.CD_DEPLOY)
				    || (category == TACategories.FSC_DEPLOY)
				    || (category == TACategories.ID_RESTORE))
				{
					boolean idIsNew = true;
					// ECUs are also compared by diagnostic address. An identifier that is not
					// equal to an existing one but has the same address is therefore not added.
					for (ECUIdentifier inspectId : mInstalledECUList_soll)
					{
						if (inspectId.getDiagAddress()
						    .equals(curId.getDiagAddress()))
						{
							idIsNew = false;
						}
					}
					if (idIsNew)
					{
						mInstalledECUList_soll.add(curId);
					}
				}
			}
		}
	}
	
	/**
	 * Return all {@link ECUIdentifier}s, which are affected by this TAL. This
	 * means the ECUs of all included {@link TALLine}s.
	 * 
	 * @return {@link Set}<{@link ECUIdentifier}>
	 */
	public Set<ECUIdentifier> getAffectedECUs()
	{
		// A set, so an ECU with several lines appears once. Each call builds a new unmodifiable
		// set.
		Set<ECUIdentifier> retVal = new HashSet<>();
		for (TALLine currLine : mTALLines)
		{
			retVal.add(currLine.getECUIdentifier());
		}
		return Collections.unmodifiableSet(retVal);
	}
	
	/**
	 * Returns the XML String for this TAL object.
	 * 
	 * @return XML String for this TAL
	 */
	public String getAsXML()
	{
		// The object registered for TALSerializer is cast to it.
		TALSerializer talSerializer =
		    Registry.getInstance().get(TALSerializer.class);
		return talSerializer.getAsXml(this);
	}
	
	/**
	 * Get the overall {@link ExecutionStatus} of the TAL. ATTENTION: The
	 * involved {@link TALLine}s or {@link TechnicalTALExecutionAction}s can
	 * change their {@link ExecutionStatus}. In this case the
	 * TAL.getExecutionStaus() will not be changed directly.
	 * 
	 * @return overall {@link ExecutionStatus} of the TAL
	 */
	public TALExecutionStatus getExecutionStatus()
	{
		return mStatus;
	}
	
	/**
	 * @return the {@link ExecutionTimeType} instance, contains a measured time
	 * 
	 * @brief Get the {@link ExecutionTimeType} instance of this TAL.
	 */
	public ExecutionTimeType getExecutionTime()
	{
		return mExecutionTime;
	}
	
	/**
	 * Return the ID of this {@link TAL}.
	 * 
	 * @return ID of this {@link TAL}
	 */
	public int getID()
	{
		return mID;
	}
	
	/**
	 * This method consolidates the sets from
	 * {@link #getInstalledECUList_ist()} and the result of
	 * {@link #getAffectedECUs()}
	 * 
	 * @return {@link List} of the consolidated {@link ECUIdentifier}s
	 */
	public List<ECUIdentifier> getInstalledAndTreatedEcus()
	{
		// The union is deduplicated by ECUIdentifier equality. The list order comes from a HashSet
		// and carries no meaning.
		Set<ECUIdentifier> ecus = new HashSet<>();
		ecus.addAll(getInstalledECUList_ist());
		ecus.addAll(getAffectedECUs());
		List<ECUIdentifier> ecuList = new ArrayList<>(ecus);
		return ecuList;
	}
	
	/**
	 * Returns all ECU's that are installed in the car.
	 * 
	 * @return an unmodifiable {@link List} of {@link ECUIdentifier}, which
	 *         were found installed in the car
	 */
	public List<ECUIdentifier> getInstalledECUList_ist()
	{
		// An unmodifiable view of the live list, so it reflects later additions.
		return Collections.unmodifiableList(mInstalledECUList_ist);
	}
	
	/**
	 * Returns a unmodifiable list of all ECU's that are installed in the car
	 * plus the ones added by the SGBMID info.
	 * 
	 * @return an unmodifiable {@link List} of {@link ECUIdentifier}
	 */
	public List<ECUIdentifier> getInstalledECUList_soll()
	{
		// An unmodifiable view of the live list, so it reflects later changes made through the
		// setter and adders.
		return Collections.unmodifiableList(mInstalledECUList_soll);
	}
	
	/**
	 * Return a {@link TALLine} identified by it's ID.
	 * 
	 * @param pTALId
	 *            ID of the {@link TALLine}.
	 * @return {@link TALLine} with given pID or NULL, if no such {@link TALLine}
	 *         present.
	 */
	public TALLine getLineById(int pTALId)
	{
		return mTALLinesById.get(pTALId);
	}
	
	/**
	 * Get or create TALLine for the given ECU and TA categories. If no TALLine
	 * was found, create new TALLine. Return created or found {@link TALLine}.
	 *
	 * @param pECU
	 *            {@link ECUIdentifier}
	 * @param pCategory
	 *            {@link TACategories} to be used
	 * @return TALLine which was found (or created)
	 */
	private TALLine getLineForCategory(ECUIdentifier pECU,
	    TACategories pCategory)
	{
		return getLineForCategory(pECU, pCategory, true);
	}
	
	/**
	 * Get TALLine for the given ECU and TA categories. If no TALLine was found
	 * and Create = TRUE, create new TALLine. Return created or found
	 * {@link TALLine}.
	 *
	 * @param pECU
	 *            {@link ECUIdentifier}
	 * @param pCategory
	 *            {@link TACategories} to be used
	 * @param pCreate
	 *            whether a missing line shall be created
	 * @return if pCreate=false and {@link TALLine} not found - return null, else
	 *         {@link TALLine}(created or found).
	 */
	private TALLine getLineForCategory(ECUIdentifier pECU,
	    TACategories pCategory, boolean pCreate)
	{
		int highestID = 0;
		for (TALLine currLine : mTALLines)
		{
			// track the highest line ID value
			// to prevent an ID clash
			if (currLine.getID() > highestID)
			{
				highestID = currLine.getID();
			}
			// Every line's ECU identifier is dereferenced, so each line in the list must carry
			// one. A line matches only on both ECU and category, so one ECU can own several lines,
			// one per category.
			if (currLine.getECUIdentifier().equals(pECU))
			{
				if (pCategory == currLine.getTACategories())
				{
					// normal exeution stop here
					return currLine;
				}
			}
		}
		
		if (!pCreate)
		{
			return null;
		}
		
		// New lines get an ID one above the highest ID seen in the scan. For example, lines with
		// IDs 3 and 7 give the new line ID 8, and an empty TAL gives ID 1. A match returns early,
		// so reaching this point means every line was scanned and none holds a larger ID. Going
		// through add() puts the new line through the duplicate-ID check as well.
		TALLine newLine = new TALLine(highestID + 1, pECU);
		add(newLine);
		return newLine;
	}
	
	/**
	 * Search {@link TALLine} within {@link TAL} which match {@link TA} with
	 * given {@link TACategories}. This method only filter which lines contains
	 * wanted {@link TA}s but not returns {@link TA}s.
	 *
	 * @param pFor
	 *            {@link TACategories}
	 * @return {@link List}&lt;{@link TALLine} &gt;
	 * 
	 * @brief Search {@link TALLine} within {@link TAL} which match {@link TA}
	 *        with given {@link TACategories}.
	 */
	public List<TALLine> getLines(TACategories pFor)
	{
		List<TALLine> retVal = searchLines(pFor, null);
		return retVal;
	}
	
	/**
	 * See {@link #getLines(TACategories)}. Only {@link TALLine} within given
	 * pFor category and with given {@link ExecutionStatus} are returned.
	 * 
	 * @param pFor
	 * @param pExecutionStatus
	 * @return found {@link TALLine}s
	 */
	public List<TALLine> getLines(TACategories pFor,
	    ExecutionStatus pExecutionStatus)
	{
		List<TALLine> retVal = searchLines(pFor, pExecutionStatus);
		return retVal;
	}
	/**
	 * Returns TALLines that match the given pECUIdentifer.
	 *
	 * @param pECUIdentifier
	 *            ECU Identifier
	 * @return List of Lines that match the Identifer, <br>
	 *         never <code>null</code>
	 */
	public List<TALLine> getLinesByECU(ECUIdentifier pECUIdentifier)
	{
		// A new list on each call, empty when no line matches.
		List<TALLine> retVal = new ArrayList<TALLine>();
		// Iterate over TalLines and ...
		for (TALLine tl : mTALLines)
		{
			// check all lines for equal ecu
			if (tl.getECUIdentifier().equals(pECUIdentifier))
			{
				// add to result list
				retVal.add(tl);
			}
		}
		return retVal;
	}
	
	/**
	 * Find a {@link TALLine} element for this ECU. Be warned, that a new
	 * element will be created, if no {@link TALLine} exists for give ECU and
	 * TACategory.
	 * 
	 * @param pECUID
	 *            {@link ECUIdentifier} for the searched/created {@link TALLine}
	 * 
	 * @see #getTALLineNoCreate(ECUIdentifier, TACategories)
	 * 
	 * @param pTACategory
	 *            {@link TACategories} of the searched/created {@link TALLine}
	 * @return existing or created {@link TALLine} element
	 */
	public TALLine getTALLine(ECUIdentifier pECUID, TACategories pTACategory)
	{
		return getLineForCategory(pECUID, pTACategory);
	}
	
	/**
	 * Like {@link #getTALLine(ECUIdentifier, TACategories)}, but no new
	 * {@link TALLine} is created.
	 * 
	 * @param pECUID
	 * @param pTACategory
	 * @return {@link TALLine} or null if not found
	 */
	public TALLine getTALLineNoCreate(ECUIdentifier pECUID,
	    TACategories pTACategory)
	{
		// Returns null instead of adding a line, unlike getTALLine.
		return getLineForCategory(pECUID, pTACategory, false);
	}
	
	/**
	 * Get all {@link TALLine}s of this {@link TAL}.
	 * 
	 * @return ordered {@link List}<{@link TALLine}>
	 */
	public List<TALLine> getTALLines()
	{
		// The live list is returned; removals through it, by object or by index, keep the ID map
		// current.
		return mTALLines;
	}
	
	/**
	 * @brief Get the {@link TechnicalTALExecutionAction} with the given pName.
	 * 
	 * @param pName
	 *            The name of the {@link TechnicalTALExecutionAction}.
	 * @return {@link TechnicalTALExecutionAction} for given pName.
	 */
	public TechnicalTALExecutionAction getTechnicalAction(String pName)
	{
		return mTechnicalActions.get(pName);
	}
	
	/**
	 * Return a {@link List} of {@link TechnicalTALExecutionAction}s which are
	 * included in this {@link TAL}.
	 * 
	 * @return {@link TechnicalTALExecutionAction}s from this {@link TAL}.
	 */
	public List<TechnicalTALExecutionAction> getTechnicalActions()
	{
		List<TechnicalTALExecutionAction> retVal;
		// Iterating a synchronized map's values needs the map's own lock. The copy is therefore
		// taken under it and then sorted by start time. The returned list is new on each call, so
		// callers may change it.
		synchronized (mTechnicalActions)
		{
			retVal = new ArrayList<TechnicalTALExecutionAction>(
			    mTechnicalActions.values());
			// sort the technical actions by their start time
			TechnicalActionStartTimeComparator startTimeComparator =
			    new TechnicalActionStartTimeComparator();
			Collections.sort(retVal, startTimeComparator);
		}
		return retVal;
	}
	
	/**
	 * Return true if this TAL is processed.
	 *
	 * @return
	 * @deprecated use {@link #isAllFinished()}
	 */
	@Deprecated
	public boolean isAllProcessed()
	{
		return isAllFinished();
	}
	
	/**
	 * Return true if this {@link TAL} is finished : means is fully processed.
	 * This {@link TAL} is consider finished: when all {@link TALLine} are
	 * processed.
	 * 
	 * @return true if all {@link TALLine}s are processed.
	 */
	public boolean isAllFinished()
	{
		// A TAL with no lines counts as finished.
		for (TALElement line : this.getTALLines())
		{
			if (line.getStatus().isNotFinished())
			{
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Specifiy, whether this TAL may contain messages for the MOST Flash that
	 * can be hanled in parallel to already stared processes (Flash).
	 *
	 * @return boolean
	 */
	public boolean isSupportsParallelMOSTFlashByFSeq()
	{
		return mSupportsParallelMOSTFlashByFSeq;
	}
	
	/**
	 * Parse the given InputSource and fill the TAL data structures.
	 *
	 * @param pInputSource
	 *            given InputSource to be parsed
	 */
	public void parseXML(InputSource pInputSource)
	{
		Precondition.notNull(pInputSource, "pInputSource");
		// Lines are dropped before parsing, so if parsing fails this TAL is left without lines but
		// keeps its other data. On success copyFrom replaces the contents, and callers keep
		// holding the same TAL instance.
		mTALLines.clear();
		TALParser talParser =
		    Registry.getInstance().get(TALParser.class);
		TAL newTAL = talParser.parseFromXml(pInputSource);
		copyFrom(newTAL);
	}
	
	/**
	 * Parse the given {@link String} and fill the {@link TAL} data structures.
	 *
	 * @param pTALAsXML
	 *            given {@link String}
	 */
	public void parseXML(String pTALAsXML)
	{
		Precondition.notNull(pTALAsXML, "pTALAsXML");
		// The string is wrapped in a reader and then takes the same path as an InputSource.
		InputSource inputSource = new InputSource(new StringReader(pTALAsXML));
		parseXML(inputSource);
	}
	
	/**
	 * Remove a {@link TALLine} from this TAL.<br>
	 * This method is for internal processing purpose and not for a TAL create
	 * or change.
	 *
	 * @param pTALLine
	 *            {@link TALLine} to be removed.
	 * @return true if was removed, else false
	 * @deprecated use {@link #removeTalLine(TALLine)} instead.
	 */
	@Deprecated
	public boolean remove(TALLine pTALLine)
	{
		return mTALLines.remove(pTALLine);
	}
	
	/**
	 * Removes the NCD data in all {@link CDDeployTA} objects.
	 */
	public void removeNCD()
	{
		for (TALLine talLine : mTALLines)
		{
			List<TA> cdDeployTAs = talLine.getCDDeploy().getTAs();
			for (TA ta : cdDeployTAs)
			{
				CDDeployTA cdDeployTA = (CDDeployTA) ta;
				// The NCD is replaced by an empty NCD rather than set to null. Every TA in a CD
				// deploy group is taken to be a CDDeployTA.
				cdDeployTA.setNCD(new NCD());
			}
		}
	}
	
	/**
	 * removes TALLine from this TAL.<br>
	 * This method is for internal processing purpose and not for a TAL create
	 * or change.
	 *
	 * @param pTALLine
	 *            {@link TALLine} to be removed.
	 * @return true if was removed, else false
	 */
	public boolean removeTalLine(TALLine pTALLine)
	{
		return mTALLines.remove(pTALLine);
	}
	
	/**
	 * Remove a {@link TechnicalTALExecutionAction} from this {@link TAL}.
	 *
	 * @param pTechnicalAction
	 *            {@link TechnicalTALExecutionAction} to be removed
	 * @return true if could be removed, else false
	 */
	public boolean removeTechnicalAction(
	    TechnicalTALExecutionAction pTechnicalAction)
	{
		// Removal goes by name, so whatever action is stored under that name is removed, not only
		// this instance.
		return mTechnicalActions.remove(pTechnicalAction.getName()) != null;
	}
	
	/**
	 * Reset the own status to <code>Executable</code> unless it is OK or
	 * warning, and reset all {@link TALLine}s.
	 * 
	 * @deprecated Use {@link #resetNotFinished()} instead.
	 */
	@Deprecated
	public void resetNotProcessed()
	{
		// Update own ExecutionStatus
		if (!mStatus.isOkOrWarning())
		{
			// An OK or warning status is kept. Any other status goes back to EXECUTABLE with the
			// error info cleared.
			mStatus = TALExecutionStatus.EXECUTABLE;
			clearAllErrorInfo();
		}
		
		// recursively update all sub-elements
		for (TALLine talline : getTALLines())
		{
			talline.resetNotProcessed();
		}
	}
	
	/**
	 * Re-Activate the whole {@link TAL}, that is the complete tree of
	 * {@link TALElement}s below this {@link TAL}, to be process again. Reset
	 * all whose {@link ExecutionStatus} is different from
	 * {@link ExecutionStatus#OK} or {@link ExecutionStatus#OK_WITH_WARNING} to
	 * {@link ExecutionStatus#EXECUTABLE}.
	 */
	public void resetNotFinished()
	{
		// Update own ExecutionStatus
		if (!mStatus.isOkOrWarning())
		{
			// An OK or warning status is kept. Any other status goes back to EXECUTABLE with the
			// error info cleared.
			mStatus = TALExecutionStatus.EXECUTABLE;
			clearAllErrorInfo();
		}
		
		// recursively update all sub-elements
		for (TALLine talline : getTALLines())
		{
			// The lines are reset whether or not the TAL's own status was kept.
			talline.resetNotFinished();
		}
	}
	
	/**
	 * See {@link #getLines(TACategories)}.
	 * 
	 * @see #getLines(TACategories)
	 * 
	 * @param pFor
	 *            {@link TACategories}
	 * @param pExecutionStatus
	 *            status to filter by, or null for no filter
	 * 
	 * @return {@link List}&lt;{@link TALLine} &gt;
	 */
	private List<TALLine> searchLines(TACategories pFor,
	    ExecutionStatus pExecutionStatus)
	{
		List<TALLine> temp = new ArrayList<>();

		for (TALLine currLine : mTALLines)
		{
			// A null status filters by category only. Otherwise both category and status must
			// match, compared by identity.
			if (pExecutionStatus == null)
			{
				if (pFor == currLine.getTACategories())
				{
					temp.add(currLine);
				}
			}
			else
			{
				if (pFor == currLine.getTACategories()
				    && pExecutionStatus == currLine.getStatus())
				{
					temp.add(currLine);
				}
			}
		}
		return temp;
	}
	
	/**
	 * Set the overall {@link ExecutionStatus} of this TAL, might change over
	 * time.
	 * 
	 * @param pStatusTAL
	 *            the new {@link ExecutionStatus}
	 */
	public void setExecutionStatus(TALExecutionStatus pStatusTAL)
	{
		// A null status is rejected; the execution time setter has no such check.
		Precondition.notNull(pStatusTAL, "pStatusTAL");
		mStatus = pStatusTAL;
	}
	
	/**
	 * @brief Set the {@link ExecutionTimeType} instance, contains a measured
	 *        time.
	 * @param pExecutionTime
	 *            The {@link ExecutionTimeType} instance, contains a measured
	 *            time
	 */
	public void setExecutionTime(ExecutionTimeType pExecutionTime)
	{
		mExecutionTime = pExecutionTime;
	}
	
	/**
	 * Set ID of this {@link TAL}.
	 * 
	 * @param pID
	 *            ID of this {@link TAL}
	 */
	public void setID(int pID)
	{
		mID = pID;
	}
	
	/**
	 * Set all {@link ECUIdentifier}'s which were found actually installed in
	 * the car.
	 * 
	 * @param pInstalledECUList_ist
	 *            {@link List} of {@link ECUIdentifier}'s
	 * 
	 * @see #getInstalledECUList_ist()
	 */
	public void setInstalledECUList_ist(
	    List<ECUIdentifier> pInstalledECUList_ist)
	{
		synchronized (mInstalledECUList_ist)
		{
			mInstalledECUList_ist.clear();
			mInstalledECUList_ist.addAll(pInstalledECUList_ist);
		}
	}
	
	/**
	 * Set a {@link List} of {@link ECUIdentifier} to be used by this TAL as
	 * installed list.
	 * 
	 * @param pInstalledECUList_soll
	 */
	public void setInstalledECUList_soll(
	    List<ECUIdentifier> pInstalledECUList_soll)
	{
		synchronized (mInstalledECUList_soll)
		{
			mInstalledECUList_soll.clear();
			mInstalledECUList_soll.addAll(pInstalledECUList_soll);
		}
	}
	
	/**
	 * Set whether this TAL may contain messages for the MOST Flash that can be
	 * hanled in parallel to already stared processes (Flash).
	 *
	 * @param pSupportsParallelMOSTFlashByFSeq
	 *            boolean
	 */
	public void setSupportsParallelMOSTFlashByFSeq(
	    boolean pSupportsParallelMOSTFlashByFSeq)
	{
		mSupportsParallelMOSTFlashByFSeq = pSupportsParallelMOSTFlashByFSeq;
	}
	
	/**
	 * Returns one element per failure cause reference, in that order. An entry is null where no
	 * line, processor or technical action has that reference ID.
	 */
	public List<TALElement> getFailedChildren()
	{
		List<TALElement> retval = new ArrayList<TALElement>();
		for (String talElement : getFailureCauseTalElements())
		{
			retval.add(getChildByReferenceID(talElement));
		}
		return retval;
	}
	
	private TALElement getChildByReferenceID(String pReferenceID)
	{
		// Search order is each line, then that line's pre- and postprocessors, then the technical
		// actions; the first match wins. Every element searched must have a non-null reference ID,
		// since equals is called on it.
		for (TALLine talLine : getTALLines())
		{
			if (talLine.getIDReference().equals(pReferenceID))
			{
				return talLine;
			}
			else
			{
				for (Preprocessor preprocessor : talLine.getPreprocessors())
				{
					if (preprocessor.getIDReference().equals(pReferenceID))
					{
						return preprocessor;
					}
				}
				for (Postprocessor postprocessor : talLine.getPostprocessors())
				{
					if (postprocessor.getIDReference().equals(pReferenceID))
					{
						return postprocessor;
					}
				}
			}
		}
		for (TechnicalTALExecutionAction technicalAction : getTechnicalActions())
		{
			if (technicalAction.getIDReference().equals(pReferenceID))
			{
				return technicalAction;
			}
		}
		// An unknown reference gives null.
		return null;
	}
	
	/**
	 * @brief Sets the talSchemaVersion of the given TAL.
	 * 
	 * @param pTalSchemaVersion
	 *            version as {@link Version}
	 */
	public void setTalSchemaVersion(Version pTalSchemaVersion)
	{
		mTalSchemaVersion = pTalSchemaVersion;
	}
	
	/**
	 * @brief This method returns the talSchemaVersion of the given TAL.
	 * 
	 * @return version as {@link Version}
	 */
	public Version getTalSchemaVersion()
	{
		return mTalSchemaVersion;
	}
	
	/**
	 * Sets the Context for this TAL
	 * 
	 * @param pContext
	 *            pContext
	 */
	public void addContext(Context pContext)
	{
		mContext = pContext;
	}
	
	/**
	 * Returns Context for this TAL
	 * 
	 * @return the context for this TAL
	 */
	public Context getContext()
	{
		return mContext;
	}
    
    public String getTalRefSchemaFile() {
        return mTalRefSchemaFile;
    }
    
    public void setTalRefSchemaFile(String pTalRefSchemaFile) {
        mTalRefSchemaFile = pTalRefSchemaFile;
    }
	
	@Override
	public String toString()
	{
		return "TAL [mExecutionTime=" + mExecutionTime + ", mID=" + mID
		    + ", mStatus=" + mStatus + "]";
	}

	public TalGenerationReport getTalGenerationReport()
	{
		return mTalGenerationReport;
	}

	public void setTalGenerationReport(TalGenerationReport pTalGenerationReport)
	{
		mTalGenerationReport = pTalGenerationReport;
	}

	public void addGenerationContext(TALGenerationContext pGenerationContext)
	{
		mGenerationContext = pGenerationContext;
	}

	public TALGenerationContext getGenerationContext()
	{
		return mGenerationContext;
	}

	public void addExecutionContext(TALExecutionContext pExecutionContext)
	{
		mExecutionContext = pExecutionContext;
	}

	public TALExecutionContext getExecutionContext()
	{
		return mExecutionContext;
	}

	public TaskDependenciesSTO getTaskDependencies()
	{
		return mTaskDependencies;
	}

	public void setTaskDependencies(TaskDependenciesSTO pTaskDependencies)
	{
		mTaskDependencies = pTaskDependencies;
	}

	public List<TopologySTO> getTopologies()
	{
		return mTopologies;
	}

	public void setTopologies(List<TopologySTO> pTopologies)
	{
		mTopologies = pTopologies == null ? new ArrayList<TopologySTO>() : pTopologies;
	}

	public List<EthernetTopologySTO> getEthernetTopologies()
	{
		return mEthernetTopologies;
	}

	/**
	 * Adds one Ethernet topology found during execution; null is ignored.
	 */
	public void addEthernetTopology(EthernetTopologySTO pEthernetTopology)
	{
		if (pEthernetTopology != null)
		{
			mEthernetTopologies.add(pEthernetTopology);
		}
	}

	public void setEthernetTopologies(List<EthernetTopologySTO> pEthernetTopologies)
	{
		mEthernetTopologies = pEthernetTopologies == null ? new ArrayList<EthernetTopologySTO>() : pEthernetTopologies;
	}
}
