package com.torvatec.esys.gui.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static com.torvatec.esys.gui.control.EsysModulesOpenTest.buttonWithText;
import static com.torvatec.esys.gui.control.EsysModulesOpenTest.click;
import static com.torvatec.esys.gui.control.EsysModulesOpenTest.awaitDialog;
import static com.torvatec.esys.gui.control.EsysModulesOpenTest.awaitMessage;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.fal.TFzgAuftrag;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.component.ValidatingComboBox;
import com.torvatec.esys.gui.fa.FaFileNamePanel;
import com.torvatec.esys.gui.fa.FalView;
import com.torvatec.esys.gui.control.programframe.actions.ConnectAction;
import com.torvatec.esys.gui.svt.SvtActualView;
import com.torvatec.esys.gui.svt.SvtCompareTalFilterView;
import com.torvatec.esys.gui.vcm.controller.VCMController;
import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.psdz.api.data.TargetSelector;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.io.TempDir;

import vehicle.Vehicle;

/**
 * The comfort and expert modules' own work with the stand-in vehicle on loopback (HSFZ port 6801,
 * run under flock /tmp/vehicle.lock): the program is started and connected once, each module is
 * opened from the module list and driven by its own buttons. Needs a display (xvfb-run).
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class EsysModulesWorkTest {

	@TempDir
	static Path tmp;

	private EsysFrame frame;

	private Vehicle vehicle;

	@BeforeAll
	void startProgramAndConnect() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		frame = EsysModulesOpenTest.start(tmp);
		vehicle = startVehicleAndConnect(frame);
	}

	/** Starts the stand-in vehicle (its gateway holding the vehicle order) and connects the started program to it. */
	static Vehicle startVehicleAndConnect(EsysFrame frame) throws Exception {
		Properties settings = new Properties();
		settings.setProperty("vehicle.hsfz.port", "6801");
		settings.setProperty("vehicle.doip.port", "-1");
		settings.setProperty("vehicle.discovery.port", "-1");
		settings.setProperty("vehicle.vin", "TESTVIN0800000001");
		Vehicle vehicle = new Vehicle(settings);
		// the vehicle order that the config ECU (the gateway) holds, as the production line wrote it
		StandardFA fa = new StandardFA();
		fa.setEntwicklungsbaureihe("S150");
		fa.setType("AB12");
		fa.setZeitkriterium("0724");
		fa.setLackcode("A1B2");
		fa.setPolstercode("C3D4");
		byte[] stream = fa.getAsStream();
		byte[] write = new byte[3 + stream.length];
		write[0] = 0x2E;
		write[1] = (byte) 0xF1;
		write[2] = (byte) 0xA0;
		System.arraycopy(stream, 0, write, 3, stream.length);
		vehicle.getEcu(0x10).handle(write);

		click(toolbarButton(frame, a -> a instanceof ConnectAction));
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
		return vehicle;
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

	/** The TSL module reads the MSM status from the vehicle and writes it to its log panel. */
	@Test
	void tslModuleReadsTheMsmStatus() throws Exception {
		IModuleController module = open(ModuleId.TSLVIEW.getKey());
		click(buttonWithAction(module.getView(), "$ActionMsmStatus"));
		String text = awaitText(module.getView(), t -> t.contains("MSM version: "));
		// the stand-in gateway's MSM answers version 11 with no trust list stored
		assertTrue(text.contains("MSM version: 11") && text.contains("TSL state: none"), text);
	}

	/**
	 * The VCM module's data read takes the FA (with the VIN) from the vehicle's config ECU and shows
	 * it; the I-steps that it reads next need a VCM, which the stand-in project has not: the code
	 * shows its message for the failed read.
	 */
	@Test
	void vcmModuleReadsTheFaFromTheVehicle() throws Exception {
		IModuleController module = open(ModuleId.VCMVIEW.getKey());
		click(buttonWithAction(module.getView(), "VCMDataBackupView$ReadDataAction"));
		String message = awaitMessage(Messages.getString("Dialog.title.error"));
		assertTrue(message.contains("requestIStufen"), message);
		TFzgAuftrag fa = ((FalLogic) ((VCMController) module).getFalFhController().getLogic()).getActivated().getFa();
		assertEquals("AB12", fa.getStandardFA().getTypeKey());
		StringBuilder text = new StringBuilder();
		SwingUtilities.invokeAndWait(() -> EsysModulesOpenTest.collectText((Container) module.getView(), text));
		assertTrue(text.indexOf("TESTVIN0800000001") >= 0, text.toString()); // the VIN of the FA
	}

	/** The VCM module's Clear (its toolbar button) closes the FA that its data read took from the vehicle. */
	@Test
	void vcmModuleClearsTheReadFa() throws Exception {
		IModuleController module = open(ModuleId.VCMVIEW.getKey());
		click(buttonWithAction(module.getView(), "VCMDataBackupView$ReadDataAction"));
		awaitMessage(Messages.getString("Dialog.title.error")); // the I-steps' read, as above
		assertTrue(((VCMController) module).getFalFhController().isFileOpen());
		click(toolbarButton(frame, a -> a.getClass().getName().endsWith("VCMFileView$ClearAction")));
		long end = System.currentTimeMillis() + 30000;
		boolean[] open = {true};
		while (open[0] && System.currentTimeMillis() < end) {
			Thread.sleep(100);
			String dialog = EsysModulesOpenTest.closeDialogs();
			if (dialog != null) {
				fail("message instead of the clear: " + dialog);
			}
			SwingUtilities.invokeAndWait(() -> open[0] = ((VCMController) module).getFalFhController().isFileOpen());
		}
		assertFalse(open[0], "the FA is still open");
	}

	/**
	 * The VCM module's update of the VIN backup (the body ECU) from the VIN master (the gateway): the backup,
	 * given another VIN first, holds the master's VIN after it.
	 */
	@Test
	void vcmModuleUpdatesTheVinBackupFromTheMaster() throws Exception {
		// the backup's VIN written after the security access (the stand-in's key: seed rotated by 7, xor 0x5A3C96E1)
		vehicle.getEcu(0x40).handle(new byte[] {0x10, 0x03});
		byte[] seed = vehicle.getEcu(0x40).handle(new byte[] {0x27, 0x01});
		int key = Integer.rotateLeft(java.nio.ByteBuffer.wrap(seed, 2, 4).getInt(), 7) ^ 0x5A3C96E1;
		vehicle.getEcu(0x40).handle(new byte[] {0x27, 0x02, (byte) (key >>> 24), (byte) (key >>> 16), (byte) (key >>> 8), (byte) key});
		byte[] write = "...TESTVIN0800000002".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
		write[0] = 0x2E;
		write[1] = (byte) 0xF1;
		write[2] = (byte) 0x90;
		assertEquals(0x6E, vehicle.getEcu(0x40).handle(write)[0]);
		vehicle.getEcu(0x40).handle(new byte[] {0x10, 0x01});

		IModuleController module = open(ModuleId.VCMVIEW.getKey());
		click(buttonWithAction(module.getView(), "VCMVinView$CasToZgwVinAction"));
		awaitText(module.getView(), t -> new String(vehicle.getEcu(0x40).handle(new byte[] {0x22, (byte) 0xF1, (byte) 0x90}),
				java.nio.charset.StandardCharsets.US_ASCII).endsWith("TESTVIN0800000001") && t.contains("TESTVIN0800000001"));
		byte[] backup = vehicle.getEcu(0x40).handle(new byte[] {0x22, (byte) 0xF1, (byte) 0x90});
		assertEquals("TESTVIN0800000001", new String(backup, 3, backup.length - 3, java.nio.charset.StandardCharsets.US_ASCII));
	}

	/**
	 * The expert TAL calculation module reads the actual SVT from the vehicle's ECUs by its own
	 * button and shows it in its SVT tree (the ECUs of the stand-in vehicle). Its FA read then
	 * stops at the FA-to-FP mapping, refused without the tester licence.
	 */
	@Test
	void talCalculationModuleReadsTheActualSvt() throws Exception {
		IModuleController module = open(ModuleId.TALCALCVIEW.getKey());
		Container actual = (Container) EsysModulesOpenTest.findType((Container) module.getView(), SvtActualView.class);
		click(buttonWithText(actual, Messages.getString("ReadWriteSupport.readEcu")));
		JTree tree = ((AbstractTreeView) EsysModulesOpenTest.findType((Container) module.getView(),
				SvtCompareTalFilterView.class)).getTree();
		long end = System.currentTimeMillis() + 60000;
		int[] ecus = new int[1];
		while (ecus[0] == 0 && System.currentTimeMillis() < end) {
			Thread.sleep(200);
			SwingUtilities.invokeAndWait(() -> {
				Object root = tree.getModel() == null ? null : tree.getModel().getRoot();
				ecus[0] = root == null ? 0 : tree.getModel().getChildCount(root);
			});
			String dialog = EsysModulesOpenTest.closeDialogs();
			// the stand-in ODX lacks optional com parameters: the program's first read goes on after the warnings' message
			if (dialog != null && !dialog.contains("C459")) {
				fail("message instead of the actual SVT: " + dialog);
			}
		}
		assertTrue(ecus[0] > 0, "ECUs of the actual SVT in the tree");

		Container faPanel = (Container) EsysModulesOpenTest.findType((Container) module.getView(), FaFileNamePanel.class);
		click(buttonWithText(faPanel, Messages.getString("gui.READ")));
		// the read FA is activated; its FP needs the FA-to-FP mapping, which the security library
		// decrypts only once initialised with the tester licence: the program shows the refusal
		String refusal = awaitMessage(Messages.getString("Dialog.title.error"));
		assertTrue(refusal.contains("C002") && refusal.contains("decryptVerifyXML"), refusal);
	}

	/**
	 * The TAL calculation module's SVT tree reads by its context menu the serial number of the
	 * selected ECU and the development info of the selected software unit from the ECU: the
	 * program shows what the engine ECU keeps.
	 */
	@Test
	void talCalculationModuleReadsTheSerialNumberAndDevelopmentInfo() throws Exception {
		IModuleController module = open(ModuleId.TALCALCVIEW.getKey());
		SvtCompareTalFilterView view = (SvtCompareTalFilterView) EsysModulesOpenTest.findType((Container) module.getView(),
				SvtCompareTalFilterView.class);
		readActualSvtAndSelect(module, view.getTree(), t -> t.startsWith("ENGINE"));
		SwingUtilities.invokeLater(() -> view.getActionReadSerialNumber().actionPerformed(new ActionEvent(view, 0, null)));
		String serial = awaitMessage(Messages.getString("SvtCompareController.readserial.title"));
		assertTrue(serial.contains("SN00012012"), serial);
		select(view.getTree(), t -> t.startsWith("SWFL") && t.toUpperCase().contains("0C12"));
		SwingUtilities.invokeLater(() -> view.getActionReadDevInfo().actionPerformed(new ActionEvent(view, 0, null)));
		String info = awaitMessage(Messages.getString("SvtCompareController.readdif.title"));
		assertTrue(info.contains("ENGINE 0x12 unit 08-00000C12 1.0.0"), info);
	}

	/** The TAL calculation module names each item of its FA tree's popup by its own key, so automation finds each one. */
	@Test
	void talCalculationModuleNamesTheItemsOfTheFaTreePopup() throws Exception {
		IModuleController module = open(ModuleId.TALCALCVIEW.getKey());
		JTree tree = ((AbstractTreeView) EsysModulesOpenTest.findType((Container) module.getView(), FalView.class)).getTree();
		List<String> names = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					InputEvent.BUTTON3_DOWN_MASK, 1, 1, 1, true, MouseEvent.BUTTON3));
			for (Window w : Window.getWindows()) {
				Component popup = EsysModulesOpenTest.findType(w, JPopupMenu.class);
				if (popup != null && popup.isShowing()) {
					for (Component item : ((JPopupMenu) popup).getComponents()) {
						names.add(item instanceof JMenuItem ? item.getName() : null);
					}
					popup.setVisible(false);
				}
			}
		});
		assertTrue(names.containsAll(List.of("TalCalculationController.Tr1.M1", "TalCalculationController.Tr1.M2",
				"TalCalculationController.Tr1.M3")), names.toString());
	}

	// ---- helpers -------------------------------------------------------------------------------

	/**
	 * Reads the actual SVT of the vehicle by the module's own button (closing the messages of the
	 * engine's warnings) and selects the first node of the tree whose text matches.
	 */
	private static void readActualSvtAndSelect(IModuleController module, JTree tree, Predicate<String> node) throws Exception {
		Container actual = (Container) EsysModulesOpenTest.findType((Container) module.getView(), SvtActualView.class);
		click(buttonWithText(actual, Messages.getString("ReadWriteSupport.readEcu")));
		select(tree, node);
	}

	/** Expands the tree and selects its first node whose text matches, once it shows (closing the messages that show). */
	private static void select(JTree tree, Predicate<String> node) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		int[] found = {-1};
		while (found[0] < 0 && System.currentTimeMillis() < end) {
			Thread.sleep(200);
			EsysModulesOpenTest.closeDialogs();
			SwingUtilities.invokeAndWait(() -> {
				for (int row = 0; row < tree.getRowCount(); row++) {
					tree.expandRow(row);
					if (found[0] < 0 && node.test(String.valueOf(tree.getPathForRow(row).getLastPathComponent()))) {
						found[0] = row;
						tree.setSelectionRow(row);
					}
				}
			});
		}
		assertTrue(found[0] >= 0, "the node in the SVT tree");
	}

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

	/** Waits until the view's texts match; a message that shows instead fails the test with its text. */
	private static String awaitText(Component view, Predicate<String> done) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		StringBuilder text = new StringBuilder();
		while (System.currentTimeMillis() < end) {
			Thread.sleep(200);
			text.setLength(0);
			SwingUtilities.invokeAndWait(() -> EsysModulesOpenTest.collectText((Container) view, text));
			if (done.test(text.toString())) {
				return text.toString();
			}
			String dialog = EsysModulesOpenTest.closeDialogs();
			if (dialog != null) {
				fail("message instead of the result: " + dialog);
			}
		}
		return text.toString();
	}

	static AbstractButton toolbarButton(EsysFrame frame, Predicate<Object> action) {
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
