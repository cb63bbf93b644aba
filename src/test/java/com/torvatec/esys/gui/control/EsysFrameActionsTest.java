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

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.control.options.DialogSettingOptions;
import com.torvatec.esys.gui.control.programframe.actions.BackAction;
import com.torvatec.esys.gui.control.programframe.actions.ConnectAction;
import com.torvatec.esys.gui.control.programframe.actions.ExitAction;
import com.torvatec.esys.gui.control.programframe.actions.ForwardAction;
import com.torvatec.esys.gui.control.programframe.actions.HelpAction;
import com.torvatec.esys.gui.control.programframe.actions.NewLogAction;
import com.torvatec.esys.gui.control.programframe.actions.ShowOptionsAction;
import com.torvatec.esys.gui.control.module.EsysModule;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The actions of the main window's menu bar and tool bar, each started by its menu item or button
 * in the running program; exit comes last. Needs a display (xvfb-run).
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class EsysFrameActionsTest {

	@TempDir
	static Path tmp;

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
	@Order(1)
	void optionsShowEveryTab() throws Exception {
		click(menuItem(a -> a instanceof ShowOptionsAction));
		Dialog dialog = awaitDialog(d -> d instanceof DialogSettingOptions);
		JTabbedPane tabs = (JTabbedPane) EsysModulesOpenTest.findType(dialog, JTabbedPane.class);
		assertEquals(10, tabs.getTabCount());
		for (int i = 0; i < tabs.getTabCount(); i++) {
			int index = i;
			boolean[] shown = new boolean[1];
			SwingUtilities.invokeAndWait(() -> {
				tabs.setSelectedIndex(index);
				tabs.getSelectedComponent().validate();
				shown[0] = tabs.getSelectedComponent().isShowing();
			});
			assertTrue(shown[0], "options tab " + tabs.getTitleAt(i));
		}
		SwingUtilities.invokeAndWait(() -> dialog.setVisible(false));
		assertNoDialog();
	}

	@Test
	@Order(1)
	void proxyExceptionsCannotBeLoadedWhileNoProxyIsUsed() throws Exception {
		click(menuItem(a -> a instanceof ShowOptionsAction));
		Dialog dialog = awaitDialog(d -> d instanceof DialogSettingOptions);
		boolean[] enabled = new boolean[1];
		SwingUtilities.invokeAndWait(() -> {
			JCheckBox useProxy = (JCheckBox) EsysModulesOpenTest.find(dialog, "ProxyTabViewController.C1");
			useProxy.setSelected(true);
			useProxy.doClick();
			enabled[0] = EsysModulesOpenTest.find(dialog, "ProxyTabViewController.B1").isEnabled();
			dialog.setVisible(false);
		});
		assertFalse(enabled[0], "load from file");
	}

	@Test
	@Order(0)
	void optionsNeedingARestartAreSavedToTheFile() throws Exception {
		String before = PropertyManager.getProperty("Path.PsdzHome");
		try {
			click(menuItem(a -> a instanceof ShowOptionsAction));
			Dialog dialog = awaitDialog(d -> d instanceof DialogSettingOptions);
			SwingUtilities.invokeAndWait(() -> ((JTextField) EsysModulesOpenTest.find(dialog, "ProgramTabViewController.T2"))
					.setText(tmp.toString()));
			click(buttonWithText(dialog, "OK"));
			// the restart question is closed unanswered, so the program does not restart
			SwingUtilities.invokeAndWait(awaitDialog(d -> d != dialog)::dispose);
			SwingUtilities.invokeAndWait(() -> dialog.setVisible(false));
			Properties saved = new Properties();
			try (FileInputStream in = new FileInputStream(tmp.resolve("Esys.properties").toFile())) {
				saved.load(in);
			}
			assertEquals(tmp.toString(), saved.getProperty("Path.PsdzHome"));
		} finally {
			PropertyManager.setProperty("Path.PsdzHome", before);
			PropertyManager.saveProperties();
		}
	}

	@Test
	@Order(2)
	void customizeMyViewAddsTheChosenModule() throws Exception {
		String moduleId = EsysModule.MODULES[2].getId();
		click(menuItemWithText(Messages.getString("EsysFrame.jMenuItemCustomize")));
		Dialog dialog = awaitDialog(d -> d instanceof UserDefinedDialog);
		SwingUtilities.invokeAndWait(() -> ((JCheckBox) EsysModulesOpenTest.find(dialog, moduleId)).setSelected(true));
		click(buttonWithText(dialog, Messages.getString("gui.SAVE")));
		awaitClosed(dialog);
		assertEquals("1", PropertyManager.getProperty("UDV_" + moduleId, null));
		SwingUtilities.invokeAndWait(() -> {
			JTabbedPane tabs = (JTabbedPane) EsysModulesOpenTest.find(frame.getContentPane(), "OutlookView.tabs");
			tabs.setSelectedIndex(1);
		});
		AbstractButton myView = (AbstractButton) EsysModulesOpenTest.find(frame.getContentPane(), "myView." + moduleId);
		assertNotNull(myView, "my view offers the chosen module");
		click(myView);
		awaitModule(moduleId);
	}

	@Test
	@Order(3)
	void aboutAndSupportShowTheirDialogs() throws Exception {
		click(menuItemWithText(Messages.getString("EsysFrame.menuItemAbout")));
		awaitDialog(d -> d instanceof DialogAbout).dispose();
		click(menuItemWithText(Messages.getString("EsysFrame.jMenuItemSupport")));
		awaitDialog(d -> d instanceof DialogSupport).dispose();
		assertNoDialog();
	}

	@Test
	@Order(4)
	void helpReportsThatNoHelpViewerCanBeStarted() throws Exception {
		// the help is a Windows help file opened by its viewer "hh", which this machine lacks:
		// the code reports the failed start as an error
		click(toolbarButton(a -> a instanceof HelpAction));
		Dialog dialog = awaitDialog(d -> true);
		assertEquals(Messages.getString("Dialog.title.error"), dialog.getTitle());
		EsysModulesOpenTest.closeDialogs();
	}

	@Test
	@Order(5)
	void newLogFileStartsAFileInTheLogFolder() throws Exception {
		PrintStream err = System.err;
		try {
			// the program's start began the first log file; the action starts a second one and names it
			File folder = new File(PropertyManager.getProperty("Path.Home"), "Logs");
			List<String> before = List.of(folder.list());
			click(toolbarButton(a -> a instanceof NewLogAction));
			awaitDialog(d -> true);
			String text = EsysModulesOpenTest.closeDialogs();
			List<String> added = new ArrayList<>(List.of(folder.list()));
			added.removeAll(before);
			assertEquals(1, added.size(), "one new log file in the log folder");
			assertTrue(text.contains("G230") && text.contains(added.get(0)), text);
		} finally {
			System.setErr(err);
		}
	}

	@Test
	@Order(6)
	void backAndForwardFollowTheOpenedModules() throws Exception {
		String first = EsysModule.MODULES[28].getId();
		String second = EsysModule.MODULES[30].getId();
		click((AbstractButton) EsysModulesOpenTest.find(frame.getContentPane(), first));
		awaitModule(first);
		click((AbstractButton) EsysModulesOpenTest.find(frame.getContentPane(), second));
		awaitModule(second);
		click(toolbarButton(a -> a instanceof BackAction));
		awaitModule(first);
		click(toolbarButton(a -> a instanceof ForwardAction));
		awaitModule(second);
	}

	@Test
	@Order(7)
	void connectingWithoutATargetShowsTheCodesMessage() throws Exception {
		click(toolbarButton(a -> a instanceof ConnectAction));
		Dialog dialog = awaitDialog(d -> d instanceof ConnectionDialog);
		SwingUtilities.invokeAndWait(() -> ((JList<?>) EsysModulesOpenTest.find(dialog, "ConnectionDialog.target")).clearSelection());
		click(buttonWithText(dialog, Messages.getString("ConnectionDialog.3")));
		Dialog message = awaitDialog(d -> d != dialog);
		StringBuilder text = new StringBuilder();
		SwingUtilities.invokeAndWait(() -> EsysModulesOpenTest.collectText(message, text));
		SwingUtilities.invokeAndWait(message::dispose);
		assertTrue(text.toString().contains("G011"), text.toString());
		SwingUtilities.invokeAndWait(dialog::dispose);
		assertNoDialog();
	}

	@Test
	@Order(8)
	void exitClosesTheModulesAndSavesTheWindowSettings() throws Exception {
		SecurityManager previous = System.getSecurityManager();
		int[] status = { -1 };
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
				// everything else is allowed
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit " + code);
			}
		});
		try {
			click(menuItem(a -> a instanceof ExitAction));
			long end = System.currentTimeMillis() + 20000;
			while (status[0] < 0 && System.currentTimeMillis() < end) {
				Thread.sleep(100);
			}
		} finally {
			System.setSecurityManager(previous);
		}
		EsysModulesOpenTest.closeDialogs();
		assertEquals(0, status[0]);
		assertEquals(String.valueOf(frame.getWidth()), PropertyManager.getProperty("frame_width", null));
	}

	// ---- helpers -------------------------------------------------------------------------------

	private AbstractButton menuItem(Predicate<Object> action) {
		for (int m = 0; m < frame.getJMenuBar().getMenuCount(); m++) {
			JMenu menu = frame.getJMenuBar().getMenu(m);
			for (Component c : menu.getMenuComponents()) {
				if (c instanceof JMenuItem && ((JMenuItem) c).getAction() != null && action.test(((JMenuItem) c).getAction())) {
					return (JMenuItem) c;
				}
			}
		}
		fail("no menu item for the action");
		return null;
	}

	private AbstractButton menuItemWithText(String text) {
		for (int m = 0; m < frame.getJMenuBar().getMenuCount(); m++) {
			for (Component c : frame.getJMenuBar().getMenu(m).getMenuComponents()) {
				if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
					return (JMenuItem) c;
				}
			}
		}
		fail("no menu item " + text);
		return null;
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

	private static void awaitClosed(Window window) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (window.isShowing() && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertTrue(!window.isShowing(), "dialog closed");
	}

	private static void assertNoDialog() throws Exception {
		Thread.sleep(200);
		String text = EsysModulesOpenTest.closeDialogs();
		assertEquals(null, text, "no message");
	}

	private static void awaitModule(String moduleId) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			Thread.sleep(100);
			String dialog = EsysModulesOpenTest.closeDialogs();
			if (dialog != null) {
				fail("module " + moduleId + ": " + dialog);
			}
			String[] current = new String[1];
			SwingUtilities.invokeAndWait(() -> current[0] = EsysController.getInstance().getCurrentModule());
			if (moduleId.equals(current[0])) {
				return;
			}
		}
		fail("module " + moduleId + " not opened");
	}
}
