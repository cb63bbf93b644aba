package com.torvatec.esys.gui.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.ValidatingComboBox;
import com.torvatec.esys.gui.control.programframe.actions.ConnectAction;
import com.torvatec.psdz.api.data.TargetSelector;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.nio.file.Path;
import java.util.Properties;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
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
		String text = awaitMessage();
		assertTrue(text.contains("G168"), text);
		assertTrue(PsdzConnection.isConnected());

		click(toolbarButton(a -> a instanceof ConnectAction));
		text = awaitMessage(); // the question to close is answered yes
		assertTrue(text.contains(Messages.getString("EsysFrame.Disconnect2")), text);
		long end = System.currentTimeMillis() + 20000;
		while (PsdzConnection.isConnected() && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertFalse(PsdzConnection.isConnected());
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

	private static AbstractButton buttonWithText(Container parent, String text) {
		for (Component c : parent.getComponents()) {
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
				return (AbstractButton) c;
			}
			if (c instanceof Container) {
				AbstractButton found = buttonWithText((Container) c, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void click(AbstractButton button) {
		assertNotNull(button);
		SwingUtilities.invokeLater(button::doClick);
	}

	private static Dialog awaitDialog(Predicate<Dialog> kind) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			Thread.sleep(100);
			Dialog[] found = new Dialog[1];
			SwingUtilities.invokeAndWait(() -> {
				for (Window w : Window.getWindows()) {
					if (w instanceof Dialog && w.isShowing() && kind.test((Dialog) w)) {
						found[0] = (Dialog) w;
					}
				}
			});
			if (found[0] != null) {
				return found[0];
			}
		}
		fail("no dialog: " + EsysModulesOpenTest.closeDialogs());
		return null;
	}

	/** Waits for a message (an option pane), answers it by its first button and returns its text. */
	private static String awaitMessage() throws Exception {
		Dialog message = awaitDialog(d -> EsysModulesOpenTest.findType(d, JOptionPane.class) != null);
		StringBuilder text = new StringBuilder();
		SwingUtilities.invokeAndWait(() -> {
			EsysModulesOpenTest.collectText(message, text);
			((JButton) EsysModulesOpenTest.findType(message, JButton.class)).doClick();
		});
		return text.toString();
	}
}
