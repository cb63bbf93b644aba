package com.torvatec.esys.gui.sfa.controller;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.commons.format.VinlongFormat;
import com.torvatec.esys.commons.util.HtmlUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.sfa.EcuModeLogic;
import com.torvatec.esys.domain.sfa.SfaLogic;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfa;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfaUtil;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.authentication.ProxyHandlerGui;
import com.torvatec.esys.gui.cert.view.StatusPanel;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.EcuSvtActualReadWriteController;
import com.torvatec.esys.gui.component.ReadFileNamePanel;
import com.torvatec.esys.gui.sfa.controller.tree.SfaTreeController;
import com.torvatec.esys.gui.sfa.model.SfaModel;
import com.torvatec.esys.gui.sfa.view.CommonSfaModuleView;
import com.torvatec.esys.gui.sfa.view.tree.SfaTreeView;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JOptionPane;

/**
 * Common part of the SFA modules: the SVT (opened or read from the vehicle) whose SFA-enabled ECUs
 * are shown as tree, the VIN, the status log, and reading ECU modes and feature status. Events of
 * the SVT file and tab changes are passed on to the registered tab controllers.
 */
public abstract class AbstractSfaModuleController extends AbstractControllerTA implements IModuleController, IExtensionCommand {

	protected final Frame frame;
	protected final StatusPanel statusPanel;
	protected final EcuModeLogic ecuModeLogic;
	protected final SfaLogic sfaLogic;
	protected final SfaTreeController treeController;
	protected final CommonSfaModuleView view;
	protected final ReadFileNamePanel svtFileNamePanel;
	private ProxyHandlerGui proxyHandler;

	protected AbstractSfaModuleController(final Frame frame) {
		this.frame = frame;
		statusPanel = new StatusPanel(frame);
		ecuModeLogic = new EcuModeLogic(statusPanel);
		sfaLogic = new SfaLogic(statusPanel);
		treeController = new SfaTreeController(frame);
		treeController.getSvtFileHandlingController().registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);

