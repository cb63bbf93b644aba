/*
 * Builds and wires the TAL execution module and then relays between its parts. The constructor
 * creates the start/stop, log, progress and event controllers, and then the FA, TAL, SVT and
 * programming-token file handlers, which use logic objects taken from the start/stop controller.
 * It nests the views and registers itself as a post-execute extension, so opening a file calls
 * execute, which fills the VIN field or the ECU and settings tables. The field showProgress holds
 * the result state that the mark methods only raise. The field isRoEBoxSelected keeps the user's
 * RoE choice while a direct connection forces the checkbox off, and closeModule saves that choice.
 */
package com.torvatec.esys.gui.tal.talexecution.controller;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.fal.THeader;
import com.torvatec.esys.domain.jaxb.tal.Tal;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.tal.ProgrammingTokenLogic;
import com.torvatec.esys.domain.tal.TalExecutionSettings;
import com.torvatec.esys.domain.tal.TalExecutionSettingsUtils;
import com.torvatec.esys.domain.tal.TalExecutionStatus;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.IConnectionController;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.IReadWriteController;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.tal.talexecution.NameMngrTalExecutionModuleController;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.CheckVinChecksumController;
import com.torvatec.esys.gui.component.EcuSvtActualReadWriteController;
import com.torvatec.esys.gui.component.FaVinView;
import com.torvatec.esys.gui.component.ReadVinController;
import com.torvatec.esys.gui.component.VcmFaReadWriteController;
import com.torvatec.esys.gui.svt.SvtFileHandlingController;
import com.torvatec.esys.gui.tal.TalFileHandlingController;
import com.torvatec.esys.gui.tal.talexecution.view.TalExecutionFilesView;
import com.torvatec.esys.gui.tal.talexecution.view.TalExecutionLogView;
import com.torvatec.esys.gui.tal.talexecution.view.TalExecutionModuleView;
import com.torvatec.esys.gui.tal.talexecution.view.TalExecutionSettingsView;
import com.torvatec.esys.gui.tal.talexecution.view.TalExecutionTableView;
import com.torvatec.esys.gui.vcm.controller.VCMControllerILevel;
import com.torvatec.esys.gui.vcm.view.VCMIStufeView;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.data.to.ProgrammingTokenCto;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;

import org.apache.log4j.Logger;

