/*
 * Builds the FSC expert screen out of a viewer, a parameter input panel, a log pane and a
 * file-handling controller, and runs SWT diagnostics against the ECU entered in the panel. A read
 * from the read-write controller ends in doFSCRead, which finds the matching ECU and application
 * in an SWT status answer, parses its FSC and sets it as the model of the file-handling logic.
 * callDiag checks the inputs each service needs, runs the service and writes the outcome to the
 * log pane. After a file is opened, the file-handling controller calls back execute, which runs
 * initFscOpen.
 */
package com.torvatec.esys.gui.fsc;

import com.torvatec.esys.commons.exception.ErrorObject;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.fsc.FSCLogic;
import com.torvatec.esys.domain.fsc.FscAdapter;
import com.torvatec.esys.domain.fsc.SwtLogic;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.DefaultReadWriteController;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.fsc.expert.NameMngrFSCExpertController;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.TextView;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWIDStatus;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceParams;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceResult;
import com.torvatec.psdz.api.data.swt.SWTDiagServices;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.swt.SWTType;
import com.torvatec.psdz.api.data.swt.StatusLesenResult;
import com.torvatec.swt.fstool.core.Fsc;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.swing.Action;

import org.apache.log4j.Logger;

/**
 * Controller for FSCExpertViewer
 *
 */
@SuppressWarnings("synthetic-access")
public class FSCExpertController extends FSCCommonController implements IModuleController, IExtensionCommand {

	private final Component moduleView;

	private final FSCExpertViewer view;

	private final DefaultFileHandlingController fileHandling;

	private final FSCReadWriteController readWrite;

	private final TextView logView;

	private static Logger logger = Logger.getLogger(FSCExpertController.class);

	/**
	 * Constructor
	 * 
	 * @param frame
	 */
	public FSCExpertController(final Frame frame) {
		super();
		this.view = new FSCExpertViewer(frame);
		this.setInputPanel(new InputPanel(frame, "Parameter", this));
		this.view.setController(this);
		this.view.initialize();
		this.logView = new TextView(frame, "Log");

		Dimension size = new Dimension(420, 100);
		this.logView.setMinimumSize(size);
		this.logView.setPreferredSize(size);

		this.fileHandling = this.createFileHandlingController();
		this.view.setControllerFileHandling(this.fileHandling);
		this.fileHandling.getFileHandlingSupport().setFilenameLabel("FSC:");
		// Registering here is what makes the file-handling controller call execute after its
		// actions, so opened FSC files get initialised.
		this.fileHandling.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
		// The read-write controller wraps the same file-handling controller, so a read replaces
		// the model that save and open work on.
		this.readWrite = new FSCReadWriteController(this.fileHandling);
		this.readWrite.setSupport(this.view.getReadWrite());
		this.view.setReadWriteController(this.readWrite);

		// The composite of viewer and log pane returned here is what getView hands out as the
		// module's component.
		this.moduleView = this.view.addBottom(this.logView, 0.0, true);

		// Maps each automation view key to its component for setGuiNames; the input panel must
		// already be set, which happened before the viewer was initialised.
		final Map<IViewKey, Object> usedViews = new HashMap<IViewKey, Object>();
		usedViews.put(NameMngrFSCExpertController.Views.FSC_EXPERT_VIEWER, this.view);
		usedViews.put(NameMngrFSCExpertController.Views.LOG_VIEW, this.logView);
		usedViews.put(NameMngrFSCExpertController.Views.INPUT_VIEW, this.getInputPanel());
		usedViews.put(NameMngrFSCExpertController.Views.FSC_VIEW, this.view.getFileHandling().getFileNamePanel());
		this.setGuiNames(usedViews, this);
	}

	@Override
	public final Action[] extendToolbar() {
		// Returns null, so the module adds no toolbar actions; extendMenu does the same for menus.
		return null;
	}

	@Override
	public final Action[][] extendMenu() {
		return null;
	}

	@Override
	public final void prepareModule(final Map map) throws EsysException {
		// The map argument is not used; preparing the module only asks file handling to check for
		// a refresh.
		this.fileHandling.checkRefresh();
	}

	@Override
	public final Component getView() {
		return this.moduleView;
	}

	/**
	 * IModuleController
	 * 
	 * @throws EsysException
	 */
	@Override
	public void closeModule() throws EsysException {
	}

	/**
	 * The ECU ID is checked for every service except the functional software-ID request, and the
	 * application ID only for the services needSWTAppId accepts.
	 */
	private void checkInputParameters(final FSCExpertViewer.ServiceObject service) throws EsysException {
		final SWTDiagServices svc = service.getService();
		if (!SWTDiagServices.ServiceGetSoftwareIDFunctional.equals(svc)) {
			this.checkEcuIdParam();
		}
		if (this.needSWTAppId(svc)) {
			this.checkAppIdParam();
		}
	}

