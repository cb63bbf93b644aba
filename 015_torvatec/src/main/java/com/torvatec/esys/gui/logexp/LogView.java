package com.torvatec.esys.gui.logexp;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.programframe.ProgramFrameNameRegistrationService;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * View of the log viewer module: on the left the configured log folders with their files (the
 * log folder of the data directory first), on the right the content of the chosen file.
 */
public class LogView extends AbstractView {

	private static final long serialVersionUID = 1L;

	/** A configured log folder: name, directory and file extension. */
	public static class FolderNode extends DefaultMutableTreeNode {
		private static final long serialVersionUID = 1L;
		private String name;
		private String dir;
		private String ext;

		public FolderNode(String name, String dir, String ext) {
			this.name = name;
			this.dir = dir;
			this.ext = ext;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getDir() {
			return dir;
		}

		public void setDir(String dir) {
			this.dir = dir;
		}

		public String getExt() {
			return ext;
		}

		public void setExt(String ext) {
			this.ext = ext;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	/** A log file below its folder. */
	private static final class FileNode extends DefaultMutableTreeNode {
		private static final long serialVersionUID = 1L;

		FileNode(File file) {
			super(file, false);
		}

		File getFile() {
			return (File) getUserObject();
		}

		@Override
		public String toString() {
			return getFile().getName();
		}
	}

	private final DefaultMutableTreeNode root = new DefaultMutableTreeNode("Logs");
	private final JTree tree = new JTree(new DefaultTreeModel(root));
	private final JTextArea textArea = new JTextArea();
	private final Action actionNew = new ViewAction("LogView.new", this::newFolder, true);
	private final Action actionRefresh = new ViewAction("LogView.refresh", this::refresh, true);
	private final Action actionCopy = new ViewAction("LogView.copy", this::copyFile, false);
	private final Action actionRename = new ViewAction("LogView.rename", this::renameFile, false);
	private final Action actionOpenWithEditor = new ViewAction("LogView.openWithEditor", this::openWithEditor, false);
	private final Action actionTextSelectAll = new ViewAction("LogView.selectAll", textArea::selectAll, true);
	private final Action actionTextCut = new ViewAction("LogView.cut", textArea::cut, true);
	private final Action actionTextCopy = new ViewAction("LogView.textCopy", textArea::copy, true);
	private final Action actionTextPaste = new ViewAction("LogView.paste", textArea::paste, true);
	private final Action actionTextSearch = new ViewAction("LogView.search",
			() -> new DialogSearchInLogfile(textArea, getFrame()).setVisible(true), true);

	public LogView(final Frame frame) {
		super(frame);
		ProgramFrameNameRegistrationService.getSingleton().registerToolbarAction(ViewAction.class, "B24");
		ProgramFrameNameRegistrationService.getSingleton().registerMenubarAction(0, ViewAction.class, "M24");
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.addTreeSelectionListener(e -> showSelected());
		textArea.setEditable(false);
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), new JScrollPane(textArea));
		split.setDividerLocation(250);
		setLayout(new BorderLayout());
		add(split, BorderLayout.CENTER);
		refresh();
	}

	/** A step of an action. */
	private interface Step {
		void run() throws EsysException;
	}

	private final class ViewAction extends AbstractGuiAction {
		private static final long serialVersionUID = 1L;
		private final transient Step step;

		ViewAction(String key, Step step, boolean enabled) {
			super();
			this.step = step;
			putValue(Action.NAME, Messages.getString(key));
			setEnabled(enabled);
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			step.run();
		}
	}

	private List<FolderNode> folders() throws EsysException {
		List<FolderNode> result = new ArrayList<>();
		result.add(new FolderNode("E-Sys", new File(PropertyManager.getProperty("Path.Home", "."), "Logs").getPath(), "log"));
		for (LogConfig config : LogConfigManager.getInstance().readLogConfigs()) {
			result.add(new FolderNode(config.getLogConfigName(), config.getLogConfigPath(), config.getLogConfigExt()));
		}
		return result;
	}

