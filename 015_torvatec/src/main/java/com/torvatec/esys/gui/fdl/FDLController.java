/*
 * Runs the FDL editor on top of CafController. It picks the tree node class and the interpretation
 * updates by coding version, and it places a text editor under the tree and returns that combined
 * component as its view. Saving goes through an inner file handling controller. For versions 2 and
 * 3 it first sets up the proxy, and it retries after asking for backend credentials or a BTLD when
 * the save reports them missing. A Save As FWL action, enabled while a file is open, wraps the
 * current model in the matching FWL logic and writes it to a chosen file.
 */
package com.torvatec.esys.gui.fdl;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.commons.format.SimpleEnumerationFormat;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.esys.domain.backend.SWLDeveloperLicence;
import com.torvatec.esys.domain.caf.Caf1Logic;
import com.torvatec.esys.domain.caf.Caf2Logic;
import com.torvatec.esys.domain.caf.Caf3Logic;
import com.torvatec.esys.domain.coding.CodingVersion;
import com.torvatec.esys.domain.coding.FwlLogic;
import com.torvatec.esys.domain.coding.NcdLogic;
import com.torvatec.esys.domain.fdl.Fdl1Logic;
import com.torvatec.esys.domain.fdl.Fdl2Logic;
import com.torvatec.esys.domain.fdl.Fdl3Logic;
import com.torvatec.esys.domain.fdl.MissingBtldException;
import com.torvatec.esys.domain.fwl.Fwl1Logic;
import com.torvatec.esys.domain.fwl.Fwl2Logic;
import com.torvatec.esys.domain.fwl.Fwl3Logic;
import com.torvatec.esys.domain.fwl.IFwl;
import com.torvatec.esys.domain.jaxb.caf1.Caf1;
import com.torvatec.esys.domain.jaxb.caf2.Caf2;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.Caf;
import com.torvatec.esys.domain.securecoding.SecureCodingUtils;
import com.torvatec.esys.domain.securecoding.SwlSecConnectionRequiredException;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.EsysUtil;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.authentication.ProxyHandlerGui;
import com.torvatec.esys.gui.automation.programframe.ProgramFrameNameRegistrationService;
import com.torvatec.esys.gui.blmap.controllers.BtldDialogController;
import com.torvatec.esys.gui.caf.CafController;
import com.torvatec.esys.gui.component.AttributeWrapper;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.TextEditorView;
import com.torvatec.esys.gui.component.ValidatingTree;
import com.torvatec.esys.gui.ncd.controller.SwlSecCredentialsDialogController;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.io.File;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class FDLController extends CafController {
	/**
	 * Edits the values of nodes marked to be shown in a separate view; startEditing enables it
	 * only for such nodes.
	 */
	private final TextEditorView textEditor;

	/**
	 * The combined tree-and-editor component from addBottom, returned by getView in place of the
	 * tree view.
	 */
	private Component moduleView;

	private Action actionSaveAsFwl;

	private final Frame frame;

	/**
	 * Always null, so the FWL file chooser starts in the directory from the Path.Home property.
	 */
	private final File lastFwlDirectory = null;

	private static Logger logger = Logger.getLogger(FDLController.class);

	public FDLController(Frame frame) {
		super(frame);
		this.frame = frame;
		textEditor = new TextEditorView(frame, Messages.getString("FDLController.Werte.name"), //$NON-NLS-1$
				new FocusAdapter() {
				});
		initFdl();
	}

	private void initFdl() {
		actionSaveAsFwl = new ActionSaveAsFwl();
		// Registers the FWL action class for menubar position 0 under the key "M9".
		ProgramFrameNameRegistrationService.getSingleton().
				registerMenubarAction(0, ActionSaveAsFwl.class, "M9");
		// super.getView is needed here because this class overrides getView to return moduleView,
		// which is still null at this point.
		final AbstractTreeView treeView = (AbstractTreeView) super.getView();
		moduleView = treeView.addBottom(textEditor, 1.0, false);
		textEditor.setPreferredSize(new Dimension(690, 50));
		setExternalEditor(textEditor);
		treeView.setControllerEditingText(this);
		treeView.setControllerEditingTree(this);
		treeView.getFileHandlingSupport().setModuleName(Messages.getLabel(ModuleId.FDLEDITORVIEW.getKey()));
		((AbstractTreeView) super.getView()).getEditingSupport().setContextMenuCCPShown(false);
	}

	@Override
	public final Component getView() {
		return moduleView;
	}

	/**
	 * Version 1, 2 and 3 logic, CAF or FDL alike, map to the Fdl1, Fdl2 and Fdl3 tree node
	 * classes; any other logic yields null.
	 */
	@Override
	protected final Class<?> getTreeNodeType() {
		final ILogicXml logic = getLogic();
		if (logic instanceof Caf1Logic || logic instanceof Fdl1Logic) {
			return Fdl1TreeNode.class;
		} else if (logic instanceof Caf2Logic || logic instanceof Fdl2Logic) {
			return Fdl2TreeNode.class;
		} else if (logic instanceof Caf3Logic || logic instanceof Fdl3Logic) {
			return Fdl3TreeNode.class;
		} else {
			return null;
		}
	}

	@Override
	protected final String getDataDirectory() {
		return EsysConstants.DataDirectory.FDLESYSDIR;
	}

	@Override
	protected void setCodingVersionFromFile(File file) throws EsysException {
		// The coding version is taken from the file itself through NcdLogic using the CAFD.
		setCodingVersion(NcdLogic.getCodingVersionFromNcdUsingCafd(file));
	}

	@Override
	protected final DefaultFileHandlingController createFileHandlingController() {
		return new FdlFileHandlingController(getLogic(), getModelType(), getDataDirectory());
	}

	@Override
	protected void notifyOpen(boolean open) {
		// The action starts disabled and then follows the open flag of each notification.
		actionSaveAsFwl.setEnabled(open);
	}

	/**
	 * Fills all three inherited version fields and returns the version 1 logic as the initial one.
	 */
	@Override
	protected AbstractLogicJaxb2 createLogic() {
		logicCoding1 = new Fdl1Logic();
		logicCoding2 = new Fdl2Logic();
		logicCoding3 = new Fdl3Logic();
		return logicCoding1;
	}

	@Override
	public final void setValue(AttributeWrapper wrapper, Object value) {
		// Null or non-string values are dropped entirely, so super.setValue is not reached either.
		if (value == null || !(value instanceof String)) {
			return;
		}
		DefaultValidatingTreeNode node = getSelectedTreeNode();
		// Only a SimpleEnumerationFormat attribute takes this path. When the chosen name matched a
		// CondParam, the node two steps further on in preorder is reported as changed so the tree
		// repaints it.
		if (isInterpretationTreeNode(node)) {
			if (updateInterpretationValues(node, (String) value)) {
				((DefaultTreeModel) getTree().getModel()).nodeChanged(node.getNextNode().getNextNode());
			}
		}
		// Runs for every string value, after any interpretation values were replaced.
		super.setValue(wrapper, value);
	}

	@Override
	public void prepareModule(Map<?, ?> params) throws EsysException {
		// The base module is prepared first. The btld parameter is then applied only when the
		// resulting logic is Fdl2Logic and is ignored otherwise.
		super.prepareModule(params);
		String btldNr = (String) params.get("btld"); //$NON-NLS-1$
		if (btldNr != null && getLogic() instanceof Fdl2Logic) {
			((Fdl2Logic) getLogic()).setBtld(btldNr);
		}
	}

	/**
	 * Returns null when there is no tree or no selection; the last path component is assumed to be
	 * a DefaultValidatingTreeNode.
	 */
	private DefaultValidatingTreeNode getSelectedTreeNode() {
		DefaultValidatingTreeNode node = null;
		if (getTree() != null && getTree().getSelectionPath() != null) {
			node = (DefaultValidatingTreeNode) getTree().getSelectionPath().getLastPathComponent();
		} else {
			node = null;
		}

		return node;
	}

	/**
	 * True for any node whose user object is an AttributeWrapper with a SimpleEnumerationFormat,
	 * such as the ParamName combobox of an interpretation. A null node gives false.
	 */
	private boolean isInterpretationTreeNode(DefaultValidatingTreeNode node) {
		if (node == null) {
			return false;
		}
		final Object userObj = node.getUserObject();
		if (!(userObj instanceof AttributeWrapper)) {
			return false;
		}
		final AttributeWrapper aw = (AttributeWrapper) userObj;
		if (!(aw.getFormat() instanceof SimpleEnumerationFormat)) {
			return false;
		}
		return true;
	}

	private boolean updateInterpretationValues(DefaultValidatingTreeNode node, String value) {

		// Versions 1 and 2 are checked explicitly; every other coding version falls to the version
		// 3 node class.
		if (getCodingVersion() == CodingVersion.CODING_1) {
			return Fdl1TreeNode.updateInterpretationValues(node, value);
		} else if (getCodingVersion() == CodingVersion.CODING_2) {
			return Fdl2TreeNode.updateInterpretationValues(node, value);
		} else {
			return Fdl3TreeNode.updateInterpretationValues(node, value);
		}
	}

	@Override
	public final void startEditing() {
		DefaultValidatingTreeNode node = getSelectedTreeNode();
		// The ParamName choices are rebuilt before super.startEditing opens the editor, so they
		// reflect the function's current CondParams.
		if (isInterpretationTreeNode(node)) {
			if (getCodingVersion() == CodingVersion.CODING_1) {
				Fdl1TreeNode.setInterpretationSelectionList(node);
			} else if (getCodingVersion() == CodingVersion.CODING_2) {
				Fdl2TreeNode.setInterpretationSelectionList(node);
			} else {
				Fdl3TreeNode.setInterpretationSelectionList(node);
			}
		}
		super.startEditing();
		// Checked after super.startEditing; with no selection the text editor is disabled.
		textEditor.setEnabled(node != null && node.isShownInSeparateView());
	}

	private class FdlFileHandlingController extends CafFileHandlingController {

		public FdlFileHandlingController(ILogicXml logic, Class<?> modelType, String dataSubDir) {
			super(logic, modelType, dataSubDir);
		}

		@Override
		public void showInView() {
			// A null model before super.showInView means no document was shown yet, so only the
			// first open expands the tree. For example, a version 1 root holds SweHeader at index
			// 0 and Data at index 1, so the Data node is expanded. The root needs at least two
			// children.
			boolean opened = getTree().getModel() == null;
			super.showInView();
			if (opened) {
				final ValidatingTree tree = (ValidatingTree) getTree();
				TreeModel model = tree.getModel();
				if (model != null) {
					DefaultValidatingTreeNode root = (DefaultValidatingTreeNode) model.getRoot();
					DefaultValidatingTreeNode node = (DefaultValidatingTreeNode) root.getChildAt(1);
					tree.expandPath(new TreePath(node.getPath()));
				}
			}

			// Pairs with the trace in doOpen to mark the start and end of an open at DEEP_TRACE
			// level.
			if (logger.isEnabledFor(Log.DEEP_TRACE)) {
				logger.log(Log.DEEP_TRACE, "open FDL ended"); //$NON-NLS-1$
			}
		}

		@Override
		protected Object doOpen(File file) throws EsysException {
			if (logger.isEnabledFor(Log.DEEP_TRACE)) {
				logger.log(Log.DEEP_TRACE, "open FDL started"); //$NON-NLS-1$
			}
			return super.doOpen(file);
		}

		@Override
		public void saveAs(File file) throws EsysException {
			// Proxy setup runs before the first attempt.
			handleProxy();

			try {
				super.saveAs(file);
			} catch (SwlSecConnectionRequiredException e) {
				askUserForBackendCredentials();
				// Retried once; a second SwlSecConnectionRequiredException reaches the caller.
				super.saveAs(file);
			} catch (MissingBtldException e) {
				// Unlike the credentials case, this calls saveAs itself again. Proxy handling
				// therefore repeats, and the BTLD dialog returns for as long as the save still
				// reports a missing BTLD. A UserCanceledException from the dialog ends the loop.
				askUserForBtld();
				logger.log(Log.DEBUG, "try to save ncd file again"); //$NON-NLS-1$
				saveAs(file);
			}
		}

		@Override
		public void save() throws EsysException {
			// Follows the same recovery as saveAs: one direct retry after asking for credentials,
			// and a full recursive save after each BTLD prompt.
			handleProxy();

			try {
				super.save();
			} catch (SwlSecConnectionRequiredException e) {
				askUserForBackendCredentials();
				super.save();
			} catch (MissingBtldException e) {
				askUserForBtld();
				logger.log(Log.DEBUG, "try to save ncd file again"); //$NON-NLS-1$
				save();
			}
		}

		/**
		 * The chosen BTLD is set on Fdl2Logic or Fdl3Logic; for any other logic it is read and
		 * discarded.
		 */
		protected void askUserForBtld() throws UserCanceledException {
			logger.log(Log.DEBUG, "call dialog to set btld"); //$NON-NLS-1$
			final BtldDialogController btldTableController = new BtldDialogController(frame);
			btldTableController.showView();
			String btld = btldTableController.getBtld();

			// set selected BT-Identifier
			if (getLogic() instanceof Fdl2Logic) {
				((Fdl2Logic) getLogic()).setBtld(btld);
			} else if (getLogic() instanceof Fdl3Logic) {
				((Fdl3Logic) getLogic()).setBtld(btld);
			}

		}

		protected void askUserForBackendCredentials() throws UserCanceledException {
			// Opens the credentials dialog only when not yet logged in; when already logged in,
			// the caller retries without prompting.
			if (!SWLDeveloperLicence.getInstance().isLoggedIn()) {
				// try SWL credentials.
				final SwlSecCredentialsDialogController credentialsController = new SwlSecCredentialsDialogController(
						frame);
				credentialsController.connect();
			}
		}

		private void handleProxy() throws EsysException {
			// PSDZ proxy handling runs only for version 2 or 3 logic, and only when a backend
			// request is possible and the developer licence is logged in. NullProgressMonitor
			// means no progress is reported.
			boolean coding2or3 = getLogic() instanceof Fdl2Logic || getLogic() instanceof Fdl3Logic;
			if (coding2or3 && SecureCodingUtils.isBackendReqPossible()
					&& SWLDeveloperLicence.getInstance().isLoggedIn()) {
				final ProxyHandlerGui protocol = new ProxyHandlerGui();
				protocol.handleProxyForPsdz(new NullProgressMonitor());
			}
		}
	}

	@Override
	public final Action[][] extendMenu() {
		// Returns null until a file handling controller with its support exists. Otherwise it
		// returns one group of file actions with a null entry between Close and Save and the FWL
		// action last, followed by a null second group.
		if (getControllerFileHandling() == null || getControllerFileHandling().getFileHandlingSupport() == null) {
			return null;
		}
		FileHandlingSupport support = getControllerFileHandling().getFileHandlingSupport();
		return new Action[][] {
				{ support.getActionOpen(), support.getActionOpenRecent(), support.getActionClose(), null,
						support.getActionSave(), support.getActionSaveAs(), actionSaveAsFwl }, null };
	}

	@Override
	public final Action[] extendToolbar() {
		// Has the same precondition as extendMenu; the toolbar holds only Open, Save and Close.
		if (getControllerFileHandling() == null || getControllerFileHandling().getFileHandlingSupport() == null) {
			return null;
		}
		FileHandlingSupport support = getControllerFileHandling().getFileHandlingSupport();
		return new Action[] { support.getActionOpen(), support.getActionSave(), support.getActionClose() };
	}

	/**
	 * Starts disabled and is switched by notifyOpen as files open and close.
	 */
	private final class ActionSaveAsFwl extends AbstractAction {
		protected ActionSaveAsFwl() {
			putValue(SHORT_DESCRIPTION, Messages.getString("FDLController.menuItemSaveAsFwl"));
			putValue(Action.NAME, Messages.getString("FDLController.menuItemSaveAsFwl"));
			setEnabled(false);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			JFileChooser fileChooser = new JFileChooser();
			fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			fileChooser.setDialogTitle(Messages.getString("CodingVerification.cvnfilename.title"));
			FileFilter fwlFileFilter = EsysUtil.getEsysUtil().getFwlFileFilter();
			fileChooser.addChoosableFileFilter(fwlFileFilter);
			File chooserDir;
			if (null == lastFwlDirectory) {
				chooserDir = new File(PropertyManager.getProperty("Path.Home"));
			} else {
				chooserDir = lastFwlDirectory;
			}
			fileChooser.setCurrentDirectory(chooserDir);
			// set new file name
			File cafFile = getControllerFileHandling().getSavedFile();
			// getSavedFile must be non-null here. A trailing .ncd is replaced by .fwl, so
			// /data/a.ncd is suggested as /data/a.fwl; any other name is kept as is.
			String fileName = cafFile.getAbsolutePath();
			if (fileName.endsWith(".ncd")) {
				fileName = fileName.substring(0, fileName.length() - 4);
				fileName = fileName + ".fwl";
			}
			fileChooser.setSelectedFile(new File(fileName));
			File file = EsysUtil.showSaveDialog(frame, fileChooser);
			try {
				// The current logic is cast to the class for the coding version, and its model is
				// wrapped in the matching FWL logic. Any version other than 1 or 2 is treated as
				// 3.
				if (getCodingVersion() == CodingVersion.CODING_1) {
					Fdl1Logic logic = (Fdl1Logic) getLogic();
					IFwl fwl = new Fwl1Logic((Caf1) logic.getModel());
					FwlLogic.saveFwl(fwl, file);
				} else if (getCodingVersion() == CodingVersion.CODING_2) {
					Fdl2Logic logic = (Fdl2Logic) getLogic();
					IFwl fwl = new Fwl2Logic((Caf2) logic.getModel());
					FwlLogic.saveFwl(fwl, file);
				} else {
					Fdl3Logic logic = (Fdl3Logic) getLogic();
					IFwl fwl = new Fwl3Logic((Caf) logic.getModel());
					FwlLogic.saveFwl(fwl, file);
				}
			} catch (EsysException ex) {
				// An EsysException from saving is shown in a dialog through the error handler
				// instead of propagating.
				DialogUtil.showMsgDialog(frame, EsysFactory.createErrorHandler().handle(ex));
			}
		}
	}
}
