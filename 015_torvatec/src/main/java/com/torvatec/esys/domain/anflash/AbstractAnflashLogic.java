package com.torvatec.esys.domain.anflash;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.ILogger;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.IStatusMonitor;
import com.torvatec.esys.domain.anflash.config.AnflashReadConfigLogic;
import com.torvatec.esys.domain.anflash.config.EcuCfgData;
import com.torvatec.esys.domain.anflash.report.AnflashReportGenerator;
import com.torvatec.esys.domain.anflash.report.EcuDetailedReportData;
import com.torvatec.esys.domain.batch.anflash.AnflashReturnCode;
import com.torvatec.esys.domain.batch.config.BatchConfigFile;
import com.torvatec.esys.domain.batch.config.TalData;
import com.torvatec.esys.domain.batch.config.TalExecutionPropertiesReader;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.control.ConnectionLogic;
import com.torvatec.esys.domain.pdx.IPDXLogic;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.domain.psdz.PsdzConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Logic to execute an all-in-one anflash process which is configured via
 * separate config files
 */
public abstract class AbstractAnflashLogic {

	protected final IProgress monitor;

	private final ILogger logger;
	private final IPDXLogic pdxLogic;

	private File faFile;
	private List<File> ecuCfgFiles;
	private List<EcuCfgData> ecuCfgData;
	private final List<String> missingFileList = new ArrayList<>();
	private final List<String> talCfgErrorList = new ArrayList<>();

	private ConnectionProperties originalConnection;
	private ConnectionProperties connection;

	private final AnflashReportGenerator report = new AnflashReportGenerator();
	private EcuDetailedReportData detailedReportData; // For the current ecu only
	/**
	 * Set by stopTalExecution and read between ECUs, flash data blocks, imports and TAL runs;
	 * reset at the end of executeGuiMode.
	 */
	private volatile boolean stopExecution = false;

	/**
	 * Constructor
	 * 
	 * @param pdxLogic
	 *               PDX Logic to import containers
	 * @param customLogger
	 *               Logger
	 * @param monitor
	 *               Progress Monitor
	 */
	public AbstractAnflashLogic(IPDXLogic pdxLogic, ILogger customLogger, IProgress monitor) {
		super();
		logger = customLogger;
		this.monitor = monitor;
		this.pdxLogic = pdxLogic;
	}

	/**
	 * Batch mode execution - starts flash process
	 * 
	 * @param masterConfigFile
	 *               Master config file
	 * @return final return code
	 * @throws EsysException
	 */
	public IBatchReturnCode executeBatchMode(File masterConfigFile) throws EsysException {

		report.initOverallReport();

		// Unlike GUI mode, config and precondition errors are caught here and still produce the
		// overall report. Connection properties come from the config (true), while GUI mode passes
		// false and falls back to the live connection.
		try {
			// Read config files and connection properties
			readMasterConfig(masterConfigFile, null, true);

			// Start update process
			runAllEcuFlash();
		} catch (EsysException e) {
			logger.logConsole("Process canceled:", true);
			logger.logConsole(e.getLocalizedMessage(), true);
			report.addOverallErrorMessage(e.getLocalizedMessage());
			report.updateOverallResultCode(AnflashReturnCode.RETURNCODE_EXCEPTION);
		} finally {
			// Write global report
			report.writeOverallReport(masterConfigFile, connection, ecuCfgFiles);
		}

		return report.getFinalResultCode();
	}

