package com.torvatec.esys.gui.control;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static com.torvatec.esys.gui.control.EsysModulesOpenTest.awaitDialog;
import static com.torvatec.esys.gui.control.EsysModulesOpenTest.awaitMessage;
import static com.torvatec.esys.gui.control.EsysModulesOpenTest.buttonWithText;
import static com.torvatec.esys.gui.control.EsysModulesOpenTest.click;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.ValidatingComboBox;
import com.torvatec.esys.gui.control.programframe.actions.ConnectAction;
import com.torvatec.esys.gui.component.FaVinView;
import com.torvatec.esys.gui.fsc.InputPanel;
import com.torvatec.esys.gui.hdd.HddView;
import com.torvatec.psdz.api.data.TargetSelector;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.JOptionPane;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.io.TempDir;

import vehicle.Vehicle;

/**
 * The expert modules and the remaining editors do their own work with the stand-in vehicle on
 * loopback (HSFZ port 6801, run under flock /tmp/vehicle.lock): the program is started and
 * connected once as in EsysModulesWorkTest; each module is opened from the module list and driven
 * by its own buttons. Needs a display (xvfb-run).
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class EsysExpertModulesWorkTest {

	@TempDir
	static Path tmp;

	private EsysFrame frame;

	private Vehicle vehicle;

	@BeforeAll
	void startProgramAndConnect() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		frame = EsysModulesOpenTest.start(tmp);
		// the data folder's sub folders, as the options dialog creates them (the modules save their reads there)
		assertTrue(EsysConstants.createEsysDataDirs(tmp.resolve("Data").toString()));
		Properties settings = new Properties();
		settings.setProperty("vehicle.hsfz.port", "6801");
		settings.setProperty("vehicle.doip.port", "-1");
		settings.setProperty("vehicle.discovery.port", "-1");
		settings.setProperty("vehicle.vin", "TESTVIN0800000001");
		vehicle = new Vehicle(settings);

		click(toolbarButton(a -> a instanceof ConnectAction));
		Dialog dialog = awaitDialog(d -> d instanceof ConnectionDialog);
		SwingUtilities.invokeAndWait(() -> {
			JList<?> targets = (JList<?>) EsysModulesOpenTest.find(dialog, "ConnectionDialog.target");
			ListModel<?> model = targets.getModel();
			for (int i = 0; i < model.getSize(); i++) {
				if ("STANDIN".equals(((TargetSelector) model.getElementAt(i)).getVehicleInfo())) {
					targets.setSelectedIndex(i);
				}
			}
			Container vehiclePanel = EsysModulesOpenTest.findType(dialog, ValidatingComboBox.class).getParent();
			((ValidatingComboBox) vehiclePanel.getComponent(1)).setSelectedItem("S150");
			((ValidatingComboBox) vehiclePanel.getComponent(2)).setSelectedItem("S15A-24-03-500");
		});
		click(buttonWithText(dialog, Messages.getString("ConnectionDialog.3")));
		awaitMessage(Messages.getString("Dialog.title.info"));
		assertTrue(PsdzConnection.isConnected());
	}

	@AfterAll
	void stop() throws Exception {
		if (frame != null) {
			SwingUtilities.invokeAndWait(() -> frame.dispose());
		}
		if (vehicle != null) {
			vehicle.close();
		}
	}

	/** The external applications module starts the application of its list, selected in its table. */
	@Test
	void externalApplicationStartsTheListedProgram() throws Exception {
		File started = tmp.resolve("started.txt").toFile();
		File script = tmp.resolve("app.sh").toFile();
		Files.writeString(script.toPath(), "#!/bin/sh\necho started > \"$1\"\n");
		assertTrue(script.setExecutable(true));
		Properties apps = new Properties();
		apps.setProperty("app.0.name", "stand-in tool");
		apps.setProperty("app.0.path", script.getAbsolutePath());
		apps.setProperty("app.0.parameter", started.getAbsolutePath());
		try (var out = Files.newOutputStream(new File(PropertyManager.getEsysConfigDirApp(),
				"ExternalApplications.properties").toPath())) {
			apps.store(out, null);
		}
		IModuleController module = open(ModuleId.EXTERNALAPPLICATIONGVIEW.getKey());
		SwingUtilities.invokeAndWait(() -> ((JTable) EsysModulesOpenTest.findType((Container) module.getView(),
				JTable.class)).setRowSelectionInterval(0, 0));
		click(toolbarButton(a -> Messages.getString("gui.EXECUTE").equals(((Action) a).getValue(Action.SHORT_DESCRIPTION))
				|| Messages.getString("gui.EXECUTE").equals(((Action) a).getValue(Action.NAME))));
		long end = System.currentTimeMillis() + 10000;
		while (!started.exists() && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		failOnDialog("external applications");
		assertTrue(started.exists(), "the listed program ran");
	}

	/**
	 * The HDD module starts the update of the navigation data from the URL: the TAL of the
	 * vehicle's SVT (read from the vehicle) is run as HDD update; the stand-in vehicle holds no such
	 * data, so the update has nothing to do and ends finished, as its progress line shows.
	 */
	@Test
	void hddModuleRunsTheUpdate() throws Exception {
		IModuleController module = open(ModuleId.HDDVIEW.getKey());
		HddView view = (HddView) EsysModulesOpenTest.findType((Container) module.getView(), HddView.class);
		SwingUtilities.invokeAndWait(() -> {
			view.getTextfieldUrl().setText("http://127.0.0.1:1/hdd");
			view.getCheckBoxNavd().setSelected(true);
		});
		click(buttonWithAction(module.getView(), "HddView$ActionStart"));
		awaitShown(module, t -> t.contains("HDD update: Finished"));
	}

	/**
	 * The TAL execution module runs the opened TAL (a flash of the engine ECU) for the VIN read
	 * from the vehicle: its log lists the ECU's actions; the authentication, whose key only the
	 * licensed security library signs, ends with an error.
	 */
	@Test
	void talExecutionModuleRunsTheOpenedTal() throws Exception {
		IModuleController module = open(ModuleId.TALPROCESSINGVIEW.getKey());
		openFile(buttonWithAction(module.getView(), "FileHandlingSupport$OpenAction"),
				new File("src/test/resources/com/torvatec/psdz/talexecutor/flash.tal.xml"));
		FaVinView vin = (FaVinView) EsysModulesOpenTest.findType((Container) module.getView(), FaVinView.class);
		SwingUtilities.invokeAndWait(() -> vin.getVINRadioButton().doClick());
		click(buttonWithAction(module.getView(), "FaVinView$ReadVINAction"));
		awaitShown(module, t -> t.contains("TESTVIN0800000001"));
		// the flash file is not in the stand-in data: the program's check of the SWEs is switched off by its setting
		PropertyManager.setProperty("TalExecution.doNotCheckSWE", "true");
		click(buttonWithAction(module.getView(), "StartStopPane$StartAction"));
		String text = awaitShown(module, t -> t.contains("finalizeTALExecution finished"));
		assertTrue(text.contains("ENGINE - 12 | prepareECUforFlash finished"), text);
		assertTrue(text.contains("ENGINE - 12 | authenticateECUforFlash error"), text);
	}

	/**
	 * The FSC expert module asks the ECU at the entered address for its base variant, then reads
	 * the code of the entered software ID; the engine ECU holds none: the program says so.
	 */
	@Test
	void fscExpertModuleReadsFromTheEcu() throws Exception {
		IModuleController module = open(ModuleId.FSCEXPERTVIEW.getKey());
		InputPanel input = (InputPanel) EsysModulesOpenTest.findType((Container) module.getView(), InputPanel.class);
		SwingUtilities.invokeAndWait(() -> input.getJTextFieldDiag().setText("0x12"));
		click(buttonWithAction(module.getView(), "InputPanel$ActionRequestBaseVariant"));
		awaitShown(module, t -> t.contains("ENGINE"));
		SwingUtilities.invokeAndWait(() -> {
			input.getJTextFieldSoftID().setText("0102");
			input.getJTextFieldUpgradeIdx().setText("3");
		});
		click(buttonWithAction(module.getView(), "ReadWriteSupport$1"));
		String message = awaitMessage(Messages.getString("Dialog.title.error"));
		assertTrue(message.contains("G116") && message.contains("BaseVariant=ENGINE"), message);
	}

	@Test
	void probeSfaCert() throws Exception {
		for (String id : new String[] {ModuleId.SFAEXPERTVIEW.getKey(), ModuleId.CERTIFICATEEXPERTVIEW.getKey()}) {
			IModuleController module = open(id);
			click(buttonWithAction(module.getView(), "ReadWriteSupport$1"));
			System.out.println("PROBE " + id + " msg " + awaitMessage(Messages.getString("Dialog.title.info")));
			awaitShown(module, t -> t.contains("ENGINE"));
			SwingUtilities.invokeAndWait(() -> {
				JTree tree = (JTree) EsysModulesOpenTest.findType((Container) module.getView(), JTree.class);
				for (int r = 0; r < tree.getRowCount(); r++) tree.expandRow(r);
				for (int r = 0; r < tree.getRowCount(); r++) if (String.valueOf(tree.getPathForRow(r).getLastPathComponent()).contains("ENGINE")) tree.setSelectionRow(r);
			});
			Thread.sleep(500);
			click(buttonWithAction(module.getView(), id.startsWith("SFA") ? "SfaExpertEcuModeView$ReadEcuModeAction" : "BindingsView$ReadBindingsAction"));
			Thread.sleep(5000);
			System.out.println("PROBE " + id + " dialogs " + EsysModulesOpenTest.closeDialogs());
			StringBuilder sb = new StringBuilder();
			SwingUtilities.invokeAndWait(() -> ExploreDump.dump((Container) module.getView(), sb, " "));
			System.out.println("PROBE " + id + " " + sb);
			System.out.println("PROBE " + id + " text " + shown((Container) module.getView()));
		}
	}

	@Test
	void probeCoding() throws Exception {
		IModuleController module = open(ModuleId.CODINGVIEW.getKey());
		Container actual = (Container) EsysModulesOpenTest.findType((Container) module.getView(), com.torvatec.esys.gui.svt.SvtActualView.class);
		click(buttonWithText(actual, Messages.getString("ReadWriteSupport.readEcu")));
		Thread.sleep(6000);
		System.out.println("PROBE coding dialogs " + EsysModulesOpenTest.closeDialogs());
		JTree tree = ((com.torvatec.esys.gui.AbstractTreeView) EsysModulesOpenTest.findType((Container) module.getView(),
				com.torvatec.esys.gui.svt.SvtCompareView.class)).getTree();
		SwingUtilities.invokeAndWait(() -> {
			for (int r = 0; r < tree.getRowCount(); r++) if (String.valueOf(tree.getPathForRow(r).getLastPathComponent()).startsWith("ENGINE")) tree.setSelectionRow(r);
		});
		Thread.sleep(500);
		click(buttonWithAction(module.getView(), "CodingPanel$CodeAction"));
		Thread.sleep(4000);
		System.out.println("PROBE coding code dialogs " + EsysModulesOpenTest.closeDialogs());
		Container faPanel = (Container) EsysModulesOpenTest.findType((Container) module.getView(), com.torvatec.esys.gui.fa.FaFileNamePanel.class);
		click(buttonWithText(faPanel, Messages.getString("gui.READ")));
		Thread.sleep(5000);
		System.out.println("PROBE coding fa dialogs " + EsysModulesOpenTest.closeDialogs());
	}

	// ---- helpers -------------------------------------------------------------------------------

	/** Opens the module by its button of the module list and returns its controller once shown. */
	private IModuleController open(String moduleId) throws Exception {
		click((AbstractButton) EsysModulesOpenTest.find(frame.getContentPane(), moduleId));
		long end = System.currentTimeMillis() + 30000;
		IModuleController[] module = new IModuleController[1];
		while (module[0] == null && System.currentTimeMillis() < end) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> {
				EsysController controller = EsysController.getInstance();
				if (moduleId.equals(controller.getCurrentModule())) {
					module[0] = controller.getCachedModules().get(moduleId);
				}
			});
		}
		assertNotNull(module[0], moduleId + " opened " + EsysModulesOpenTest.closeDialogs());
		return module[0];
	}

	/** Waits until the module's view shows the text; a message that shows instead fails the test with its text. */
	private static String awaitShown(IModuleController module, Predicate<String> done) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		String text = "";
		while (System.currentTimeMillis() < end) {
			Thread.sleep(200);
			text = shown((Container) module.getView());
			if (done.test(text)) {
				return text;
			}
			String message = closeMessages();
			if (message != null) {
				fail("message instead of the result: " + message);
			}
		}
		fail("not shown: " + text);
		return null;
	}

	/** Clicks the open button and picks the file in its file chooser. */
	private static void openFile(AbstractButton open, File file) throws Exception {
		click(open);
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

	/** The texts, tables and trees that the view shows. */
	private static String shown(Container view) throws Exception {
		StringBuilder text = new StringBuilder();
		SwingUtilities.invokeAndWait(() -> collectShown(view, text));
		return text.toString();
	}

	private static void collectShown(Container parent, StringBuilder text) {
		for (Component c : parent.getComponents()) {
			if (c instanceof JTree) {
				TreeModel model = ((JTree) c).getModel();
				if (model != null && model.getRoot() != null) {
					collectNodes((JTree) c, model.getRoot(), text);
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
			} else if (c instanceof javax.swing.JLabel) {
				text.append(((javax.swing.JLabel) c).getText()).append(" | ");
			} else if (c instanceof Container) {
				collectShown((Container) c, text);
			}
		}
	}

	private static void collectNodes(JTree tree, Object node, StringBuilder text) {
		text.append(tree.convertValueToText(node, false, false, true, 0, false)).append(" | ");
		for (int i = 0; i < tree.getModel().getChildCount(node); i++) {
			collectNodes(tree, tree.getModel().getChild(node, i), text);
		}
	}

	/** Closes the messages that show (not the progress dialogs); returns their texts, or null if none shows. */
	private static String closeMessages() throws Exception {
		StringBuilder text = new StringBuilder();
		SwingUtilities.invokeAndWait(() -> {
			for (Window window : Window.getWindows()) {
				Component option = window instanceof Dialog && window.isShowing()
						? EsysModulesOpenTest.findType(window, JOptionPane.class) : null;
				if (option != null) {
					text.append('[').append(((Dialog) window).getTitle()).append("] ");
					EsysModulesOpenTest.collectText(window, text);
					((JButton) EsysModulesOpenTest.findType((Container) option, JButton.class)).doClick();
				}
			}
		});
		return text.length() == 0 ? null : text.toString();
	}

	private static void failOnDialog(String module) throws Exception {
		String dialog = EsysModulesOpenTest.closeDialogs();
		if (dialog != null) {
			fail(module + ": " + dialog);
		}
	}

	private AbstractButton toolbarButton(Predicate<Object> action) {
		for (Component c : frame.getToolbar().getComponents()) {
			if (c instanceof AbstractButton && ((AbstractButton) c).getAction() != null
					&& action.test(((AbstractButton) c).getAction())) {
				return (AbstractButton) c;
			}
		}
		fail("no toolbar button for the action");
		return null;
	}

	/** The button whose action's class name ends with the given text. */
	private static AbstractButton buttonWithAction(Component parent, String actionClass) {
		if (parent instanceof AbstractButton && ((AbstractButton) parent).getAction() != null
				&& ((AbstractButton) parent).getAction().getClass().getName().endsWith(actionClass)) {
			return (AbstractButton) parent;
		}
		if (parent instanceof Container) {
			for (Component c : ((Container) parent).getComponents()) {
				AbstractButton found = buttonWithAction(c, actionClass);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