		view = new CommonSfaModuleView(frame);
		DefaultFileHandlingController svtFh = treeController.getSvtFileHandlingController();
		FileHandlingSupport support = new FileHandlingSupport(view, ModuleId.SVTEDITORVIEW.getKey(),
				Messages.getLabel(ModuleId.SVTEDITORVIEW.getKey()), "xml");
		svtFileNamePanel = new ReadFileNamePanel(view, "SVT:", support);
		support.setFileNamePanel(svtFileNamePanel);
		support.setControllerFileHandling(svtFh);
		svtFh.setSupport(support);
		svtFileNamePanel.setController(new EcuSvtActualReadWriteController(svtFh, frame));
		view.setSvtFileHandlingPanel(svtFileNamePanel);
		view.setTreeView((SfaTreeView) treeController.getView());
		view.setStatusPanel(statusPanel);
		view.setReadVinAction(new ReadVinAction(view));
		view.init();
		view.getJTabbedPane().addChangeListener(e -> {
			try {
				executeExtensions(ExtensionPoint.EP_POST_EXECUTE, getSelectedTabName());
			} catch (EsysException ex) {
				DialogUtil.showMsgDialog(frame, EsysFactory.createErrorHandler().handle(ex));
			}
		});
	}

	/** Adds the tab; its controller gets the SVT and tab events. */
	protected final void addTab(final String title, final Component tab, final IExtensionCommand tabController) {
		view.getJTabbedPane().addTab(title, tab);
		registerExtension(ExtensionPoint.EP_POST_EXECUTE, tabController);
	}

	private String getSelectedTabName() {
		Component selected = view.getJTabbedPane().getSelectedComponent();
		return selected == null ? null : selected.getName();
	}

	/**
	 * @return whether the event comes from this module and the named tab is the selected one
	 */
	public boolean isTabSelected(final Object source, final Object param, final String tabName) {
		return source == this && tabName != null && tabName.equals(getSelectedTabName());
	}

	@Override
	public void execute(final Object source, final ExtensionPoint extensionPoint, final Object param) throws EsysException {
		if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint)) {
			svtChanged(treeController.getSvtFileHandlingController().isFileOpen());
			executeExtensions(ExtensionPoint.EP_POST_EXECUTE, getSelectedTabName());
		}
	}

	/** Enables the actions that need an SVT. */
	protected abstract void svtChanged(boolean svtOpen);

	public SfaModel getModel() {
		return treeController.getSfaModel();
	}

	public SVT getSvt() {
		return getModel() == null ? null : getModel().getSvt();
	}

	public List<EcuIdentifierSfa> getEcuList() {
		return getModel() == null ? new ArrayList<>() : getModel().getEcuList();
	}

	/**
	 * @return the selected ECUs of the tree, or all SFA-enabled ECUs if none is selected
	 */
	public List<EcuIdentifierSfa> getSelectedItemsAsSfaEcuList() {
		List<EcuIdentifierSfa> result = new ArrayList<>();
		DefaultValidatingTreeNode[] selected = treeController.getSelectedNodes();
		if (selected != null) {
			for (DefaultValidatingTreeNode node : selected) {
				if (node.getUserObject() instanceof EcuIdentifierSfa) {
					result.add((EcuIdentifierSfa) node.getUserObject());
				}
			}
		}
		return result.isEmpty() ? new ArrayList<>(getEcuList()) : result;
	}

	/**
	 * @return the VIN of the text field
	 * @throws EsysAppException G068 if it is no valid long VIN
	 */
	public String getVinFromTextField() throws EsysAppException {
		String vin = view.getVinTextField().getText().trim();
		VinlongFormat format = new VinlongFormat();
		format.setNullAllowed(false);
		if (!format.isValid(vin)) {
			throw new EsysAppException("G068");
		}
		return vin;
	}

	public void handleProxy() throws EsysException {
		if (proxyHandler == null) {
			proxyHandler = new ProxyHandlerGui();
		}
		proxyHandler.handleProxyForPsdz(statusPanel);
	}

	public void printStatus(final String message) {
		ecuModeLogic.printStatus(message);
	}

	/** Reads the ECU modes of the selected ECUs into the model. */
	public void readEcuMode() throws EsysException {
		readEcuMode(getSvt(), getSelectedItemsAsSfaEcuList());
	}

	public void readEcuMode(final SVT svt, final List<EcuIdentifierSfa> ecus) throws EsysException {
		PsdzConnection.checkConnection();
		EcuIdentifierSfaUtil.addSecureEcuMode(ecuModeLogic.doReadSecureEcuMode(svt,
				EcuIdentifierSfaUtil.getECUIdentifierCtoSet(ecus)).getSecureEcuModes(), ecus);
	}

	/** Reads the feature status of the selected ECUs into the model. */
	public void readSfaStatus() throws EsysException {
		PsdzConnection.checkConnection();
		List<EcuIdentifierSfa> ecus = getSelectedItemsAsSfaEcuList();
		EcuIdentifierSfaUtil.addFeatureIDsToModel(sfaLogic.readSfaStatus(getSvt(),
				EcuIdentifierSfaUtil.getECUIdentifierCtoSet(ecus)).getFeatureStatusSet(), ecus);
	}

	/** Switches the selected ECUs that are not in field mode to field mode. */
	public void switchToFieldMode() throws EsysException {
		List<EcuIdentifierSfa> ecus = EcuIdentifierSfaUtil.getEcusNotInFieldMode(getSelectedItemsAsSfaEcuList());
		if (!ecus.isEmpty()) {
			ecuModeLogic.switchAllEcusToSecureEcuModeField(getSvt(), EcuIdentifierSfaUtil.getECUIdentifierCtoSet(ecus));
		}
		readEcuMode();
	}

	/**
	 * Asks before tokens are deleted.
	 *
	 * @throws UserCanceledException if the user does not confirm
	 */
	public void checkDeleteTokenSelected(final boolean deleteToken) throws UserCanceledException {
		if (deleteToken && JOptionPane.showConfirmDialog(frame, Messages.getString("SfaModule.deleteToken.confirm"),
				Messages.getString("Dialog.title.warning"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			throw new UserCanceledException();
		}
	}

	public void markEcusInSvtTree(final List<DiagAddress> addresses, final HtmlUtils.ColoredLabel... labels) {
		for (HtmlUtils.ColoredLabel label : labels) {
			treeController.markEcus(addresses, label);
		}
		reloadTree();
	}

	public void resetAllEcusInSvtTree() {
		treeController.resetEcuMarks();
		reloadTree();
	}

	/** Shows the model again (ECU modes, features, marks). */
	public void reloadTree() {
		((SfaTreeView) treeController.getView()).getTree().repaint();
	}

	/** Rebuilds the tree from the model. */
	public void updateTreeModel() {
		treeController.getControllerFileHandling().showInView();
		treeController.expandAll();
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
	public Component getView() {
		return view;
	}

	/** Reads the VIN of the vehicle into the text field. */
	private final class ReadVinAction extends AbstractView.AbstractGuiAction {
		private static final long serialVersionUID = 1L;

		ReadVinAction(AbstractView owner) {
			owner.super();
			putValue(Action.NAME, Messages.getString("SfaModule.readVin"));
			setEnabled(true);
		}

		@Override
		protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
			PsdzConnection.checkConnection();
			view.getVinTextField().setText(com.torvatec.esys.domain.vcm.VCMUtils.readVinFromVCM());
		}
	}
}