	/**
	 * Gui mode execution - starts flash process
	 * 
	 * @param masterConfigFile
	 *               Master config file
	 * @param filter
	 *               List of files to filter ecu list
	 * @throws EsysException
	 */
	public void executeGuiMode(File masterConfigFile, List<String> filter) throws EsysException {

		report.initOverallReport();

		// Read config files, create list of files to flash and connection properties
		readMasterConfig(masterConfigFile, filter, false);

		// Config reading sits outside the try. A config or precondition error therefore reaches
		// the caller with no overall report written and no connection backed up or restored.
		try {
			// Backup original connection
			backupOriginalConnection();

			// Start update process
			runAllEcuFlash();
			
		} catch (EsysException e) {
			logger.logConsole("Process canceled:", true);
			logger.logConsole(e.getLocalizedMessage(), true);
			report.addOverallErrorMessage(e.getLocalizedMessage());
			report.updateOverallResultCode(AnflashReturnCode.RETURNCODE_EXCEPTION);
		} finally {
			// Write global report
			report.writeOverallReport(masterConfigFile, connection, ecuCfgFiles);
			// Open backed up connection
			restoreOriginalConnection();
			// Reset stop value
			stopExecution = false;
		}
	}

	/**
	 * Returns the report currently written
	 * 
	 * @return AnFlashReport
	 */
	public AnflashReportGenerator getReport() {
		return report;
	}

	/**
	 * Try to stop the current TAL execution of tshe current ecu. No guarantee that
	 * the tal will be terminated in a safe state.
	 * 
	 * @throws EsysException
	 */
	public void stopTalExecution() throws EsysException {
		// -> Overriden in subclass to also stop the TAL-Execution
		stopExecution = true;
	}

	/**
	 * Reads configuration files and creates a list of files to flash
	 * 
	 * @param masterConfigFile
	 *               Master config file
	 * @param filter
	 *               List of files to filter for ecu list
	 * @param readConnectionProperties
	 * @throws EsysException
	 */
	private void readMasterConfig(File masterConfigFile, List<String> filter, boolean readConnectionProperties)
			throws EsysException {
		AnflashReadConfigLogic readConfigLogic = new AnflashReadConfigLogic(masterConfigFile, readConnectionProperties);
		readConfigLogic.readAllConfigFiles();
		faFile = new File(readConfigLogic.getMasterCfgData().getFaAbsolutePath(),
				readConfigLogic.getMasterCfgData().getFaFilename());

		connection = readConfigLogic.getConnection();
		filterEcuConfig(filter, readConfigLogic);

		checkPreconditions();
	}

	/**
	 * Filter ecu list with provided filter list
	 * 
	 * @param filter
	 *               List of files used as a filter
	 * @param readConfigLogic
	 *               Config logic with data to filter
	 */
	private void filterEcuConfig(List<String> filter, AnflashReadConfigLogic readConfigLogic) {
		// A null or empty filter means every configured ECU is used.
		if (filter != null && !filter.isEmpty()) {
			ecuCfgData = new ArrayList<>();

			for (EcuCfgData ecuControlData : readConfigLogic.getEcuControlData()) {
				// Matching is by bare file name, not path. Filter entries that match nothing are
				// ignored, and if none match, no ECU is flashed.
				if (filter.contains(ecuControlData.getEcuCfgFilename())) {
					ecuCfgData.add(ecuControlData);
				}
			}

			// Keeps the sorted order of getSortedEcuFileList and is only passed to the overall
			// report; ecuCfgData alone drives the flashing order.
			ecuCfgFiles = new ArrayList<>();

			for (File ecuCfgFile : readConfigLogic.getSortedEcuFileList()) {
				if (filter.contains(ecuCfgFile.getName())) {
					ecuCfgFiles.add(ecuCfgFile);
				}

			}
		} else {
			ecuCfgData = readConfigLogic.getEcuControlData();
			ecuCfgFiles = readConfigLogic.getSortedEcuFileList();
		}
	}

	/**
	 * Checks whether all config and container files are acessible.
	 * 
	 * @throws EsysAppException
	 */
	private void checkPreconditions() throws EsysAppException {

		// Both lists are fields reused across runs, so they are emptied before collecting.
		missingFileList.clear();
		talCfgErrorList.clear();

		verifyFileAccessibility(faFile);
		verifyEcuConfigFiles();

		// Missing files are reported before TAL config errors. A missing TAL config therefore ends
		// as C1023, even if reading it also failed below.
		if (!missingFileList.isEmpty()) {
			throw new EsysAppException("C1023", formatStringListToString(missingFileList));
		}

		if (!talCfgErrorList.isEmpty()) {
			throw new EsysAppException("C1024", formatStringListToString(talCfgErrorList));
		}
	}

