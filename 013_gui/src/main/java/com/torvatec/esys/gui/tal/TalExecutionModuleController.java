/*
 * Builds and drives a Swing module that opens FA, TAL and SVT files, lets the user pick which ECU
 * and category entries to skip, and runs the TAL through a ProgrammingControl. The constructor
 * creates the views and nests them into one component chain, and wires the file handlers, log,
 * progress and event monitors to the ProgrammingControl. start runs initParameters, which checks
 * input, builds a TALFilter from the ECU table, collects settings and asks for confirmation, and
 * then executes asynchronously. ProgrammingControl reports each state change back through
 * executionStateChanged, which enables or disables actions, may offer a data backup and shows the
 * result. showProgress, talExecutionId and currentDirectory carry state across these calls.
 */
package com.torvatec.esys.gui.tal;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.fal.THeader;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.tal.Tal;
import com.torvatec.esys.domain.psdz.Psdz;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.tal.IExecutionStateChangedListener;
import com.torvatec.esys.domain.tal.MsmUpdateLogic;
import com.torvatec.esys.domain.tal.ProgrammingControl;
import com.torvatec.esys.domain.tal.TalExecutionSettings;
import com.torvatec.esys.domain.tal.TalExecutionStatus;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.domain.vcm.IntegrationLevels;
import com.torvatec.esys.domain.vcm.VCMLogic;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.EsysUtil;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.IReadWriteController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.CheckVinChecksumController;
import com.torvatec.esys.gui.component.EcuSvtActualReadWriteController;
import com.torvatec.esys.gui.component.FaVinView;
import com.torvatec.esys.gui.component.IWizardController;
import com.torvatec.esys.gui.component.ReadGWSZController;
import com.torvatec.esys.gui.component.ReadVinController;
import com.torvatec.esys.gui.component.VcmFaReadWriteController;
import com.torvatec.esys.gui.component.Wizard;
import com.torvatec.esys.gui.component.WizardPage;
import com.torvatec.esys.commons.format.IFormat;
import com.torvatec.esys.gui.svt.SvtFileHandlingController;
import com.torvatec.esys.gui.vcm.VCMControllerILevel;
import com.torvatec.esys.gui.vcm.VCMIStufeView;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TALExecutionStatus;
import com.torvatec.psdz.api.data.tal.talfilter.ActionValues;
import com.torvatec.psdz.api.data.tal.talfilter.FilterOptionsForTACategories;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import org.apache.log4j.Logger;

/**
 * Serves four roles: module controller for the host, state listener of programmingControl,
 * extension command run after each file handler's "postExecute" hook, and controller behind the
 * start/stop pane.
 */
