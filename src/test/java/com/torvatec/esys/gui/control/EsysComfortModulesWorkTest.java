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
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.ReadFileNamePanel;
import com.torvatec.esys.gui.fsc.FSCComfortController;
import com.torvatec.esys.gui.svt.SvtActualView;
import com.torvatec.esys.gui.svt.SvtTargetView;
import com.torvatec.esys.gui.tal.talcalculation.controller.TalCalculationController;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextInputControl;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeModel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.io.TempDir;

import vehicle.Vehicle;

/**
 * The comfort modules' own work with the stand-in vehicle on loopback (HSFZ port 6801, run under
 * flock /tmp/vehicle.lock): the program is started and connected once, each comfort module is
 * opened from the module list and driven by its own buttons. Needs a display (xvfb-run).
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class EsysComfortModulesWorkTest {

	@TempDir
	static Path tmp;

	private EsysFrame frame;

	private Vehicle vehicle;

	private File svt;

	@BeforeAll
	void startProgramAndConnect() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		frame = EsysModulesOpenTest.start(tmp);
		// the data folder's sub folders, as the options dialog creates them (the modules save their reads there)
		assertTrue(EsysConstants.createEsysDataDirs(tmp.resolve("Data").toString()));
		// the vehicle's SVT as a file, its engine ECU marked (by the PDX infos that the engine's SVT read
		// does not fill) as the one with certificates and feature activation
		StringBuilder ecus = new StringBuilder();
		for (String[] ecu : new String[][] {{"GATEWAY", "16"}, {"ENGINE", "18"}, {"BODY", "64"}}) {
			ecus.append("<ecu baseVariant=\"").append(ecu[0]).append("\"><diagnosticAddresses><diagnosticAddress physicalOffset=\"")
					.append(ecu[1]).append("\"/></diagnosticAddresses><standardSVK><partIdentification><processClass>CAFD</processClass>")
					.append("<id>00000D").append(ecu[1]).append("</id><mainVersion>001</mainVersion><subVersion>000</subVersion>")
					.append("<patchVersion>000</patchVersion></partIdentification></standardSVK>")
					.append("ENGINE".equals(ecu[0]) ? "<pdxInfos secOcEnabled=\"false\" sfaEnabled=\"true\" certVersion=\"2\""
							+ " ipSecEnabled=\"false\" lcsServicePackSupported=\"false\" lcsSysTimeSupported=\"false\""
							+ " mirrorProtocolSupported=\"false\" ecuAuthEnabled=\"false\"/>" : "").append("</ecu>");
		}
		svt = Files.writeString(tmp.resolve("svt.xml"), "<svt xmlns=\"http://torvatec.com/2005/psdz.data.svt\" version=\"02.00\">"
				+ "<header vinLong=\"TESTVIN0800000001\" date=\"2024-03-01\" time=\"10:00:00\" createdBy=\"test\"/>"
				+ "<standardSVT svtVersion=\"3\">" + ecus + "</standardSVT></svt>").toFile();

		vehicle = EsysModulesWorkTest.startVehicleAndConnect(frame);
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

	/** The FSC comfort module reads the FSC status of the engine ECU and logs it. */
	@Test
	void fscComfortModuleReadsTheFscStatusOfTheEcu() throws Exception {
		FSCComfortController module = (FSCComfortController) open(ModuleId.FSCCOMFORTVIEW.getKey());
		SwingUtilities.invokeAndWait(() -> {
			module.getInputPanel().getJTextFieldDiag().setText("0x12");
			module.getInputPanel().getJTextFieldBasis().setText("ENGINE");
		});
		click(buttonWithText((Container) module.getView(), Messages.getString("FSCComfortViewer.status.name")));
		String text = awaitText(module.getView(), t -> t.contains("--> Status") && t.contains("</SWTAction>"));
		assertTrue(text.contains("<ecuID baseVariantName=\"ENGINE\" diagnosticAddress=\"18\"/>"), text);
	}

	/**
	 * The certificate comfort module opens the SVT of the vehicle and checks the certificates of its
	 * certificate ECU: its tree shows the ECU with the state of its certificates.
	 */
	@Test
	void certComfortModuleChecksTheCertificatesOfTheEcus() throws Exception {
		IModuleController module = open(ModuleId.CERTIFICATECOMFORTVIEW.getKey());
		openSvt(module);
		click(buttonWithAction(module.getView(), "CertComfortOfflineView$StartDataCheckAction"));
		String text = awaitText(module.getView(), t -> t.contains(Messages.getString("Status.print.cert.CheckcertMemObjFinish")));
		assertTrue(text.contains("ENGINE [12] [CERT2021]") && text.contains("(MO-ID0): <b><font color=#008000>OK</font></b>"), text);
	}

	/**
	 * The feature activation comfort module opens the SVT of the vehicle, reads the secure ECU mode
	 * of its feature activation ECU into its tree and then the ECU's feature status (the stand-in
	 * ECU has no feature activated: the ECU stays without features).
	 */
	@Test
	void sfaComfortModuleReadsTheEcuModeAndFeatureStatus() throws Exception {
		IModuleController module = open(ModuleId.SFACOMFORTVIEW.getKey());
		openSvt(module);
		click(buttonWithAction(module.getView(), "SfaComfortOfflineView$ReadEcuModeAction"));
		String text = awaitText(module.getView(), t -> t.contains("ENGINE [12]") && !t.contains("Unknown Mode"));
		assertTrue(text.contains("ENGINE [12] (Unknown): Plant Mode") && text.contains("ECUId:ENGINE_0x12 PLANT"), text);
		click(buttonWithAction(module.getView(), "SfaComfortOfflineView$ReadSfaStatusAction"));
		text = awaitText(module.getView(), t -> noDialogShows());
		assertTrue(text.contains("SFA-enabled ECUs | ENGINE [12] (Unknown): Plant Mode | "), text);
	}

	/**
	 * The key data comfort module reads the vehicle's public keys (the master in the gateway, its
	 * clients the engine and body ECUs), its quick check finds the clients' theft protection off;
	 * switched on for all (the tree's root selected), the next quick check finds none.
	 */
	@Test
	void kdsComfortModuleSwitchesOnTheTheftProtection() throws Exception {
		IModuleController module = open(ModuleId.KDSCOMFORTVIEW.getKey());
		Parent root = onFx(() -> ((JFXPanel) module.getView()).getScene().getRoot());
		Platform.runLater(onFx(() -> fxButton(root, Messages.getString("KDS.Expert.tree.button.readKds")))::fire);
		String text = awaitFxText(root, t -> t.contains("0x40"));
		assertTrue(text.contains("0x10") && text.contains("0x12"), text);
		Button check = onFx(() -> fxButton(root, Messages.getString("KDS.Expert.kdsStatus.button.quickCheck")));
		Platform.runLater(check::fire);
		text = awaitFxText(root, t -> t.contains("0x40 - MASTER_OK_CLIENT_INVALID"));
		assertTrue(text.contains("0x12 - MASTER_OK_CLIENT_INVALID"), text);
		Platform.runLater(onFx(() -> fxButton(root, "OPMODE_NORMAL"))::fire);
		text = awaitFxText(root, t -> t.contains("Switch OpModeNormal - 0x40 - SUCCESS"));
		Platform.runLater(check::fire);
		text = awaitFxText(root, t -> t.contains("0xff10 - ") && !t.contains("MASTER_OK_CLIENT_INVALID"));
		assertTrue(text.contains("Switch OpModeNormal - 0x12 - SUCCESS") && !text.contains("MASTER_OK_CLIENT_INVALID"), text);
	}

	/**
	 * The TAL calculation module reads the actual SVT from the vehicle, loads the target SVT (the
	 * actual one with the engine ECU's coding data in a newer version) and calculates the TAL.
	 */
	@Test
	void talCalculationModuleCalculatesTheTal() throws Exception {
		IModuleController module = open(ModuleId.TALCALCVIEW.getKey());
		Container actual = (Container) EsysModulesOpenTest.findType((Container) module.getView(), SvtActualView.class);
		click(buttonWithText(actual, Messages.getString("ReadWriteSupport.readEcu")));
		awaitText(actual, t -> t.contains("SVT_"));
		File read = tmp.resolve("svt-actual.xml").toFile();
		click(buttonWithText(actual, Messages.getString("gui.SAVE")));
		chooseFile(read);
		awaitText(actual, t -> read.exists());
		Container target = (Container) EsysModulesOpenTest.findType((Container) module.getView(), SvtTargetView.class);
		click(buttonWithText(target, Messages.getString("gui.LOAD")));
		chooseFile(Files.writeString(tmp.resolve("svt-target.xml"), Files.readString(read.toPath()).replaceFirst(
				"(<id>00000D12</id>\\s*<mainVersion>)001", "$1002")).toFile());
		String updated = awaitMessage(Messages.getString("Dialog.title.info"));
		assertTrue(updated.contains("G249"), updated);
		awaitText(target, t -> t.contains("svt-target.xml"));
		click(buttonWithAction(module.getView(), "TalCalcPanel$GenerateTalAction"));
		String text = awaitText(module.getView(), t -> t.contains("TAL: " + Messages.getString("gui.FGM")) && noDialogShows());
		assertTrue(text.contains("CAFD_00000D12_001_000_000 | CAFD_00000D12_002_000_000"), text);
		String tal = ((TalCalculationController) module).getTalLogic().getModelAsPsdz().getAsXML();
		assertTrue(tal.contains("<talLine id=\"tl_1\" status=\"Executable\" baseVariant=\"ENGINE\" diagAddress=\"12\">")
				&& tal.contains("<cdDeployTA ") && !tal.contains("tl_2"), tal);
	}

	/**
	 * The AnFlash module runs the TAL of each ECU of its master configuration: it imports the ECU's
	 * container, connects to its project and executes the TAL, which ends at the authentication
	 * that only the licensed security library signs.
	 */
	@Test
	void anflashModuleRunsTheTalOfTheEcu() throws Exception {
		Files.createDirectories(tmp.resolve("ecus"));
		Files.copy(Path.of("src/test/resources/com/torvatec/psdz/talexecutor/flash.tal.xml"), tmp.resolve("flash.tal.xml"));
		Files.writeString(tmp.resolve("fa.xml"), "<fa xmlns=\"http://torvatec.com/2005/psdz.data.fa\" version=\"3\"><header vinLong=\""
				+ "TESTVIN0800000001\"/><standardFA series=\"S150\" typeKey=\"AB12\" faVersion=\"3\" timeCriteria=\"0724\""
				+ " colourCode=\"A1B2\" fabricCode=\"C3D4\"><eCodes/><saCodes/><hoCodes/></standardFA></fa>");
		Files.writeString(tmp.resolve("talexecution.properties"), "TAL=flash.tal.xml\nFA=fa.xml\n");
		Files.writeString(tmp.resolve("ecus/engine.properties"), "BASE_VARIANT=ENGINE\nDIAG_ADR=12\nKC_LIST_1=../"
				+ tmp.resolve("S15A_24_03_500.pdx").getFileName() + "\nTAL_LIST_1=../talexecution.properties\n");
		File master = Files.writeString(tmp.resolve("anflash.cfg"), "FA=fa.xml\nROOT_FOLDER=ecus\nECU_CONFIG_1=engine.properties\n").toFile();
		PropertyManager.setProperty("TalExecution.doNotCheckSWE", "true");
		// the editor module's open-with-module action opens its master configuration so, on the Swing thread
		SwingUtilities.invokeAndWait(() -> {
			try {
				EsysController.openModule(ModuleId.ANFLASHVIEW.getKey(), null, Map.of("file", master));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		IModuleController module = EsysController.getInstance().getCachedModules().get(ModuleId.ANFLASHVIEW.getKey());
		Parent root = onFx(() -> ((JFXPanel) module.getView()).getScene().getRoot());
		awaitFxText(root, t -> t.contains("engine.properties ENGINE 0x12"));
		Button start = onFx(() -> fxButton(root, "Start"));
		Platform.runLater(start::fire);
		String result = awaitMessage(Messages.getString("Dialog.title.error"));
		assertTrue(result.contains("G305") && result.contains("2 (RETURNCODE_ERROR)"), result);
		String text = awaitFxText(root, t -> t.contains("Overall Status: 2 (RETURNCODE_ERROR)"));
		assertTrue(text.contains("engine.properties ENGINE 0x12 ") && text.contains(" Status: 2 (RETURNCODE_ERROR)"), text);
	}

	// ---- helpers -------------------------------------------------------------------------------

	/** Opens the SVT file by the open button of the module's SVT panel and its file chooser. */
	private void openSvt(IModuleController module) throws Exception {
		click(((ReadFileNamePanel) EsysModulesOpenTest.findType((Container) module.getView(), ReadFileNamePanel.class)).getJButtonOpen());
		chooseFile(svt);
		String updated = awaitMessage(Messages.getString("Dialog.title.info"));
		assertTrue(updated.contains("G249"), updated);
		awaitText(module.getView(), t -> t.contains("ENGINE"));
	}

	/** Whether no dialog (message or progress) shows. */
	private static boolean noDialogShows() {
		for (Window w : Window.getWindows()) {
			if (w instanceof Dialog && w.isShowing()) {
				return false;
			}
		}
		return true;
	}

	/** Chooses the file in the file chooser that shows. */
	private static void chooseFile(File file) throws Exception {
		JFileChooser chooser = (JFileChooser) EsysModulesOpenTest.findType(awaitDialog(d -> true), JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	/** The button whose action's class name ends with the given text. */
	private static AbstractButton buttonWithAction(Component parent, String actionClass) {
		if (parent instanceof AbstractButton && ((AbstractButton) parent).getAction() != null
				&& ((AbstractButton) parent).getAction().getClass().getName().endsWith(actionClass)) {
			return (AbstractButton) parent;
		}
		for (Component c : parent instanceof Container ? ((Container) parent).getComponents() : new Component[0]) {
			AbstractButton found = buttonWithAction(c, actionClass);
			if (found != null) {
				return found;
			}
		}
		return null;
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
		long end = System.currentTimeMillis() + 30000;
		StringBuilder text = new StringBuilder();
		while (System.currentTimeMillis() < end) {
			Thread.sleep(200);
			text.setLength(0);
			SwingUtilities.invokeAndWait(() -> shownText((Container) view, text));
			if (done.test(text.toString())) {
				return text.toString();
			}
			String dialog = closeMessages();
			if (dialog != null && !dialog.contains("C459")) { // the stand-in ODX lacks optional com parameters: warnings
				fail("message instead of the result: " + dialog);
			}
		}
		return text.toString();
	}

	/** Closes the messages (not the progress dialogs) that are showing; returns their texts, or null. */
	private static String closeMessages() throws Exception {
		boolean[] message = new boolean[1];
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				message[0] |= w instanceof Dialog && w.isShowing() && ((Dialog) w).getTitle() != null && !((Dialog) w).getTitle().isEmpty();
			}
		});
		return message[0] ? EsysModulesOpenTest.closeDialogs() : null;
	}

	/** The texts of the view: labels, text fields and the nodes of its trees as their renderer shows them. */
	private static void shownText(Container parent, StringBuilder text) {
		for (Component c : parent.getComponents()) {
			if (c instanceof JTree && ((JTree) c).getModel() != null && ((JTree) c).getModel().getRoot() != null) {
				treeText((JTree) c, ((JTree) c).getModel().getRoot(), text);
			} else if (c instanceof JLabel) {
				text.append(((JLabel) c).getText()).append(' ');
			} else if (c instanceof JTextComponent) {
				text.append(((JTextComponent) c).getText()).append(' ');
			} else if (c instanceof Container) {
				shownText((Container) c, text);
			}
		}
	}

	private static void treeText(JTree tree, Object node, StringBuilder text) {
		TreeModel model = tree.getModel();
		Component shown = tree.getCellRenderer().getTreeCellRendererComponent(tree, node, false, true, model.isLeaf(node), 0, false);
		text.append(shown instanceof JLabel ? ((JLabel) shown).getText() : node).append(" | ");
		for (int i = 0; i < model.getChildCount(node); i++) {
			treeText(tree, model.getChild(node, i), text);
		}
	}

	static String awaitFxText(Parent root, Predicate<String> done) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		String text = "";
		while (System.currentTimeMillis() < end) {
			Thread.sleep(200);
			text = onFx(() -> {
				StringBuilder b = new StringBuilder();
				fxText(root, b);
				return b.toString();
			});
			if (done.test(text)) {
				return text;
			}
			String dialog = closeMessages();
			if (dialog != null) {
				fail("message instead of the result: " + dialog);
			}
		}
		return text;
	}

	private static void fxText(Node node, StringBuilder text) {
		if (node instanceof Labeled) {
			text.append(((Labeled) node).getText()).append(' ');
		} else if (node instanceof TextInputControl) {
			text.append(((TextInputControl) node).getText()).append(' ');
		} else if (node instanceof TreeView && ((TreeView<?>) node).getRoot() != null) {
			treeText(((TreeView<?>) node).getRoot(), text);
		}
		if (node instanceof Parent) {
			for (Node child : ((Parent) node).getChildrenUnmodifiable()) {
				fxText(child, text);
			}
		}
	}

	private static void treeText(TreeItem<?> item, StringBuilder text) {
		text.append(item.getValue()).append(' ');
		for (TreeItem<?> child : item.getChildren()) {
			treeText(child, text);
		}
	}

	static Button fxButton(Node node, String text) {
		if (node instanceof Button && text.equals(((Button) node).getText())) {
			return (Button) node;
		}
		if (node instanceof Parent) {
			for (Node child : ((Parent) node).getChildrenUnmodifiable()) {
				Button found = fxButton(child, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static <T> T onFx(java.util.concurrent.Callable<T> job) throws Exception {
		CompletableFuture<T> result = new CompletableFuture<>();
		Platform.runLater(() -> {
			try {
				result.complete(job.call());
			} catch (Throwable e) {
				result.completeExceptionally(e);
			}
		});
		return result.get(20, TimeUnit.SECONDS);
	}
}