	/**
	 * Formats a list of strings as string where every list entry is in an enty line
	 * 
	 * @param list
	 *               List of strings to format
	 * @return Formatted string
	 */
	private String formatStringListToString(List<String> list) {
		StringBuilder text = new StringBuilder();
		// Example: ["a.pdx", "b.tal"] yields "\n * a.pdx\n * b.tal\n", a leading newline and then
		// one entry per line.
		text.append("\n");

		for (String entry : list) {
			text.append(" * " + entry);
			text.append("\n");
		}
		return text.toString();
	}

	/**
	 * Verifies whether files of all ecu configs are accessible and readable
	 */
	private void verifyEcuConfigFiles() {
		for (EcuCfgData ecuData : ecuCfgData) {
			for (EcuCfgData.FlashData flashData : ecuData.getFlashData()) {
				for (File pdxFile : flashData.getPdxFiles()) {
					verifyFileAccessibility(pdxFile);
				}

				for (File talCfgFile : flashData.getTalConfigFiles()) {
					verifyFileAccessibility(talCfgFile);
				}

				// TAL configs are parsed even if they were just listed as missing.
				verifyTalCfgFiles(flashData.getTalConfigFiles());
			}
		}
	}

	/**
	 * Verifies whether tal config and actual tal files are readable and contain no
	 * errors
	 * 
	 * @param talCfgFiles
	 *               Tal config files - should be verified already to be accessible
	 */
	private void verifyTalCfgFiles(List<File> talCfgFiles) {
		for (File talCfgFile : talCfgFiles) {
			TalExecutionPropertiesReader execPropertiesReader = new TalExecutionPropertiesReader(
					new BatchConfigFile(talCfgFile));
			try {
				execPropertiesReader.read();

				verifyFileAccessibility(execPropertiesReader.getData().getTalFile());
				// Verification already runs the subclass's initTalExecution once per TAL config,
				// so setup failures show up before any ECU is flashed. Each EsysException is
				// collected instead of thrown, so one run reports every faulty TAL config.
				initTalExecution(execPropertiesReader.getData(), faFile);
			} catch (EsysException e) {
				// Do not throw EsysExceptions here, to collect all errors before execution
				talCfgErrorList.add(e.getLocalizedGuiMessage());
			}
		}
	}

	/**
	 * Verifies whether a single file is acessible add if verification fails, the
	 * file will be added to an error list.
	 * 
	 * @param file
	 *            File to verify
	 */
	private void verifyFileAccessibility(File file) {
		// Missing or unreadable files are collected, not thrown, so all of them end up in one
		// C1023 message.
		if (!file.exists() || !file.canRead()) {
			missingFileList.add(file.getAbsolutePath());
		}
	}

	/**
	 * Runs a flash process for all ecu Configs
	 * 
	 * @throws EsysException
	 */
	private void runAllEcuFlash() throws EsysException {
		for (EcuCfgData ecuData : ecuCfgData) {

			String ecuCfg = ecuData.getEcuCfgFilename();
			updateStatus(ecuCfg, "In progress . . .");

			// runSingleEcuFlash rethrows, so the first ECU failing with an EsysException ends the
			// loop and the catch in the caller marks the overall result as exception.
			runSingleEcuFlash(ecuData);

			String status = "Status: ";

			// Stop is checked only after the whole ECU is done. That ECU still gets its report and
			// status, and the remaining ECUs are skipped.
			if (stopExecution) {
				logger.logConsole("Overall status: Process aborted by user", true);
				report.updateOverallResultCode(AnflashReturnCode.RETURNCODE_ABORTED_BY_USER);
				updateStatus(ecuCfg, status + report.getFinalResultEcuCode());
				break;
			}

			report.updateOverallResultCode();
			updateStatus(ecuCfg, status + report.getFinalResultEcuCode());

		}
	}

