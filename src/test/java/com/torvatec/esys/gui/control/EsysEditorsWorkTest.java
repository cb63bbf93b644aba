package com.torvatec.esys.gui.control;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.control.module.EsysModule;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.io.TempDir;

/**
 * The editors open a file of their kind through their own open action (the module's open button
 * and its file chooser) and show its content; the data modules show the imported stand-in data.
 * Needs a display (xvfb-run).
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
		assertShows(19, RES + "talexecutor/flash.tal.xml", "00000C12");
		assertShows(22, GUI + "engine.sweseq", "ENGINE_0x12");
		assertShows(26, GUI + "engine.caf", "ENGINE_BASE");
		assertShows(21, GUI + "engine.svt", "00000C12");
	}

	@Test
	void talFilterEditorShowsTheOpenedFilter() throws Exception {
		assertShows(20, GUI + "engine.talfilter.xml", "0x12");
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
		SwingUtilities.invokeAndWait(() -> text[0] = treeText(view));
		assertTrue(text[0].contains("a line of the stand-in log"), text[0]);
	}

	@Test
	void dataModulesShowTheImportedData() throws Exception {
		// the SWE explorer lists the flash files of the SWE folder chosen in its tree
		File swe = new File(PropertyManager.getProperty("Path.Home"), "SWE");
		assertTrue(swe.mkdirs());
		Files.copy(Path.of(GUI + "engine.s19"), swe.toPath().resolve("engine.s19"));
		Container explorer = openModule(EsysModule.MODULES[31].getId());
		AbstractButton refresh = button(frame.getContentPane(), Messages.getString("gui.REFRESH"));
		assertNotNull(refresh, "refresh button");
		SwingUtilities.invokeAndWait(refresh::doClick);
		SwingUtilities.invokeAndWait(() -> {
			JTree tree = (JTree) EsysModulesOpenTest.findType(explorer, JTree.class);
			for (int row = 0; row < tree.getRowCount(); row++) {
				tree.expandRow(row);
				if ("SWE".equals(String.valueOf(tree.getPathForRow(row).getLastPathComponent()))) {
					tree.setSelectionRow(row);
					tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
					return;
				}
			}
		});
		awaitText(EsysModule.MODULES[31].getId(), explorer, "engine.s19");
		assertModuleShows(30, "XXXX");
		assertModuleShows(29, "XXXX");
	}

	// ---- helpers -------------------------------------------------------------------------------

	/** Opens module MODULES[index] and waits until its view shows the text. */
	private void assertModuleShows(int index, String text) throws Exception {
		String moduleId = EsysModule.MODULES[index].getId();
		awaitText(moduleId, openModule(moduleId), text);
	}

	/** Opens module MODULES[index], opens the file by its open action and looks for text in its tree. */
	private void assertShows(int index, String file, String text) throws Exception {
		String moduleId = EsysModule.MODULES[index].getId();
		Container view = openModule(moduleId);
		openFile(view, new File(file));
		awaitText(moduleId, view, text);
	}

	private void awaitText(String moduleId, Container view, String text) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			Thread.sleep(100);
			failOnDialog(moduleId);
			String[] found = new String[1];
			SwingUtilities.invokeAndWait(() -> found[0] = treeText(view));
			if (found[0].toLowerCase().contains(text.toLowerCase())) {
				return;
			}
		}
		String[] found = new String[1];
		SwingUtilities.invokeAndWait(() -> found[0] = treeText(view));
		fail(moduleId + " does not show " + text + ": " + found[0]);
	}

	private static String treeText(Container view) {
		StringBuilder text = new StringBuilder();
		collectTrees(view, text);
		return text.toString();
	}

	private static void collectTrees(Container parent, StringBuilder text) {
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
				collectTrees((Container) c, text);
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

	/** Clicks the module's open button (in its view or the main window) and picks the file in the chooser. */
	private void openFile(Container view, File file) throws Exception {
		String open = Messages.getString("gui.OPEN");
		AbstractButton button = null;
		for (int m = 0; m < frame.getJMenuBar().getMenuCount() && button == null; m++) {
			for (Component c : frame.getJMenuBar().getMenu(m).getMenuComponents()) {
				if (button == null && c instanceof JMenuItem && ((JMenuItem) c).getAction() != null
						&& open.equals(((JMenuItem) c).getAction().getValue(javax.swing.Action.NAME))) {
					button = (JMenuItem) c;
				}
			}
		}
		if (button == null) {
			button = button(view, open);
		}
		if (button == null) {
			button = button(frame.getContentPane(), open);
		}
		assertNotNull(button, "open button");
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
					&& name.equals(((AbstractButton) c).getAction().getValue(javax.swing.Action.NAME))) {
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