public class TalExecutionModuleController extends AbstractController implements IModuleController,
		IExecutionStateChangedListener, IExtensionCommand, IStartStopController {

	private TalExecutionFilesView filesView;

	private TalExecutionLogView logView;

	private TalExecutionSettingsView settingsView;

	private BlackWhiteListController bwlController;

	private TalExecutionTableController ecuTableController;

	/**
	 * Package-private; programmingControl reports progress into it, and the mark methods colour it
	 * with the overall result.
	 */
	TalExecutionProgressView progressView;

	private TalExecutionEventsView eventsView;

	private Component moduleView;

	private TalLogic talLogic;

	private SvtLogic svtLogic;

	private VCMLogic logicVcm;

	private FalLogic faLogic;

	private MsmUpdateLogic logicMsmUpdate;

	/**
	 * The FA handler is a plain DefaultFileHandlingController; only the TAL handler uses the
	 * subclass below, which switches to the ECU tab after opening.
	 */
	DefaultFileHandlingController faFhController;

	DefaultFileHandlingController talFhController;

	SvtFileHandlingController svtFhController;

	/**
	 * Needs the outer settingsView, which the constructor assigns after creating this handler, so
	 * postOpen can only work once construction has finished.
	 */
	private class MyFileHandlingController extends DefaultFileHandlingController {

		public MyFileHandlingController(ILogicXml logic, Class<?> modelType, String dataSubDir) {
			super(logic, modelType, dataSubDir);
		}

		@Override
		protected void postOpen() {
			settingsView.showTabEcu();
		}
	}

	/**
	 * The state ints it reports drive this class: start acts only in state 0, and the module may
	 * only be closed in state 0 with the update stopped.
	 */
	ProgrammingControl programmingControl;

	/**
	 * Taken from programmingControl on states 4 and 0 and passed to requestBackupData; it stays
	 * null until the first such state change.
	 */
	private String talExecutionId;

	/**
	 * Last directory used for a backup request; backupData sets it to the Backup folder under
	 * Path.Home when it is still null.
	 */
	private File currentDirectory;

	private StartStopPane paneStartStop;

	private FaVinView faVinView;

	private VCMControllerILevel controllerVcmILevel;

	private Frame frame;

	/**
	 * Status für Anzeigen in Progressbar
	 */
	TalExecutionStatus showProgress;

	/**
	 * Constructor
	 * 
	 * @param frame
	 */
	public TalExecutionModuleController(Frame frame) {
		this.frame = frame;

		programmingControl = new ProgrammingControl();
		// Registered first, so every later state change reaches executionStateChanged.
		programmingControl.registerExecutionStateChangedListerner(this);

		logicMsmUpdate = new MsmUpdateLogic();
		logicVcm = new VCMLogic();
		faLogic = new FalLogic();
		talLogic = new TalLogic();
		svtLogic = new SvtLogic();
		bwlController = new BlackWhiteListController(frame);

		// The same MSM and VCM logic objects are shared with the I-level wizard, so levels edited
		// there are the ones programmingControl sees.
		programmingControl.setLogicMsm(logicMsmUpdate);
		programmingControl.setLogicVcm(logicVcm, true);

		filesView = new TalExecutionFilesView(frame);
		faFhController = new DefaultFileHandlingController(faLogic, faLogic.getModelType(), "FA");
		talFhController = new MyFileHandlingController(talLogic, talLogic.getModelType(), "TAL");
		svtFhController = new SvtFileHandlingController(svtLogic, svtLogic.getModelType(), "SVT");
		// Each handler gets its own data subdirectory: "FA", "TAL" or "SVT".
		filesView.setFileHandlingController(faFhController, talFhController, svtFhController);
		faVinView = filesView.getFaVinView();
		faVinView.setVinController(new ReadVinController(faVinView));
		faVinView.setVinController(new CheckVinChecksumController(faVinView));

		IReadWriteController rwFaController = new VcmFaReadWriteController(faFhController, faVinView.getFrame());
		filesView.setReadWriteControllerFa(rwFaController);

		IReadWriteController rwSvtController = new EcuSvtActualReadWriteController(svtFhController,
				faVinView.getFrame());
		filesView.setReadWriteControllerSvt(rwSvtController);

		logView = new TalExecutionLogView(frame);
		logView.setController(this);
		// Restores the events switch, which defaults to true; closeModule writes it back to the
		// same property.
		logView.getJCheckBoxEvents().setSelected(
				PropertyManager.getPropertyAsBooleanDefaultTrue("TalExecution.log.eventsSwitch"));

		// The log view also receives programmingControl's messages.
		programmingControl.setMessageLogger(logView);

		paneStartStop = new StartStopPane(frame);
		paneStartStop.setController(this);
		// Stop is kept disabled until state 2 enables it.
		paneStartStop.getActionStop().setEnabled(false);

		progressView = new TalExecutionProgressView(frame);

		settingsView = new TalExecutionSettingsView(frame);
		settingsView.setController(new ReadGWSZController(settingsView));
		settingsView.setController(this);
		// Saved settings are loaded into the view; closeModule stores the view's values again.
		settingsView.initSettings(TalExecutionSettings.readFromProperties());
		settingsView.addTab(Messages.getString("TalExecutionModuleController.tabLog"), logView);
		settingsView.getGatewayPanel().add(bwlController.getView());

		ecuTableController = new TalExecutionTableController(frame);
		// Putting the ECU table in as tab 0 and selecting it makes it the first thing shown.
		settingsView.getJTabbedPane().insertTab(Messages.getString("TalExecView.ECU"), null,
				ecuTableController.getTableView(), null, 0);
		settingsView.getJTabbedPane().setSelectedIndex(0);

		// This controller's view serves as the second wizard page in prepareStart, so its level
		// fields are made read-only here.
		controllerVcmILevel = new VCMControllerILevel(frame, logicVcm);
		VCMIStufeView iLevelWizard = (VCMIStufeView) controllerVcmILevel.getView();
		iLevelWizard.getCurrentTextField().setEditable(false);
		iLevelWizard.getShipmentTextField().setEditable(false);
		iLevelWizard.getLastTextField().setEditable(false);

		VCMIStufeView iLevel = new VCMIStufeView(frame);
		iLevel.getCurrentTextField().setEditable(false);
		iLevel.getShipmentTextField().setEditable(false);
		iLevel.getLastTextField().setEditable(false);
		logicVcm.getChangeSupport().addPropertyChangeListener(iLevel);

		programmingControl.setProgressMonitor(progressView);

		eventsView = new TalExecutionEventsView(frame);
		programmingControl.setEventMonitor(eventsView);

		// Each addBottom nests the next view below the previous one, and the outermost result
		// becomes the module view returned by getView.
		moduleView = filesView.addBottom(paneStartStop, 0.0, true);
		paneStartStop.addBottom(settingsView, 0.0, true);
		settingsView.addBottom(eventsView, 1.0, false);
		eventsView.addBottom(progressView, 1.0, true);
		eventsView.setPreferredSize(new Dimension(500, 50));

		// Registering on all three handlers makes execute() run after their operations, where FA
		// and TAL opens are handled.
		talFhController.registerExtension("postExecute", this);
		svtFhController.registerExtension("postExecute", this);
		faFhController.registerExtension("postExecute", this);
	}

	@Override
	public final Component getView() {
		return moduleView;
	}

	/**
	 * Wizard logic for entering integration levels before an update. It reads the levels at
	 * construction, so isRead can tell prepareStart whether a second page is needed.
	 */
	static class MyWizardController implements IWizardController {

		private VCMIStufeView view;

		private boolean readILevels;

		private IntegrationLevels start;

		private VCMLogic logicVcm;

		private VCMControllerILevel controllerVcmILevel;

		MyWizardController(VCMIStufeView view, VCMControllerILevel controllerVcmILevel, VCMLogic logicVcm) {
			this.view = view;
			this.controllerVcmILevel = controllerVcmILevel;
			this.logicVcm = logicVcm;
			// Read before capturing start, so start holds the levels just read, or all nulls when
			// both reads failed.
			readILevels = readILevel();
			start = logicVcm.getIntegrationLevels();
		}

		/**
		 * Tries the VCM read, then the backup read, and reports each failure to the error handler.
		 * It returns false only when both fail, after clearing the levels to all nulls.
		 */
		protected boolean readILevel() {
			try {
				controllerVcmILevel.readVCMIStufe();
				return true;
			} catch (EsysException ex) {
				EsysFactory.createErrorHandler().handle(ex);
				try {
					controllerVcmILevel.readBackupIStufe();
					return true;
				} catch (EsysException e) {
					EsysFactory.createErrorHandler().handle(e);
					logicVcm.setIntegrationLevels(new IntegrationLevels(null, null, null));
					return false;
				}
			}
		}

		/**
		 * The IntegrationLevels arguments are shipment, last, current. After a successful read the
		 * shipment level is kept; otherwise last also fills shipment, so current X and last Y give
		 * (Y, Y, X).
		 */
		private void updateILevel(String current, String last) {
			if (isRead()) {
				IntegrationLevels old = logicVcm.getIntegrationLevels();
				logicVcm.setIntegrationLevels(new IntegrationLevels(old.getShipment(), last, current));
			} else {
				logicVcm.setIntegrationLevels(new IntegrationLevels(last, last, current));
			}
		}

		boolean isRead() {
			return readILevels;
		}

		/**
		 * Rejects null, empty or format-invalid text with G126, passing the offending value as the
		 * message parameter.
		 */
		private void check(String iStep, IFormat f) throws EsysAppException {
			if (iStep == null || iStep.equals("") || !f.isValid(iStep)) {
				throw new EsysAppException("G126", new Object[] { iStep });
			}
		}

		/**
		 * Both fields are validated before anything is written, so invalid input throws and leaves
		 * the levels unchanged.
		 */
		public void next(int currentPageNo) throws EsysAppException {

			String current = view.getCurrent();
			String last = view.getLast();

			check(current, view.getCurrentTextField().getFormat());
			check(last, view.getLastTextField().getFormat());
			updateILevel(current, last);
		}

		public void finish(int currentPageNo) throws EsysAppException {

			// On page 0 (a one-page wizard after a successful read) finish must also apply the
			// page's levels; on a later page next already did this when the page was left.
			if (currentPageNo == 0) {
				next(currentPageNo);
			}
			check(view.getShipment(), view.getShipmentTextField().getFormat());
		}

		public void cancel(int currentPageNo) throws EsysAppException {

		}

		/**
		 * Keeps the typed current and last values but restores the shipment level captured at
		 * construction.
		 */
		public void back(int currentPageNo) throws EsysAppException {

			String current = view.getCurrent();
			String last = view.getLast();
			logicVcm.setIntegrationLevels(new IntegrationLevels(start.getShipment(), last, current));
		}

		final VCMLogic getLogicVcm() {
			return logicVcm;
		}

	}

	@Override
	public final void check() throws EsysException {
		checkTal();

		boolean skipCheck = PropertyManager.getPropertyAsBoolean("TalExecution.doNotCheckSWE");
		if (skipCheck) {
			PropertyManager.setProperty("TalExecution.doNotCheckSWE", "false");
		}
		try {
			programmingControl.setTal((Tal) talLogic.getModel(), generateTALFilterFromTableData(),
					talFhController.getFileName());

		} finally {
			if (skipCheck) {
				PropertyManager.setProperty("TalExecution.doNotCheckSWE", "true");
			}
		}
	}

	@Override
	public void prepareStart() throws EsysException {
		// The wizard only runs when the update is not switched off; its view's listener is removed
		// in finally so the throwaway view stops receiving level changes.
		checkParameters();
		if (!programmingControl.isUpdateSwichedOff()) {

			Frame viewFrame = eventsView.getFrame();
			VCMIStufeView clv = new VCMIStufeView(viewFrame);
			clv.getShipmentTextField().setEditable(false);
			logicVcm.getChangeSupport().addPropertyChangeListener(clv);

			MyWizardController c = new MyWizardController(clv, controllerVcmILevel, logicVcm);
			Wizard wizard = new Wizard(viewFrame, c);
			String title = Messages.getString("TalExecutionModuleController.vcm.update.wizard.title");
			String headline = Messages.getString("TalExecutionModuleController.vcm.update.wizard.headline");
			wizard.addPage(new WizardPage(title, headline, Messages
					.getString("TalExecutionModuleController.vcm.update.wizard.page1.description"), clv));
			// A second page is shown only when reading the I-levels failed, so the user can fill
			// them in by hand.
			if (!c.isRead()) {
				wizard.addPage(new WizardPage(title, headline, Messages
						.getString("TalExecutionModuleController.vcm.update.wizard.page2.description"),
						controllerVcmILevel.getView()));
			}
			try {
				wizard.start();
				wizard.getResult();
			} finally {
				logicVcm.getChangeSupport().removePropertyChangeListener(clv);
			}
		}
	}

	private void checkTal() throws EsysException {
		if (!talFhController.isFileOpen()) {
			throw new EsysAppException("G065");
		}
	}

	private void checkParameters() throws EsysException {
		checkTal();
		FaVinView.FaVin faVin = filesView.getFaVinView().getValueFaVin();
		// Programming by VIN alone is refused (G130) while the update is active.
		if (faVin.isVinUsed() && !programmingControl.isUpdateSwichedOff()) {
			throw new EsysAppException("G130");
		}
		try {
			// On invalid settings the parameter tab is brought forward before the exception is
			// rethrown, so the user sees the faulty field.
			settingsView.checkUserInput();
		} catch (EsysAppException ex) {
			settingsView.showTabParameter();
			throw ex;
		}
	}

	/**
	 * Programmierung mit TAL starten
	 */
	@Override
	public final void start() throws EsysException {
		// Reset before each run, so a warning or error from a previous run does not block markOk.
		showProgress = TalExecutionStatus.Finished;
		transferFocusFromStartButtonToFaTextField();
		// Only state 0 starts an execution; start requests in any other state are ignored.
		switch (programmingControl.getState()) {
		case 0:
			// Pruefe reine Verbindung
			Psdz.checkConnection();
			// Validation or a declined confirmation throws here, before the events table is
			// cleared, so the previous run's events stay visible.
			initParameters();
			eventsView.clearEventsTable();
			logTalName();
			programmingControl.executeTalAsync();
			break;
		default:
			break;
		}
	}

	private void logTalName() {
		// Joins the directory, a backslash, the name and ".xml"; for example directory C:\data and
		// name T1 give C:\data\T1.xml.
		Logger logger = Logger.getLogger(getClass());
		String tal = talFhController.getFileName();
		String dir = talFhController.getCurrentDirectory().getAbsolutePath();
		String logline = "Starting TAL execution with TAL: " + dir + "\\" + tal + ".xml";
		logger.log(Log.INFO, logline);
	}

	private void transferFocusFromStartButtonToFaTextField() {
		faFhController.getFileHandlingSupport().getFileNamePanel().getFileNameTextfield().requestFocus();
	}

	/**
	 * Repeats checkParameters, because start can be reached without prepareStart.
	 */
	private void initParameters() throws EsysException {
		checkParameters();

		FaVinView.FaVin faVin = filesView.getFaVinView().getValueFaVin();
		// With a VIN no FA is passed; otherwise the FA handler's logic is used.
		if (faVin.isVinUsed()) {
			programmingControl.setFa(null);
		} else {
			programmingControl.setFa((FalLogic) faFhController.getLogic());
		}
		programmingControl.setSvt(svtLogic);
		// The filter is rebuilt from the current table, so selections changed after check() still
		// apply.
		programmingControl.setTal((Tal) talLogic.getModel(), generateTALFilterFromTableData(),
				talFhController.getFileName());

		settingsView.getJTabbedPane().setSelectedComponent(logView);
		settingsView.getActionReadGWSZ().setEnabled(true);

		programmingControl.setEventsEnabled(logView.getJCheckBoxEvents().isSelected());
		programmingControl.setEventTypeFilter(logView.getSelectedEvents());

		// A TAL with install or deinstall actions needs confirmation G069; declining ends the
		// start with UserCanceledException.
		if ((programmingControl.containsInstall() || programmingControl.containsDeinstall())
				&& !DialogUtil.askForConfirmation("G069", null, Messages.getString("Dialog.title.warning"), frame, null)) {
			throw new UserCanceledException();
		}
		// Parameter sammeln
		TalExecutionSettings talSettings = new TalExecutionSettings(settingsView.getValueReply());
		settingsView.readSettingsFromView(talSettings);

		// Blacklisted ECUs are never switched to programming mode. A null whitelist aborts with
		// G231, with "0x10" as the parameter.
		talSettings.setECUsNotToSwitchProgramming(bwlController.getBwlModel().getECUsInBlacklist());
		List<DiagAddress> whiteList = bwlController.getBwlModel().getECUsInWhitelist();
		if (whiteList == null) {
			throw new EsysException("G231", new Object[] { "0x10" });
		}
		talSettings.setGatewaysToSwitchProgramming(whiteList);
		System.out.println("GWsToSwitch:\t" + talSettings.getGatewaysToSwitchProgramming() + "\nECUsNotToSwitch:"
				+ talSettings.getECUsNotToSwitchToProgrammingMode().toString());
		// FLA mode is the inverse of the noFlaMode property, so it is on when the property is
		// false or unset.
		talSettings.setFlaMode(!PropertyManager.getPropertyAsBoolean("TalExecution.param.noFlaMode"));
		talSettings.setVin(faVin.getVin());
		programmingControl.setTalSettings(talSettings);

	}

	@Override
	public final void stop() throws EsysException {

		// The stop message is shown in the log and progress views before the stop request is sent.
		printStopMessage();

		programmingControl.stopTalExecution(false);
	}

	/**
	 * Ausgabe beim Stoppen setzen
	 */
	public void printStopMessage() {
		String message = Messages.getString("TalExecutionModuleController.stop");
		logView.beginTask(message);
		progressView.beginTask(message);
	}

	public final void executionStateChanged(final int state) {
		// Buttons are updated on every state change, before any backup dialog.
		updateActions(state);

		if ((state == 4) || (state == 0)) {
			setTalExecutionId(programmingControl.getExecID());

			// Backup machen
			try {
				// Grouping matters: FINISHED_FOR_HW_TRANSACTIONS triggers a backup only in state
				// 4, while FINISHED_FOR_HW_TRANSACTIONS_WITH_WARNINGS triggers one in state 4 or
				// 0.
				if (((state == 4) && TALExecutionStatus.FINISHED_FOR_HW_TRANSACTIONS
						.equals(programmingControl.getResult().getExecutionStatus()))
						|| TALExecutionStatus.FINISHED_FOR_HW_TRANSACTIONS_WITH_WARNINGS.equals(programmingControl
								.getResult().getExecutionStatus())) {
					backupData();
				}
			} catch (EsysException e) {
				// A failed or refused backup is reported to the user and does not stop the result
				// handling below.
				EsysFactory.createErrorHandler().handle(e);
			}

		}
		if (state == 0) {
			String ergebnis;
			// Warning still counts as success in the dialog text, but it colours the progress bar
			// differently.
			switch (programmingControl.getResultFlag()) {
			case Finished:
				markOk();
				ergebnis = Messages.getString("gui.SUCCESS");
				break;
			case Warning:
				markWarning();
				ergebnis = Messages.getString("gui.SUCCESS");
				break;
			default:
				markError();
				ergebnis = Messages.getString("gui.NOSUCCESS");
				break;
			}
			Object[] params = { ergebnis };

			String property = "message.hide.G200";
			// The result dialog can be suppressed by the message.hide.G200 property, which
			// DialogUtil is given to manage.
			if (!PropertyManager.getPropertyAsBoolean(property)) {
				DialogUtil.showInfo("G200", params, Messages.getString("Dialog.title.info"), frame, property);
			}
		}
	}

	/**
	 * The worst status wins: markOk does nothing once a warning or error is recorded, so Warning
	 * followed by Finished stays Warning.
	 */
	private void markOk() {
		if (!TalExecutionStatus.Error.equals(showProgress) && !TalExecutionStatus.Warning.equals(showProgress)) {
			showProgress = TalExecutionStatus.Finished;
			progressView.markOk();
		}
	}

	private void markWarning() {
		// A warning never replaces a recorded error.
		if (!TalExecutionStatus.Error.equals(showProgress)) {
			showProgress = TalExecutionStatus.Warning;
			progressView.markWarning();
		}
	}

	private void markError() {
		showProgress = TalExecutionStatus.Error;
		progressView.markError();
	}

	/**
	 * Repaints the progress bar from showProgress; any other enum value throws
	 * IllegalArgumentException.
	 */
	private void markResult() {
		switch (showProgress) {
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
			throw new IllegalArgumentException("Unsupported value: " + showProgress);
		}
	}

	private void updateActions(int state) {
		// Check-SWE is disabled on every state change; only updateActionsStopped with a stopped
		// update enables it again.
		paneStartStop.getActionCheckSwe().setEnabled(false);
		switch (state) {
		case 0:
			paneStartStop.getActionDetails().setEnabled(true);
			// In state 0 the controls unlock only if the MSM/VCM update has also stopped;
			// otherwise notifyMsmVcmUpdateFinished unlocks them later.
			updateActionsStopped(ProgrammingControl.UpdateState.Stopped == programmingControl.getStateUpdate());
			break;
		case 1:
			paneStartStop.getActionStart().setEnabled(false);
			break;

		case 2:
			// State 2 locks the run: only stop stays usable, and the event options and all
			// settings are frozen.
			paneStartStop.getActionStop().setEnabled(true);
			paneStartStop.getActionStart().setEnabled(false);
			paneStartStop.getActionDetails().setEnabled(false);

			logView.getJCheckBoxEvents().setEnabled(false);
			logView.getJComboBoxEventType().setEnabled(false);

			settingsView.setEnabledAll(false);

			break;
		case 5:
		case 6:
			paneStartStop.getActionStop().setEnabled(false);
			break;
		default:
			break;
		}
	}

	/**
	 * MSM/VCM Update wurde beendet; Aktionen freigeben und Ergebnis in der
	 * Progressbar anzeigen
	 */
	public final void notifyMsmVcmUpdateFinished() {

		// Unlocks the controls, then shows the stored result if the update succeeded, or an error
		// if it failed.
		updateActionsStopped(true);
		// Progressbar update
		if (programmingControl.getResultFlagUpdate()) {
			markResult();
		} else {
			markError();
		}

	}

	/**
	 * Es hat ein Cancel stattgefunden
	 */
	public final void notifyCancelFinished() {
		printStopMessage();

	}

	/**
	 * Aktionen und Bedienelemente nach dem Stoppen setzen
	 * 
	 * @param msmVcmUpdateFinished
	 */
	private void updateActionsStopped(boolean msmVcmUpdateFinished) {
		// Clears the stopping text and disables stop; the flag decides whether start, Check-SWE,
		// the event options and the settings become usable again.
		paneStartStop.getStoppingMessage().setText("");
		paneStartStop.getActionCheckSwe().setEnabled(msmVcmUpdateFinished);
		paneStartStop.getActionStart().setEnabled(msmVcmUpdateFinished);
		paneStartStop.getActionStop().setEnabled(false);

		logView.getJCheckBoxEvents().setEnabled(msmVcmUpdateFinished);
		logView.getJComboBoxEventType().setEnabled(msmVcmUpdateFinished);

		settingsView.setEnabledAll(msmVcmUpdateFinished);
	}

	public final Action[] extendToolbar() {
		return null;
	}

	public final Action[][] extendMenu() {
		// Only the third menu slot is extended, with the log view's backup action.
		return new Action[][] { null, null, { logView.getActionBackupData() } };
	}

	public final void prepareModule(Map params) throws EsysException {
		// Opens the TAL given under "file" and the FA given under "moduleparameter-file-fa" when
		// present, then refreshes all three handlers.
		File talFile = (File) params.get("file");
		if (talFile != null) {
			talFhController.open(talFile);
		}
		File faFile = (File) params.get("moduleparameter-file-fa");
		if (faFile != null) {
			faFhController.open(faFile);
		}
		talFhController.checkRefresh();
		svtFhController.checkRefresh();
		faFhController.checkRefresh();
	}

	public final void execute(Object source, String extensionPoint, Object param) throws EsysException {
		// Reacts only to a successful "open" reported by a DefaultFileHandlingController.
		if ("postExecute".equals(extensionPoint) && "open".equals(param)
				&& (source instanceof DefaultFileHandlingController)) {
			DefaultFileHandlingController fh = (DefaultFileHandlingController) source;
			if (fh.getLogic() instanceof FalLogic) {
				// Selecting the FA radio button comes first, so the check below normally passes
				// and the FA's long VIN is copied into the VIN field.
				faVinView.getFaRadioButton().doClick();
				try {
					TFaList.Id id = ((FalLogic) fh.getLogic()).getActivated();
					if (filesView.getFaVinView().getFaRadioButton().isSelected()) {
						THeader header = id.getFa().getHeader();
						if (header.getVinLong() != null) {
							filesView.getFaVinView().getVINTextField().setText(header.getVinLong());
						}
					}
				} catch (EsysException e) {
					// If reading the activated FA fails, the FA file is closed so no half-loaded
					// FA stays open, and the error is passed on.
					fh.close();
					throw e;
				}
			} else if (fh.getLogic() instanceof TalLogic) {
				// A newly opened TAL refills the ECU table and the black/white list table.
				Tal tal = (Tal) talLogic.getModel();
				this.ecuTableController.setTableDataSource(tal);
				if (bwlController != null) {
					bwlController.initializeTable(tal);
				}
			}
		}
	}

	public final void closeModule() throws EsysException {
		// Settings and the events switch are saved before the running check, so they are stored
		// even when closing is refused with G079.
		TalExecutionSettings settings = new TalExecutionSettings(0);
		settingsView.readSettingsFromView(settings);
		settings.writeToProperties();
		PropertyManager.setProperty("TalExecution.log.eventsSwitch", Boolean.toString(logView.getJCheckBoxEvents()
				.isSelected()));
		checkTalExecution("G079");
	}

	/**
	 * Check ob die TAL noch laeuft, wenn ja Exception werfen
	 * 
	 * @param msgId
	 * @throws EsysAppException
	 */
	private void checkTalExecution(String msgId) throws EsysAppException {
		// Throws while execution is not in state 0 or the MSM/VCM update is not stopped.
		if ((programmingControl != null)
				&& ((programmingControl.getState() != 0) || (programmingControl
						.getStateUpdate() != ProgrammingControl.UpdateState.Stopped))) {
			throw new EsysAppException(msgId);
		}
	}

	public void closeConnection() throws EsysException {
		// Uses the same check as closeModule, so a connection cannot be closed during a run.
		checkTalExecution("G163");
	}

	public void connectionClosed() {

	}

	public void openConnection(ConnectionProperties cp) {

	}

	private TALFilter generateTALFilterFromTableData() {
		// Rows of the table are ECUs and columns are categories in TalLogic.CAT order. Each
		// deselected line adds a MUST_NOT_BE_TREATED option for its category. An empty or null
		// table yields a filter without entries.
		TALFilter talFilter = new TALFilter();

		TalExecutionTableModel.TableTalLine[][] talEcecutionTableData = this.ecuTableController.getTableData();
		if (talEcecutionTableData != null) {
			for (int ecuIndex = 0; ecuIndex < talEcecutionTableData.length; ecuIndex++) {
				List<FilterOptionsForTACategories> filterOptionsList = new ArrayList<FilterOptionsForTACategories>();
				DiagAddress[] ecu = new DiagAddress[1];
				boolean firstEntry = true;
				for (int talCategoryIndex = 0; talCategoryIndex < talEcecutionTableData[ecuIndex].length; talCategoryIndex++) {
					TalExecutionTableModel.TableTalLine talLine = talEcecutionTableData[ecuIndex][talCategoryIndex];
					if ((talLine != null) && !talLine.isSelected()) {
						filterOptionsList.add(new FilterOptionsForTACategories((TACategories) TalLogic.CAT
								.get(talCategoryIndex), null, ActionValues.MUST_NOT_BE_TREATED, null));
						if (firstEntry) {
							// The ECU address is parsed as hex from the first deselected line, so
							// "12" becomes 18.
							ecu[0] = new DiagAddress(Integer.parseInt(talLine.getTalLine().getDiagAddress(), 16));
							firstEntry = false;
						}
					}
				}
				// ECUs whose lines are all selected add no filter and are treated normally.
				if (!filterOptionsList.isEmpty()) {
					talFilter.defineFilterForSelectedECUs(ecu, filterOptionsList);
				}
			}
		}
		return talFilter;
	}

	public final void clearEventsTable() {
		eventsView.clearEventsTable();
	}

	public final void backupData() throws EsysException {
		// Asks for a directory, creating it if missing (G070 if that fails). A non-empty directory
		// must be confirmed with G030 before the overwrite.
		JFileChooser chooser = new JFileChooser();
		FileFilter filter = EsysUtil.getEsysUtil().getDirFileFilter();
		chooser.setFileFilter(filter);
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (currentDirectory == null) {
			currentDirectory = new File(PropertyManager.getProperty("Path.Home"), "Backup");
		}
		chooser.setCurrentDirectory(currentDirectory);

		int returnVal = chooser.showSaveDialog(faVinView.getFrame());
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File dir = chooser.getSelectedFile();
			if (!dir.exists()) {
				boolean result = dir.mkdirs();
				if (!result) {
					throw new EsysException("G070", new Object[] { dir.getAbsolutePath() });
				}
			}
			boolean cancel = false;
			File[] files = dir.listFiles();
			if ((files != null) && (files.length > 0)) {
				// Meldung Dateien ueberschreiben
				int result = JOptionPane.showConfirmDialog(faVinView.getFrame(), Messages.getString("G030",
						new Object[] { dir.getAbsolutePath() }), Messages.getString("TalExecutionModuleController.warn"),
						JOptionPane.OK_CANCEL_OPTION);
				if (result != JOptionPane.OK_OPTION) {
					cancel = true;
				}
			}
			if (!cancel) {
				// Backs up the data of the last recorded execution ID; the directory is remembered
				// only if the request does not throw.
				Psdz.getInstance().requestBackupData(talExecutionId, dir);
				currentDirectory = dir;
			}
		}
	}

	private void setTalExecutionId(String talExecutionId) {
		this.talExecutionId = talExecutionId;
	}

	public final void restoreDefaultValues() {
		// Defaults go to the view only; they reach the properties only when closeModule saves the
		// view.
		TalExecutionSettings settings = new TalExecutionSettings(1);
		settings.setParallel(true);
		settings.setReply(0x01);
		settings.setProgrammingCounter(true);
		settings.setProgrammingModeSwitchActive(true);
		settings.setGatewaysToSwitchProgramming(new ArrayList<DiagAddress>());
		settings.setRoEdisabled(true);
		settings.setDeactivateHttp(false);
		settings.setModifyTal(true);
		settings.setModifyTalType(TalExecutionSettings.ModifyTalType.overwrite);
		settingsView.initSettings(settings);
	}

	public void enableBWLTable(boolean selected) {
		// Walks the whole component tree breadth-first, queueing each container's children, so
		// nested controls are enabled or disabled too.
		Queue<Component> queue = new LinkedList<Component>(Arrays.asList(bwlController.getBwlView().getComponents()));
		Component head;
		while (!queue.isEmpty()) {
			head = queue.poll();
			head.setEnabled(selected);
			if (head instanceof Container) {
				Container headCast = (Container) head;
				queue.addAll(Arrays.asList(headCast.getComponents()));
			}
		}
	}
}