	/**
	 * Runs a flash process for a single ecu
	 * 
	 * @param ecuData
	 *               Ecu config
	 * @throws EsysException
	 */
	private void runSingleEcuFlash(EcuCfgData ecuData) throws EsysException {

		report.initEcuReport(ecuData.getBaseVariant(), ecuData.getDiagAdr());
		try {
			// The finally writes the ECU report on success, abort and failure alike.
			runFlashProcess(ecuData);
		} catch (EsysException e) {
			// RuntimeExceptions are not catched for API execution
			report.updateEcuResultCode(AnflashReturnCode.RETURNCODE_EXCEPTION);
			logger.logConsole(e.getLocalizedMessage(), false);
			report.addEcuErrorMessage(e.getLocalizedMessage());
			updateStatus(ecuData.getEcuCfgFilename(), e.getLocalizedMessage());
			throw e;
		} finally {
			report.writeEcuReport();
		}
	}

	/**
	 * Main flash process for a single ecu
	 * 
	 * @param ecuData
	 *               Ecu config
	 * @throws EsysException
	 */
	private void runFlashProcess(EcuCfgData ecuData) throws EsysException {
		for (EcuCfgData.FlashData flasData : ecuData.getFlashData()) {
			// Stop is checked between flash data blocks, so the block in progress runs to its end.
			if (stopExecution) {
				report.updateEcuResultCode(AnflashReturnCode.RETURNCODE_ABORTED_BY_USER);
				break;
			}

			String actualEcu = "ECU-Status " + ecuData.getBaseVariant() + " [0x" + ecuData.getDiagAdr() + "]: ";

			// Each flash data block gets a fresh detail record. The finally below merges its
			// import, connection and TAL codes into the ECU result and adds it to the report even
			// when a step throws.
			detailedReportData = new EcuDetailedReportData();

			try {
				// A connection left open by an earlier block, or by the caller, is closed before
				// containers are imported.
				closeConnectionIfNeeded();

				runPdxImports(flasData.getPdxFiles(), actualEcu);

				printCurrentOperation(actualEcu + "Open Connection");
				// Must run before openConnection, so the connection is opened with the updated
				// project name.
				updateProjectName(flasData.getPdxFiles());
				openConnection();

				runTalExecutions(flasData.getTalConfigFiles(), actualEcu);

				closeConnectionIfNeeded();
			} finally {
				report.updateEcuResultCode(detailedReportData.getResultCodeImport());
				report.updateEcuResultCode(detailedReportData.getResultCodeConnection());
				report.updateEcuResultCode(detailedReportData.getResultCodeTalExecution());

				detailedReportData.addContainerList(flasData.getPdxFiles());
				detailedReportData.addTalList(flasData.getTalConfigFiles());
				detailedReportData.setConnection(connection);

				report.addDetailedReportData(detailedReportData);
			}
		}
	}

	/**
	 * Starts container imports of a list of files
	 * 
	 * @param pdxFiles
	 *               List of pdx files to import
	 * @param actualEcu
	 *               Id string of the currently flashed ecu
	 * @throws EsysException
	 */
	private void runPdxImports(List<File> pdxFiles, String actualEcu) throws EsysException {
		// The PSdZ root is unset before importing; openConnection sets it again when it finds it
		// unset.
		PsdzConfiguration.getInstance().unsetRoot();
		for (int i = 0; i < pdxFiles.size(); i++) {
			File pdxFile = pdxFiles.get(i);

			printCurrentOperation(actualEcu + "PDX-Import (" + (i + 1) + "/" + pdxFiles.size() + ") - "
					+ pdxFile.getName());

			// Stop is checked after the step label is printed, so the label of a skipped import is
			// still shown.
			if (stopExecution) {
				detailedReportData.updateImportResultCode(AnflashReturnCode.RETURNCODE_ABORTED_BY_USER);
				break;
			}

			importContainer(pdxFile);
		}
	}

