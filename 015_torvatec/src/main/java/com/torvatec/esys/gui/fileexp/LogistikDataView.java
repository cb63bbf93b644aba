/*
 * Shows a file browser over the directory named by the Path.Home property: a directory tree on the
 * left and a table of the selected folder's entries on the right, inside a split pane. Swing
 * actions cover new folder, rename, cut, copy, paste, delete, refresh, select all, PDX import and
 * "open with" editors, and appear in rebuilt-per-click popup menus. New folder, rename, cut, copy,
 * paste, delete and PDX import are delegated to a FileExplorerController. Tree and table listeners
 * write into one shared Selection object and pass it to controller.notifySelectionChanged, so
 * setController must be called before any selection event or action fires. The tree has no model
 * until setVisible(true) or setNewDataRoot runs initJTreeDirectory.
 */
package com.torvatec.esys.gui.fileexp;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.GuiUtils;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.programframe.ProgramFrameNameRegistrationService;
import com.torvatec.esys.gui.component.ValidatingTreeCellRenderer;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.esys.gui.pdx.ODXChargerView;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Oberflaeche nur fuer Logistikdaten
 */
@SuppressWarnings("serial")
public class LogistikDataView extends AbstractView implements ListSelectionListener, TreeSelectionListener {

	private JSplitPane jSplitPane = null;
	private JScrollPane jScrollPaneLeft = null;
	/**
	 * Created lazily by getTree with a null model, which setVisible uses as its "not yet loaded"
	 * signal.
	 */
	private DirectoryTree jTreeDirectory = null;
	/**
	 * Rebuilt by createPopup on every tree popup trigger. It holds the shared action instances, so
	 * enabled states follow the actions.
	 */
	private JPopupMenu mpopup;
	// popup auf
	private DefaultMutableTreeNode popupNode = null;
	private JPopupMenu mTablePopup;
	private JScrollPane jScrollPaneRight = null;
	private FileTable jTableFiles = null;
	/**
	 * The same model instance is given to the table and to the tree's cell editor, so both work on
	 * one data set.
	 */
	private final FileTableModel tModel = new FileTableModel();

	/**
	 * The row actions below are aliases of the tree actions, except select-all. Enabling or
	 * disabling one therefore affects both popup menus.
	 */
	private Action actionRowCopy;
	private Action actionRowCut;
	private Action actionRowPaste;
	private Action actionRowDelete;
	private Action actionRowRename;
	private Action actionRowNew;
	private Action actionRowSelectAll;
	private Action actionImportPdx;

	private Action actionRename;
	private Action actionCut;
	private Action actionCopy;
	private Action actionPaste;
	private Action actionDelete;
	private Action actionNew;
	private Action actionRefresh;
	private Action actionOpenWithFaFpEditor;
	private Action actionOpenWithTalEditor;
	private Action actionOpenWithSvtEditor;
	private Action actionOpenWithCafViewer;
	private Action actionOpenWithExternalEditor;
	private Action actionOpenWithBrowser;

	/**
	 * Single mutable instance, updated in place by the listeners and handed to the controller on
	 * every notification.
	 */
	private final Selection selection = new Selection();
	private FileExplorerController controller;
	/**
	 * Guards the key and mouse listeners so that repeated initJTreeDirectory calls (first show,
	 * setNewDataRoot) do not register duplicates.
	 */
	private boolean treeListenersAdded = false;


	public LogistikDataView(Frame frame) {
		super(frame);
		initActions();
		initialize();
		// Listeners are attached only after initialize, because the table and tree are created
		// lazily inside it.
		jTableFiles.getSelectionModel().addListSelectionListener(this);
		jTreeDirectory.getSelectionModel().addTreeSelectionListener(this);
	}

