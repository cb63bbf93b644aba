/*
 * Drives the TSL module screen: it builds the SVT file handling, a read/write controller and the
 * view with a log pane, and enables the actions according to whether an SVT file is open. Update,
 * system-init check and MSM status each clear the log, call the Psdz singleton between start and
 * stop of an event listener, and append formatted text to the log. Reading from the ECU saves the
 * read SVT to a fixed file in the SVT data directory and opens it. The "postExecute" extension
 * hook re-evaluates which actions are enabled after the file handling controller runs.
 */
package com.torvatec.esys.gui.tsl;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.IEventExceptionMonitor;
import com.torvatec.esys.domain.psdz.Psdz;
import com.torvatec.esys.domain.psdz.PsdzEventExceptionListener;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.DefaultReadWriteController;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.IReadEcuController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.ITextViewController;
import com.torvatec.esys.gui.component.TextView;
import com.torvatec.esys.gui.svt.SvtFileHandlingController;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.msm.F25SignalKeyVerificationResult;
import com.torvatec.psdz.api.data.msm.FsCSMPropertyStatus;
import com.torvatec.psdz.api.data.msm.FsCSMTslData;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.data.msm.MSMVersion;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.util.Map;

import javax.swing.Action;

import org.apache.log4j.Logger;

public class TSLController extends AbstractController implements IModuleController,
		IExtensionCommand, ITextViewController, IEventExceptionMonitor {

	private SvtFileHandlingController fileHandlingController;
	private TSLReadWriteController readWriteController;
	private TSLView tslView;
	private TextView logView;
	private Component moduleView;
	private PsdzEventExceptionListener psdzListener;

	private static Logger log = Logger.getLogger(TSLController.class);

	public TSLController(Frame pframe) {
		SvtLogic logic = new SvtLogic();
		// One SvtLogic instance is shared by the file handling and read/write controllers, and all
		// later SVT access goes through fileHandlingController.getLogic().
		fileHandlingController = new SvtFileHandlingController(logic, logic.getModelType(), "SVT");
		readWriteController = new TSLReadWriteController(fileHandlingController);
		// The listener reports events and exceptions to this controller as its
		// IEventExceptionMonitor; it is started and stopped around each Psdz call.
		psdzListener = new PsdzEventExceptionListener(this, null);

		// The view is created after the controllers because the following setters wire them into
		// it.
		tslView = new TSLView(pframe);
		tslView.setController(this);
		tslView.setControllerFileHandlingIst(fileHandlingController);
		tslView.setReadWriteController(readWriteController);
		tslView.getFileNamePanel().setController(readWriteController);

		logView = new TextView(pframe, "Log");
		logView.addActionToViewToolbar(logView.getActionClear());
		logView.setController(this);

		// The log pane is added below the TSL view; the returned component is what getView hands
		// out as the module view.
		moduleView = tslView.addBottom(logView, 0.0, true);

		// Registered so that execute is called after the file handling controller's actions,
		// keeping the enabled state in step with whether a file is open.
		fileHandlingController.registerExtension("postExecute", this);

		// Sets the initial state; with no SVT open, only MSM status is enabled.
		enableActions();
	}

	/**
	 * Enables or disables the actions after the file handling controller has executed.
	 * 
	 * @see com.torvatec.esys.gui.IExtensionCommand#execute(java.lang.Object, java.lang.String,
	 *      java.lang.Object)
	 */
	@Override
	public final void execute(Object source, String extensionPoint, Object param)
			throws EsysException {
		if ("postExecute".equals(extensionPoint)) {
			enableActions();
		}
	}

	@Override
	public Action[] extendToolbar() {
		return null;
	}

	@Override
	public Action[][] extendMenu() {
		return null;
	}

	/**
	 * @see com.torvatec.esys.gui.IModuleController#prepareModule(java.util.Map)
	 */
	@Override
	public void prepareModule(Map params) throws EsysException {
	}

	/**
	 * @see com.torvatec.esys.gui.IModuleController#closeModule()
	 */
	@Override
	public void closeModule() throws EsysException {
	}

	/**
	 * @see com.torvatec.esys.gui.IModuleController#closeConnection()
	 */
	@Override
	public void closeConnection() throws EsysException {
	}

	/**
	 * @see com.torvatec.esys.gui.IModuleController#connectionClosed()
	 */
	@Override
	public void connectionClosed() {
	}

	/**
	 * @see com.torvatec.esys.gui.IModuleController#openConnection(com.torvatec.esys.domain.ConnectionProperties)
	 */
	@Override
	public void openConnection(ConnectionProperties cp) {
	}

	/**
	 * Returns the reference to the module view.
	 */
	@Override
	public Component getView() {
		return moduleView;
	}

	/**
	 * En/disables the actions the user is allowed to activate/execute.
	 */
	public final void enableActions() {
		boolean svtOpen = fileHandlingController.isFileOpen();

		// Update and the system-init check read the model from the open SVT via getModelAsPsdz, so
		// they need an open file; MSM status takes no SVT.
		tslView.getActionUpdate().setEnabled(svtOpen);
		tslView.getActionCheckMsmSystemInit().setEnabled(svtOpen);
		tslView.getActionMsmStatus().setEnabled(true);
	}

	/**
	 * Controller class which controls the read and write actions of the view.
	 * 
	 * @see com.torvatec.esys.gui.IReadEcuController
	 */
	public class TSLReadWriteController extends DefaultReadWriteController implements
			IReadEcuController {

		private DefaultFileHandlingController fhController;

		public TSLReadWriteController(DefaultFileHandlingController fcontroller) {
			super(fcontroller);
			this.fhController = fcontroller;
		}

		/**
		 * @see com.torvatec.esys.gui.DefaultReadWriteController#doRead()
		 */
		@Override
		protected final void doRead() throws EsysException {
			// The cast relies on the constructor creating the file handling controller with an
			// SvtLogic.
			SvtLogic svtLogic = (SvtLogic) fhController.getLogic();
			svtLogic.readSvtActual();
		}

		/**
		 * @see com.torvatec.esys.gui.IReadEcuController#readEcu()
		 */
		@Override
		public final void readEcu() throws EsysException {
			SvtLogic svtLogic = (SvtLogic) fhController.getLogic();
			svtLogic.readSvtActualEcu();
			// Warnings are shown in a dialog but do not stop the save and open below.
			EsysException warn = svtLogic.createWarnings();
			if (warn != null) {
				DialogUtil.showMsgDialog(new Frame(),
						EsysFactory.createErrorHandler().handle(warn));
			}
			// The same file name is used on each read, so the file from an earlier read is written
			// again.
			File f = new File(DefaultFileHandlingController.createDefaultDataDirectory("SVT"),
					"SVT-from-ECU.xml");
			svtLogic.save(f);

			// Opening the saved file loads the read SVT into the file handling controller.
			fhController.open(f);
		}

	}

	/**
	 * @see com.torvatec.esys.gui.component.ITextViewController#clear()
	 */
	@Override
	public void clear() {
		logView.clear();
	}

	/**
	 * Shows a message at the component.
	 */
	public void showMessage(String message) {
		// Each message is followed by a blank line to separate entries in the log.
		logView.append(message);
		logView.append("\n\n");
	}

	public final void update() throws EsysException {
		clear();

		SVT ist = ((SvtLogic) fileHandlingController.getLogic()).getModelAsPsdz();
		// The try/finally stops the listener even when the Psdz call throws.
		psdzListener.start();
		try {
			Psdz.getInstance().msm_batchUpdateGenerateAndStoreTSLAndDistributeKeys(ist);
		} finally {
			psdzListener.stop();
		}

		// The completion message is appended only when the Psdz call returns without an exception.
		logView.append(Messages.getString("G064"));
	}

	public void msmCheckSystemInit() throws EsysException {
		clear();
		SVT ist = ((SvtLogic)fileHandlingController.getLogic()).getModelAsPsdz();
		F25SignalKeyVerificationResult result = null;
		psdzListener.start();
		try{
			result = Psdz.getInstance().msm_F25_checkMsmSystemInitialisation(ist);
		}finally{
			psdzListener.stop();
			logView.append(formatCheckSystemStatus(result));
		}
	}

	private String formatCheckSystemStatus(F25SignalKeyVerificationResult f25) {
		StringBuilder result = new StringBuilder();

		if (f25 == null) {
			result.append("F25SignalKeyVerificationResult is null.");
		} else {
			result.append("\n");

			// Put each "FsCSMTslData" entry of the result text on its own line.
			final String SEPERATOR = "FsCSMTslData";

			String message = f25.toString();

			if (message.contains(SEPERATOR)) {
				// The text before the first separator is kept as the heading; each later part
				// describes one entry and is shortened by formatFsCSMTslData.
				String[] parts = message.split(SEPERATOR);
				for (int i = 0; i < parts.length; i++) {
					if (i == 0) {
						result.append(parts[i] + "\n");
						result.append("FsCSMTslData: " + "\n");
					} else {
						result.append(formatFsCSMTslData(parts[i]) + "\n");
					}
				}
			} else {
				result.append(message);
			}
		}
		return result.toString();
	}

	/**
	 * Reduces one entry's text to "address -> return value", e.g. "=[DiagAddress=0x12, x
	 * ReturnValue [OK, MessageArgs" gives "0x12 -> OK". If either marker is missing, or a value is
	 * empty (end index 0), the untouched input is returned.
	 */
	private String formatFsCSMTslData(String data) {
		final String DIAG_ADR_START = "[DiagAddress=";
		final String DIAG_ADR_END = ", ";
		final String RETURN_VALUE_START = "ReturnValue [";
		final String RETURN_VALUE_END = ", MessageArgs";

		int index_diag_start = -1;
		int index_diag_end = -1;
		int index_result_start = -1;
		int index_result_end = -1;

		StringBuilder result = new StringBuilder();

		// 1st extract DiagAdr
		if (data.contains(DIAG_ADR_START)) {
			index_diag_start = data.indexOf(DIAG_ADR_START);
			index_diag_start += DIAG_ADR_START.length();
			String subStr1 = data.substring(index_diag_start);
			// The end marker is searched only after the start marker, so an earlier ", " cannot
			// cut the address.
			index_diag_end = subStr1.indexOf(DIAG_ADR_END);
			if (index_diag_end > 0) {
				result.append(subStr1.substring(0, index_diag_end));
				result.append(" -> ");
			} else {
				return data;
			}
		} else {
			return data;
		}

		// 2nd extract ReturnValue
		if (data.contains(RETURN_VALUE_START)) {
			index_result_start = data.indexOf(RETURN_VALUE_START);
			index_result_start += RETURN_VALUE_START.length();
			String subStr2 = data.substring(index_result_start);
			index_result_end = subStr2.indexOf(RETURN_VALUE_END);
			if (index_result_end > 0) {
				result.append(subStr2.substring(0, index_result_end));
			} else {
				return data;
			}
		} else {
			return data;
		}

		return result.toString();
	}

	public final void msmStatus() throws EsysException {
		clear();

		psdzListener.start();
		try {
			MSMResultF11 result = Psdz.getInstance().msmStatus();

			logView.append(formatMsmStatus(result));
		} finally {
			psdzListener.stop();
		}
	}

	public String formatMsmStatus(MSMResultF11 f11) {
		StringBuilder result = new StringBuilder();

		if (f11 == null) {
			result.append("MSMResultF11 is null.");
		} else if (MSMVersion.UNKNOWN.equals(f11.getMsmVersion())) {
			result.append(String.format(
					Messages.getString("TSLController.MSMResultF11.header-version-only"),
					MSMVersion.UNKNOWN.toString()));
		} else {
			result.append(String.format(
					Messages.getString("TSLController.MSMResultF11.header"),

					format("MSMVersion", f11.getMsmVersion().toString()),

					format("TSLState", f11.getMsmTslState().toString()),

					f11.isMsmCertificatePresent()));

			// One line per FsCSM address, combining its property status and TSL data looked up by
			// that address in the two maps.
			for (DiagAddress da : f11.getAllFsCSMs()) {
				FsCSMPropertyStatus status = f11.getFsCSMPropertyStatus().get(da);
				FsCSMTslData data = f11.getFsCSMTslData().get(da);

				result.append(String.format(
						Messages.getString("TSLController.MSMResultF11.items"),

						da.getOffsetAsHex(),

						status.isKK(),
						status.isVK(),

						format("FsCSMVersion", data.getmVersion().toString()),

						data.getmDiagAddress().getOffsetAsHex(),

						data.isF30(),
						data.isF50(),

						format("IntegrityCheckFunction", data.getIntegrityCheckFunction()
								.toString())));
			}
		}

		return result.toString();
	}

	/**
	 * Looks up a localized text under a key built from enum name and value, e.g.
	 * "TSLController.MSMResultF11.TSLState.X" for value X; when no text is defined it logs an
	 * error and returns the raw enum value.
	 */
	private String format(String enumName, String enumValue) {
		String key = String.format("TSLController.MSMResultF11.%s.%s", enumName, enumValue);
		String result = Messages.getString(key);
		if (isDefined(result)) {
			return result;
		} else {
			log.error("No message defined for key \"" + key + "\".");
			return enumValue;
		}
	}

	private boolean isDefined(String result) {
		// Treats null, and text that both starts with "<" and ends with ">", as undefined; text
		// with only one of those brackets counts as defined.
		return result != null && (!result.startsWith("<") || !result.endsWith(">"));
	}
}
