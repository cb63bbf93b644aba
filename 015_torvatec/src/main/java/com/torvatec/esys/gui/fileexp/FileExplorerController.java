package com.torvatec.esys.gui.fileexp;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.pdx.PDXLogic;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.domain.psdzdataindex.PsdzDataIndexFileManager;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.control.EsysController;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class FileExplorerController extends AbstractController implements IModuleController {
	private final LogistikDataView viewFileExplorer;
	private LogistikDataView.Selection viewSelection;

	//******* Cut n paste stuff
	private final Vector<File> copiedFiles = new Vector<File>();
	private boolean cut = false;

	/**
	 * Set by preparePdxImport and read by startPdxImport, so the two must run in that order on the
	 * same instance.
	 */
	private boolean doPdxImport = false;

	private final PDXLogic pdxLogic = new PDXLogic();

	private final PsdzDataIndexFileManager psdzDataIndexFileManager = new PsdzDataIndexFileManager();


	/**
	 * PDX files to import
	 */
	private final Vector<File> importedPdxFiles = new Vector<File>();

	/**
	 * Name of target psdz project to extract data to (only for single file import)
	 */
	private String projectName = null;

	public String getProjectName() {
		return projectName;
	}

	private final File dataDir;


	/**
	 * @param frame parent frame
	 */
	public FileExplorerController(Frame frame) {
		this.dataDir = new File(PropertyManager.getProperty("Path.Home"));
		viewFileExplorer = new LogistikDataView(frame);
		viewFileExplorer.setController(this);
	}

	/**
	 * Nothing to do.
	 *
	 * @see com.torvatec.esys.gui.IModuleController#closeModule()
	 */
	@Override
	public final void closeModule() {
	}

	/**
	 * Adds the cut, copy, paste and select all actions to the menu.
	 *
	 * @see com.torvatec.esys.gui.IModuleController#extendMenu()
	 */
	@Override
	public final Action[][] extendMenu() {
		return new Action[][]{null, // File
				{viewFileExplorer.getActionCut(), viewFileExplorer.getActionCopy(), viewFileExplorer.getActionPaste(), null, viewFileExplorer.getActionRowSelectAll()} // ProgStart
		};
	}

	/**
	 * Adds the refresh action to the toolbar.
	 *
	 * @see com.torvatec.esys.gui.IModuleController#extendToolbar()
	 */
	@Override
	public final Action[] extendToolbar() {
		return new Action[]{viewFileExplorer.getActionRefresh()};
	}

	/**
	 * Updates the actions if a selection exists.
	 *
	 * @see com.torvatec.esys.gui.IModuleController#prepareModule(java.util.Map)
	 */
	@Override
	public void prepareModule(Map P_params) {
		// enableActions dereferences the selection, so it waits for the first selection change.
		if (viewSelection != null) {
			enableActions();
		}
	}

	@Override
	public final Component getView() {
		return viewFileExplorer;
	}

	public void notifySelectionChanged(LogistikDataView.Selection P_viewSelection) {
		viewSelection = P_viewSelection;
		enableActions();
	}

	private void enableActions() {
		File selectedDir = (File) viewSelection.getNode().getUserObject();
		File[] selectedTableFiles = new File[0];
		boolean oneFileSelected = false;
		boolean oneDirSelected = false;
		boolean tableFilesSelected = false;

		int[] rows = viewSelection.getRows();
		if (viewSelection.isTableSelected()) {
			tableFilesSelected = rows.length > 0;
			if (tableFilesSelected) {
				selectedTableFiles = getSelectedFiles(rows);
				oneFileSelected = rows.length == 1; // exactly one row selected
				if (selectedTableFiles.length == 1 && selectedTableFiles[0].isDirectory()) {
					selectedDir = selectedTableFiles[0];
					oneDirSelected = true;
				}
			}
		} else {
			// a folder in the tree is selected
			oneFileSelected = true;
			oneDirSelected = true;
		}


		// A folder is open when exactly one directory is selected, or when the table has focus
		// with no rows, which means the folder shown from the tree; getOneSelectedDir applies the
		// same rules.
		boolean oneDirOpen = oneDirSelected || viewSelection.isTableSelected() && viewSelection.getRows().length == 0;

		boolean notDataDir = !isDataDir(selectedDir); // main persistent folder
		boolean notDataChilds = !isDataDirChildren(selectedTableFiles, selectedDir); // sub folder of main persistent folder

		// Directories may be deleted unless they are the data directory or a direct child of it;
		// table rows only unless they are direct children of it.
		boolean delete = oneDirSelected && notDataChilds && notDataDir || tableFilesSelected && notDataChilds;

		boolean filesCopied = copiedFiles != null && copiedFiles.size() > 0;

		boolean paste = oneDirOpen && notDataDir && filesCopied; // if files copied to clipboard

		// True only for one table row that is not a directory, so selectedTableFiles[0] below is
		// that file.
		boolean oneTextFileSelected = oneFileSelected && !oneDirSelected;

		File selectedFile = null;
		if (oneTextFileSelected) {
			selectedFile = selectedTableFiles[0];
		}

		viewFileExplorer.getActionCopy().setEnabled(oneFileSelected && notDataDir);
		viewFileExplorer.getActionCut().setEnabled(delete);
		viewFileExplorer.getActionPaste().setEnabled(paste);
		viewFileExplorer.getActionDelete().setEnabled(delete);
		viewFileExplorer.getActionNew().setEnabled(oneDirOpen && notDataDir);
		viewFileExplorer.getActionRefresh().setEnabled(oneDirSelected);
		viewFileExplorer.getActionRename().setEnabled(oneFileSelected && notDataChilds && notDataDir);
		viewFileExplorer.getActionRowSelectAll().setEnabled(true);

		try {
			// The editor actions need the PSDZ root directory; if the check throws, the error is
			// reported and the browser and external editor actions below are still updated.
			if (PsdzConfiguration.getInstance().isRootDirectorySet()) {
				viewFileExplorer.getActionOpenWithCafViewer().setEnabled(oneTextFileSelected && isCafFile(selectedFile));
				viewFileExplorer.getActionOpenWithFaFpEditor().setEnabled(oneTextFileSelected && isFaOrFpFile(selectedFile));
				viewFileExplorer.getActionOpenWithSvtEditor().setEnabled(oneTextFileSelected && isSvtFile(selectedFile));
				viewFileExplorer.getActionOpenWithTalEditor().setEnabled(oneTextFileSelected && isTalFile(selectedFile));
			}
			else {
				viewFileExplorer.getActionOpenWithCafViewer().setEnabled(false);
				viewFileExplorer.getActionOpenWithFaFpEditor().setEnabled(false);
				viewFileExplorer.getActionOpenWithSvtEditor().setEnabled(false);
				viewFileExplorer.getActionOpenWithTalEditor().setEnabled(false);
			}
		} catch (EsysException e) {
			EsysFactory.createErrorHandler().handle(e);
		}
		viewFileExplorer.getActionOpenWithBrowser().setEnabled(oneTextFileSelected);
		viewFileExplorer.getActionOpenWithExternalEditor().setEnabled(oneTextFileSelected);

	}

	/**
	 * this checks if a file is a pdx (from bmw) file or not
	 *
	 * @param file file to check
	 * @return true or false
	 */
	public static boolean isPdxFile(File file) {
		if (file == null) {
			return false;
		}

		// The whole path must match and case counts, so "/d/a.pdx" and "/d/a.zip" match but
		// "/d/a.PDX" does not.
		return file.getPath().matches(".*zip") || file.getPath().matches(".*pdx");
	}

	/**
	 * this checks if a file is a CAF file or not
	 *
	 * @param file file to check
	 * @return true or false
	 */
	public static boolean isCafFile(File file) {
		if (file == null) {
			return false;
		}

		// The text may occur anywhere in the full path, including folder names, and case counts.
		return file.getPath().matches(".*CAF.*");
	}

	/**
	 * this checks if a file is a FA or FP (from bmw) file or not
	 *
	 * @param file file to check
	 * @return true or false
	 */
	public static boolean isFaOrFpFile(File file) {
		if (file == null) {
			return false;
		}

		return file.getPath().matches(".*FA.*") || file.getPath().matches(".*FP.*");
	}

	/**
	 * this checks if a file is a SVT file or not
	 *
	 * @param file file to check
	 * @return true or false
	 */
	public static boolean isSvtFile(File file) {
		if (file == null) {
			return false;
		}

		return file.getPath().matches(".*SVT.*");
	}

	/**
	 * this checks if a file is a TAL file or not
	 *
	 * @param file file to check
	 * @return true or false
	 */
	public static boolean isTalFile(File file) {
		if (file == null) {
			return false;
		}

		return file.getPath().matches(".*TAL.*");
	}


	/**
	 * @return selected files
	 */
	private File[] getSelectedFiles() {
		// Rows are null when the selection comes from the tree rather than the table.
		if (viewSelection.getRows() == null) {
			// Node selected
			return getSelectedFiles(new DefaultMutableTreeNode[]{viewSelection.getNode()});
		}
		// File(s) selected
		return getSelectedFiles(viewSelection.getRows());
	}

	private File[] getSelectedFiles(DefaultMutableTreeNode[] nodes) {
		File[] result = new File[nodes.length];
		for (int i = 0; i < nodes.length; i++) {
			result[i] = (File) nodes[i].getUserObject();
		}
		return result;
	}

	/**
	 * @param rows selected table rows
	 * @return the selected files
	 */
	private File[] getSelectedFiles(int[] rows) {
		File[] result = new File[rows.length];
		for (int i = 0; i < rows.length; i++) {
			// Column 0 of the file table holds the File object.
			result[i] = (File) viewFileExplorer.getJTableFiles().getValueAt(rows[i], 0);
		}
		return result;
	}

	private boolean isDataDir(File selectedFile) {
		if (selectedFile == null) {
			return false;
		}
		// Absolute paths are compared as strings, with no canonical form, so a path containing
		// ".." or a link never equals the data directory.
		return this.dataDir.getAbsolutePath().equals(selectedFile.getAbsolutePath());
	}

	/**
	 * @param selectedFiles files selected in the table
	 * @param dir           selected directory
	 * @return if one selected file is a subdir of the data directory
	 */
	private boolean isDataDirChildren(File[] selectedFiles, File dir) {
		// With no table files, this tests whether dir itself is a direct child of the data
		// directory; deeper levels are not matched.
		if (selectedFiles == null || selectedFiles.length == 0) {
			if (dir == null) {
				return false;
			}
			return isDataDir(dir.getParentFile());
		}

		// Only the first selected file's parent is tested.
		return isDataDir(selectedFiles[0].getParentFile());
	}

	/**
	 * Update file list and tree.
	 */
	void refreshView() {
		// Do reload model
		FileTableModel m = (FileTableModel) viewFileExplorer.getJTableFiles().getModel();
		m.fireTableDataChanged();
		m.reload();

		viewFileExplorer.getTree().update();
	}


	/**
	 * Deletes the selected files or the selected folder.
	 */
	public final void delete() {
		// The clipboard is cleared so a later paste cannot refer to deleted files.
		copiedFiles.clear();

		DefaultMutableTreeNode dir = viewSelection.getNode();
		File[] files;
		DefaultMutableTreeNode show;

		if (viewSelection.isTableSelected()) {
			show = dir;
			files = getSelectedFiles(viewSelection.getRows());
		} else {
			// The tree node is removed before the files are deleted, and its parent is selected
			// afterwards.
			show = (DefaultMutableTreeNode) dir.getParent(); // select parent directory after deletion
			File file = (File) dir.getUserObject();
			show.remove(dir);
			files = new File[]{file};
			((DefaultTreeModel) viewFileExplorer.getTree().getModel()).nodeStructureChanged(show);
		}
		for (File file : files) {
			EsysFileUtils.removeRecursive(file);
		}

		viewFileExplorer.select(show);
	}

	/**
	 * Remembers the selected files for pasting.
	 */
	public final void copy() {
		copiedFiles.clear();

		File[] files = getSelectedFiles();
		Collections.addAll(copiedFiles, files);
		// cut() relies on copy() resetting this flag and sets it again after the call.
		cut = false;
	}

	/**
	 * Remembers the selected files for moving them on paste.
	 */
	public final void cut() {
		copy(); //use copy mechanism
		cut = true; //but move the files on paste
	}

	/**
	 * Copies or moves the remembered files into the selected directory.
	 */
	public final void paste() throws EsysException {

		File f = getOneSelectedDir();

		for (int z = 0; z < copiedFiles.size(); z++) {
			File copy = copiedFiles.elementAt(z);
			if (cut) {
				File fNEW = new File(f, copy.getName());
				// Cut moves each file by renaming it into the target under its old name.
				if (!copy.renameTo(fNEW)) {
					refreshView();
					throw new EsysException("Error moving\n{0} to\n{1}.", new Object[]{copy.getAbsolutePath(), fNEW.getAbsolutePath()});
				}
			} else {
				File fNew = null;
				// Pasting into the source's own folder adds a prefix, so /d/a.txt pasted into /d
				// becomes /d/copy_a.txt.
				if (f.getPath().equals(copy.getParentFile().getPath())) {
					fNew = new File(f, "copy_" + copy.getName());
				} else {
					fNew = new File(f, copy.getName());
				}
				copyDirectory(copy, fNew);
			}
		}
		refreshView();
		// The clipboard is single use: after any paste both the list and the cut flag are reset.
		cut = false;
		copiedFiles.clear();
	}

	private void copyDirectory(File srcDir, File dstDir) throws EsysException {
		File to = dstDir;
		if (srcDir.getAbsolutePath().equals(to.getAbsolutePath())) {
			to = new File("copy_" + dstDir.getAbsolutePath());
		}

		if (srcDir.isDirectory()) {
			String[] children = srcDir.list();
			// An existing target directory is not descended into, so nothing is merged into it.
			if (!to.exists()) {
				to.mkdir();
				// list() returns null when the directory cannot be read; an empty directory is
				// then created.
				if (children != null) {
					for (String aChildren : children) {
						copyDirectory(new File(srcDir, aChildren), new File(to, aChildren));
					}
				}
			}
		} else { //not dir -> copy it
			copyFile(srcDir, to);
		}
	}

	private void copyFile(File src, File dst) throws EsysException {
		InputStream in = null;
		OutputStream out = null;
		try {
			try {
				in = new FileInputStream(src);
				out = new FileOutputStream(dst);
				// Transfer bytes from in to out
				byte[] buf = new byte[1024];
				int len;
				// read returns -1 at end of file, which ends the loop.
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
			} catch (IOException ex) {
				throw new EsysException("Error copying\n{0} to\n{1}.", new Object[]{src.getAbsolutePath(), dst.getAbsolutePath()}, ex);
			}
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException ex) {
				throw new EsysException("Error closing file.", null, ex);
			}
		}
	}

	private File getOneSelectedDir() {

		if (!viewSelection.isTableSelected()) { //folder in tree selected
			return (File) viewSelection.getNode().getUserObject();
		} else {  //files in table selected-> get dir
			int[] rows = viewSelection.getRows();
			// Exactly one directory row, or no row at all, is allowed; a file row or several rows
			// throw.
			if (rows.length == 1) {
				File tmp = (File) viewFileExplorer.getJTableFiles().getValueAt(rows[0], 0);
				if (tmp.isDirectory()) {
					return tmp;
				} else {
					throw new IllegalArgumentException("Selected file has to be a directory!");
				}
			} else if (rows.length == 0) {  //if nothing in table selected -> current dir in tree
				return (File) viewSelection.getNode().getUserObject();
			}
			throw new IllegalArgumentException("Only one directory must be selected.");
		}
	}

	/**
	 * Collects the selected PDX files and asks the user how to import them.
	 */
	public final void preparePdxImport() throws UserCanceledException, EsysException {

		importedPdxFiles.clear();

		File[] files = getSelectedFiles();
		Collections.addAll(importedPdxFiles, files);

		// An empty selection clears the import flag, so a later startPdxImport does nothing.
		if (importedPdxFiles.isEmpty()) {
			doPdxImport = false;
			return;
		}

		// Several containers get one confirmation dialog, and each project name comes from its own
		// index later; a single container lets the user choose the name, which startPdxImport then
		// uses.
		if (importedPdxFiles.size() > 1) {
			doPdxImport = viewFileExplorer.showDialogMultiplePdxImport();
		} else if (importedPdxFiles.size() == 1) {
			projectName = viewFileExplorer.getProjectNameForPdxImport(getDefaultProjectName(files[0]));
			doPdxImport = true;
		}
	}

	/**
	 * extracts the project attribute from a selected pdx container to give user a default
	 * project name to import data
	 *
	 * @param file selected pdx container file
	 * @return default project name (extracted from index file)
	 * @throws EsysException in case of an error
	 */
	private String getDefaultProjectName(File file) throws EsysException {
		try {
			pdxLogic.openIndexFile(file);
			// The default name is upper-cased, so a project "abc" in the index is offered as
			// "ABC".
			return pdxLogic.getImportProject(file.getName()).toUpperCase();
		} catch (Exception ex) {
			// Any failure, including runtime exceptions, is reported as the same application error
			// with the file name, and the cause is not attached.
			throw new EsysAppException("G137", new Object[]{file.getName()});
		}
	}

	/**
	 * Imports the prepared PDX files.
	 */
	public final void startPdxImport(IProgressMonitor monitor) throws EsysException {

		if (doPdxImport) {

			//update index file
			psdzDataIndexFileManager.updateIndexFile();

			//more than 1 file selected
			if (importedPdxFiles.size() > 1) {
				for (File f : importedPdxFiles) {
					System.out.println("import multiple Files: " + f.getName());

					pdxLogic.importPdx(f, getDefaultProjectName(f), monitor);
					try {
						monitor.beginTask("C088", null);
						PsdzConfiguration.getInstance().setPsdzRoot();
						monitor.setFinished();
						monitor.setFinishedMessage(EsysFactory.createMessage(Messages.getString("C386", new Object[0], Messages.TYPE_GUI)));
					} catch (Exception e) {
						// only enable the data modules
						EsysController.setAllModulesEnabled(false);
						EsysController.setDataModulesEnabled(true);
						// raise exception to escape rest of PDX import
						throw e;
					}

					//adding container name and importing psdz project to index file
					String containerName = EsysFileUtils.getNameWithoutExtension(f);
					// Arguments are evaluated left to right, so getDefaultProjectName(f) opens f's
					// index file again before pdxLogic.getIndexFileManager() is read for the
					// A-block entries.
					psdzDataIndexFileManager.prepareForUpdatingIndexFile(containerName, getDefaultProjectName(f), pdxLogic.getIndexFileManager().getAllFilesFromAblockEntries());

				}
			} else if (importedPdxFiles.size() == 1) {
				File f = importedPdxFiles.get(0);
				System.out.println("import single file: " + f.getName());

				pdxLogic.importPdx(f, getProjectName(), monitor);
				PsdzConfiguration.getInstance().setPsdzRoot();

				//adding container name and importing psdz project to index file
				String containerName = EsysFileUtils.getNameWithoutExtension(f);
				psdzDataIndexFileManager.prepareForUpdatingIndexFile(containerName, getProjectName(), pdxLogic.getIndexFileManager().getAllFilesFromAblockEntries());
			}
			// enable all modules and state again
			EsysController.setAllModulesEnabled(true);
		}
	}

	public final void rename() {
		// Rename works on a single selection only; in the table, column 0 of the selected row is
		// edited with all its text selected.
		if (!viewSelection.isOneFileSelected()) {
			return;
		}

		if (viewSelection.isTableSelected()) {
			JTable table = viewFileExplorer.getJTableFiles();

			table.editCellAt(table.getSelectedRow(), 0);
			Component c = ((FileTableEditor) table.getDefaultEditor(File.class)).getComponent();
			((JComponent) c).grabFocus();
			((JTextField) c).selectAll();
		} else {
			viewFileExplorer.getTree().startEditingAtPath(viewFileExplorer.getTree().getSelectionPath());
		}
	}

	/**
	 * New folder action
	 */
	public final void createNewFolder() throws EsysException {
		int[] rows = viewSelection.getRows();
		DefaultMutableTreeNode show = viewSelection.getNode();
		File dir;
		DefaultMutableTreeNode parent;

		// With exactly one row, the folder is created inside that row's directory, whose tree node
		// must exist under the current node.
		if (viewSelection.isTableSelected() && rows.length == 1) {
			dir = (File) viewFileExplorer.getJTableFiles().getValueAt(rows[0], 0);
			parent = findChild(show, dir);
		} else {
			parent = show;
			dir = (File) parent.getUserObject();
		}


		String name = "neuer Ordner";

		File newFolder = new File(dir, name);
		// The name is fixed, so a second new folder in the same directory fails until the first is
		// renamed.
		if (newFolder.exists()) {
			throw new EsysAppException("Folder with name {0} does already exist.", new Object[]{name});
		}

		newFolder.mkdir();
		parent.add(new DirectoryNode(newFolder));

		DefaultTreeModel model = (DefaultTreeModel) viewFileExplorer.getTree().getModel();
		model.nodeStructureChanged(parent);

		viewFileExplorer.select(show);
	}

	private DefaultMutableTreeNode findChild(DefaultMutableTreeNode node, File userObjectChild) throws EsysException {
		for (int i = 0; i < node.getChildCount(); i++) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(i);
			Object userObject = child.getUserObject();
			// File.equals compares abstract paths, not the files on disk.
			if (userObjectChild.equals(userObject)) {
				return child;
			}
		}
		throw new EsysException("G162", new Object[]{userObjectChild.getAbsolutePath(), node.toString()});
	}
}