	private void initActions() {
		actionImportPdx = new ImportPdxAction();
		actionRename = new RenameAction();
		actionCut = new CutAction();
		actionCopy = new CopyAction();
		actionPaste = new PasteAction();
		actionDelete = new DeleteAction();
		actionNew = new NewAction();
		actionRefresh = new RefreshAction();

		actionRowCut = actionCut;
		actionRowCopy = actionCopy;
		actionRowPaste = actionPaste;
		actionRowDelete = actionDelete;
		actionRowNew = actionNew;
		actionRowRename = actionRename;
		actionRowSelectAll = new SelectAllRowsAction();
		actionOpenWithFaFpEditor = new OpenWithEditorAction(ModuleId.FAFPEDITORVIEW.getKey());
		actionOpenWithTalEditor = new OpenWithEditorAction(ModuleId.TALEDITORVIEW.getKey());
		actionOpenWithSvtEditor = new OpenWithEditorAction(ModuleId.SVTEDITORVIEW.getKey());
		actionOpenWithCafViewer = new OpenWithEditorAction(ModuleId.CAFVIEWERVIEW.getKey());
		actionOpenWithExternalEditor = new OpenWithExternalEditorAction();
		actionOpenWithBrowser = new OpenWithBrowserAction();

		// The registry is keyed by action class, not by instance, so the identifiers shown here
		// map to these class types.
		ProgramFrameNameRegistrationService.getSingleton().registerToolbarAction(actionRefresh.getClass(), "B22");
		ProgramFrameNameRegistrationService.getSingleton()
			.registerMenubarAction(
				1,
				Map.of(actionCut.getClass(), "M10",
						actionCopy.getClass(), "M11",
						actionPaste.getClass(), "M12",
						actionRowSelectAll.getClass(), "M13"));
	}

	private void initialize() {
		setLayout(new BorderLayout());
		setSize(590, 306);
		add(getJSplitPane(), BorderLayout.CENTER);
	}

	/**
	 * Selects every table row. Registered as a menubar action in initActions.
	 */
	private class SelectAllRowsAction extends AbstractGuiAction {
		public SelectAllRowsAction() {
			super();
			putValue(SHORT_DESCRIPTION, Messages.getString("gui.SELECTALL"));
			putValue(NAME, Messages.getString("gui.SELECTALL"));
		}
		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException{
			jTableFiles.selectAll();
		}
	}

