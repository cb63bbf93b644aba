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

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.domain.backend.SWLDeveloperLicence;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.ValidatingComboBox;
import com.torvatec.esys.gui.control.programframe.actions.ConnectAction;
import com.torvatec.esys.gui.control.programframe.actions.ConvertFAtoOrderXmlAction;
import com.torvatec.esys.gui.control.programframe.actions.ConvertOrderXmlToFAAction;
import com.torvatec.esys.gui.FaFpFileHandlingSupport;
import com.torvatec.esys.gui.fa.DialogConvertFAToOrderXML;
import com.torvatec.esys.gui.fa.FalFpController;
import com.torvatec.esys.gui.fa.DialogConvertOrderXML;
import com.torvatec.esys.gui.control.programframe.actions.SWLConnectAction;
import com.torvatec.esys.gui.ncd.view.SwlSecCredentialsDialog;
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
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import backend.BackendServer;
import vehicle.Vehicle;

/**
 * The main window's work with the stand-in vehicle on loopback (HSFZ port 6801, run under
 * flock /tmp/vehicle.lock). Needs a display (xvfb-run).
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class EsysFrameVehicleTest {

	@TempDir
	static Path tmp;

	private EsysFrame frame;

	private Vehicle vehicle;

	@BeforeAll
	void startProgramAndVehicle() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		frame = EsysModulesOpenTest.start(tmp);
		Properties settings = new Properties();
		settings.setProperty("vehicle.hsfz.port", "6801");
		settings.setProperty("vehicle.doip.port", "-1");
		settings.setProperty("vehicle.discovery.port", "-1");
		vehicle = new Vehicle(settings);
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

	/** The dialog offers the imported project's targets; connect opens the engine's connection, a second click closes it. */
	@Test
	@Order(1)
	void connectsToAndDisconnectsFromTheVehicle() throws Exception {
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
			// the vehicle's series and I-step typed in (the fields of the vehicle panel)
			Container vehiclePanel = EsysModulesOpenTest.findType(dialog, ValidatingComboBox.class).getParent();
			((ValidatingComboBox) vehiclePanel.getComponent(1)).setSelectedItem("S150");
			((ValidatingComboBox) vehiclePanel.getComponent(2)).setSelectedItem("S15A-24-03-500");
		});
		click(buttonWithText(dialog, Messages.getString("ConnectionDialog.3")));
		String text = awaitMessage(Messages.getString("Dialog.title.info"));
		assertTrue(text.contains("G168"), text);
		assertTrue(PsdzConnection.isConnected());

		click(toolbarButton(a -> a instanceof ConnectAction));
		text = awaitMessage(Messages.getString("gui.INFO")); // the question to close is answered yes
		assertTrue(text.contains(Messages.getString("EsysFrame.Disconnect2")), text);
		long end = System.currentTimeMillis() + 20000;
		while (PsdzConnection.isConnected() && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertFalse(PsdzConnection.isConnected());
	}

	/**
	 * The status bar's log-in: the credentials entered in the dialog reach the stand-in permission
	 * backend, which refuses them; the code shows its message and the user stays logged out.
	 */
	@Test
	@Order(2)
	void backendLogInIsRefusedByTheBackend() throws Exception {
		BackendServer backend = BackendServer.start(0);
		try {
			String url = "http://127.0.0.1:" + backend.getPort() + "/swlsec/smr/checkSwlSecurityPermissions;";
			PropertyManager.setProperty("swl.sec.backend.01.url.check.permission", url);
			PropertyManager.setProperty("swl.sec.backend.02.url.check.permission", url);
			AbstractButton logIn = buttonWithAction(frame.getStatusbar(), SWLConnectAction.class);
			click(logIn);
			Dialog dialog = awaitDialog(d -> d instanceof SwlSecCredentialsDialog);
			SwingUtilities.invokeAndWait(() -> {
				((JTextField) EsysModulesOpenTest.findType(dialog, JTextField.class)).setText("tester");
				((JPasswordField) EsysModulesOpenTest.findType(dialog, JPasswordField.class)).setText("secret");
			});
			click(buttonWithText(dialog, Messages.getString("gui.OK")));
			String text = awaitMessage(Messages.getString("Dialog.title.error"));
			assertTrue(text.contains("HTTP FORBIDDEN"), text);
			assertFalse(SWLDeveloperLicence.getInstance().isLoggedIn());
			SwingUtilities.invokeAndWait(dialog::dispose);
		} finally {
			backend.stop();
		}
	}

	/** The frame's conversions: an order XML to an FA file, and that FA back to an order XML. */
	@Test
	@Order(3)
	void convertsAnOrderXmlToAnFaAndTheFaBack() throws Exception {
		File order = Files.writeString(tmp.resolve("A1234567.xml"), "<orderData longVIN=\"WBATEST03S0000001\" series=\"S15A\""
				+ " typeKey=\"AB12\" timeCriteria=\"0324\" colourCode=\"0300\" fabricCode=\"LCSW\"><fileInfo author=\"gui\"/>"
				+ "<saCodes><saCode>205</saCode></saCodes><ewCodes><ewCode>B001</ewCode></ewCodes></orderData>").toFile();
		File fa = tmp.resolve("fa.xml").toFile();
		click(menuItem(ConvertOrderXmlToFAAction.class));
		Dialog dialog = awaitDialog(d -> d instanceof DialogConvertOrderXML);
		click(buttonWithText(dialog, "..."));
		choose(order);
		click(buttonWithText(dialog, Messages.getString("DialogConvertOrderXML.ButtonConvert")));
		long end = System.currentTimeMillis() + 20000;
		StringBuilder text = new StringBuilder();
		while (text.indexOf("WBATEST03S0000001") < 0 && System.currentTimeMillis() < end) {
			Thread.sleep(100);
			text.setLength(0);
			SwingUtilities.invokeAndWait(() -> EsysModulesOpenTest.collectText(dialog, text));
		}
		assertTrue(text.indexOf("WBATEST03S0000001") >= 0, text + " " + EsysModulesOpenTest.closeDialogs());
		click(buttonWithText(dialog, Messages.getString("DialogConvertOrderXML.SaveFA")));
		choose(fa);
		end = System.currentTimeMillis() + 20000;
		while ((!fa.exists() || dialog.isDisplayable()) && System.currentTimeMillis() < end) { // disposed once the FA is saved
			Thread.sleep(100);
		}
		assertTrue(fa.exists(), "no FA file: " + EsysModulesOpenTest.closeDialogs());
		String saved = Files.readString(fa.toPath());
		assertTrue(saved.contains("vinLong=\"WBATEST03S0000001\"") && saved.contains(">205<"), saved);

		// and back: the saved FA converted to an order XML
		File orderBack = tmp.resolve("order-back.xml").toFile();
		click(menuItem(ConvertFAtoOrderXmlAction.class));
		Dialog back = awaitDialog(d -> d instanceof DialogConvertFAToOrderXML);
		click(buttonWithActionName(back, Messages.getString("gui.OPEN")));
		choose(fa);
		AbstractButton convert = buttonWithText(back, Messages.getString("DialogConvertOrderXML.ButtonConvert"));
		awaitEnabled(convert);
		click(convert);
		AbstractButton save = buttonWithText(back, Messages.getString("DialogConvertOrderXML.SaveOrderXml"));
		awaitEnabled(save);
		click(save);
		choose(orderBack);
		end = System.currentTimeMillis() + 20000;
		while ((!orderBack.exists() || back.isDisplayable()) && System.currentTimeMillis() < end) { // disposed once saved
			Thread.sleep(100);
		}
		assertTrue(orderBack.exists(), "no order XML: " + EsysModulesOpenTest.closeDialogs());
		String xml = Files.readString(orderBack.toPath());
		assertTrue(xml.contains("WBATEST03S0000001") && xml.contains("205") && xml.contains("AB12"), xml);
	}

	/** The FA/FP editor opens the FA file saved by the conversion through its tool bar's open action. */
	@Test
	@Order(4)
	void faEditorOpensAnFaFile() throws Exception {
		File fa = tmp.resolve("fa.xml").toFile();
		assertTrue(fa.exists(), "FA file of the conversion");
		click((AbstractButton) EsysModulesOpenTest.find(frame.getContentPane(), "FAFPEditor"));
		long end = System.currentTimeMillis() + 20000;
		FalFpController[] module = new FalFpController[1];
		while (module[0] == null && System.currentTimeMillis() < end) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> {
				if ("FAFPEditor".equals(EsysController.getInstance().getCurrentModule())) {
					module[0] = (FalFpController) EsysController.getInstance().getCachedModules().get("FAFPEditor");
				}
			});
		}
		assertNotNull(module[0], "FA/FP editor opened " + EsysModulesOpenTest.closeDialogs());
		javax.swing.Action open = ((FaFpFileHandlingSupport) module[0].getFalController().getControllerFileHandling()
				.getFileHandlingSupport()).getActionOpen();
		click(toolbarButton(a -> a == open));
		choose(fa);
		end = System.currentTimeMillis() + 20000;
		while (!fa.equals(module[0].getTitleInfo()) && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertEquals(fa, module[0].getTitleInfo(), EsysModulesOpenTest.closeDialogs());
	}

	/**
	 * Connecting with the vehicle's parameters read from it: the series of the config ECU's FA and the
	 * shipment I-step that the config ECU holds are offered, and the connection is opened again with them.
	 */
	@Test
	@Order(5)
	void connectionReadsSeriesAndIStepFromTheConfigEcu() throws Exception {
		com.torvatec.psdz.api.data.StandardFA fa = new com.torvatec.psdz.api.data.StandardFA();
		fa.setEntwicklungsbaureihe("S150");
		fa.setType("AB12");
		fa.setZeitkriterium("0724");
		fa.setLackcode("A1B2");
		fa.setPolstercode("C3D4");
		byte[] stream = fa.getAsStream();
		byte[][] writes = {new byte[3 + stream.length], "...S15A-24-11-520S15A-24-07-510S15A-24-03-500".getBytes()};
		System.arraycopy(stream, 0, writes[0], 3, stream.length);
		for (int i = 0; i < writes.length; i++) { // the FA (0xF1A0), the I-steps current, last, shipment (0xF1A1)
			writes[i][0] = 0x2E;
			writes[i][1] = (byte) 0xF1;
			writes[i][2] = (byte) (0xA0 + i);
			assertEquals(0x6E, vehicle.getEcu(0x10).handle(writes[i])[0]);
		}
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
			((AbstractButton) vehiclePanel.getComponent(3)).setSelected(true); // read from the vehicle
		});
		click(buttonWithText(dialog, Messages.getString("ConnectionDialog.3")));
		Dialog parameters = awaitDialog(d -> d instanceof ConnectionDialogVehicleParameter);
		Object[] read = new Object[2];
		SwingUtilities.invokeAndWait(() -> {
			Container fields = EsysModulesOpenTest.findType(parameters, ValidatingComboBox.class).getParent();
			read[0] = ((ValidatingComboBox) fields.getComponent(1)).getSelectedItem();
			read[1] = ((ValidatingComboBox) fields.getComponent(3)).getSelectedItem();
		});
		assertEquals("S150", String.valueOf(read[0]));
		assertEquals("S15A-24-03-500", String.valueOf(read[1]));
		click(buttonWithText(parameters, Messages.getString("gui.OK")));
		String text = awaitMessage(Messages.getString("Dialog.title.info"));
		assertTrue(text.contains("G168"), text);
		assertTrue(PsdzConnection.isConnected());
		click(toolbarButton(a -> a instanceof ConnectAction));
		awaitMessage(Messages.getString("gui.INFO"));
	}

	private static void awaitEnabled(AbstractButton button) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!button.isEnabled() && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertTrue(button.isEnabled(), button.getText() + " " + EsysModulesOpenTest.closeDialogs());
	}

	private static AbstractButton buttonWithActionName(Container parent, String name) {
		for (Component c : parent.getComponents()) {
			if (c instanceof AbstractButton && ((AbstractButton) c).getAction() != null
					&& name.equals(((AbstractButton) c).getAction().getValue(javax.swing.Action.NAME))) {
				return (AbstractButton) c;
			}
			if (c instanceof Container) {
				AbstractButton found = buttonWithActionName((Container) c, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Picks the file in the file chooser that shows. */
	private static void choose(File file) throws Exception {
		Dialog chooser = awaitDialog(d -> EsysModulesOpenTest.findType(d, JFileChooser.class) != null);
		SwingUtilities.invokeAndWait(() -> {
			JFileChooser fc = (JFileChooser) EsysModulesOpenTest.findType(chooser, JFileChooser.class);
			fc.setSelectedFile(file);
			fc.approveSelection();
		});
	}

	private AbstractButton menuItem(Class<?> action) {
		for (int m = 0; m < frame.getJMenuBar().getMenuCount(); m++) {
			for (Component c : frame.getJMenuBar().getMenu(m).getMenuComponents()) {
				if (c instanceof JMenuItem && action.isInstance(((JMenuItem) c).getAction())) {
					return (JMenuItem) c;
				}
			}
		}
		fail("no menu item for " + action.getSimpleName());
		return null;
	}

	// ---- helpers -------------------------------------------------------------------------------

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

	private static AbstractButton buttonWithAction(Container parent, Class<?> action) {
		for (Component c : parent.getComponents()) {
			if (c instanceof AbstractButton && action.isInstance(((AbstractButton) c).getAction())) {
				return (AbstractButton) c;
			}
			if (c instanceof Container) {
				AbstractButton found = buttonWithAction((Container) c, action);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
