package com.torvatec.esys.gui.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.RecentFilesPropertyManager;
import com.torvatec.esys.commons.exception.Text;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.EditingTreeSupport;
import com.torvatec.esys.gui.INewAction;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.anflash.editor.controller.AnflashTreeController;
import com.torvatec.esys.gui.commonfx.filehandling.FxAbstractFileHandler;
import com.torvatec.esys.gui.control.module.EsysModule;
import com.torvatec.esys.gui.fa.FalFpController;
import com.torvatec.esys.gui.pdx.ODXController;
import com.torvatec.esys.gui.tal.taleditor.controller.TalEditorController;
import com.torvatec.psdz.pdx.StandInContainer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javafx.application.Platform;
import javafx.scene.control.TreeItem;

import javax.swing.Action;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.io.TempDir;

/**
 * The editors open a file of their kind through their own open action (the module's open menu item
 * and its file chooser) and show its content in their trees, tables and text fields; the data
 * modules show the files of the data folder, among them the imported stand-in data. The program is
 * started as in EsysModulesOpenTest. Needs a display (xvfb-run).
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class EsysEditorsWorkTest {

	@TempDir
	static Path tmp;

	private static final String RES = "src/test/resources/com/torvatec/psdz/";

	private static final String GUI = "src/test/resources/com/torvatec/esys/gui/editors/";

	private EsysFrame frame;

	@BeforeAll
	void startProgram() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		frame = EsysModulesOpenTest.start(tmp);
	}

	@AfterAll
	void stopProgram() throws Exception {
		if (frame != null) {
			SwingUtilities.invokeAndWait(() -> frame.dispose());
		}
	}

	@Test
	void treeEditorsShowTheOpenedFile() throws Exception {
		assertLabelled(assertShows(19, RES + "talexecutor/flash.tal.xml", "00000C12"));
		assertLabelled(assertShows(22, GUI + "engine.sweseq", "ENGINE_0x12"));
		assertLabelled(assertShows(26, GUI + "engine.caf", "ENGINE_BASE"));
		assertLabelled(assertShows(21, GUI + "engine.svt", "00000C12"));
	}

	/** No node of the view's trees shows a label key that the GUI bundle lacks (marked by Text.PREFIX_MISSING_KEY). */
	private static void assertLabelled(Container view) throws Exception {
		StringBuilder nodes = new StringBuilder(" | ");
		SwingUtilities.invokeAndWait(() -> collectTrees(view, nodes));
		assertFalse(nodes.toString().contains(" | " + Text.PREFIX_MISSING_KEY), nodes.toString());
	}

	private static void collectTrees(Container parent, StringBuilder text) {
		for (Component c : parent.getComponents()) {
			if (c instanceof JTree && ((JTree) c).getModel().getRoot() instanceof TreeNode) {
				collectNodes((JTree) c, (TreeNode) ((JTree) c).getModel().getRoot(), text);
			} else if (c instanceof Container) {
				collectTrees((Container) c, text);
			}
		}
	}

	/** The FA/FP editor shows a vehicle profile without its standard FP that a data module hands to it. */
	@Test
	void faFpEditorShowsAProfileWithoutStandardFp() throws Exception {
		File fp = Files.createDirectories(tmp.resolve("FP")).resolve("profile.xml").toFile();
		Files.writeString(fp.toPath(), "<fp xmlns=\"http://torvatec.com/2005/psdz.data.fp\"><header vinLong=\"TESTVIN0800000001\""
				+ " createdBy=\"test\" date=\"2024-07-01\" time=\"12:00:00\" mainSeries=\"S150\" majorVersion=\"1\""
				+ " minorVersion=\"0\" patchVersion=\"0\"/></fp>");
		String moduleId = EsysModule.MODULES[18].getId();
		Container view = openModule(moduleId);
		SwingUtilities.invokeLater(() -> {
			try {
				EsysController.openModule(moduleId, null, Map.of(FalFpController.MODULE_PARAM_FILE_FP, fp));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		awaitText(moduleId, view, "FP_Version: -1");
	}

	/**
	 * In the FA/FP editor the Edit menu's delete removes SA code 5AC, cut and paste on the list move the first
	 * FA behind the second; the file saved by the Save menu item holds both changes.
	 */
	@Test
	void faEditorDeletesAndInsertsNodesOfTheSavedFile() throws Exception {
		File fa = faList("edit-fa.xml");
		assertShows(18, fa.getPath(), "5AC");
		FalFpController module = (FalFpController) EsysController.getInstance().getCachedModules().get(EsysModule.MODULES[18].getId());
		AbstractTreeView view = (AbstractTreeView) module.getFalController().getView();
		EditingTreeSupport edit = view.getEditingSupport();
		select(view.getTree(), "5AC", 0);
		clickMenuItem(edit.getActionDelete());
		select(view.getTree(), null, 1);
		clickMenuItem(edit.getActionCut());
		select(view.getTree(), null, 0);
		clickMenuItem(edit.getActionPaste());
		clickMenuItem(module.getFalController().getControllerFileHandling().getFileHandlingSupport().getActionSave());
		failOnDialog("FA/FP editor");
		String saved = Files.readString(fa.toPath());
		assertFalse(saved.contains("5AC"), saved);
		assertTrue(saved.indexOf("2TB") < saved.indexOf("205") && saved.split("205").length == 2, saved);
	}

	/** In the FA/FP editor the New submenu of the tree's popup on the SA codes adds the code typed in the tree; the saved file holds it. */
	@Test
	void faEditorNewAddsAnSaCodeToTheSavedFile() throws Exception {
		File fa = faList("new-fa.xml");
		assertShows(18, fa.getPath(), "5AC");
		FalFpController module = (FalFpController) EsysController.getInstance().getCachedModules().get(EsysModule.MODULES[18].getId());
		JTree tree = ((AbstractTreeView) module.getFalController().getView()).getTree();
		select(tree, "5AC", 0);
		selectParent(tree, 1);
		clickNewInPopup(tree);
		SwingUtilities.invokeAndWait(() -> {
			((JTextField) EsysModulesOpenTest.findType(tree, JTextField.class)).setText("7AB");
			tree.stopEditing();
		});
		clickMenuItem(module.getFalController().getControllerFileHandling().getFileHandlingSupport().getActionSave());
		String saved = Files.readString(fa.toPath());
		assertTrue(saved.indexOf("5AC") < saved.indexOf("7AB") && saved.indexOf("7AB") < saved.indexOf("2TB") && !saved.contains("nil"), saved);
	}

	/**
	 * Two orders, so that opening the list activates none (an activated FA would have its FP generated); each with
	 * a comment, as the editor's tree takes an empty comment for an error (G006 on save). FA1 holds SA codes 5AC and
	 * 205, FA2 2TB.
	 */
	private static File faList(String name) throws Exception {
		StringBuilder xml = new StringBuilder("<faList xmlns:fa=\"http://torvatec.com/2005/psdz.data.fa\">");
		for (String[] fa : new String[][] {{"1", "<fa:saCode>5AC</fa:saCode><fa:saCode>205</fa:saCode>"}, {"2", "<fa:saCode>2TB</fa:saCode>"}}) {
			xml.append("<fa:id no=\"").append(fa[0]).append("\"><fa:name>FA").append(fa[0]).append("</fa:name><fa:comment>c</fa:comment><fa:fa version=\"3\">"
					+ "<fa:header vinLong=\"WBATEST03S0000001\" createdBy=\"test\" date=\"2024-03-01\" time=\"12:00:00\"/>"
					+ "<fa:standardFA series=\"S150\" typeKey=\"AB12\" faVersion=\"3\" timeCriteria=\"0324\" colourCode=\"0300\""
					+ " fabricCode=\"LCSW\"><fa:eCodes/><fa:saCodes>").append(fa[1]).append("</fa:saCodes><fa:hoCodes/></fa:standardFA></fa:fa></fa:id>");
		}
		return Files.writeString(tmp.resolve(name), xml.append("</faList>")).toFile();
	}

	/** Opens the tree's popup on the selected node as a right click does and clicks the one item of its New submenu. */
	private static void clickNewInPopup(JTree tree) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			Rectangle at = tree.getPathBounds(tree.getSelectionPath());
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
					(int) at.getCenterX(), (int) at.getCenterY(), 1, true, MouseEvent.BUTTON3));
			JPopupMenu popup = null;
			for (Window w : Window.getWindows()) {
				Component found = EsysModulesOpenTest.findType(w, JPopupMenu.class);
				popup = found != null && found.isShowing() ? (JPopupMenu) found : popup;
			}
			assertNotNull(popup, "popup");
			JMenu menuNew = null;
			for (Component c : popup.getComponents()) {
				if (c instanceof JMenu && Messages.getString("EditingTreeSupport.menu.new").equals(((JMenu) c).getText())) {
					menuNew = (JMenu) c;
				}
			}
			assertNotNull(menuNew, "New submenu");
			assertEquals(1, menuNew.getItemCount(), "items of New");
			assertTrue(menuNew.getItem(0).isEnabled(), menuNew.getItem(0).getText() + " enabled");
			popup.setVisible(false);
			menuNew.getItem(0).doClick();
		});
	}

	/**
	 * In the TAL editor the Edit menu's copy and paste put the second line's SW deploy into the first line, which then
	 * offers neither New "SW deploy" nor Paste (a line holds one of each category); cut and paste move the second
	 * line's TA into the pasted SW deploy and delete removes the second line. The file saved by the Save menu item
	 * holds one line with the CD deploy, the copied TA and the moved one.
	 */
	@Test
	void talEditorDeletesALineAndMovesATaOfTheSavedFile() throws Exception {
		String sgbmid = "<sgbmid><processClass>SWFL</processClass><id>00000C12</id><mainVersion>006</mainVersion><subVersion>000</subVersion>"
				+ "<patchVersion>000</patchVersion></sgbmid>";
		String xml = "<tal status=\"Executable\" refSchemaFile=\"tal.xsd\" schemaVersion=\"5.0.0\"><talLine id=\"tl_1\" status=\"Executable\""
				+ " baseVariant=\"GATEWAY\" diagAddress=\"10\"><cdDeploy status=\"Executable\"><cdDeployTA id=\"TA_1\" status=\"Executable\">"
				+ sgbmid.replace("SWFL", "CAFD") + "</cdDeployTA></cdDeploy></talLine><talLine id=\"tl_2\" status=\"Executable\" baseVariant=\"ENGINE\""
				+ " diagAddress=\"12\"><swDeploy status=\"Executable\"><swDeployTA id=\"TA_2\" status=\"Executable\">" + sgbmid
				+ "</swDeployTA></swDeploy></talLine></tal>";
		File tal = Files.writeString(tmp.resolve("edit.tal.xml"), xml).toFile();
		assertShows(19, tal.getPath(), "TA_2");
		TalEditorController module = (TalEditorController) EsysController.getInstance().getCachedModules().get(EsysModule.MODULES[19].getId());
		JTree tree = ((AbstractTreeView) module.getView()).getTree();
		EditingTreeSupport edit = ((AbstractTreeView) module.getView()).getEditingSupport();
		select(tree, "ID=TA_2", 0);
		selectParent(tree, 2);
		clickMenuItem(edit.getActionCopy());
		select(tree, "ID=TA_1", 0);
		selectParent(tree, 3);
		clickMenuItem(edit.getActionPaste());
		SwingUtilities.invokeAndWait(() -> {
			assertFalse(edit.getActionPaste().isEnabled(), "Paste enabled");
			for (Action action : edit.getActionsNew()) {
				assertFalse("SwDeploy".equals(((INewAction) action).getPropertyName()) && action.isEnabled(), "New SW deploy enabled");
			}
		});
		select(tree, "ID=TA_2", 0);
		selectParent(tree, 1);
		clickMenuItem(edit.getActionCut());
		select(tree, Messages.getString("com.torvatec.esys.domain.jaxb.tal.TTalLine-SwDeploy+Label"), 0);
		clickMenuItem(edit.getActionPaste());
		select(tree, "ID=tl_2", 0);
		selectParent(tree, 1);
		clickMenuItem(edit.getActionDelete());
		clickMenuItem(module.getControllerFileHandling().getFileHandlingSupport().getActionSave());
		String saved = Files.readString(tal.toPath());
		assertTrue(saved.split("<talLine").length == 2 && !saved.contains("tl_2") && saved.contains("TA_1") && saved.split("<swDeployTA").length == 3
				&& saved.split("id=\"TA_2\"").length == 2 && saved.split("00000C12").length == 4, saved);
	}

	@Test
	void talEditorPastesACutTaOnce() throws Exception {
		String sgbmid = "<sgbmid><processClass>SWFL</processClass><id>00000C12</id><mainVersion>006</mainVersion><subVersion>000</subVersion>"
				+ "<patchVersion>000</patchVersion></sgbmid>";
		String xml = "<tal status=\"Executable\" refSchemaFile=\"tal.xsd\" schemaVersion=\"5.0.0\"><talLine id=\"tl_1\" status=\"Executable\""
				+ " baseVariant=\"GATEWAY\" diagAddress=\"10\"><swDeploy status=\"Executable\"><swDeployTA id=\"TA_1\" status=\"Executable\">"
				+ sgbmid + "</swDeployTA></swDeploy></talLine><talLine id=\"tl_2\" status=\"Executable\" baseVariant=\"ENGINE\""
				+ " diagAddress=\"12\"><swDeploy status=\"Executable\"><swDeployTA id=\"TA_2\" status=\"Executable\">" + sgbmid
				+ "</swDeployTA></swDeploy></talLine></tal>";
		File tal = Files.writeString(tmp.resolve("cut.tal.xml"), xml).toFile();
		assertShows(19, tal.getPath(), "TA_2");
		TalEditorController module = (TalEditorController) EsysController.getInstance().getCachedModules().get(EsysModule.MODULES[19].getId());
		JTree tree = ((AbstractTreeView) module.getView()).getTree();
		EditingTreeSupport edit = ((AbstractTreeView) module.getView()).getEditingSupport();
		select(tree, "ID=TA_2", 0);
		selectParent(tree, 1);
		clickMenuItem(edit.getActionCut());
		select(tree, "ID=TA_1", 0);
		selectParent(tree, 2);
		clickMenuItem(edit.getActionPaste());
		select(tree, "ID=tl_2", 0);
		select(tree, "ID=TA_1", 0);
		selectParent(tree, 2);
		SwingUtilities.invokeAndWait(() -> assertFalse(edit.getActionPaste().isEnabled(), "Paste enabled"));
		clickMenuItem(module.getControllerFileHandling().getFileHandlingSupport().getActionSave());
	}

	/** Moves the tree's selection up to the ancestor that many levels above. */
	private static void selectParent(JTree tree, int levels) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			javax.swing.tree.TreePath path = tree.getSelectionPath();
			for (int i = 0; i < levels; i++) {
				path = path.getParentPath();
			}
			tree.setSelectionPath(path);
		});
	}

	/** Selects the tree's first row with the text, or (text null) its first row at that depth. */
	private static void select(JTree tree, String text, int depth) throws Exception {
		boolean[] found = new boolean[1];
		StringBuilder rows = new StringBuilder();
		SwingUtilities.invokeAndWait(() -> {
			for (int row = 0; row < tree.getRowCount(); row++) {
				tree.expandRow(row);
			}
			for (int row = 0; row < tree.getRowCount() && !found[0]; row++) {
				javax.swing.tree.TreePath path = tree.getPathForRow(row);
				String shown = tree.convertValueToText(path.getLastPathComponent(), false, false, true, row, false);
				rows.append(path.getPathCount()).append(':').append(shown).append(" | ");
				if (text == null ? path.getPathCount() == depth + 1 : text.equals(shown)) {
					tree.setSelectionPath(path);
					found[0] = true;
				}
			}
		});
		assertTrue(found[0], "no tree node " + (text == null ? "at depth " + depth : text) + ": " + rows);
	}

	/** Clicks the main window's menu item of the action, once the action is enabled. */
	private void clickMenuItem(Action action) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!action.isEnabled() && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertTrue(action.isEnabled(), action.getValue(Action.NAME) + " enabled");
		JMenuItem[] item = new JMenuItem[1];
		SwingUtilities.invokeAndWait(() -> {
			for (int m = 0; m < frame.getJMenuBar().getMenuCount(); m++) {
				for (Component c : frame.getJMenuBar().getMenu(m).getMenuComponents()) {
					if (c instanceof JMenuItem && ((JMenuItem) c).getAction() == action) {
						item[0] = (JMenuItem) c;
					}
				}
			}
		});
		assertNotNull(item[0], "menu item " + action.getValue(Action.NAME));
		SwingUtilities.invokeLater(item[0]::doClick);
		Thread.sleep(500);
		failOnDialog(String.valueOf(action.getValue(Action.NAME)));
	}

	@Test
	void talFilterEditorShowsTheOpenedFilter() throws Exception {
		Container view = assertShows(20, GUI + "engine.talfilter.xml", "0x12");
		String[] cells = new String[2];
		SwingUtilities.invokeAndWait(() -> {
			JTable table = (JTable) EsysModulesOpenTest.findType(view, JTable.class);
			for (int row = 0; row < table.getRowCount(); row++) {
				if (String.valueOf(table.getValueAt(row, 0)).startsWith("0x12")) {
					for (int col = 0; col < table.getColumnCount(); col++) {
						if ("cdDeploy".equals(table.getColumnName(col))) {
							cells[0] = String.valueOf(table.getValueAt(row, col));
						} else if ("swDeploy".equals(table.getColumnName(col))) {
							cells[1] = String.valueOf(table.getValueAt(row, col));
						}
					}
				}
			}
		});
		assertEquals("Force", cells[0], "coding of 0x12");
		assertEquals("Prohibit", cells[1], "flashing of 0x12");
	}

	/** Editing the SW deploy cell of 0x12 starts on the cell's value, so an edit ended without a choice keeps it. */
	@Test
	void talFilterEditorKeepsTheSwDeployValueOfAnEditEndedWithoutAChoice() throws Exception {
		File filter = Files.copy(Path.of(GUI + "engine.talfilter.xml"), tmp.resolve("edit.talfilter.xml")).toFile();
		Container view = assertShows(20, filter.getPath(), "0x12");
		String[] shown = new String[2];
		SwingUtilities.invokeAndWait(() -> {
			JTable table = (JTable) EsysModulesOpenTest.findType(view, JTable.class);
			for (int row = 0; row < table.getRowCount(); row++) {
				for (int col = 0; col < table.getColumnCount(); col++) {
					if (String.valueOf(table.getValueAt(row, 0)).startsWith("0x12") && "swDeploy".equals(table.getColumnName(col))) {
						assertTrue(table.editCellAt(row, col), "editing starts");
						shown[0] = String.valueOf(((JComboBox<?>) table.getEditorComponent()).getSelectedItem());
						table.getCellEditor().stopCellEditing();
						shown[1] = String.valueOf(table.getValueAt(row, col));
					}
				}
			}
		});
		assertEquals("Prohibit", shown[0], "choice the editor starts on");
		assertEquals("Prohibit", shown[1], "flashing of 0x12 after the edit");
	}

	@Test
	void talStatusViewerShowsTheOpenedTal() throws Exception {
		assertShows(28, GUI + "executed.tal.xml", "WTEST000000000001");
	}

	@Test
	void fscEditorShowsTheOpenedCode() throws Exception {
		// a short FSC: cryptogram, application number 0x0102, upgrade index 3
		File fsc = Files.write(tmp.resolve("0102_0003.fsc"), new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 1, 2, 0, 3}).toFile();
		assertShows(23, fsc.getPath(), "=258");
	}

	@Test
	void anflashEditorShowsTheEcusOfTheOpenedMasterConfiguration() throws Exception {
		File master = tmp.resolve("master.cfg").toFile();
		Files.writeString(master.toPath(), "FA=fa.xml\nROOT_FOLDER=ecus\nECU_CONFIG_1=engine.config\nECU_CONFIG_2=body.config\n");
		String moduleId = EsysModule.MODULES[25].getId();
		openModule(moduleId);
		Object controller = EsysController.getInstance().getCachedModules().get(moduleId);
		// the module's open action asks for the file in the JavaFX file chooser, which hands it to its file handler
		Method handler = controller.getClass().getDeclaredMethod("getMasterConfigFileHandler");
		handler.setAccessible(true);
		CompletableFuture<String> shown = new CompletableFuture<>();
		Platform.runLater(() -> {
			try {
				((FxAbstractFileHandler) handler.invoke(controller)).open(master);
				Method tree = controller.getClass().getDeclaredMethod("getTreeController");
				tree.setAccessible(true);
				StringBuilder text = new StringBuilder();
				for (TreeItem<?> item : ((AnflashTreeController) tree.invoke(controller)).getView().getTreeView().getRoot().getChildren()) {
					text.append(item.getValue()).append(" | ");
				}
				shown.complete(text.toString());
			} catch (Throwable e) {
				shown.completeExceptionally(e);
			}
		});
		String text = shown.get(20, TimeUnit.SECONDS);
		failOnDialog(moduleId);
		assertTrue(text.contains("engine.config") && text.contains("body.config"), text);
	}

	@Test
	void anflashEditorMakesAMasterConfigurationOpenedFromTheRecentFilesCurrent() throws Exception {
		File master = tmp.resolve("recent.cfg").toFile();
		Files.writeString(master.toPath(), "FA=fa.xml\nROOT_FOLDER=ecus\nECU_CONFIG_1=engine.config\n");
		String moduleId = EsysModule.MODULES[25].getId();
		openModule(moduleId);
		Object controller = EsysController.getInstance().getCachedModules().get(moduleId);
		Method handler = controller.getClass().getDeclaredMethod("getMasterConfigFileHandler");
		handler.setAccessible(true);
		// the file is in the module's recent list, as when the user picks it there
		RecentFilesPropertyManager.addToFileList(master);
		CompletableFuture<File> current = new CompletableFuture<>();
		Platform.runLater(() -> {
			try {
				FxAbstractFileHandler files = (FxAbstractFileHandler) handler.invoke(controller);
				files.openRecentFile(master);
				current.complete(files.getFile());
			} catch (Throwable e) {
				current.completeExceptionally(e);
			}
		});
		assertEquals(master, current.get(20, TimeUnit.SECONDS));
		failOnDialog(moduleId);
	}

	@Test
	void logViewerShowsTheSelectedLogFile() throws Exception {
		File log = new File(PropertyManager.getProperty("Path.Home"), "Logs/editors-test.log");
		Files.writeString(log.toPath(), "a line of the stand-in log\n");
		Container view = openModule(EsysModule.MODULES[27].getId());
		AbstractButton refresh = button(frame.getContentPane(), Messages.getString("LogView.refresh"));
		assertNotNull(refresh, "refresh button");
		SwingUtilities.invokeAndWait(refresh::doClick);
		SwingUtilities.invokeAndWait(() -> {
			JTree tree = (JTree) EsysModulesOpenTest.findType(view, JTree.class);
			for (int row = 0; row < tree.getRowCount(); row++) {
				tree.expandRow(row);
			}
			for (int row = 0; row < tree.getRowCount(); row++) {
				if (log.getName().equals(String.valueOf(tree.getPathForRow(row).getLastPathComponent()))) {
					tree.setSelectionRow(row);
				}
			}
		});
		failOnDialog("log viewer");
		String[] text = new String[1];
		SwingUtilities.invokeAndWait(() -> text[0] = shownText(view));
		assertTrue(text[0].contains("a line of the stand-in log"), text[0]);
	}

	@Test
	void dataModulesListTheFilesOfTheDataFolders() throws Exception {
		// the SWE explorer lists the flash files of the SWE folder chosen in its tree
		File swe = new File(PropertyManager.getProperty("Path.Home"), "SWE");
		Files.createDirectories(swe.toPath());
		Files.copy(Path.of(GUI + "engine.s19"), swe.toPath().resolve("engine.s19"));
		Container explorer = openModule(EsysModule.MODULES[31].getId());
		AbstractButton refresh = button(frame.getContentPane(), Messages.getString("gui.REFRESH"));
		assertNotNull(refresh, "refresh button");
		SwingUtilities.invokeAndWait(refresh::doClick);
		selectFolder(explorer, "SWE");
		awaitText(EsysModule.MODULES[31].getId(), explorer, "engine.s19");
		// the logistic data list the files of the imported data's folders
		Container logistics = openModule(EsysModule.MODULES[30].getId());
		selectFolder(logistics, "cafd");
		awaitText(EsysModule.MODULES[30].getId(), logistics, "cafd_00000d12");
	}

	@Test
	void odxChargerShowsTheLoadedContainer() throws Exception {
		// loaded by the module's open action (PDXLogic.loadODXFile), the CAF list of its tree names the container's CAF
		assertShows(29, chargerContainer().getPath(), "cafd_00000d12");
	}

	/** The ODX charger deletes the CAF of the loaded container: its node leaves the tree. */
	@Test
	void odxChargerDeletesTheCaf() throws Exception {
		Container view = assertShows(29, chargerContainer().getPath(), "cafd_00000d12");
		Throwable[] error = new Throwable[1];
		TreeNode[] caf = new TreeNode[1];
		SwingUtilities.invokeAndWait(() -> {
			ODXController controller = (ODXController) EsysController.getInstance().getCachedModules()
					.get(EsysModule.MODULES[29].getId());
			JTree tree = (JTree) EsysModulesOpenTest.findType(view, JTree.class);
			TreeNode cafs = ((TreeNode) tree.getModel().getRoot()).getChildAt(1);
			caf[0] = cafs.getChildAt(0);
			try {
				controller.deleteSimpleODXNode(new TreePath[] {new TreePath(((DefaultMutableTreeNode) caf[0]).getPath())});
			} catch (Throwable ex) {
				error[0] = ex;
			}
			if (cafs.getIndex(caf[0]) >= 0) {
				error[0] = new AssertionError("still in the tree: " + caf[0]);
			}
			controller.close();
		});
		assertTrue(String.valueOf(caf[0]).startsWith("cafd_00000d12"), String.valueOf(caf[0]));
		assertEquals(null, error[0]);
	}

	// ---- helpers -------------------------------------------------------------------------------

	/**
	 * The stand-in container as the charger keeps a container: its files under the folder of its I-Stufe (the
	 * index's short name), the CAFs in swe/cafd, the mapping files (the blmap among them) in config, the ODX
	 * block marked as the template's files; the index names the files so.
	 */
	private static File chargerContainer() throws Exception {
		File flat = StandInContainer.write(Files.createDirectories(tmp.resolve("flat")));
		File pdx = Files.createDirectories(tmp.resolve("charger")).resolve(flat.getName()).toFile();
		String folder = "S15A_24_03_500/";
		try (ZipFile in = new ZipFile(flat); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(pdx.toPath()))) {
			for (ZipEntry entry : Collections.list(in.entries())) {
				byte[] content = in.getInputStream(entry).readAllBytes();
				String name = entry.getName();
				if ("index.xml".equals(name)) {
					content = new String(content, StandardCharsets.UTF_8).replaceAll("(<FILE [^>]*>)", "$1" + folder)
							.replace("swe/cafd_", "swe/cafd/cafd_").replace("mapping/", "config/")
							.replaceFirst("<CATEGORY>DATA<", "<CATEGORY>Template<")
							.getBytes(StandardCharsets.UTF_8);
				} else {
					name = (folder + name).replace("swe/cafd_", "swe/cafd/cafd_").replace("mapping/", "config/");
				}
				out.putNextEntry(new ZipEntry(name));
				out.write(content);
			}
		}
		return pdx;
	}

	/** Selects the folder in the module's tree as a mouse click does, once the tree shows it (it may fill later). */
	private static void selectFolder(Container view, String name) throws Exception {
		boolean[] clicked = new boolean[1];
		long end = System.currentTimeMillis() + 20000;
		while (!clicked[0] && System.currentTimeMillis() < end) {
			SwingUtilities.invokeAndWait(() -> {
				JTree tree = (JTree) EsysModulesOpenTest.findType(view, JTree.class);
				for (int row = 0; tree != null && row < tree.getRowCount(); row++) {
					tree.expandRow(row);
					if (name.equals(String.valueOf(tree.getPathForRow(row).getLastPathComponent()))) {
						tree.setSelectionRow(row);
						Rectangle at = tree.getRowBounds(row);
						tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, 0, 0, (int) at.getCenterX(),
								(int) at.getCenterY(), 1, false));
						clicked[0] = true;
						return;
					}
				}
			});
			Thread.sleep(100);
		}
		assertTrue(clicked[0], "no folder " + name);
	}

	/** Opens module MODULES[index], opens the file by its open action and waits until its view shows the text. */
	private Container assertShows(int index, String file, String text) throws Exception {
		String moduleId = EsysModule.MODULES[index].getId();
		Container view = openModule(moduleId);
		openFile(new File(file));
		awaitText(moduleId, view, text);
		return view;
	}

	private void awaitText(String moduleId, Container view, String text) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			Thread.sleep(100);
			failOnDialog(moduleId);
			String[] found = new String[1];
			SwingUtilities.invokeAndWait(() -> found[0] = shownText(view));
			if (found[0].toLowerCase().contains(text.toLowerCase())) {
				return;
			}
		}
		String[] found = new String[1];
		SwingUtilities.invokeAndWait(() -> found[0] = shownText(view));
		fail(moduleId + " does not show " + text + ": " + found[0]);
	}

	private static String shownText(Container view) {
		StringBuilder text = new StringBuilder();
		collectShown(view, text);
		return text.toString();
	}

	private static void collectShown(Container parent, StringBuilder text) {
		for (Component c : parent.getComponents()) {
			if (c instanceof JTree) {
				TreeModel model = ((JTree) c).getModel();
				if (model != null && model.getRoot() instanceof TreeNode) {
					collectNodes((JTree) c, (TreeNode) model.getRoot(), text);
				}
			} else if (c instanceof JTable) {
				JTable table = (JTable) c;
				for (int row = 0; row < table.getRowCount(); row++) {
					for (int col = 0; col < table.getColumnCount(); col++) {
						text.append(table.getValueAt(row, col)).append(" | ");
					}
				}
			} else if (c instanceof JTextComponent) {
				text.append(((JTextComponent) c).getText()).append(" | ");
			} else if (c instanceof Container) {
				collectShown((Container) c, text);
			}
		}
	}

	private static void collectNodes(JTree tree, TreeNode node, StringBuilder text) {
		text.append(tree.convertValueToText(node, false, false, true, 0, false)).append(" | ");
		for (Enumeration<? extends TreeNode> e = node.children(); e.hasMoreElements();) {
			collectNodes(tree, e.nextElement(), text);
		}
	}

	private Container openModule(String moduleId) throws Exception {
		AbstractButton button = (AbstractButton) EsysModulesOpenTest.find(frame.getContentPane(), moduleId);
		assertNotNull(button, moduleId);
		SwingUtilities.invokeLater(button::doClick);
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			Thread.sleep(100);
			failOnDialog(moduleId);
			Container[] view = new Container[1];
			SwingUtilities.invokeAndWait(() -> {
				EsysController controller = EsysController.getInstance();
				if (moduleId.equals(controller.getCurrentModule())) {
					view[0] = (Container) controller.getCachedModules().get(moduleId).getView();
				}
			});
			if (view[0] != null && view[0].isShowing()) {
				return view[0];
			}
		}
		fail("module " + moduleId + " not opened");
		return null;
	}

	/** Clicks the module's open menu item and picks the file in its file chooser. */
	private void openFile(File file) throws Exception {
		String open = Messages.getString("gui.OPEN");
		AbstractButton button = null;
		for (int m = 0; m < frame.getJMenuBar().getMenuCount() && button == null; m++) {
			for (Component c : frame.getJMenuBar().getMenu(m).getMenuComponents()) {
				if (button == null && c instanceof JMenuItem && ((JMenuItem) c).getAction() != null
						&& open.equals(((JMenuItem) c).getAction().getValue(Action.NAME))) {
					button = (JMenuItem) c;
				}
			}
		}
		assertNotNull(button, "open menu item");
		SwingUtilities.invokeLater(button::doClick);
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			Thread.sleep(100);
			JFileChooser[] chooser = new JFileChooser[1];
			SwingUtilities.invokeAndWait(() -> {
				for (Window w : Window.getWindows()) {
					if (w instanceof Dialog && w.isShowing()) {
						chooser[0] = (JFileChooser) EsysModulesOpenTest.findType(w, JFileChooser.class);
					}
				}
			});
			if (chooser[0] != null) {
				SwingUtilities.invokeAndWait(() -> {
					chooser[0].setSelectedFile(file.getAbsoluteFile());
					chooser[0].approveSelection();
				});
				return;
			}
		}
		fail("no file chooser: " + EsysModulesOpenTest.closeDialogs());
	}

	private static AbstractButton button(Container parent, String name) {
		for (Component c : parent.getComponents()) {
			if (c instanceof AbstractButton && c.isShowing() && ((AbstractButton) c).getAction() != null
					&& name.equals(((AbstractButton) c).getAction().getValue(Action.NAME))) {
				return (AbstractButton) c;
			}
			if (c instanceof Container) {
				AbstractButton found = button((Container) c, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void failOnDialog(String moduleId) throws Exception {
		String dialog = EsysModulesOpenTest.closeDialogs();
		if (dialog != null) {
			fail("module " + moduleId + ": " + dialog);
		}
	}
}