	/**
	 * Runs in two phases: beforeDoActionPerformed calls controller.preparePdxImport, then
	 * doActionPerformed calls startPdxImport with the progress monitor.
	 */
	private class ImportPdxAction extends AbstractGuiProgressAction {
		public ImportPdxAction() {
			super(375, true, false);
			putValue(NAME, Messages.getString("LogistikDataView.importpdx"));
		}
		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			super.beforeDoActionPerformed();
			controller.preparePdxImport();
		}
		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			controller.startPdxImport(monitor);
		}
	}

	/**
	 * Asks the user for a project name via ODXChargerView.enterProjectName, which can end in
	 * UserCanceledException.
	 */
	protected String getProjectNameForPdxImport(String fileName) throws UserCanceledException, EsysException {
		return ODXChargerView.enterProjectName(getFrame(), fileName);
	}

	/**
	 * Returns true only for OK. Cancel or closing the dialog both yield false.
	 */
	protected boolean showDialogMultiplePdxImport() {
		int result =
				JOptionPane.showConfirmDialog(getFrame(),
						Messages.getString("LogistikDataView.10"),
						Messages.getString("gui.INFO"), JOptionPane.OK_CANCEL_OPTION);
		if (result == JOptionPane.OK_OPTION) {
			return true;
		}
		return false;
	}

	private class RefreshAction extends AbstractGuiAction {
		public RefreshAction() {
			super();
			putValue(SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/refresh.gif"));
			putValue(NAME, Messages.getString("gui.REFRESH"));
		}
		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			// Refresh ends in DirectoryTree.update through menuItemUpdateActionPerformed.
			menuItemUpdateActionPerformed(event);
		}
	}

	private class NewAction extends AbstractGuiAction {
		public NewAction() {
			super();
			putValue(SMALL_ICON, ValidatingTreeCellRenderer.ICON_FOLDER);
			putValue(NAME, Messages.getString("LogistikDataView.1"));
		}
		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			controller.createNewFolder();
		}
	}

	private class DeleteAction extends AbstractGuiAction {
		public DeleteAction() {
			super();
			putValue(NAME, Messages.getString("gui.DELETE"));
			putValue(SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/delete16.gif"));
		}
		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			// Only YES_OPTION reaches controller.delete. NO, or closing the dialog
			// (CLOSED_OPTION), leaves everything untouched. The Delete key path in the tree also
			// goes through here, so it is confirmed too.
			int i =
					JOptionPane.showConfirmDialog(LogistikDataView.this.getFrame(),
							Messages.getString("LogistikDataView.9"), Messages.getString("gui.INFO"),
							JOptionPane.YES_NO_OPTION);
			if (i == JOptionPane.YES_OPTION) {
				controller.delete();
			}
		}
	}

	private class CutAction extends AbstractGuiAction {
		public CutAction() {
			super();
			putValue(NAME, Messages.getString("gui.CUT"));
			putValue(SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/cut16.gif"));
			putValue(SHORT_DESCRIPTION, Messages.getString("gui.CUT"));
		}
		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			controller.cut();
		}
	}

	private class CopyAction extends AbstractGuiAction {
		public CopyAction() {
			super();
			putValue(SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/copy16.gif"));
			putValue(NAME, Messages.getString("gui.COPY"));
		}
		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			controller.copy();
		}
	}

	private class RenameAction extends AbstractGuiAction {
		public RenameAction() {
			super();
			putValue(NAME, Messages.getString("gui.CHANGE"));
			putValue(SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/editor16.gif"));
		}
		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			controller.rename();
		}
	}

	/**
	 * The editor key serves twice: as the menu label through Messages.getLabel and as the module
	 * id passed to EsysController.openModule.
	 */
	private class OpenWithEditorAction extends AbstractGuiAction {
		private final String editor;

		public OpenWithEditorAction(String editor) {
			super();
			this.editor = editor;
			putValue(NAME, Messages.getLabel(editor));
			putValue(SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/editor16.gif"));
			putValue(SHORT_DESCRIPTION, Messages.getString("LogViewerFolderDialog.4"));
		}
		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			// Reads column 0 of the first selected row as a File. This menu is only built when
			// isFileSelected is true, so a row exists.
			File f = (File) jTableFiles.getValueAt(jTableFiles.getSelectedRow(), 0);
			Hashtable<String, File> params = new Hashtable<String, File>();
			// The regex is case-sensitive and tested against the whole path, directories included.
			// For the FaFp editor, "/data/FP_1.xml" is passed as "modul-parameter-file-fp", while
			// "/data/fa.xml" is passed as "file". The other editors always get "file".
			if (ModuleId.FAFPEDITORVIEW.getKey().equals(editor) && (f.getPath().matches(".*FP.*"))) {
				params.put("modul-parameter-file-fp", f);
			} else {
				params.put("file", f);
			}
			EsysController.openModule(editor, null, params);
		}
	}

	private class OpenWithExternalEditorAction extends AbstractGuiAction {
		public OpenWithExternalEditorAction() {
			super();
			putValue(NAME, Messages.getString("LogistikDataView.7"));
			putValue(SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/editor16.gif"));
			putValue(SHORT_DESCRIPTION, Messages.getString("LogViewerFolderDialog.4"));
		}
		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			File f = (File) jTableFiles.getValueAt(jTableFiles.getSelectedRow(), 0);
			String editor = PropertyManager.getProperty("Path.ExternalEditor");
			// A missing or empty Path.ExternalEditor property only shows an error dialog; nothing
			// is started.
			if (editor == null || "".equals(editor)) {
				JOptionPane
						.showMessageDialog(null, Messages.getString("LogistikDataView.8"),
								"Error", JOptionPane.ERROR_MESSAGE);
			} else {
				runtimeExecute(editor, f.getPath());
			}
		}
	}

	private class OpenWithBrowserAction extends AbstractGuiAction {
		public OpenWithBrowserAction() {
			super();
			putValue(NAME, "Browser");
			putValue(SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/editor16.gif"));
			putValue(SHORT_DESCRIPTION, Messages.getString("LogViewerFolderDialog.4"));
		}
		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			File f = (File) jTableFiles.getValueAt(jTableFiles.getSelectedRow(), 0);
			String browser = PropertyManager.getProperty("Path.Browser");
			// Same rule as the external editor: no Path.Browser value means an error dialog and no
			// process.
			if (browser == null || "".equals(browser)) {
				JOptionPane
						.showMessageDialog(null, Messages.getString("LogistikDataView.3"),
								"Error", JOptionPane.ERROR_MESSAGE);
			} else {
				runtimeExecute(browser, f.getPath());
			}
		}
	}

	private class PasteAction extends AbstractGuiAction {
		public PasteAction() {
			super();
			putValue(NAME, Messages.getString("gui.PASTE"));
			putValue(SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/paste16.gif"));
			putValue(SHORT_DESCRIPTION, Messages.getString("gui.PASTE"));
		}
		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			controller.paste();
		}
	}

	@Override
	public final void setVisible(boolean b) {
		super.setVisible(b);
		// The tree is loaded only when the model is still null. After a successful load, later
		// shows do not re-read Path.Home. A second null check reports a home directory that does
		// not exist.
		if (b) {
			if (jTreeDirectory.getModel() == null) {
				initJTreeDirectory();
				if (jTreeDirectory.getModel() == null) {
					JOptionPane.showMessageDialog(null,
							Messages.getString("LogistikDataView.2"), Messages.getString("gui.ALERT"),
							JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}

	/**
	 * This method initializes jSplitPane
	 * 
	 * @return JSplitPane
	 */
	private JSplitPane getJSplitPane() {
		// Left component is added before right, so getTree creates the tree before
		// createJTableFiles, whose FileTable constructor receives it.
		if (jSplitPane == null) {
			jSplitPane = new JSplitPane();
			jSplitPane.setDividerSize(7);
			// Divider at 300 px, about half of the 590 px initial width.
			jSplitPane.setDividerLocation(300);
			jSplitPane.setLeftComponent(getJScrollPane());
			jSplitPane.setRightComponent(getJScrollPane1());
		}
		return jSplitPane;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPaneLeft == null) {
			jScrollPaneLeft = new JScrollPane();
			jScrollPaneLeft.setViewportView(getTree());
			jScrollPaneLeft.setViewportBorder(BorderFactory.createLineBorder(SystemColor.window, 5));
		}
		return jScrollPaneLeft;
	}

	DirectoryTree getTree() {
		if (jTreeDirectory == null) {
			jTreeDirectory = new DirectoryTree();
			// An explicitly null model keeps the tree empty and makes setVisible's null check
			// trigger the first load.
			jTreeDirectory.setModel(null);
		}
		return jTreeDirectory;
	}

	private void initJTreeDirectory() {
		File f = new File(PropertyManager.getProperty("Path.Home"));
		// A nonexistent home leaves the tree empty and disables refresh. The early return also
		// skips select, so the controller is not asked to refresh.
		if (!f.exists()) {
			jTreeDirectory.setModel(null);
			actionRefresh.setEnabled(false);
			return;
		}
		DirectoryNode root =
				new DirectoryNode(new File(PropertyManager.getProperty("Path.Home")));
		jTreeDirectory.setModel(new DefaultTreeModel(root));
		jTreeDirectory.setCellRenderer(new DirectoryTreeCellRenderer());
		// The renderer is cast back to DefaultTreeCellRenderer, so DirectoryTreeCellRenderer must
		// be of that type or a ClassCastException follows.
		jTreeDirectory.setCellEditor(new DirectoryTreeCellEditor(jTreeDirectory,
				(DefaultTreeCellRenderer) jTreeDirectory.getCellRenderer(), tModel));
		if (!treeListenersAdded) {
			treeListenersAdded = true;
			jTreeDirectory.addKeyListener(new KeyAdapter() {
				// Listen for DEL
				@Override
				public final void keyReleased(KeyEvent event) {
					TreePath path = jTreeDirectory.getSelectionPath();
					if (path == null) {
						return;
					}
					// Releasing DEL with a tree selection and an enabled delete action fires the
					// same action as the menu, with an ActionEvent copied from the key event, so
					// the confirmation dialog still appears.
					if (event.getKeyCode() == KeyEvent.VK_DELETE) {
						if (actionDelete.isEnabled()) {
							actionDelete
									.actionPerformed(new ActionEvent(event.getSource(), event.getID(), null,
											event.getWhen(), event.getModifiers()));
						}
					}
				}
			});
			jTreeDirectory.addMouseListener(new TreePopupTrigger());
		}
		jTreeDirectory.setEditable(true);
		// Re-enabled here because an earlier call with a missing home may have disabled it.
		actionRefresh.setEnabled(true);
		// Selecting the root loads it into the table and calls controller.refreshView, which needs
		// the controller already set.
		select(((DefaultMutableTreeNode) jTreeDirectory.getModel().getRoot()));
	}

	private class TreePopupTrigger extends MouseAdapter {
		@Override
		public void mousePressed(MouseEvent e) {
			// A press in the tree marks the tree node as the relevant selection, as opposed to
			// table rows.
			selection.setTableSelected(false);
		}

		@Override
		public final void mouseReleased(MouseEvent e) {
			int x = e.getX();
			int y = e.getY();
			TreePath path = jTreeDirectory.getPathForLocation(x, y);
			if (path == null) {
				return;
			}
			// Right-clicking also moves the tree selection, so popup actions act on the node that
			// was clicked.
			jTreeDirectory.setSelectionPath(path);
			popupNode = (DefaultMutableTreeNode) path.getLastPathComponent();

			// The popup trigger is tested on release, as some platforms only report it then.
			if (e.isPopupTrigger()) {
				createPopup();
				mpopup.show(jTreeDirectory, x, y);
			}
			((FileTableModel) jTableFiles.getModel()).setData((File) popupNode.getUserObject());
			((FileTableModel) jTableFiles.getModel()).fireTableDataChanged();
		}
	}

	private class TablePopupTrigger extends MouseAdapter {
		@Override
		public void mousePressed(MouseEvent event) {
			// A press in the table marks the rows as the relevant selection.
			selection.setTableSelected(true);
			if (event.getButton() == MouseEvent.BUTTON3) {
				// right mouse button
				int x = event.getX();
				int y = event.getY();
				int row = jTableFiles.rowAtPoint(new Point(x, y));
				// A right click on a row outside the current selection selects just that row. A
				// right click inside a multi-row selection keeps it, so the popup acts on all
				// selected rows.
				if (!jTableFiles.isRowSelected(row)) {
					jTableFiles.setRowSelectionInterval(row, row);
				}
			}
		}

		@Override
		public final void mouseClicked(MouseEvent e) {
			if (e.getClickCount() == 2) {
				int x = e.getX();
				int y = e.getY();
				int row = jTableFiles.rowAtPoint(new Point(x, y));
				if (row == -1) {
					return;
				}
				// Double-click descends into a folder by finding the child of the selected tree
				// node whose File equals the row's File. If no child matches, for example for a
				// plain file, nothing happens.
				File goInto = (File) jTableFiles.getValueAt(row, 0);
				TreePath path = jTreeDirectory.getSelectionPath();
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
				for (int i = 0; i < node.getChildCount(); i++) {
					DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(i);
					if (goInto.equals(child.getUserObject())) {
						path = path.pathByAddingChild(child);
						jTreeDirectory.setSelectionPath(path);
						((FileTableModel) jTableFiles.getModel()).setData(goInto);
						((FileTableModel) jTableFiles.getModel()).fireTableDataChanged();
						break;
					}
				}
			}
		}

		@Override
		public final void mouseReleased(MouseEvent e) {
			// The table popup is built fresh on each trigger, so its file-specific entries reflect
			// the current selection.
			if (e.isPopupTrigger()) {
				int x = e.getX();
				int y = e.getY();
				createTablePopup();
				mTablePopup.show(jTableFiles, x, y);
			}
		}
	}

	/**
	 * Attached to the right-hand viewport, not the table, so it reacts only to clicks on the empty
	 * area below the rows.
	 */
	private class ViewportPopupTrigger extends MouseAdapter {
		// Beim LinksClick werden die Selektionen geloescht
		@Override
		public final void mousePressed(MouseEvent e) {
			// If the tree held the focus, the table becomes relevant. Passing null to valueChanged
			// bypasses its adjusting check and forces a controller notification.
			if (!selection.isTableSelected()) {
				selection.setTableSelected(true);
				valueChanged((ListSelectionEvent) null);
			}
		}

		@Override
		public final void mouseReleased(MouseEvent e) {
			int x = e.getX();
			int y = e.getY();
			// Clearing the selection fires a list selection event, so the controller learns that
			// no rows are selected. This happens before the popup is built, which then has no
			// file-specific entries.
			jTableFiles.clearSelection();
			if (e.isPopupTrigger()) {
				createTablePopup();
				mTablePopup.show(jScrollPaneRight.getViewport(), x, y);
			}
			// Commits any pending in-place edit when the user clicks into the empty area.
			if (jTableFiles.isEditing()) {
				jTableFiles.getCellEditor().stopCellEditing();
			}
		}
	};

	private JScrollPane getJScrollPane1() {
		if (jScrollPaneRight == null) {
			jScrollPaneRight = new JScrollPane();
			jScrollPaneRight.getViewport().setBackground(SystemColor.window);
			jScrollPaneRight.getViewport().addMouseListener(new ViewportPopupTrigger());
			jScrollPaneRight.setViewportView(getJTableFiles());
		}
		return jScrollPaneRight;
	}

	JTable getJTableFiles() {
		if (jTableFiles == null) {
			jTableFiles = createJTableFiles();
		}
		return jTableFiles;
	}

	private FileTable createJTableFiles() {
		jTableFiles = new FileTable(jTreeDirectory);
		jTableFiles.setModel(tModel);
		jTableFiles.addMouseListener(new TablePopupTrigger());
		// Turned off after setModel has created the columns, so later structure changes do not
		// rebuild them and drop the widths set below. The model must offer at least four columns
		// for indexes 0, 2 and 3.
		jTableFiles.setAutoCreateColumnsFromModel(false);
		jTableFiles.getColumnModel().getColumn(0).setMinWidth(110);
		jTableFiles.getColumnModel().getColumn(0).setPreferredWidth(220);
		jTableFiles.getColumnModel().getColumn(2).setPreferredWidth(40);
		jTableFiles.getColumnModel().getColumn(3).setMinWidth(80);
		jTableFiles.getColumnModel().getColumn(3).setPreferredWidth(105);
		jTableFiles.getTableHeader().setReorderingAllowed(false);
		return jTableFiles;
	}

	private final void createPopup() {
		mpopup = new JPopupMenu();
		JMenuItem menu = new JMenuItem(actionNew);
		mpopup.add(menu);
		menu = new JMenuItem(actionRename);
		mpopup.add(menu);
		mpopup.addSeparator();
		menu = new JMenuItem(actionCut);
		mpopup.add(menu);
		menu = new JMenuItem(actionCopy);
		mpopup.add(menu);
		menu = new JMenuItem(actionPaste);
		mpopup.add(menu);
		mpopup.addSeparator();
		menu = new JMenuItem(actionDelete);
		mpopup.add(menu);
	}

	/**
	 * The separator, import and "open with" entries are added only when the selected row is a
	 * file. Directories and an empty selection get just the basic edit entries.
	 */
	private final void createTablePopup() {
		mTablePopup = new JPopupMenu();
		JMenuItem menu = new JMenuItem(actionRowNew);
		mTablePopup.add(menu);
		menu = new JMenuItem(actionRowRename);
		mTablePopup.add(menu);
		mTablePopup.addSeparator();
		menu = new JMenuItem(actionRowCut);
		mTablePopup.add(menu);
		menu = new JMenuItem(actionRowCopy);
		mTablePopup.add(menu);
		menu = new JMenuItem(actionRowPaste);
		mTablePopup.add(menu);
		mTablePopup.addSeparator();
		menu = new JMenuItem(actionRowDelete);
		mTablePopup.add(menu);
		if (isFileSelected()) {
			mTablePopup.addSeparator();
			createTablePopupImport();
			createTablePopupOpen();
		}
	}

	private void createTablePopupImport() {
		if (!isFileSelected()) {
			return;
		}
		File f = getSelectedFile();
		// Only files accepted by FileExplorerController.isPdxFile get the import entry.
		if (!FileExplorerController.isPdxFile(f)) {
			return;
		}
		try {
			// An exception from the connection check is passed to the error handler and shown as a
			// dialog, but the import entry is still enabled and added afterwards.
			PsdzConnection.isConnected();
		} catch (Exception e1) {
			// Laufzeit, Windowservice oder andere Probleme
			DialogUtil.showMsgDialog(getFrame(), EsysFactory.createErrorHandler().handle(e1));
		}
		actionImportPdx.setEnabled(true);
		mTablePopup.add(actionImportPdx);
	}

	private void createTablePopupOpen() {
		if (!isFileSelected()) {
			return;
		}
		JMenu neu = new JMenu(Messages.getString("gui.OPENWITH"));
		neu.setEnabled(true);

		neu.add(actionOpenWithTalEditor);
		neu.add(actionOpenWithSvtEditor);
		neu.add(actionOpenWithCafViewer);
		neu.add(actionOpenWithFaFpEditor);
		neu.addSeparator();
		neu.add(actionOpenWithExternalEditor);
		neu.add(actionOpenWithBrowser);

		mTablePopup.add(neu);
	}

	/**
	 * True only when a row is selected and its File is not a directory. With several rows
	 * selected, only the first one is checked.
	 */
	private boolean isFileSelected() {
		File f = getSelectedFile();
		if (f == null) {
			return false;
		}
		if (f.isDirectory()) {
			return false;
		}
		return true;
	}

	private File getSelectedFile() {
		// getSelectedRow returns the lowest selected index, or -1 when nothing is selected, which
		// maps to null here.
		int row = jTableFiles.getSelectedRow();
		File f = null;
		if (row != -1) {
			f = (File) jTableFiles.getValueAt(jTableFiles.getSelectedRow(), 0);
		}
		return f;
	}

	/**
	 * Deletes depth-first, children before their parent, because File.delete fails on a non-empty
	 * directory. For a plain file, listFiles returns null, so the file is deleted directly. The
	 * boolean results of delete are not checked.
	 */
	public final void deleteDirectory(File dir) {
		if (dir == null) {
			return;
		}
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteDirectory(child);
			}
		}
		dir.delete();
	}

	/**
	 * Package-private accessors hand out the shared action instances, so enabling or disabling
	 * through them changes every menu that shows the action.
	 */
	final Action getActionCopy() {
		return actionCopy;
	}

	final Action getActionDelete() {
		return actionDelete;
	}

	final Action getActionRefresh() {
		return actionRefresh;
	}

	final Action getActionRename() {
		return actionRename;
	}

	private void menuItemUpdateActionPerformed(ActionEvent evt) {
		// Refresh reloads the tree through DirectoryTree.update; the table is not reset here.
		jTreeDirectory.update();
	}

	public final void setNewDataRoot() {
		// initJTreeDirectory re-reads Path.Home and, if it exists, selects the root and loads it
		// into the table. The table is then cleared anyway, so it ends up empty until the user
		// picks a node.
		initJTreeDirectory();
		((FileTableModel) jTableFiles.getModel()).setData(null);
		((FileTableModel) jTableFiles.getModel()).fireTableDataChanged();
	}

	private void runtimeExecute(String prg, String param) throws EsysException {
		// The array form passes the path as one argument with no shell splitting, so a path
		// containing spaces stays intact. exec starts the process without waiting for it.
		String[] cmd = new String[] {prg, param};
		try {
			Runtime.getRuntime().exec(cmd);
		} catch (IOException ex) {
			// An IOException, for example an unknown program, is wrapped in an EsysException whose
			// message placeholders {0} and {1} are filled with the program and the argument.
			throw new EsysException(
					"Execution of the runtime command {0} with parameter {1} failed.", new Object[] {
							prg, param}, ex);
		}
	}

	final Action getActionOpenWithBrowser() {
		return actionOpenWithBrowser;
	}

	final Action getActionOpenWithCafViewer() {
		return actionOpenWithCafViewer;
	}

	final Action getActionOpenWithExternalEditor() {
		return actionOpenWithExternalEditor;
	}

	final Action getActionOpenWithFaFpEditor() {
		return actionOpenWithFaFpEditor;
	}

	final Action getActionOpenWithSvtEditor() {
		return actionOpenWithSvtEditor;
	}

	final Action getActionOpenWithTalEditor() {
		return actionOpenWithTalEditor;
	}

	final Action getActionCut() {
		return actionCut;
	}

	final Action getActionImportPdx() {
		return actionImportPdx;
	}

	final Action getActionNew() {
		return actionNew;
	}

	final Action getActionPaste() {
		return actionPaste;
	}

	final Action getActionRowSelectAll() {
		return actionRowSelectAll;
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
	 */
	@Override
	public void valueChanged(ListSelectionEvent event) {
		// Skips intermediate events while a drag selection is still adjusting. A null event, sent
		// by ViewportPopupTrigger, always notifies.
		if (event == null || !event.getValueIsAdjusting()) {
			selection.setRows(jTableFiles.getSelectedRows());
			controller.notifySelectionChanged(selection);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.event.TreeSelectionListener#valueChanged(javax.swing.event.TreeSelectionEvent)
	 */
	@Override
	public void valueChanged(TreeSelectionEvent event) {
		// A cleared tree selection (null path) sends no notification. Otherwise rows are reset to
		// null, so getRows reports an empty array for the new folder.
		if (jTreeDirectory.getSelectionPath() != null) {
			selection.setNode(((DefaultMutableTreeNode) jTreeDirectory.getSelectionPath()
					.getLastPathComponent()));
			selection.setRows(null);
			controller.notifySelectionChanged(selection);
		}
	}

	/**
	 * Snapshot shared with the controller: node comes from the tree, rows from the table, and
	 * tableSelected says which of the two currently applies.
	 */
	static class Selection {
		private DefaultMutableTreeNode node;
		private int[] rows;
		private boolean tableSelected;

		public final int[] getRows() {
			// A null rows value is normalised to an empty array, so callers can always read
			// length.
			if (rows == null) {
				return new int[0];
			}
			return rows;
		}

		/**
		 * If <code>true</code> the node is irrelevant as the table is under focus. If <code>false</code>
		 * the node is relevant.
		 * 
		 * @param flag
		 */
		public final void setTableSelected(boolean flag) {
			tableSelected = flag;
		}

		/**
		 * If <code>true</code> the node is irrelevant as the table is under focus. If <code>false</code>
		 * the node is relevant.
		 * 
		 * @return true if the node is irrelevant
		 */
		public final boolean isTableSelected() {
			return tableSelected;
		}

		final void setNode(DefaultMutableTreeNode node) {
			this.node = node;
		}

		final void setRows(int[] rows) {
			this.rows = rows;
		}

		/**
		 * @return the selected node, may be <code>null</code>
		 */
		public final DefaultMutableTreeNode getNode() {
			return node;
		}

		/**
		 * @return true if the tree node is relevant or exactly one row is selected
		 */
		public final boolean isOneFileSelected() {
			// With tableSelected false the result is always true. With it true, rows {3} gives
			// true, while {1,2} or no rows give false.
			return !isTableSelected() || this.getRows().length == 1;
		}
	}

	protected final Selection getSelection() {
		return selection;
	}

	/**
	 * Must be called before the first selection event or action, since the listeners and actions
	 * dereference controller without a null check.
	 */
	final void setController(FileExplorerController controller) {
		this.controller = controller;
	}

	public final void select(DefaultMutableTreeNode node) {
		// The model check guards the table side only. A null node would still fail on
		// getUserObject.
		FileTableModel m = (FileTableModel) jTableFiles.getModel();
		if (m != null) {
			m.setData((File) node.getUserObject());
		}
		// Setting the tree path fires valueChanged(TreeSelectionEvent), so the controller is
		// notified before refreshView runs.
		jTreeDirectory.setSelectionPath(new TreePath(node.getPath()));
		controller.refreshView();
	}
}