	/** Reads the folders and their files again. */
	public final void refresh() {
		root.removeAllChildren();
		try {
			for (FolderNode folder : folders()) {
				File[] files = new File(folder.getDir()).listFiles(f -> f.isFile() && f.getName().endsWith("." + folder.getExt()));
				if (files != null) {
					Arrays.sort(files);
					for (File file : files) {
						folder.add(new FileNode(file));
					}
				}
				root.add(folder);
			}
		} catch (EsysException ex) {
			showError(ex);
		}
		((DefaultTreeModel) tree.getModel()).reload();
	}

	private File selectedFile() {
		Object node = tree.getLastSelectedPathComponent();
		return node instanceof FileNode ? ((FileNode) node).getFile() : null;
	}

	private void showSelected() {
		File file = selectedFile();
		actionCopy.setEnabled(file != null);
		actionRename.setEnabled(file != null);
		actionOpenWithEditor.setEnabled(file != null && Desktop.isDesktopSupported());
		if (file != null) {
			try {
				textArea.setText(EsysFileUtils.readFileToString(file));
				textArea.setCaretPosition(0);
			} catch (EsysException ex) {
				showError(ex);
			}
		}
	}

	/** Adds a log folder given in the folder dialog and stores the folders. */
	private void newFolder() throws EsysException {
		FolderNode folder = new FolderNode("", "", "log");
		LogViewerFolderDialog dialog = new LogViewerFolderDialog(getFrame());
		dialog.setNode(folder);
		dialog.setModal(true);
		dialog.setVisible(true);
		if (!folder.getName().isEmpty()) {
			List<LogConfig> configs = new ArrayList<>(Arrays.asList(LogConfigManager.getInstance().readLogConfigs()));
			configs.add(new LogConfig(folder.getName(), folder.getDir(), folder.getExt()));
			LogConfigManager.getInstance().writeLogConfigs(configs.toArray(new LogConfig[0]));
			refresh();
		}
	}

	private void copyFile() throws EsysException {
		File file = selectedFile();
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (file != null && chooser.showSaveDialog(getFrame()) == JFileChooser.APPROVE_OPTION) {
			try {
				Files.copy(file.toPath(), new File(chooser.getSelectedFile(), file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				throw new EsysException("C366", new Object[] { file.getAbsolutePath() }, e);
			}
		}
	}

	private void renameFile() throws EsysException {
		File file = selectedFile();
		String name = file == null ? null : JOptionPane.showInputDialog(getFrame(), Messages.getString("LogView.rename"), file.getName());
		if (name != null && !name.isEmpty() && !name.equals(file.getName())) {
			if (!file.renameTo(new File(file.getParentFile(), name))) {
				throw new EsysException("C366", new Object[] { file.getAbsolutePath() });
			}
			refresh();
		}
	}

	private void openWithEditor() throws EsysException {
		File file = selectedFile();
		try {
			Desktop.getDesktop().open(file);
		} catch (IOException | RuntimeException e) {
			throw new EsysException("C366", new Object[] { String.valueOf(file) }, e);
		}
	}

	public Action getActionNew() {
		return actionNew;
	}

	public Action getActionRefresh() {
		return actionRefresh;
	}

	public Action getActionCopy() {
		return actionCopy;
	}

	public Action getActionRename() {
		return actionRename;
	}

	public Action getActionOpenWithEditor() {
		return actionOpenWithEditor;
	}

	public Action getActionTextSelectAll() {
		return actionTextSelectAll;
	}

	public Action getActionTextCut() {
		return actionTextCut;
	}

	public Action getActionTextCopy() {
		return actionTextCopy;
	}

	public Action getActionTextPaste() {
		return actionTextPaste;
	}

	public Action getActionTextSearch() {
		return actionTextSearch;
	}
}