	/**
	 * Import a single pdx container.
	 * 
	 * @param pdxFile
	 *               Pdx file to import
	 * @throws EsysException
	 */
	private void importContainer(File pdxFile) throws EsysException {
		logger.logConsole("Import Container: " + pdxFile.getAbsolutePath(), true);

		String containerName = EsysFileUtils.getNameWithoutExtension(pdxFile);
		try {
			pdxLogic.importPdx(pdxFile, containerName, monitor);
			detailedReportData.updateImportResultCode(AnflashReturnCode.RETURNCODE_OK);
		} catch (EsysException e) {
			logger.logConsole("Import failed!", false);
			report.addEcuErrorMessage("Import failed.");
			detailedReportData.updateImportResultCode(AnflashReturnCode.RETURNCODE_EXCEPTION);
			throw e;
		}
	}

	/**
	 * Starts Tal execution for a list of tal config files. Every config file
	 * contains the reference to the tal itsef.
	 * 
	 * @param talFiles
	 *               List of tal config files
	 * @param currentEcu
	 *               Id string of the currently flashed ecu
	 * @throws EsysException
	 */
	private void runTalExecutions(List<File> talFiles, String currentEcu) throws EsysException {
		for (int i = 0; i < talFiles.size(); i++) {
			File talFile = talFiles.get(i);

			if (stopExecution) {
				detailedReportData.updateTalExecutionResultCode(AnflashReturnCode.RETURNCODE_ABORTED_BY_USER);
				break;
			}

			printCurrentOperation(currentEcu + "TAL-Execution (" + (i + 1) + "/" + talFiles.size() + ") - "
					+ talFile.getName());

			executeTal(talFile);
		}
	}

	/**
	 * Executes a single tal by reading its config properties, initializing and
	 * running the execution
	 */
	private void executeTal(File talCfgFile) throws EsysException {

		logger.logConsole("Execute Tal: " + talCfgFile.getAbsolutePath(), true);

		try {
			TalExecutionPropertiesReader execPropertiesReader = new TalExecutionPropertiesReader(
					new BatchConfigFile(talCfgFile));
			execPropertiesReader.read();

			TalData data = execPropertiesReader.getData();

			// The TAL config is read and initialised again right before execution; nothing from
			// the verification pass is reused.
			initTalExecution(data, faFile);

			// OK here only means initialisation succeeded; the code from doExecuteTal is recorded
			// next.
			detailedReportData.updateTalExecutionResultCode(AnflashReturnCode.RETURNCODE_OK);
		} catch (EsysException e) {
			detailedReportData.updateTalExecutionResultCode(AnflashReturnCode.RETURNCODE_EXCEPTION);
			logger.logConsole("Initialization of TalExecution failed!", false);
			report.addEcuErrorMessage("Initialization of TalExecution failed. ");
			throw e;
		}

		// A separate try keeps init failures and execution failures apart in the log and in the
		// ECU error messages.
		try {
			IBatchReturnCode executeTal = doExecuteTal();
			detailedReportData.updateTalExecutionResultCode(executeTal);
		} catch (EsysException e) {
			detailedReportData.updateTalExecutionResultCode(AnflashReturnCode.RETURNCODE_EXCEPTION);
			logger.logConsole("Process of TalExecution failed!", false);
			report.addEcuErrorMessage("Process of TalExecution failed. ");
			throw e;
		}
	}

	/**
	 * Initialize the tasl execution by providing all necessary information. The
	 * subclass has to prepare whatever is needed for executing with programming
	 * control (e.g. assigning the settings or what it got from GWSZ)
	 * 
	 * @param data
	 * @param faFile
	 * @throws EsysException
	 */
	protected abstract void initTalExecution(TalData data, File faFile) throws EsysException;

	/**
	 * Execute the TAL. The subclass has to implement the real execution. If there
	 * are execution results (states) these have to be mapped to the return codes.
	 * 
	 * @return The returncode of the execution (e.g. ok, error, warning)
	 * @throws EsysException
	 */
	protected abstract IBatchReturnCode doExecuteTal() throws EsysException;

