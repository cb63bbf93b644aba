package com.torvatec.esys.gui.fsc;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.fsc.FSCLogic;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.fsc.comfort.NameMngrFSCComfortController;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.CheckVinChecksumController;
import com.torvatec.esys.gui.component.FaVinView;
import com.torvatec.esys.gui.component.ReadVinController;
import com.torvatec.esys.gui.component.TextView;
import com.torvatec.esys.gui.component.VcmFaReadWriteController;
import com.torvatec.psdz.api.data.swt.SWTActionType;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;

/**
 * Controller of the FSC comfort module: reads the FSC status of an ECU and writes, updates,
 * upgrades or deactivates the FSC of the opened file, for the FA or VIN of the vehicle.
 */
public class FSCComfortController extends FSCCommonController implements IModuleController, IExtensionCommand {

	private final FSCComfortViewer view;
	private final DefaultFileHandlingController fscFileHandling;
	private final DefaultFileHandlingController faFileHandling;
	private final TextView logView;
	private final Component moduleView;

	public FSCComfortController(final Frame frame) {
		super();
		this.view = new FSCComfortViewer(frame);
		this.setInputPanel(new InputPanel(frame, "Parameter", this));
		this.view.setController(this);
		this.view.initialize();
		this.logView = new TextView(frame, "Log");
		Dimension size = new Dimension(420, 100);
		this.logView.setMinimumSize(size);
		this.logView.setPreferredSize(size);

		this.fscFileHandling = this.createFileHandlingController();
		this.fscFileHandling.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
		FalLogic faLogic = new FalLogic();
		this.faFileHandling = new DefaultFileHandlingController(faLogic, faLogic.getModelType(), "FA");
		this.view.setControllers(this.fscFileHandling, this.faFileHandling,
				new VcmFaReadWriteController(this.faFileHandling, frame));
		FaVinView faVinView = this.view.getFaVinView();
		faVinView.setVinController(new ReadVinController(faVinView));
		faVinView.setVinController(new CheckVinChecksumController(faVinView));

		this.moduleView = this.view.addBottom(this.logView, 0.0, true);

		final Map<IViewKey, Object> usedViews = new HashMap<IViewKey, Object>();
		usedViews.put(NameMngrFSCComfortController.Views.FSC_COMFORT_VIEWER, this.view);
		usedViews.put(NameMngrFSCComfortController.Views.INPUT_VIEW, this.getInputPanel());
		usedViews.put(NameMngrFSCComfortController.Views.FA_VIEW, this.view.getFaFileNamePanel());
		usedViews.put(NameMngrFSCComfortController.Views.FSC_VIEW, this.view.getFscFileHandling().getFileNamePanel());
		usedViews.put(NameMngrFSCComfortController.Views.LOG_VIEW, this.logView);
		usedViews.put(NameMngrFSCComfortController.Views.FA_VIN_VIEW, faVinView);
		this.setGuiNames(usedViews, this);
	}

	/**
	 * Reads the FSC status of the ECU (and application, if given) and logs it.
	 */
	public final void doStatus() throws EsysException {
		this.log("\n--> Status");
		this.log("\n" + this.requestSWTStatus().getAsXML());
	}

	/**
	 * Runs one FSC action. Deactivating needs no FSC file; the other actions send the opened FSC
	 * and the FSC certificate of the settings.
	 */
	public final void doSwtAction(final SWTActionType type, final IProgressMonitor monitor) throws EsysException {
		this.checkEcuIdParam();
		this.checkAppIdParam();
		byte[] fsc = null;
		if (type != SWTActionType.TYPE_DEACTIVATE) {
			if (!this.fscFileHandling.isFileOpen()) {
				throw new EsysAppException("G009");
			}
			File file = this.fscFileHandling.getFile();
			try {
				fsc = Files.readAllBytes(file.toPath());
			} catch (IOException e) {
				throw new EsysAppException("C366", new Object[] { file.getAbsolutePath() }, e);
			}
		}
		FaVinView.FaVin faVin = this.view.getFaVinView().getValueFaVin();

		this.getSwt().reset();
		this.getSwt().setEcuId(this.checkDiagAddress(this.getInputPanel().getDiagAdress()), this.getInputPanel().getBasisVariant());
		this.getSwt().setAppId(this.checkAppicationNo(this.getInputPanel().getApplicationId()),
				this.checkUpgradeIndex(this.getInputPanel().getUpgradeIndex()));
		this.getSwt().setFsc(fsc);
		this.getSwt().setFscCert(FSCLogic.readFscCert());
		if (faVin.isVinUsed()) {
			this.getSwt().setVin(faVin.getVin());
		} else {
			this.getSwt().setFa((FalLogic) this.faFileHandling.getLogic());
		}
		this.log("\n--> " + type.getAsString());
		boolean ok = this.getSwt().callSWTAction(type, monitor);
		this.log("\n" + this.getSwt().getLog());
		this.log(ok ? "\n<-- ok" : "\n<-- " + com.torvatec.esys.gui.Messages.getString("FSCExpertController.error"));
	}

	public final void log(final String s) {
		this.logView.append(s);
		this.logView.scrollToEnd();
	}

	@Override
	public final void execute(final Object source, final ExtensionPoint extensionPoint, final Object param) throws EsysException {
		// An opened FSC file fills the ECU and application fields.
		if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint) && ExtensionPoint.EP_PARAM_EXECUTE_OPEN.equals(param)
				&& source == this.fscFileHandling) {
			this.initFscOpen();
		}
	}

	@Override
	public final Component getView() {
		return this.moduleView;
	}

	@Override
	public final Action[] extendToolbar() {
		return null;
	}

	@Override
	public final Action[][] extendMenu() {
		return null;
	}

	@Override
	public final void prepareModule(final Map map) throws EsysException {
		this.fscFileHandling.checkRefresh();
		this.faFileHandling.checkRefresh();
	}

	@Override
	public void closeModule() throws EsysException {
	}
}