public class TalExecutionModuleController extends AbstractControllerTA implements
		IModuleController, IConnectionController, IExtensionCommand {

     private static final Logger LOGGER = Logger.getLogger(TalExecutionModuleController.class);
     
	private final TalExecutionFilesView filesView;
	
	private final TalExecutionTableController ecuTableController;

	private final TalExecutionModuleView view;
	
	private final Component moduleView;
	
	private final TalExecutionProgressController progressViewController;
	/**
	 * These three handlers are built on the FA, TAL and SVT logic objects returned by the
	 * start/stop controller, and each passes its model type and a data subdirectory name.
	 */
	DefaultFileHandlingController faFhController;
	DefaultFileHandlingController talFhController;
	SvtFileHandlingController svtFhController;
	ProgTokenFileHandlingController programmingTokenController;

	private final TalExecutionLogController logViewController;
	private final TalExecutionEventController eventController;
	private final TalExecutionSettingsController settingsTabController;
	StartStopViewController startStopController;
	/**
	 * Remembers the RoE checkbox selection while a direct connection has disabled the box; it
	 * starts from the property TalExecution.deactivateRoE and replaces the view value in
	 * closeModule whenever the box is disabled.
	 */
	private boolean isRoEBoxSelected = PropertyManager.getPropertyAsBooleanDefaultTrue("TalExecution.deactivateRoE");
	
	private final FaVinView faVinView;

	private final VCMControllerILevel controllerVcmILevel;

	/**
	 * Result state of the current run; apart from setProgressStatus, which overwrites it, the mark
	 * methods only raise it: Finished never replaces Warning or Error, and Warning never replaces
	 * Error.
	 */
	TalExecutionStatus showProgress;
	
	/**
	 * The start/stop controller must come first because the file handlers take their logic from
	 * it; extensions are registered and GUI names set only after every view field has been
	 * assigned.
	 */
	public TalExecutionModuleController(final Frame frame) {
		// init controller (shared data)
		startStopController = new StartStopViewController(frame, this);
		logViewController = new TalExecutionLogController(frame, this);

		progressViewController = new TalExecutionProgressController(

		frame);
		
		eventController = new TalExecutionEventController(frame);
		
		// Hands the log, progress and event controllers to the start/stop controller, which can
		// then report execution output through them.
		startStopController.setMonitors(logViewController,
				progressViewController, eventController);

		// init file handling
		faFhController = new DefaultFileHandlingController(startStopController.getFaLogic(), startStopController.getFaLogic().getModelType(), "FA");
		talFhController = new MyTalFileHandlingController(startStopController.getTalLogic(), startStopController.getTalLogic().getModelType(),"TAL");
		svtFhController = new SvtFileHandlingController(startStopController.getSvtLogic(), startStopController.getSvtLogic().getModelType(),"SVT");
		
		programmingTokenController = new ProgTokenFileHandlingController("ProgrammingTokens");
		
		filesView = new TalExecutionFilesView(
				frame);
		filesView.setFileHandlingController(faFhController,
				talFhController, svtFhController, programmingTokenController);

		// init FA read/write/check
		faVinView = filesView.getFaVinView();
		faVinView.setVinController(new ReadVinController(faVinView));
		faVinView.setVinController(new CheckVinChecksumController(faVinView));

		IReadWriteController rwFaController = new VcmFaReadWriteController(
				faFhController, faVinView.getFrame());
		filesView.setReadWriteControllerFa(rwFaController);

		IReadWriteController rwSvtController = new EcuSvtActualReadWriteController(
				svtFhController, faVinView.getFrame());
		filesView.setReadWriteControllerSvt(rwSvtController);

		controllerVcmILevel = new VCMControllerILevel(frame, startStopController.getVcmLogic());
		// The VCM controller's I-level view is cast to VCMIStufeView so that its current, shipment
		// and last fields can be made read-only.
		final VCMIStufeView iLevelWizard = (VCMIStufeView)controllerVcmILevel.getView();
		iLevelWizard.getCurrentTextField().setEditable(false);
		iLevelWizard.getShipmentTextField().setEditable(false);
		iLevelWizard.getLastTextField().setEditable(false);
		
		// A second read-only I-level view receives VCM property changes from the start/stop
		// controller.
		final VCMIStufeView iLevel = new VCMIStufeView(frame);
		iLevel.getCurrentTextField().setEditable(false);
		iLevel.getShipmentTextField().setEditable(false);
		iLevel.getLastTextField().setEditable(false);
		startStopController.addVcmPropertyChangeListener(iLevel);
		
		// init main module view
		view = new TalExecutionModuleView(frame);

		// init tabs
		ecuTableController = new TalExecutionTableController(frame);
		settingsTabController = new TalExecutionSettingsController(frame);
		
		// Tab order fixes the indices used elsewhere: 0 is the ECU table (selected by postOpen), 1
		// is the parameters tab (showTabParameter) and 2 is the log (showTabLog).
		addTabs(ecuTableController.getTableView(), settingsTabController.getView(), logViewController.getView());
		
		// The views are nested top to bottom: the files view, then the start/stop view, then the
		// tabbed module view, then the event view, then the progress view. The outermost component
		// is what getView returns.
		moduleView = filesView.addBottom(
				startStopController.getView(), 0d, true);
		
		startStopController.getView().addBottom(view, 0d, true);
		
		view.addBottom(eventController.getView(), 1d, false);
		eventController.getView().addBottom(progressViewController.getView(), 1d, true);
		eventController.getView().setPreferredSize(new Dimension(500, 50));
		
		// All three handlers call back into execute after each action, but execute acts only on an
		// open whose logic is FalLogic or TalLogic.
		talFhController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
		svtFhController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
		faFhController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
		initGuiNames();
	}
	
	private void addTabs(final TalExecutionTableView ecuTab, final TalExecutionSettingsView settingsTab, final TalExecutionLogView logTab ) {
		view.addTab(com.torvatec.esys.gui.Messages.getString("TalExecView.ECU"), ecuTab);
		view.addTab(com.torvatec.esys.gui.Messages.getString("TalExecView.Par"), settingsTab.getMainJScrollPane());
		view.addTab(com.torvatec.esys.gui.Messages.getString("TalExecutionModuleController.tabLog"), logTab);
	}

	/**
	 * Maps automation view keys to the files view and the start/stop panel, and passes the map to
	 * setGuiNames.
	 */
	private final void initGuiNames() {
		Map<IViewKey, Object> usedViews = new HashMap<IViewKey, Object>();
		usedViews.put(NameMngrTalExecutionModuleController.Views.TAL_EXECUTION_FILES_VIEW, filesView);
		usedViews.put(NameMngrTalExecutionModuleController.Views.TAL_EXECUTION_START_STOP_PANEL, startStopController.getView());
		setGuiNames(usedViews, this);
	}

	@Override
	public final Component getView() {
		return moduleView;
	}

	private final void showTabParameter() {
		// Index 1 is the parameters tab, as added in addTabs.
		view.getJTabbedPane().setSelectedIndex(1);
	}

	protected final void showTabLog() {
		view.getJTabbedPane().setSelectedIndex(2);
	}

	protected FaVinView.FaVin getVinFromField() throws EsysException {
		return filesView.getFaVinView().getValueFaVin();
	}

	/**
	 * Puts keyboard focus into the file name text field of the FA file handler.
	 */
	protected void transferFocusFromStartButtonToFaTextField() {
		faFhController.getFileHandlingSupport()
				.getFileNamePanel().getFileNameTextfield().requestFocus();
	}
	
	/**
	 * Shows the same stop message as a new task in both the log and the progress status line.
	 */
	protected void printStopMessage() {
		final String message = com.torvatec.esys.gui.Messages
				.getString("TalExecutionModuleController.stop");
		logViewController.beginTask(message);
		progressViewController.beginTask(message);
	}

	// ********************************************************************************************************************************************
	// Interface
	// ********************************************************************************************************************************************

	/**
	 * ToolBar der Anwendung erweitern
	 * @return ToolBar Buttons (Actions) oder null
	 */
	@Override
	public final Action[] extendToolbar() {
		return null;
	}

	/**
	 * Menü der Anwendung erweitern
	 * @return Menü verfügbare Menüs (Actions) oder null
	 */
	@Override
	public final Action[][] extendMenu() {
		// Returns a two-element array with both entries null, rather than a null array.
		return new Action[][]{null, null};
	}

	/**
	 * Initialisierungsroutine für das Modul durchführen
	 * @param params Modulparameter mit den zu öffnenden Dateien
	 * @throws EsysException falls eine Datei nicht geöffnet werden konnte
	 */
	@Override
	public final void prepareModule(final Map<?, ?> params) throws EsysException {
		// Key "file" holds the TAL and "moduleparameter-file-fa" holds the FA; a missing key skips
		// that open, and a value that is not a File fails the cast. All three handlers are
		// refreshed whether or not anything was opened.
		File talFile = (File) (params.get("file"));
		if (talFile != null) {
			talFhController.open(talFile);
		}
		File faFile = (File) (params.get("moduleparameter-file-fa"));
		if (faFile != null) {
			faFhController.open(faFile);
		}
		talFhController.checkRefresh();
		svtFhController.checkRefresh();
		faFhController.checkRefresh();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvatec.esys.gui.IExtensionCommand#execute(java.lang.Object,
	 *      com.torvatec.esys.gui.commons.ExtensionPoint, java.lang.Object)
	 */
	@Override
	public final void execute(Object source, ExtensionPoint extensionPoint, Object param)
			throws EsysException {
		// Reacts only after a completed open whose source is a DefaultFileHandlingController; the
		// handler's logic type then chooses the FA or TAL path.
		if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint) //
				&& ExtensionPoint.EP_PARAM_EXECUTE_OPEN.equals(param) //
				&& source instanceof DefaultFileHandlingController) {
			DefaultFileHandlingController fh = (DefaultFileHandlingController) source;
			if (fh.getLogic() instanceof FalLogic) {
				executeFaOpen(fh);
			} else if (fh.getLogic() instanceof TalLogic) {
				executeTalOpen(fh);
			}
		}
	}

	/**
	 * Clicks the FA radio button first so that the selection check below passes, then copies the
	 * long VIN from the activated FA header if it has one. If getActivated fails, the handler is
	 * closed before rethrowing, so a failing FA does not stay open.
	 */
	private void executeFaOpen(DefaultFileHandlingController fh) throws EsysException {
		faVinView.getFaRadioButton().doClick();
		TFaList.Id id;
		try {
			id = ((FalLogic) fh.getLogic()).getActivated();
			if (filesView.getFaVinView().getFaRadioButton().isSelected()) {
				THeader header = id.getFa().getHeader();
				if (header.getVinLong() != null) {
					filesView.getFaVinView().getVINTextField().setText(header.getVinLong());
				}
			}
		} catch (EsysException e) {
			fh.close();
			throw e;
		}
	}

	private void executeTalOpen(DefaultFileHandlingController fh) throws EsysException {
		// The model is read from the TAL handler itself, and the table and both settings tables
		// receive it even when it is null; a null model then closes the handler that triggered the
		// open.
		Tal tal = (Tal) talFhController.getLogic().getModel();
		ecuTableController.setTableDataSource(tal);
		settingsTabController.initProgModeTable(tal);
		settingsTabController.initUdsFallbackTable(tal);
		if (tal == null) {
			fh.close();
		}
	}

	/**
	 * Vetoes an action with the given message id while an execution is still running; closeModule
	 * uses G079 and closeConnection uses G163.
	 */
	private void checkTalExecution(String msgId) throws EsysAppException {
		if (startStopController.isTalExecutionNotStopped()) {
			throw new EsysAppException(msgId);
		}
	}

	/**
	 * Cleanup Routine für das Modul
	 * @throws EsysException falls das Modul nicht geschlossen werden darf
	 */
	@Override
	public final void closeModule() throws EsysException {
		// While the RoE box is disabled, the view shows the forced false, so the remembered user
		// choice is written instead. The settings and the event switch are saved before the
		// running-execution check, so they are stored even when the close is refused.
		final TalExecutionSettings settings = settingsTabController.readSettingsFromView();
		if (!settingsTabController.getView().isEnabledRoECheckBox()) {
			settings.setRoEdisabled(isRoEBoxSelected);
		}
		TalExecutionSettingsUtils.writeSettingsToProperties(settings);
		// save the event-filter-checkbox-settings
		PropertyManager.setProperty("TalExecution.log.eventsSwitch", Boolean.toString(logViewController.getView().getJCheckBoxEvents().isSelected()));
		checkTalExecution("G079");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvatec.esys.gui.IConnectionController#closeConnection()
	 */
	@Override
	public void closeConnection() throws EsysException {
		checkTalExecution("G163");
	}

	@Override
	public void connectionClosed() {
		// Re-evaluates the RoE checkbox each time the connection closes or opens.
		deactiveRoeIfDirectConnectionExist();
	}
	
	@Override
	public void openConnection(ConnectionProperties cp) {
		deactiveRoeIfDirectConnectionExist();
	}
	
	// ********************************************************************************************************************************************
	// Application logic
	// ********************************************************************************************************************************************

	public final void clearEventsTable() {
		eventController.clearEventsTable();
	}
	
	/**
	 * The selection is stashed only while the box is still enabled, so a repeated call during a
	 * direct connection cannot overwrite it with the forced false. For example, if the box is
	 * checked when a direct connection opens, true is stashed and the box is unchecked and
	 * disabled; when the connection ends, the box is checked and enabled again.
	 */
	public void deactiveRoeIfDirectConnectionExist() {
		if (isConnectionDirect()){
			if (settingsTabController.getView().isEnabledRoECheckBox()){
				isRoEBoxSelected = settingsTabController.getView().isSelectedRoECheckBox();
			}
			settingsTabController.getView().setSelectedRoECheckBox(false);
			settingsTabController.getView().setEnabledRoECheckBox(false);
		} else {
			if (!settingsTabController.getView().isEnabledRoECheckBox()){
				settingsTabController.getView().setSelectedRoECheckBox(isRoEBoxSelected);
				settingsTabController.getView().setEnabledRoECheckBox(true);
			}
		}
	}
	
	/**
	 * Any EsysException while asking about the connection is treated as no direct connection.
	 */
	private boolean isConnectionDirect() {
		try {
			return PsdzConnection.isConnected() && PsdzConnection.isConnectionDirect();
		} catch(EsysException e) {
			return false;
		}
	}
	
	/**
	 * Refuses with G065 unless a TAL file is open.
	 */
	protected void checkTalOpen() throws EsysException {
		if (!talFhController.isFileOpen()) {
			throw new EsysAppException("G065");
		}
	}
	
	/**
	 * Combines the view settings with property values, the signed programming tokens, the ECU
	 * lists for programming mode and UDS fallback, and the VIN field. As a side effect it enables
	 * the read-GWSZ action, and it throws if the VIN field cannot be read.
	 */
	protected TalExecutionSettings readSettingsFromView() throws EsysException {
		final TalExecutionSettings settings = settingsTabController.readSettingsFromView();
		settingsTabController.setActionReadGWSZEnabled(true);
		settings.setExpectedSgbmidCheck(PropertyManager.getPropertyAsBooleanDefaultTrue("TalExecution.doExpectedSgbmidCheck"));
		settings.setProgrammingTokenList(programmingTokenController.getProgrammingTokens());
		settings.setECUsNotToSwitchProgramming(settingsTabController.getProgModeECUsInBlacklist());
		settings.setGatewaysToSwitchProgramming(settingsTabController.getProgModeECUsInWhitelist());
		settings.setECUsToPreventUDSFallback(settingsTabController.getEcuToPreventUdsFallback());
		LOGGER.log(Log.DEBUG, "GWsToSwitch:\t" +settings.getGatewaysToSwitchProgramming().toString());
		LOGGER.log(Log.DEBUG, "ECUsNotToSwitch:\t" +settings.getECUsNotToSwitchToProgrammingMode().toString());
		LOGGER.log(Log.DEBUG, "ECUsToPreventUDSFallback:\t" +settings.getECUsToPreventUDSFallback().toString());
		// FLA mode is on unless the property TalExecution.param.noFlaMode is true.
		settings.setFlaMode(!PropertyManager.getPropertyAsBoolean("TalExecution.param.noFlaMode"));

		settings.setVin(getVinFromField().getVin());
		return settings;
	}
	
	/**
	 * Logs the TAL and FA paths built as directory + separator + file name + ".xml"; a token file
	 * path is logged only when a token file is set.
	 */
	protected void logUsedTalAndFa() {
		final String tal = talFhController.getFileName();
		final String dir = talFhController.getCurrentDirectory().getAbsolutePath();
		final String fa = faFhController.getFileName();
		final String faDir = faFhController.getCurrentDirectory().getAbsolutePath();
		final String logline = "Starting TAL execution with TAL: " + dir + File.separator + tal + ".xml";
		final String loglineFA = "Used FA: " + faDir + File.separator + fa + ".xml";
		LOGGER.log(Log.INFO, logline);
		LOGGER.log(Log.INFO, loglineFA);
		if (programmingTokenController.getFile() != null) {
			final String tokenFile = programmingTokenController.getFile().getAbsolutePath();
			final String loglineToken = "Used ProgrammingToken: " + tokenFile;
			LOGGER.log(Log.INFO, loglineToken);
		}
	}
	
	protected void setAllSettingsEnabled(final boolean enabled) {
		settingsTabController.setEnabledAll(enabled);
	}
	
	/**
	 * If the settings input is invalid, the parameters tab is selected so that the user sees the
	 * problem, and the exception is rethrown.
	 */
	protected void checkReplayByErrorSetting() throws EsysAppException {
		try {
			settingsTabController.getView().checkUserInput();
		} catch (EsysAppException ex) {
			showTabParameter();
			throw ex;
		}
	}
	
	protected TALFilter generateTallFilterFromTableData() {
		return ecuTableController.generateTALFilterFromTableData();
	}
	
	/**
	 * Example: if a Warning was marked and Finished arrives, the state stays Warning and the bar
	 * stays orange.
	 */
	private void markOk() {
		if ( ! (TalExecutionStatus.Error.equals(showProgress) || TalExecutionStatus.Warning.equals(showProgress) )) {
			showProgress = TalExecutionStatus.Finished;
			progressViewController.markOk();
		}
	}
	
	private void markWarning() {
		if ( !  TalExecutionStatus.Error.equals(showProgress)) {
			showProgress = TalExecutionStatus.Warning;
			progressViewController.markWarning();
		}
	}

	private void markError() {
		showProgress = TalExecutionStatus.Error;
		progressViewController.markError();
	}
	
	/**
	 * Set the given status to the {@link TalExecutionProgressController} and the GUI
	 * 
	 * @param status The status which should be showed
	 */
	protected void markResult(TalExecutionStatus status) {
		switch (status) {
		case Finished:
			markOk();
			break;
		case Warning:
			markWarning();
			break;
		case Error:
			markError();
			break;
		default:
			throw new IllegalArgumentException("Unsupported value: " + status);
		}
	}
	
	/**
	 * On success the current showProgress is replayed through markResult, so by then it must be
	 * Finished, Warning or Error, otherwise markResult throws; on failure Error is marked
	 * regardless of the state.
	 */
	protected void notifyMsmVcmUpdateFinished(final boolean msmVcmUpdateWithoutError) {
		if (msmVcmUpdateWithoutError) {
			markResult(showProgress);
		} else {
			markError();
		}
	}
	
	protected void setCheckBoxEventsEnabled(final boolean enabled) {
		logViewController.getView().getJCheckBoxEvents().setEnabled(enabled);
	}
	
	protected boolean isCheckBoxEventsSelected() {
		return logViewController.getView().getJCheckBoxEvents().isSelected();
	}
	
	protected List<String> getSelectedEvents() {
		return logViewController.getView().getSelectedEvents();
	}
	
	protected VCMControllerILevel getVcmILevelController() {
		return controllerVcmILevel;
	}
	
	protected String getTalFileName() {
		return talFhController.getFileName();
	}

	/**
	 * Unlike the mark methods, this overwrites the state without any ordering and leaves the
	 * progress bar colour unchanged.
	 */
	protected void setProgressStatus(final TalExecutionStatus status) {
		showProgress = status;
	}

	// ********************************************************************************************************************************************
	// Inner classes
	// ********************************************************************************************************************************************

	private class MyTalFileHandlingController extends TalFileHandlingController {
		
		public MyTalFileHandlingController(final ILogicXml logic,
				final Class<?> modelType, final String dataSubDir) {
			super(logic, modelType, dataSubDir);
		}
		/**
		 * After a TAL opens, the ECU table tab at index 0 is selected.
		 */
		@Override
		protected void postOpen() {
			// Selektiere Reiter 1
			view.getJTabbedPane().setSelectedIndex(0);
		}

	}
	
	/**
	 * Controller class for the file handling in the prog token panel.
	 *
	 */
	public class ProgTokenFileHandlingController extends DefaultFileHandlingController {
		
		private final ProgrammingTokenLogic progTokenLogic;
		
		/**
		 * Constructor.
		 * 
		 * @param dataSubDir the directory that will be used opening/saving files 
		 */
		public ProgTokenFileHandlingController(final String dataSubDir) {
			super(null, null, dataSubDir);
			progTokenLogic = new ProgrammingTokenLogic();
		}
		
		/**
		 * @return the list of programming tokens
		 */
		public List<ProgrammingTokenCto> getProgrammingTokens() {
			return progTokenLogic.getSignedTokenList(); 
		}
		
		/**
		 * @param talFile the TAL file
		 * @param svtSollFile the target SVT file
		 * @param vinString the VIN
		 * @return the created unsigned token file
		 */
		public File createUnsignedTokenFile(File talFile, File svtSollFile, String vinString) throws EsysException {
			return progTokenLogic.createUnsignedTokenFile(talFile, svtSollFile, vinString);
		}
		
		@Override
		protected Object doOpen(final File file) throws EsysException {
			// Parses the file into signed tokens before recording it as the current file and
			// enabling reset in the files view.
			progTokenLogic.createSignedProgrammingTokensFromFile(file);
			setCurrentFile(file);
			filesView.setResetActionEnabled(true);
			return progTokenLogic.getSignedTokenList();
		}

		@Override
		public void close() {
			// Clears the current file, disables reset, and empties both the signed and the
			// unsigned token lists.
			setCurrentFile((File) null);
			filesView.setResetActionEnabled(false);
			progTokenLogic.clearSignedTokenList();
			progTokenLogic.clearUnsignedTokenList();
		}

	}
}