	/**
	 * True for every service except key factor, status, VIN read, VIN write and functional
	 * software ID; callDiag uses it to decide whether to add ParamSWID.
	 */
	private boolean needSWTAppId(final SWTDiagServices svc) {
		return !SWTDiagServices.ServiceGetKeyFactor.equals(svc)
				&& !SWTDiagServices.ServiceGetStatus.equals(svc)
				&& !SWTDiagServices.ServiceReadDataByIdentifierVIN.equals(svc)
				&& !SWTDiagServices.ServiceWriteDataByIdentifierVIN.equals(svc)
				&& !SWTDiagServices.ServiceGetSoftwareIDFunctional.equals(svc);
	}

	/**
	 * Reads a FSCSW from a ECU
	 * 
	 * @throws EsysException
	 */
	public final void doFSCRead() throws EsysException {
		// Both inputs are checked before the identifiers are built from them.
		this.checkEcuIdParam();
		this.checkAppIdParam();

		final ECUIdentifier ecuId = this.createEcuIdentifier();
		final SWTApplicationID appId = this.createSWTApplicationId();

		// get the "list" of swts from status call
		final SWTAction sa = super.requestSWTStatus();

		// try to get the right swt for the ecu from the list.
		SWTECU swtecu = null;
		final List<SWTECU> ecuList = sa.getSWTECUs();
		// The loop does not stop at a hit, so if several entries carry the same ECU identifier the
		// last one wins; null entries and entries without an identifier are skipped.
		for (SWTECU tmpEcu : ecuList) {
			if (tmpEcu != null) {
				final ECUIdentifier tmpEcuId = tmpEcu.getECUIdentifier();
				if ((tmpEcuId != null) && tmpEcuId.equals(ecuId)) {
					swtecu = tmpEcu;
				}
			}
		}
		// G058 is raised with the ECU identifier when the status answer has no matching ECU.
		if (swtecu == null) {
			throw new EsysException("G058", new Object[]{ecuId});
		}

		// try to get the swtapplication from the list for the ecu.
		SWTApplication app = null;
		final List<SWTApplication> appList = swtecu.getSWTApplications();
		// As with the ECUs, the last application with an equal ID is the one kept.
		for (SWTApplication tmpApp : appList) {
			final SWTApplicationID tmpAppId = tmpApp.getSWTApplicationID();
			if ((tmpAppId != null) && tmpAppId.equals(appId)) {
				app = tmpApp;
			}
		}
		// The model changes only when a matching application exists and carries an FSC; otherwise
		// G116 names the ECU and, for application number 5 and upgrade index 2, the text
		// "ApplicationNumber=5 ,UpgradeIndex=2".
		if ((app != null) && (app.getFSC() != null)) {
			// parse the extracted fsc and set the logic model class.
			final int fscType = this.mapType(app.getSWTType());
			final Fsc fsc = FscAdapter.getInstance().parseFsc(app.getFSC(), fscType);
			this.fileHandling.getLogic().setModel(fsc);
		}
		else {
			final StringBuilder sb = new StringBuilder("ApplicationNumber=").append(appId.getApplicationNumber());
			sb.append(" ,UpgradeIndex=").append(appId.getUpgradeIndex());
			throw new EsysException("G116", new Object[]{ecuId, sb});
		}
	}

	private ECUIdentifier createEcuIdentifier() throws EsysException {
		return SwtLogic.createEcuIdentifier(this.getInputPanel().getDiagAdress(), this.getInputPanel()
				.getBasisVariant());
	}

	private SWTApplicationID createSWTApplicationId() throws EsysException {
		return SwtLogic.createSwtApplicationId(this.checkAppicationNo(this.getInputPanel().getApplicationId()),
				this.checkUpgradeIndex(this.getInputPanel().getUpgradeIndex()));
	}

	// maps the SWT type code to the FSC type used by the parser
	private int mapType(final SWTType swtType) {
		if (swtType == null) {
			return -1;
		}

		switch (swtType.getType()) {
		case 1:
		case 2:
			return 1;
		case 5:
			return 3;
		default:
			return -1;
		}
	}

	/**
	 * Writes one line per error, "<-- " plus the localised error label and the error's message; a
	 * null or empty array writes nothing.
	 */
	final void log(final ErrorObject[] err) {
		if ((err != null) && (err.length > 0)) {
			for (ErrorObject element : err) {
				this.log("\n<-- " + Messages.getString("FSCExpertController.error") + ": " + element.getMessage());
			}
		}
	}

