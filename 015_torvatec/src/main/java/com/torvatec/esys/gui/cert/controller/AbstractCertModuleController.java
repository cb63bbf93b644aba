package com.torvatec.esys.gui.cert.controller;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.format.VinlongFormat;
import com.torvatec.esys.domain.cert.CertLogic;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.svt.cert.EcuIdentifierCert;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.authentication.ProxyHandlerGui;
import com.torvatec.esys.gui.cert.controller.tree.CertTreeController;
import com.torvatec.esys.gui.cert.model.CertModel;
import com.torvatec.esys.gui.cert.view.StatusPanel;
import com.torvatec.esys.gui.cert.view.tree.CertTreeView;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.EcuSvtActualReadWriteController;
import com.torvatec.esys.gui.component.ReadFileNamePanel;
import com.torvatec.esys.gui.component.ValidatingTextField;

import java.awt.Component;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.Action;

/**
 * Common part of the certificate modules: the SVT (opened or read from the vehicle) shown as ECU
 * tree, the VIN, the status panel that the certificate logic reports to, and the proxy log-in for
 * the backend.
 */
public abstract class AbstractCertModuleController extends AbstractControllerTA implements IModuleController, IExtensionCommand {

	protected final Frame frame;
	protected final StatusPanel statusPanel;
	protected final CertLogic certLogic;
	protected final CertTreeController treeController;
	private ReadFileNamePanel svtFileNamePanel;
	private ValidatingTextField vinTextField;
	private ProxyHandlerGui proxyHandler;

	protected AbstractCertModuleController(final Frame frame) {
		this.frame = frame;
		this.statusPanel = new StatusPanel(frame);
		this.certLogic = new CertLogic(statusPanel);
		this.treeController = new CertTreeController(frame);
		this.treeController.getSvtFileHandlingController().registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
	}

	/**
	 * Builds the SVT row of the module view: open, read from vehicle and open in the SVT editor.
	 */
	protected final ReadFileNamePanel createSvtFileNamePanel(final AbstractView moduleView, final ValidatingTextField vinField) {
		this.vinTextField = vinField;
		DefaultFileHandlingController svtFh = treeController.getSvtFileHandlingController();
		FileHandlingSupport support = new FileHandlingSupport(moduleView, ModuleId.SVTEDITORVIEW.getKey(),
				Messages.getLabel(ModuleId.SVTEDITORVIEW.getKey()), "xml");
		svtFileNamePanel = new ReadFileNamePanel(moduleView, "SVT:", support);
		support.setFileNamePanel(svtFileNamePanel);
		support.setControllerFileHandling(svtFh);
		svtFh.setSupport(support);
		svtFileNamePanel.setController(new EcuSvtActualReadWriteController(svtFh, frame));
		return svtFileNamePanel;
	}

	protected final CertTreeView getTreeView() {
		return (CertTreeView) treeController.getView();
	}

	/** Enables the actions that need an SVT; called after the SVT changed. */
	protected abstract void svtChanged(boolean svtOpen);

	@Override
	public void execute(final Object source, final ExtensionPoint extensionPoint, final Object param) throws EsysException {
		if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint)) {
			certLogic.setSvtModel(getCertModel() == null ? null : getCertModel().getSvtActual());
			svtChanged(treeController.getSvtFileHandlingController().isFileOpen());
		}
	}

	public void checkConnection() throws EsysException {
		PsdzConnection.checkConnection();
	}

	/**
	 * @return the VIN of the text field
	 * @throws EsysAppException G068 if it is no valid long VIN
	 */
	public String getVin() throws EsysAppException {
		String vin = vinTextField.getText().trim();
		VinlongFormat format = new VinlongFormat();
		format.setNullAllowed(false);
		if (!format.isValid(vin)) {
			throw new EsysAppException("G068");
		}
		return vin;
	}

	public CertLogic getCertLogic() {
		return certLogic;
	}

	public CertModel getCertModel() {
		return treeController.getCertModel();
	}

	/**
	 * @return the selected ECUs of the tree, or all ECUs of the SVT if none is selected
	 */
	public List<EcuIdentifierCert> getSelectedItemsAsCertEcuList() {
		List<EcuIdentifierCert> result = new ArrayList<>();
		DefaultValidatingTreeNode[] selected = treeController.getSelectedNodes();
		if (selected != null) {
			for (DefaultValidatingTreeNode node : selected) {
				if (node.getUserObject() instanceof EcuIdentifierCert) {
					result.add((EcuIdentifierCert) node.getUserObject());
				}
			}
		}
		if (result.isEmpty() && getCertModel() != null) {
			result.addAll(getCertModel().getEcuList());
		}
		return result;
	}

	public void clearTreeSelection() {
		getTreeView().getTree().clearSelection();
	}

	/** Shows the (changed) certificate model again. */
	public void doReloadTreeModel() {
		treeController.getControllerFileHandling().showInView();
		treeController.expandAll();
	}

	public void resetJsonFile(final IFileHandlingController fileController) throws EsysException {
		if (fileController.isFileOpen()) {
			fileController.close();
		}
	}

	/** Logs in at the proxy, if the settings ask for one, before the backend is called. */
	public void handleProxy() throws EsysException {
		if (proxyHandler == null) {
			proxyHandler = new ProxyHandlerGui();
		}
		proxyHandler.handleProxyForPsdz(statusPanel);
	}

	public void checkSendRequestOnlinePreconditions() throws EsysException {
		com.torvatec.esys.domain.cert.CertUtils.checkSendRequestOnlinePreconditions();
	}

	@Override
	public Action[] extendToolbar() {
		return null;
	}

	@Override
	public Action[][] extendMenu() {
		return null;
	}

	@Override
	public void prepareModule(final Map<?, ?> params) throws EsysException {
		treeController.getSvtFileHandlingController().checkRefresh();
	}

	@Override
	public void closeModule() throws EsysException {
	}

	@Override
	public abstract Component getView();
}