	/**
	 * Updates the project name for the current connection: the name of the last
	 * pdx container in pdxList, the project that its import names.
	 * 
	 * @param pdxList
	 *               List of container to flash
	 */
	private void updateProjectName(List<File> pdxList) {
		int numberOfPdxEntries = pdxList.size();
		// pdxList must not be empty; with no entries get(-1) throws IndexOutOfBoundsException.
		// Example: last container c2.pdx gives project "c2", as importContainer imports it.
		File lastPdxFile = pdxList.get(numberOfPdxEntries - 1);

		String containerName = EsysFileUtils.getNameWithoutExtension(lastPdxFile);

		connection.setProject(containerName);
	}

	/**
	 * Opens a connection with the current connection properties. Sets the PSdZ
	 * root directory first if it is not set yet.
	 * 
	 * @throws EsysException
	 */
	private void openConnection() throws EsysException {
		logger.logConsole("Open Connection", true);
		try {
			// The root may have been unset by runPdxImports and is set again before connecting.
			if (!PsdzConfiguration.getInstance().isRootDirectorySet()) {
				PsdzConfiguration.getInstance().setPsdzRoot();
			}

			ConnectionLogic.getInstance().openConnection(connection);
			detailedReportData.updateConnectionResultCode(AnflashReturnCode.RETURNCODE_OK);
		} catch (EsysException e) {
			logger.logConsole("Open Connection failed!", false);
			report.addEcuErrorMessage("Open Connection failed.");
			detailedReportData.updateConnectionResultCode(AnflashReturnCode.RETURNCODE_EXCEPTION);
			throw e;
		}
	}

	/**
	 * Backup current connection if one exists. If no connection properties are
	 * set, the backed up connection is used instead; it is not opened here.
	 * 
	 * @throws EsysException
	 */
	private void backupOriginalConnection() throws EsysException {
		// originalConnection is only taken from a live connection; restoreOriginalConnection
		// reopens it afterwards.
		originalConnection = null;
		if (PsdzConnection.isConnected()) {
			originalConnection = ConnectionLogic.getInstance().getLastConnection();
		}
		// In GUI mode the config supplies no connection, so the last live connection is reused;
		// with neither, flashing cannot start.
		if (connection == null) {
			connection = originalConnection;
		}
		if (connection == null) {
			throw new EsysException("No connection exists and no connection properties set!");
		}
	}

	/**
	 * Restore backed up connection
	 * 
	 * @throws EsysException
	 */
	private void restoreOriginalConnection() throws EsysException {
		// Reopens only if nothing is connected now. runFlashProcess closes the connection after
		// each block, so this normally brings back the connection that was open before the run.
		if (originalConnection != null && !PsdzConnection.isConnected()) {
			connection = originalConnection;
			logger.logConsole("Restore original Connection", true);
			openConnection();
		}
	}

	/**
	 * Closes the connection if one is open
	 * 
	 * @throws EsysException
	 */
	private void closeConnectionIfNeeded() throws EsysException {
		if (ConnectionLogic.getInstance().isConnected()) {
			logger.logConsole("Close Connection", true);
			try {
				ConnectionLogic.getInstance().closeConnection();
			} catch (EsysException e) {
				logger.logConsole("Close Connection failed!", false);
				report.addEcuErrorMessage("Close Connection failed.");
				throw e;
			}
		}
	}

	/**
	 * Update current status and notify observers
	 * 
	 * @param ecuCfg
	 *               Filename of the configfile (identifier to table entry)
	 * @param status
	 *               New status to be set
	 */
	private void updateStatus(String ecuCfg, String status) {
		// Monitors that are not an IStatusMonitor get no per-ECU status; the call is skipped.
		if (monitor instanceof IStatusMonitor) {
			((IStatusMonitor) monitor).updateStatus(ecuCfg, status);
		}
	}

	/**
	 * Print the current operation to the status monitor
	 * 
	 * @param message
	 *               Description of the current operation
	 */
	private void printCurrentOperation(String message) {
		if (monitor instanceof IStatusMonitor) {
			((IStatusMonitor) monitor).printCurrentOperation(message);
		}
	}
}