	public class FSCReadWriteController extends DefaultReadWriteController {
		public FSCReadWriteController(final DefaultFileHandlingController fcontroller) {
			super(fcontroller);
		}

		@Override
		protected final void doRead() throws EsysException {
			// The read button of the file area therefore runs the same ECU read as the expert
			// controller.
			FSCExpertController.this.doFSCRead();
		}
	}

	public final FSCReadWriteController getReadWrite() {
		return this.readWrite;
	}

	@Override
	public final void execute(final Object source, final ExtensionPoint extensionPoint, final Object param)
			throws EsysException {
		// Reacts only when the event is post-execute, the parameter is the open action, and the
		// source is a file-handling controller whose logic is an FSCLogic.
		if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint)
				&& ExtensionPoint.EP_PARAM_EXECUTE_OPEN.equals(param)
				&& (source instanceof DefaultFileHandlingController)) {
			final DefaultFileHandlingController fh = (DefaultFileHandlingController) source;
			if (fh.getLogic() instanceof FSCLogic) {
				this.initFscOpen();
			}
		}
	}

	public final SWTDiagServiceResult callDiag(final FSCExpertViewer.ServiceObject service) throws EsysException {
		this.checkInputParameters(service);

		ECUIdentifier ecuId;
		if (SWTDiagServices.ServiceGetSoftwareIDFunctional.equals(service.getService())) {
			// The functional software-ID request does not use the entered ECU: it gets an
			// identifier with the invalid diagnostic address and an empty base variant, and the
			// input panel is not read.
			ecuId = new ECUIdentifier(DiagAddress.INVALID_ADDRESS, "");
		}
		else {
			ecuId = this.createEcuIdentifier();
		}
		// The service object's own parameter table is used, so ParamSWID is added to it and stays
		// there for later calls with the same object.
		final Hashtable param = service.getParam();
		if (this.needSWTAppId(service.getService())) {
			final SWTApplicationID swtAppId = this.createSWTApplicationId();
			param.put(SWTDiagServiceParams.ParamSWID, swtAppId);
		}
		final SWTDiagServiceResult result = SwtLogic.callDiagService(ecuId, service.getService(), param);
		// setResult reports whether this service has a routine result; only then is that result
		// logged and compared with "OK".
		final boolean serviceHasResult = service.setResult(result.getRoutineReturn());

		// log the routine result, if the service has one
		if (serviceHasResult) {
			final String resultLog = "RoutineResult: " + result.getRoutineResult();
			this.log("\n" + resultLog);
			FSCExpertController.logger.log(Log.INFO, resultLog);
		}

		// Services without a routine result always log "<-- ok", so only the routine result can
		// turn the log line into an error.
		if (serviceHasResult && !"OK".equals(result.getRoutineResult())) {
			String err = Messages.getString("FSCExpertController.error");
			this.log("\n<-- " + err);
		}
		else {
			this.log("\n<-- ok");
		}

		return result;
	}

	/**
	 * Every log line goes to the log pane, which is scrolled to its end so the newest entry stays
	 * visible.
	 */
	public final void log(final String s) {
		this.logView.append(s);
		this.logView.scrollToEnd();
	}

	public final void logStatus(final StatusLesenResult sa) {
		this.log("\n<--\n");
		this.log("RootCertStatus ");
		this.log(sa.getRootCertStatus().getAsString() + "\n");
		this.log("SWSigStatus ");
		this.log(sa.getSWSigStatus().getAsString() + "\n");
		final List<SWIDStatus> l = sa.getSWIDStatusses();
		// The "SWTApplications" heading is written only when at least one SWID status follows.
		if (!l.isEmpty()) {
			this.log("SWTApplications");
		}
		for (SWIDStatus element : l) {
			this.logSWIDStatus(element);
		}
	}

	private void logSWIDStatus(final SWIDStatus sa) {
		this.log("\n<--\n");
		this.log("FSCSCertStatus ");
		this.log(sa.getFSCSCertStatus().getAsString() + "\n");
		this.log("FSCStatus ");
		this.log(sa.getFSCStatus().getAsString() + "\n");
		this.log("AppNr./UpgrIdx ");
		// Application number and upgrade index are both written through HexUtils in decimal and
		// 0x-prefixed hex form, separated by "/".
		this.log(HexUtils.convertToDecAndHexStringWithLeading0x(sa.getSWID().getApplicationNumber()) + "/"
				+ HexUtils.convertToDecAndHexStringWithLeading0x(sa.getSWID().getUpgradeIndex()) + "\n");
		this.log("SWTType ");
		this.log(sa.getSWTType().getAsString() + "\n");
	}
}
