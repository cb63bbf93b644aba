/*
 * Holds the shared state of one TAL run and turns the TAL's lines into scheduler tasks. Each line
 * becomes one task, which gets a per-ECU resource and a per-bus resource that limit how many tasks
 * run at once; a fixed set of prepare, fill and finalize tasks is added after them. Tasks get this
 * object in their constructors and call back into it: they look up ECU info, poll the stop flag,
 * blacklist ECUs, record flashed ECUs and signal errors. buildTaskList must run first, since it
 * fills the task list and the ECU and bus maps. evaluateFinalTALExecutionStatus later turns the
 * error flags and line statuses into the TAL's final status.
 */
package com.torvatec.psdz.pam.scheduler;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;

import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.data.InterfaceChannelConfig;
import com.torvatec.psdz.api.data.dspar.FlashTimingParameters;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.Prerequisite;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionStatus;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.pam.ConnectionInternal;
import com.torvatec.psdz.pam.ECUInformation;
import com.torvatec.psdz.pam.programmer.Programmer;
import com.torvatec.psdz.pam.scheduler.tasks.BLFlashTask;
import com.torvatec.psdz.pam.scheduler.tasks.CodingTask;
import com.torvatec.psdz.pam.scheduler.tasks.FSCBackupTask;
import com.torvatec.psdz.pam.scheduler.tasks.FSCDeployTask;
import com.torvatec.psdz.pam.scheduler.tasks.FillNCDTask;
import com.torvatec.psdz.pam.scheduler.tasks.FinalizeTask;
import com.torvatec.psdz.pam.scheduler.tasks.FinalizeVehicleCodingTask;
import com.torvatec.psdz.pam.scheduler.tasks.FinalizeVehicleFSCDeployTask;
import com.torvatec.psdz.pam.scheduler.tasks.FinalizeVehicleFlashTask;
import com.torvatec.psdz.pam.scheduler.tasks.FlashTask;
import com.torvatec.psdz.pam.scheduler.tasks.HWInstallDeinstallTask;
import com.torvatec.psdz.pam.scheduler.tasks.IDBackupTask;
import com.torvatec.psdz.pam.scheduler.tasks.IDDeleteTask;
import com.torvatec.psdz.pam.scheduler.tasks.IDRestoreTask;
import com.torvatec.psdz.pam.scheduler.tasks.PSdZTask;
import com.torvatec.psdz.pam.scheduler.tasks.PrepareTask;
import com.torvatec.psdz.pam.scheduler.tasks.PrepareVehicleCodingTask;
import com.torvatec.psdz.pam.scheduler.tasks.PrepareVehicleFSCDeployTask;
import com.torvatec.psdz.pam.scheduler.tasks.PrepareVehicleFlashTask;
import com.torvatec.psdz.pam.scheduler.tasks.TALLineTask;
import com.torvatec.psdz.scheduling.Resource;
import com.torvatec.psdz.scheduling.ResourceImpl;
import com.torvatec.psdz.util.Appender;
import com.torvatec.psdz.util.Registry;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class TALExecutionData {
	private static final Logger sLogger = Logger.getLogger(TALExecutionData.class);
	
	/**
	 * Distinct diagnostic address offsets (Integer) of all TAL lines' ECUs, in first-seen order;
	 * stays null until buildTaskList produces at least one task.
	 */
	private List mAllECUs;

	/**
	 * BusName to BusInfo, one entry per bus that some TAL line's ECU is connected to, as reported
	 * by the ODX data.
	 */
	private Map mBusInfo = new HashMap();

	/**
	 * ECUIdentifier to ECUInfo, one entry per distinct ECU in the TAL, filled by
	 * initializeECUAndBusInfo.
	 */
	private Map mEcuInfo = new HashMap();
	/**
	 * Insertion order: line tasks, the shared HW install/deinstall task at the position of its
	 * first line, then the nine fixed tasks added at the end of buildTaskList.
	 */
	private List mTaskList = new ArrayList();
	private TAL mTAL;
	private Set mBlackList = new HashSet();
	/**
	 * volatile so a stop requested on one thread is seen by tasks polling isStop on other threads.
	 */
	private volatile boolean mStop = false;
	private TALExecutionParams mParams;
	private File mBackupdataDir;
	// ECUs that have been flashed
	private List mFlashedECUList = new ArrayList(); 

	private Programmer mProgrammer;
	/**
	 * Functional links opened by activateTesterPresent and kept until deactivateTesterPresent
	 * closes them; null when never opened or after closing.
	 */
	private MCDLogicalLink mTesterPresentLinkUDS = null;
	private MCDLogicalLink mTesterPresentLinkKWP = null;
	
	// set the following flags (to true) if there is a problem in the corresponding task
	
	// if an error occurred in NCDTask
	private boolean mErrorInFillNCD = false;
	// if execution of TA was stopped for HW transactions
	private boolean mStoppedForHWTransactions = false;
	// if an error occurred in finalization of test environment
	private boolean mErrorInFinalization = false;
	// if an error occurred in preparation of vehicle (preparation of test environment)
	private boolean mErrorInPreparation = false;
	// if an error occurred due to lacking power supply
	private boolean mErrorInPowerSupply = false;

	/**
	 * Casts the params' connection to ConnectionInternal, so a connection of any other type fails
	 * here with ClassCastException.
	 */
	public TALExecutionData(TAL pTAL, TALExecutionParams pParams) {
		this.mTAL = pTAL;
		this.mParams = pParams;
		mProgrammer = ((ConnectionInternal) this.mParams.getConnection()).getProgrammer();
	}
	
	/**
	 * Integer.MAX_VALUE means no category limit, either because there is no config or because it
	 * has no entry for this bus, interface type and category; the bus channel count then decides
	 * alone.
	 */
	private int getMaxChannels(InterfaceChannelConfig pIConfig, TACategories pTACategory) {
		if (pIConfig == null) {
			return Integer.MAX_VALUE;
		}
		Integer maxNum = pIConfig.getMaxNumber(getParams().getConnection().getBusName(), getParams().getConnection().getInterfaceType(), pTACategory);
		if (maxNum == null) {
			return Integer.MAX_VALUE;
		}
		return maxNum.intValue();
	}

	/**
	 * Maps each TAL line to exactly one task by its first non-empty TA group, in this order: ID
	 * backup, ID delete, FSC backup, BL flash, SW deploy, CD deploy, FSC deploy, ID restore, HW
	 * deinstall/install. A line with both BL flash and SW deploy TAs therefore becomes a
	 * BLFlashTask only. A line with no TAs at all throws.
	 */
	public List buildTaskList(AEPManager pAEPManager) {
		InterfaceChannelConfig iConfig = ((Configuration) Registry.getInstance().get(Configuration.class)).getInterfaceChannelConfig();

		// Must run before the loop, which looks up mEcuInfo and mBusInfo for every line's ECU; a
		// missing entry would throw NullPointerException at the bus lookup below.
		this.initializeECUAndBusInfo();

		HWInstallDeinstallTask hwInstallDeinstallTask = null;

		// Local maps so each ECU and each bus gets a single shared Resource: ECU resources have
		// capacity 1, so tasks on one ECU run one at a time, while a bus resource allows as many
		// tasks as it has channels.
		Map<ECUIdentifier, Resource> ecuResources = new HashMap();
		Map<BusName, Resource> busResources = new HashMap();

		List tallines = this.mTAL.getTALLines();
		int n = tallines.size();
		for (int i = 0; i < n; ++i) {
			PSdZTask task;
			boolean useAEPResource = false;
			int maxChannels = Integer.MAX_VALUE;
			TALLine talline = (TALLine) tallines.get(i);
			ECUIdentifier ecuId = talline.getECUIdentifier();

			if (talline.getIDBackup().getTAs().size() > 0) {
				// ID backup task
				task = new IDBackupTask(talline, this);
				maxChannels = getMaxChannels(iConfig, TACategories.ID_BACKUP);
			} else if (talline.getIDDelete().getTAs().size() > 0) {
				// ID delete task
				task = new IDDeleteTask(talline, this);
				maxChannels = getMaxChannels(iConfig, TACategories.ID_DELETE);
			} else if (talline.getFSCBackup().getTAs().size() > 0) {
				// FSC backup task
				task = new FSCBackupTask(talline, this);
				maxChannels = getMaxChannels(iConfig, TACategories.FSC_BACKUP);

			} else if (talline.getBLFlash().getTAs().size() > 0) {
				// This is a BL flash task
				task = new BLFlashTask(talline, this);
				// For ECUs the programmer reports as AEP ECUs, flash tasks use the shared
				// AEPManager.RESOURCE instead of a per-ECU resource, so all such flashes compete
				// for that one resource.
				useAEPResource = this.mProgrammer.isAEPECU(this.mParams.getConnection(), ecuId);
				maxChannels = getMaxChannels(iConfig, TACategories.BL_FLASH);
			} else if (talline.getSWDeploy().getTAs().size() > 0) {
				// This is a "std" flash task
				task = new FlashTask(talline, this);
				useAEPResource = this.mProgrammer.isAEPECU(this.mParams.getConnection(), ecuId);
				maxChannels = getMaxChannels(iConfig, TACategories.SW_DEPLOY);
			} else if (talline.getCDDeploy().getTAs().size() > 0) {
				// This is a coding task
				task = new CodingTask(talline, this);
				maxChannels = getMaxChannels(iConfig, TACategories.CD_DEPLOY);
			} else if (talline.getFSCDeploy().getTAs().size() > 0) {
				// This is a FSC task
				task = new FSCDeployTask(talline, this);
				maxChannels = getMaxChannels(iConfig, TACategories.FSC_DEPLOY);
			} else if (talline.getIDRestore().getTAs().size() > 0) {
				// ID restore task
				task = new IDRestoreTask(talline, this);
				maxChannels = getMaxChannels(iConfig, TACategories.ID_RESTORE);
			} else if (talline.getHWDeinstall().getTAs().size() > 0 || talline.getHWInstall().getTAs().size() > 0) {
				// all HW install/deinstall lines share a single task
				if (hwInstallDeinstallTask == null) {
					hwInstallDeinstallTask = new HWInstallDeinstallTask(this);
					this.mTaskList.add(hwInstallDeinstallTask);
				}
				task = hwInstallDeinstallTask;
			} else {
				// this case should never occur
				throw new PSdZRuntimeException("1_1", 725, "corrupt talline TA", -1);
			}

			// The shared HW task is already in the list and gets no ECU or bus resource here.
			if (task == hwInstallDeinstallTask) {
				continue;
			}
			this.mTaskList.add(task);
			Resource ecu;
			if (useAEPResource) {
				ecu = AEPManager.RESOURCE;
			} else if (!ecuResources.containsKey(ecuId)) {
				StringBuffer descr = new StringBuffer();
				// The description uses base variant and diagnostic address offset and is only used
				// for logging.
				descr.append("ECU(").append("baseVariant = ").append(ecuId.getBaseVariant()).append(", ").append("diagAddress = ").append(ecuId.getDiagAddress().getOffset()).append(")");
				ecu = new ResourceImpl(1, descr.toString());
				ecuResources.put(ecuId, ecu);
			} else {
				ecu = (Resource) ecuResources.get(ecuId);
			}
			sLogger.log(Appender.INFO, new StringBuffer().append("add ECU resource ").append(ecu.getDescription()).toString());
			task.addResourceDependency(ecu);
			ECUInfo ecuInfo = (ECUInfo) this.mEcuInfo.get(ecuId);
			BusInfo connectedToBus = (BusInfo) this.mBusInfo.get(ecuInfo.getConnectedToBus());
			BusName busName = connectedToBus.getBusName();

			Resource bus;
			if (!busResources.containsKey(busName)) {
				// The capacity is fixed by the first task that reaches this bus. Example: ODX
				// gives 4 channels and the config limits BL_FLASH to 2, so a BL flash line first
				// on that bus yields capacity 2. If a coding line with no limit came first, the
				// capacity would be 4, and a later BL flash line would share that 4.
				maxChannels = Math.min(connectedToBus.getChannelMax(), maxChannels);
				StringBuffer descr = new StringBuffer();
				descr.append("BUS(").append("name = ").append(busName.toString()).append(", ").append("channels = ").append(maxChannels).append(")");
				bus = new ResourceImpl(maxChannels, descr.toString());
				busResources.put(busName, bus);
			} else {
				bus = (Resource) busResources.get(busName);
			}
			sLogger.log(Appender.INFO, new StringBuffer().append("add BUS resource ").append(bus.getDescription()).append(" for ECU ").append(ecuId).toString());
			task.addResourceDependency(bus);
		}
		// Fixed tasks are added only if at least one line produced a task; otherwise the TAL is
		// marked FINISHED at once and the empty list is returned.
		if (this.mTaskList.size() > 0) {
			this.mTaskList.add(new PrepareTask(this));
			this.mTaskList.add(new PrepareVehicleFlashTask(this, pAEPManager));
			this.mTaskList.add(new FinalizeVehicleFlashTask(this, pAEPManager));
			this.mTaskList.add(new FillNCDTask(this));
			mTaskList.add(new PrepareVehicleCodingTask(this));
			mTaskList.add(new FinalizeVehicleCodingTask(this));
			mTaskList.add(new PrepareVehicleFSCDeployTask(this));
			mTaskList.add(new FinalizeVehicleFSCDeployTask(this));
			mTaskList.add(new FinalizeTask(this));

			// Dependencies are built only after every task is in mTaskList, so any task that
			// queries this object's task getters while doing so sees the complete list.
			int n1 = this.mTaskList.size();
			for (int i = 0; i < n1; ++i) {
				((PSdZTask) this.mTaskList.get(i)).buildTaskDependencies();
			}

			buildAllECUsList();
		} else {
			mTAL.setExecutionStatus(TALExecutionStatus.FINISHED);
		}
		return this.mTaskList;
	}

	/**
	 * Example: lines whose ECUs have offsets 18, 64 and 18 yield [18, 64]; the contains check
	 * makes this quadratic in the number of lines.
	 */
	private void buildAllECUsList() {
		this.mAllECUs = new ArrayList();
		List talLines = this.mTAL.getTALLines();
		for (int i = 0; i < talLines.size(); ++i) {
			TALLine line = (TALLine) talLines.get(i);
			ECUIdentifier ecuID = line.getECUIdentifier();
			Integer diagAddress = ecuID.getDiagAddress().getOffset();
			if (this.mAllECUs.contains(diagAddress))
				continue;
			mAllECUs.add(diagAddress);
		}
	}

	/**
	 * Queries ODX once per distinct ECU; duplicate ECU lines are skipped. Bus channel counts are
	 * read once, before the loop.
	 */
	private void initializeECUAndBusInfo() {
		List tallines = this.mTAL.getTALLines();
		Map busChannels = this.mProgrammer.getBusChannelNumbersFromODX(this.mParams.getConnection());
		int n = tallines.size();
		for (int i = 0; i < n; ++i) {
			TALLine talline = (TALLine) tallines.get(i);
			ECUIdentifier ecuId = talline.getECUIdentifier();
			if (this.mEcuInfo.containsKey(ecuId))
				continue;
			// we put the ECU information (including the bus name and
			// the flash timing) in the map
			ECUInformation ecuInformation = this.mProgrammer.requestECUInformationFromODX(this.mParams.getConnection(), ecuId);
			BusName busName = ecuInformation.getBusName();

			FlashTimingParameters timingParams = null;
			try {
				// Any exception from the timing request falls back to five default values of 1000,
				// so one ECU's missing timing data does not abort task building.
				timingParams = this.mProgrammer.getECUFlashTiming(this.mParams.getConnection(), ecuId);
			} catch (Exception e) {
				// fall back to default timing values
				timingParams = new FlashTimingParameters(1000, 1000, 1000, 1000, 1000);
			}

			ECUInfo ecuInfo = new ECUInfo(ecuId, busName, ecuInformation.getFlashWriteSpeed(), timingParams);
			this.mEcuInfo.put(ecuId, ecuInfo);

			if (!this.mBusInfo.containsKey(busName)) {
				Integer numberOfChannels = (Integer) busChannels.get(busName);
				// A bus missing from the ODX channel map gets a single channel, so all tasks on it
				// are serialized.
				int channelMax = (numberOfChannels != null) ? numberOfChannels.intValue() : 1;
				BusInfo busInfo = new BusInfo(busName, channelMax);
				this.mBusInfo.put(busName, busInfo);
			}
		}
	}

	public TALExecutionParams getParams() {
		return this.mParams;
	}

	public File getBackupdataDir() {
		return this.mBackupdataDir;
	}
	public void setBackupdataDir(File pBackupdataDir) {
		this.mBackupdataDir = pBackupdataDir;
	}
	public TAL getTAL() {
		return this.mTAL;
	}

	/**
	 * Returns true unless the coding property "Testereinsatzkennung" equals "FF", in which case
	 * the params decide. A missing property also gives true, with a warning; a non-String value
	 * throws ClassCastException.
	 */
	public boolean mustCheckProgrammingCounter() {
		Configuration config = (Configuration) Registry.getInstance().get(Configuration.class);
		Map codProp = config.getCodingProperties();
		Object tekProp = codProp.get("Testereinsatzkennung");
		if (tekProp == null) {
			sLogger.log(Appender.WARN, "mustCheckProgrammingCounter: \"Testereinsatzkennung\" not found in coding properties; use \'true\' as default value");
			return true;
		}
		String tekPropString = (String) tekProp;
		if (tekPropString.equals("FF")) {
			return this.mParams.isCheckProgrammingCounter();
		}
		return true;
	}

	public boolean checkProgrammingCounter() {
		List tallines = this.mTAL.getTALLines();
		int n = tallines.size();
		for (int i = 0; i < n; ++i) {
			int programmingCounter;
			TALLine talline = (TALLine) tallines.get(i);
			if (talline.getBLFlash().getTAs().size() > 0) {
				programmingCounter = this.mProgrammer.requestProgrammingCounter(this.mParams.getConnection(), talline.getECUIdentifier());
				if (programmingCounter <= 0)
					continue;
				return false;
			}
			if (talline.getSWDeploy().getTAs().size() <= 0)
				continue;
			programmingCounter = this.mProgrammer.requestProgrammingCounter(this.mParams.getConnection(), talline.getECUIdentifier());
			if (programmingCounter <= 1)
				continue;
			return false;
		}
		return true;
	}

	public void addToFlashedECUList(ECUIdentifier pEcuId) {
		mFlashedECUList.add(pEcuId);
	}

	/**
	 * The input holds Prerequisite objects matched against each line task's TAL line ID. A task is
	 * added once per matching prerequisite, so duplicate IDs in the input give duplicate entries;
	 * non-line tasks never match.
	 */
	public List getTasksForTALLines(List pTALLines) {
		List res = new ArrayList();
		{
			int n = mTaskList.size();
			for (int i = 0; i < n; i++) {
				PSdZTask t = (PSdZTask)mTaskList.get(i);
				if (t instanceof TALLineTask) {
					TALLine line = ((TALLineTask)t).getTALLine();
					{
						int m = pTALLines.size();
						for (int j = 0; j < m; j++) {
							if (((Prerequisite)pTALLines.get(j)).getTALLineID() == line.getID()) {
								res.add(t);				  
							}
						}
					}
				}
			}
		}
		return res;
	}

	public List getTaskList() {
		return this.mTaskList;
	}

	/**
	 * isInstance also matches subclasses of the named class. The class is resolved by name for
	 * each task, and a lookup failure is rethrown as PSdZArgumentException.
	 */
	private List getSpecificTasks(String pClassName) {
		try {
			List res = new ArrayList();
			int n = mTaskList.size();
			for (int i = 0; i < n; ++i) {
				PSdZTask t = (PSdZTask) mTaskList.get(i);
				if (!(Class.forName(pClassName).isInstance(t))) continue;
				res.add(t);
			}
			return res;
		} catch (ClassNotFoundException cnfe) {
			throw new PSdZArgumentException("1_4", 389, new StringBuffer().append(cnfe).append(" is a very strange non-existing class name").toString(), -1, cnfe, new StringBuffer().append(String.valueOf(cnfe)).append("").toString());
		}
	}

	/**
	 * Each getter returns a new list in task-list order, empty before buildTaskList has run.
	 */
	public List getFinalizeVehicleCodingTasks() {
		return getSpecificTasks(FinalizeVehicleCodingTask.class.getName());
	}
	public List getFinalizeTasks() {
		return getSpecificTasks(FinalizeTask.class.getName());
	}

	public List getPrepareVehicleCodingTasks() {
		return getSpecificTasks(PrepareVehicleCodingTask.class.getName());
	}

	public List getPrepareVehicleForFlashTasks() {
		return getSpecificTasks(PrepareVehicleFlashTask.class.getName());
	}
	public List getBLFlashTasks() {
		return getSpecificTasks(BLFlashTask.class.getName());
	}
	public List getPrepareTasks() {
		return getSpecificTasks(PrepareTask.class.getName());
	}
	public List getFinalizeVehicleFlashTasks() {
		return getSpecificTasks(FinalizeVehicleFlashTask.class.getName());
	}
	public List getFlashTasks() {
		return getSpecificTasks(FlashTask.class.getName());
	}
	public List getHWInstallDeinstallTasks() {
		return getSpecificTasks(HWInstallDeinstallTask.class.getName());
	}
	public List getCodingTasks() {
		return getSpecificTasks(CodingTask.class.getName());
	}

	public List getPrepareVehicleFSCDeployTasks() {
		return getSpecificTasks(PrepareVehicleFSCDeployTask.class.getName());
	}
	public List getFSCDeployTasks() {
		return getSpecificTasks(FSCDeployTask.class.getName());
	}

	public List getIDBackupTasks() {
		return getSpecificTasks(IDBackupTask.class.getName());
	}

	public List getIDRestoreTasks() {
		return getSpecificTasks(IDRestoreTask.class.getName());
	}

	public List getIDDeleteTasks() {
		return getSpecificTasks(IDDeleteTask.class.getName());
	}

	public List getFSCBackupTasks() {
		return getSpecificTasks(FSCBackupTask.class.getName());
	}

	public List getFinalizeVehicleFSCDeployTasks() {
		return getSpecificTasks(FinalizeVehicleFSCDeployTask.class.getName());
	}

	public List getFillNCDTasks() {
		return getSpecificTasks(FillNCDTask.class.getName());
	}

	public void setTALExecutionStatus(TALExecutionStatus pExecStatus) {
		this.mTAL.setExecutionStatus(pExecStatus);
	}

	/**
	 * Later steps overwrite earlier ones, so precedence is: preparation error, then NCD error
	 * (reported as a transaction error), then power supply, then finalization, then line errors
	 * and the HW stop. Example: an erroneous line plus a HW stop gives
	 * FINISHED_FOR_HW_TRANSACTIONS_BACKUP_ERROR, but if the power-supply flag is also set the
	 * result is FINISHED_WITH_ERROR_IN_POWER_SUPPLY.
	 */
	public void evaluateFinalTALExecutionStatus() {
		//mark TAL as finished if running
		if (mTAL.getExecutionStatus() == TALExecutionStatus.RUNNING) {
			mTAL.setExecutionStatus(TALExecutionStatus.FINISHED);
		}
		// task in error ?
		List lTALLines = mTAL.getTALLines();
		int lTALLinesCnt = lTALLines.size();
		for (int i = 0; i < lTALLinesCnt; ++i) {
			TALLine lTALLine = (TALLine) lTALLines.get(i);
			if (lTALLine.getStatus() == ExecutionStatus.PROCESSEDWITHERROR) {
				mTAL.setExecutionStatus(TALExecutionStatus.FINISHED_WITH_ERROR_IN_TRANSACTION);
				break;
			}
		}
		// execution stopped for HW transactions?
		if (mTAL.getExecutionStatus() != TALExecutionStatus.FINISHED_WITH_ERROR_IN_TRANSACTION) {
			if (mStoppedForHWTransactions) {
				mTAL.setExecutionStatus(TALExecutionStatus.FINISHED_FOR_HW_TRANSACTIONS_BACKUP_OK);
			} else {
				mTAL.setExecutionStatus(TALExecutionStatus.FINISHED);
			}
		} else {
			if (mStoppedForHWTransactions) {
				mTAL.setExecutionStatus(TALExecutionStatus.FINISHED_FOR_HW_TRANSACTIONS_BACKUP_ERROR);
			}
		}
		if (mErrorInPreparation) {
			sLogger.log(Appender.WARN, "There was an error during vehicle preparation");
			mTAL.setExecutionStatus(TALExecutionStatus.FINISHED_WITH_ERROR_IN_PREPARATION);
		} else {
			if (mErrorInFillNCD) {
				sLogger.log(Appender.WARN, "There was an error during NCD calculation.");
				mTAL.setExecutionStatus(TALExecutionStatus.FINISHED_WITH_ERROR_IN_TRANSACTION);
			} else {
				if (mErrorInPowerSupply) {
					sLogger.log(Appender.WARN, "There was an error due to lacking power supply.");
					mTAL.setExecutionStatus(TALExecutionStatus.FINISHED_WITH_ERROR_IN_POWER_SUPPLY);
				} else if (mErrorInFinalization) {
					sLogger.log(Appender.WARN, "There was an error during vehicle finalization.");
					mTAL.setExecutionStatus(TALExecutionStatus.FINISHED_WITH_ERROR_IN_FINALIZATION);
				}
			}
		}
	}

	/**
	 * True if any flash or BL flash task reports work via doesSomething; tasks whose TAs need no
	 * action do not count.
	 */
	public boolean thereWillBeFlashing() {
		List flashing = getFlashTasks();
		List blFlashing = getBLFlashTasks();

		{
			int n = flashing.size();

			for (int i = 0; i < n; i++) {
				TALLineTask t = (TALLineTask) flashing.get(i);
				if (t.doesSomething())
					return true;
			}
		}

		{
			int n = blFlashing.size();

			for (int i = 0; i < n; i++) {
				TALLineTask t = (TALLineTask) blFlashing.get(i);
				if (t.doesSomething())
					return true;
			}
		}
		return false;
	}

	public boolean thereWillBeCoding() {
		List coding = getCodingTasks();

		{
			int n = coding.size();

			for (int i = 0; i < n; i++) {
				TALLineTask t = (TALLineTask) coding.get(i);
				if (t.doesSomething())
					return true;
			}
		}
		return false;
	}

	/**
	 * Unlike the other checks, this ignores doesSomething; there is at most one such task, so the
	 * size is 0 or 1.
	 */
	public boolean thereWillBeHWInstallDeinstall() {
		List hwinstdeinst = getHWInstallDeinstallTasks();

		return hwinstdeinst.size() > 0;
	}

	public boolean thereWillBeFSCDeploy() {
		List fscDeploys = getFSCDeployTasks();

		{
			int n = fscDeploys.size();

			for (int i = 0; i < n; i++) {
				TALLineTask t = (TALLineTask) fscDeploys.get(i);
				if (t.doesSomething())
					return true;
			}
		}
		return false;
	}

	/**
	 * A link is reopened unless it exists and reports state 772. A getState failure counts as not
	 * open, and the old reference is overwritten by the new link.
	 */
	public void activateTesterPresent() {
		sLogger.log(Appender.TRACE, "activate tester present by opening UDS and KWP functional logical links");
		boolean isOpenUDS = false;		
		try {
			isOpenUDS = mTesterPresentLinkUDS != null && (mTesterPresentLinkUDS.getState() == 772);
		} catch (MCDException e) {;} // nothing to do
		if (!isOpenUDS) {
			mTesterPresentLinkUDS = mProgrammer.openECUConnection(mParams.getConnection(), new ECUIdentifier(new DiagAddress(0xDF), "PROG_UDS"));
		}
		boolean isOpenKWP = false;		
		try {
			isOpenKWP = mTesterPresentLinkKWP != null && (mTesterPresentLinkKWP.getState() == 772);
		} catch (MCDException e) {;} // nothing to do
		if (!isOpenKWP) {
			mTesterPresentLinkKWP = mProgrammer.openECUConnection(mParams.getConnection(), new ECUIdentifier(new DiagAddress(0xEF), "PROG_KWP"));
		}
	}

	/**
	 * Only links reporting state 772 are closed and cleared. A link in another state, or whose
	 * getState throws, keeps its reference.
	 */
	public void deactivateTesterPresent() {
		sLogger.log(Appender.TRACE, "deactivate tester present");
		try {
			if (mTesterPresentLinkUDS != null && (mTesterPresentLinkUDS.getState() == 772)) {
				mProgrammer.closeECUConnection(mTesterPresentLinkUDS);
				mTesterPresentLinkUDS = null;
			}
		} catch (MCDException e) {;} // nothing to do
		try {
			if (mTesterPresentLinkKWP != null && (mTesterPresentLinkKWP.getState() == 772)) {
				mProgrammer.closeECUConnection(mTesterPresentLinkKWP);
				mTesterPresentLinkKWP = null;
			}
		} catch (MCDException e) {;} // nothing to do
	}
	/**
	 * One-way: nothing in this class clears the stop flag.
	 */
	public void setStop() {
		this.mStop = true;
	}

	public boolean isStop() {
		return this.mStop;
	}

	public void clearBlackList() {
		this.mBlackList.clear();
	}

	public void addToBlackList(ECUIdentifier pEcuId) {
		this.mBlackList.add(pEcuId);
	}

	public boolean isOnBlackList(ECUIdentifier pEcuId) {
		return this.mBlackList.contains(pEcuId);
	}

	/**
	 * Sets the HW flag before stopping, so evaluateFinalTALExecutionStatus reports a
	 * HW-transaction status rather than plain FINISHED.
	 */
	public void initiateHWTransactionStop() {
		mStoppedForHWTransactions = true;
		setStop();
	}
	
	/**
	 * These flags are read only by evaluateFinalTALExecutionStatus and are never reset.
	 */
	public void signalErrorInPreparation() {
		mErrorInPreparation = true;
	}
	
	public void signalErrorInFinalization() {
		mErrorInFinalization = true;
	}

	public void signalErrorInPowerSupply() {
		mErrorInPowerSupply = true;
	}
	
	public void signalErrorInFillNCD() {
		mErrorInFillNCD = true;
	}

	/**
	 * Returns the live list, not a copy. addToFlashedECUList does not skip duplicates.
	 */
	public List getFlashedECUList() {
		return mFlashedECUList;
	}

	/**
	 * Returns null for an ECU that appears in no TAL line, or before buildTaskList has filled the
	 * map.
	 */
	public ECUInfo getECUInfo(ECUIdentifier pECUId) {
		return (ECUInfo)mEcuInfo.get(pECUId);
	}

	public void resetTransactionCounters() {
		mProgrammer.resetTransactionCounters();
	}

	/**
	 * Per-ECU data from ODX, built once per distinct ECU in initializeECUAndBusInfo; the bus name
	 * links it to an entry in mBusInfo.
	 */
	public static class ECUInfo {
		private BusName mConnectedToBus;
		private ECUIdentifier mEcuId;
		private long mFlashWriteSpeed;
		private FlashTimingParameters mFlashTimingParams;

		public ECUInfo(ECUIdentifier pEcuId, BusName pBus, long pWriteSpeed, FlashTimingParameters pFlashTimingParams) {
			mEcuId = pEcuId;
			mConnectedToBus = pBus;
			mFlashWriteSpeed = pWriteSpeed;
			mFlashTimingParams = pFlashTimingParams;
		}

		public BusName getConnectedToBus() {
			return mConnectedToBus;
		}
		public ECUIdentifier getEcuId() {
			return mEcuId;
		}
		public FlashTimingParameters getFlashTimingParams() {
			return mFlashTimingParams;
		}
		public long getFlashWriteSpeed() {
			return mFlashWriteSpeed;
		}
	}

	/**
	 * Channel count comes from the ODX map, or 1 when the bus is absent there; buildTaskList
	 * combines it with the category limit.
	 */
	public static class BusInfo {
		private BusName mBusName;
		private int mChannelMax;

		public BusInfo(BusName pBusName, int pChannelMax) {
			this.mChannelMax = pChannelMax;
			this.mBusName = pBusName;
		}

		public BusName getBusName() {
			return this.mBusName;
		}

		public int getChannelMax() {
			return this.mChannelMax;
		}
	}
}
