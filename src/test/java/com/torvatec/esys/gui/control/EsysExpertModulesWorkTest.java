package com.torvatec.esys.gui.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static com.torvatec.esys.gui.control.EsysModulesOpenTest.awaitMessage;
import static com.torvatec.esys.gui.control.EsysModulesOpenTest.buttonWithText;
import static com.torvatec.esys.gui.control.EsysModulesOpenTest.click;
import static com.torvatec.esys.gui.control.EsysComfortModulesWorkTest.awaitFxText;
import static com.torvatec.esys.gui.control.EsysComfortModulesWorkTest.fxButton;
import static com.torvatec.esys.gui.control.EsysComfortModulesWorkTest.onFx;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.domain.psdz.PsdzSecureCoding;
import com.torvatec.esys.domain.tal.ProgrammingTokenFileNameUtils;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.EsysModuleFactory;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.view.CertExpertModuleView;
import com.torvatec.esys.gui.commonfx.AbstractFxTabPaneController;
import com.torvatec.esys.gui.commonfx.filehandling.FxAbstractFileHandler;
import com.torvatec.esys.gui.coding.verification.CodingVerificationConfigView;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;
import com.torvatec.esys.gui.component.FaVinView;
import com.torvatec.esys.gui.fa.FaFileNamePanel;
import com.torvatec.esys.gui.fa.FalView;
import com.torvatec.esys.gui.fsc.InputPanel;
import com.torvatec.esys.gui.hdd.HddView;
import com.torvatec.esys.gui.svt.SvtActualView;
import com.torvatec.esys.gui.svt.SvtCompareView;
import com.torvatec.esys.gui.tal.talexecution.view.TalExecutionEventTypesDialog;
import com.torvatec.esys.gui.tal.talexecution.view.TalExecutionFilesView;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.events.PSdZEventType;
import com.torvatec.psdz.common.registry.Registry;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.function.Predicate;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.TabPane;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.io.TempDir;

import backend.BackendServer;
import vehicle.Vehicle;

/**
 * The expert modules, the FDL editor and the external applications do their own work with the
 * stand-in vehicle on loopback (HSFZ port 6801, run under flock /tmp/vehicle.lock): the program is
 * started and connected once as in EsysModulesWorkTest; each module is opened from the module list
 * and driven by its own buttons. Where a job needs the tester licence of the security library
 * (which stays in force), the program's own refusal is the visible result. Needs a display
 * (xvfb-run).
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

	/** The external applications module starts the application of its list, selected in its table. */
	@Test
	void externalApplicationStartsTheListedProgram() throws Exception {
		assertListedProgramRuns(tmp.resolve("app.sh").toFile(), tmp.resolve("started.txt").toFile());
	}

	/** The path of a program in a folder whose name holds a space is started as one path. */
	@Test
	void externalApplicationStartsAListedProgramWhosePathHasASpace() throws Exception {
		File folder = Files.createDirectories(tmp.resolve("my tools")).toFile();
		assertListedProgramRuns(new File(folder, "app.sh"), tmp.resolve("started-from-folder.txt").toFile());
	}

	/** Lists the script, which writes the file given as its parameter, starts it from the module's table and waits for the file. */
	private void assertListedProgramRuns(File script, File started) throws Exception {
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
		click(EsysModulesWorkTest.toolbarButton(frame, a -> Messages.getString("gui.EXECUTE").equals(((Action) a).getValue(Action.SHORT_DESCRIPTION))
				|| Messages.getString("gui.EXECUTE").equals(((Action) a).getValue(Action.NAME))));
		long end = System.currentTimeMillis() + 10000;
		while (!started.exists() && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		failOnDialog("external applications");
		assertTrue(started.exists(), "the listed program ran");
	}

	/**
	 * The HDD module starts the update of the navigation data from the URL (the stand-in HDD update
	 * server serving a data file made for the try): the body ECU holds navigation data (written to its
	 * SVK for the try), so the engine's HDD update TAL holds its update, which the engine runs: the ECU
	 * is prepared, but its authentication needs the security library that only the tester licence
	 * starts, and that refusal ends the update with errors before the ECU is given the URL.
	 */
	@Test
	void hddModuleRunsTheUpdate() throws Exception {
		Files.writeString(tmp.resolve("navd.bin"), "navigation data of the try");
		System.setProperty("backend.hdd.dir", tmp.toString());
		BackendServer server = BackendServer.start(0);
		byte[] svk = vehicle.getEcu(0x40).handle(new byte[] {0x22, (byte) 0xF1, 0x01});
		byte[] write = Arrays.copyOf(svk, svk.length + 8);
		write[0] = 0x2E;
		write[6] = 0x05; // a fifth unit: NAVD 0x00004E40 1.0.0
		System.arraycopy(new byte[] {(byte) 0xA1, 0x00, 0x00, 0x4E, 0x40, 0x01, 0x00, 0x00}, 0, write, svk.length, 8);
		try {
			assertEquals(0x6E, vehicle.getEcu(0x40).handle(write)[0]);
			IModuleController module = open(ModuleId.HDDVIEW.getKey());
			HddView view = (HddView) EsysModulesOpenTest.findType((Container) module.getView(), HddView.class);
			SwingUtilities.invokeAndWait(() -> {
				view.getTextfieldUrl().setText("http://127.0.0.1:" + server.getPort() + "/hdd/navd.bin");
				view.getCheckBoxNavd().setSelected(true);
			});
			click(buttonWithAction(module.getView(), "HddView$ActionStart"));
			// an empty TAL would end "Finished"; the update's authentication is refused, so the ECU never loads the URL
			// (the vehicle's functional session jobs of the TAL's prepare and finalize tasks may clash: then it aborts)
			awaitShown(module, t -> t.contains("HDD update: FinishedWithError") || t.contains("HDD update: AbortedByError"));
			assertEquals(0, vehicle.getEcu(0x40).getHddData().length);
		} finally {
			svk[0] = 0x2E;
			vehicle.getEcu(0x40).handle(svk);
			server.stop();
			System.clearProperty("backend.hdd.dir");
		}
	}

	/**
	 * The TAL execution module runs the opened TAL (a flash of the engine ECU) for the VIN read
	 * from the vehicle: its log lists the ECU's actions; the flash ends with an error before the
	 * authentication, whose key only the licensed security library signs, and the ECU is finalized.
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
		assertTrue(text.contains("ENGINE - 12 | finalizeECUFlash started"), text);
		// the flash stops before the authentication passes: no seed for it, or its key refused
		assertTrue(text.contains("ENGINE - 12 | authenticateECUforFlash error")
				|| text.contains("ENGINE - 12 | prepareECUforFlash error"), text);
	}

	/**
	 * The TAL execution's event type dialog with its checkboxes named as the name manager names
	 * them: all event types stay checked when it is shown, and Save keeps their names.
	 */
	@Test
	void talExecutionEventTypesDialogKeepsTheEventTypesOfNamedBoxes() throws Exception {
		List<String> saved = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			TalExecutionEventTypesDialog dialog = new TalExecutionEventTypesDialog(frame);
			List<String> names = new ArrayList<>();
			for (PSdZEventType type : PSdZEventType.values()) {
				names.add("dialog-" + type.name().replace("_", "").toLowerCase() + "-checkbox");
			}
			dialog.setNameCheckboxes(names);
			dialog.setVisible(false); // loads the boxes from the saved selection, as showing does
			buttonWithText(dialog, Messages.getString("gui.SAVE")).doClick();
			saved.addAll(dialog.getSelectedEvents());
		});
		assertEquals(Arrays.stream(PSdZEventType.values()).map(Enum::name).toList(), saved);
	}

	/**
	 * The TAL execution module runs a mirror flash of the engine ECU: the programming token request
	 * of the opened TAL and target SVT reads the ECU's unique id; the response file (the request's
	 * token as signed) is opened, and the ECU, prepared with the token, installs the unit.
	 */
	@Test
	void talExecutionModuleRunsTheMirrorFlashWithTheToken() throws Exception {
		byte[] svk = vehicle.getEcu(0x12).handle(new byte[] {0x22, (byte) 0xF1, 0x01});
		IModuleController module = open(ModuleId.TALPROCESSINGVIEW.getKey());
		Container files = (Container) EsysModulesOpenTest.findType((Container) module.getView(), TalExecutionFilesView.class);
		File tal = Files.writeString(tmp.resolve("mirror.tal.xml"), new String(Files.readAllBytes(Path.of(
				"src/test/resources/com/torvatec/psdz/talexecutor/flash.tal.xml"))).replaceAll("swDeploy", "ecuMirrorDeploy")).toFile();
		openFile(buttonWithAction(files.getComponent(0), "FileHandlingSupport$OpenAction"), tal);
		// the target SVT: the engine ECU's bootloader and the new software of the TAL
		openFile(buttonWithAction(files.getComponent(1), "FileHandlingSupport$OpenAction"), Files.writeString(tmp.resolve("mirror.svt.xml"),
				Files.readString(securityEcusSvt().toPath()).replace("<processClass>CAFD</processClass><id>00000D12</id><mainVersion>001",
						"<processClass>BTLD</processClass><id>00000B12</id><mainVersion>001</mainVersion><subVersion>000</subVersion><patchVersion>000"
						+ "</patchVersion></partIdentification><partIdentification><processClass>SWFL</processClass><id>00000C12</id><mainVersion>006")).toFile());
		Thread.sleep(2000);
		closeMessages(); // G249: the SVT's information
		FaVinView vin = (FaVinView) EsysModulesOpenTest.findType((Container) module.getView(), FaVinView.class);
		SwingUtilities.invokeAndWait(() -> vin.getVINRadioButton().doClick());
		click(buttonWithAction(module.getView(), "FaVinView$ReadVINAction"));
		awaitShown(module, t -> t.contains("TESTVIN0800000001"));
		click(buttonWithAction(files, "TalExecutionFilesView$CreateProgrammingTokenAction"));
		String request = awaitShown(module, t -> t.contains("RequestMirrorProtocolTokens_mirror.tal"));
		File[] requests = ProgrammingTokenFileNameUtils.getDefaultProgrammingTokenPath().listFiles((d, n) -> n.startsWith("RequestMirrorProtocolTokens_mirror"));
		java.util.regex.Matcher token = java.util.regex.Pattern.compile("<ProgrammingToken>([^<]*)<").matcher(Files.readString(requests[0].toPath()));
		assertTrue(token.find(), request);
		File response = Files.writeString(tmp.resolve("response.xml"), "<SignProgrammingTokensResponse><ProgrammingTokenResponse><BTLD-SGBM-NO>00000B12"
				+ "</BTLD-SGBM-NO><SignedProgrammingToken>" + token.group(1) + "</SignedProgrammingToken></ProgrammingTokenResponse></SignProgrammingTokensResponse>").toFile();
		openFile(buttonWithAction(files.getComponent(3), "FileHandlingSupport$OpenAction"), response);
		PropertyManager.setProperty("TalExecution.doNotCheckSWE", "true");
		try {
			click(buttonWithAction(module.getView(), "StartStopPane$StartAction"));
			awaitShown(module, t -> t.contains("ENGINE - 12 | finalizeECUMirrorFlash finished"));
			byte[] after = vehicle.getEcu(0x12).handle(new byte[] {0x22, (byte) 0xF1, 0x01});
			assertTrue(new String(after, "ISO-8859-1").contains("\0\0\u000C\u0012\u0006\0\0"), Arrays.toString(after));
		} finally {
			svk[0] = 0x2E;
			vehicle.getEcu(0x12).handle(svk);
		}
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

	/**
	 * The feature activation expert module opens an SVT (its engine ECU with feature activation)
	 * and reads the secure ECU mode of the ECU selected in its tree: its log shows the ECU's mode.
	 */
	@Test
	void sfaExpertModuleReadsTheEcuMode() throws Exception {
		IModuleController module = open(ModuleId.SFAEXPERTVIEW.getKey());
		selectFirstEcu(module, securityEcusSvt());
		click(buttonWithAction(module.getView(), "SfaExpertEcuModeView$ReadEcuModeAction"));
		awaitShown(module, t -> t.contains("ECUId:ENGINE_0x12 PLANT"));
	}

	/**
	 * The certificate expert module opens an SVT (its engine ECU with certificates) and reads a
	 * single memory object of the ECU by the read button of its table: its log lists the ECU's
	 * object and the finished status.
	 */
	@Test
	void certExpertModuleReadsAMemoryObjectOfTheEcu() throws Exception {
		IModuleController module = open(ModuleId.CERTIFICATEEXPERTVIEW.getKey());
		selectFirstEcu(module, securityEcusSvt());
		SwingUtilities.invokeAndWait(() -> {
			JTabbedPane tabs = (JTabbedPane) EsysModulesOpenTest.findType((Container) module.getView(), JTabbedPane.class);
			tabs.setSelectedIndex(1); // read single
			JTable table = (JTable) EsysModulesOpenTest.findType((Container) tabs.getComponentAt(1), JTable.class);
			table.editCellAt(0, 2);
			((AbstractButton) table.getEditorComponent()).doClick();
		});
		String text = awaitShown(module, t -> t.contains("Status: Finished"));
		assertTrue(text.contains("ENGINE: 0x12\t BINDING"), text);
	}

	/**
	 * The certificate expert module opens an SVT (its engine ECU with certificates); the table of
	 * its write single tab lists the ECU, and reading its cells, as painting does, announces no
	 * change that would paint the table again.
	 */
	@Test
	void certExpertModuleWriteTableReadsItsCellsWithoutChanges() throws Exception {
		IModuleController module = open(ModuleId.CERTIFICATEEXPERTVIEW.getKey());
		selectFirstEcu(module, securityEcusSvt());
		List<TableModelEvent> events = new ArrayList<>();
		Object[] ecu = new Object[1];
		SwingUtilities.invokeAndWait(() -> {
			JTabbedPane tabs = (JTabbedPane) EsysModulesOpenTest.findType((Container) module.getView(), JTabbedPane.class);
			tabs.setSelectedIndex(2); // write single
			JTable table = (JTable) EsysModulesOpenTest.findType((Container) tabs.getComponentAt(2), JTable.class);
			table.getModel().addTableModelListener(events::add);
			ecu[0] = table.getModel().getValueAt(0, 0);
		});
		assertEquals("ENGINE", String.valueOf(ecu[0]));
		assertTrue(events.isEmpty(), events.size() + " change events");
	}

	/**
	 * The certificate expert module opens an SVT (its engine ECU with certificates; its tree lists
	 * it under its ECUs node); the read and generate button of its first tab, enabled with the SVT,
	 * reads the certificates of the ECU and writes the backend request file of the VIN.
	 */
	@Test
	void certExpertModuleGeneratesTheRequestFileFromTheEcu() throws Exception {
		IModuleController module = open(ModuleId.CERTIFICATEEXPERTVIEW.getKey());
		selectFirstEcu(module, securityEcusSvt());
		AbstractButton generate = buttonWithAction(module.getView(), "ReadWriteCheckMOsView$GenerateCbbRequestFileAction");
		assertTrue(generate.isEnabled(), "read and generate enabled with the SVT");
		SwingUtilities.invokeAndWait(() -> ((CertExpertModuleView) module.getView()).getVinTextField().setText("TESTVIN0800000001"));
		click(generate);
		String text = awaitShown(module, t -> t.contains("Request file: "));
		assertTrue(text.contains("SVT | ECUs | ") && text.contains("ENGINE: 0x12\t CERTIFICATE") && text.contains("Request file: Finished"), text);
		File[] requests = new File(PropertyManager.getProperty("Path.Home"), "CERT").listFiles((d, n) -> n.startsWith("TESTVIN0800000001_CBBRequest"));
		assertTrue(requests != null && requests.length > 0, text);
	}

	/**
	 * The certificate expert module's IPsec tab, on the engine ECU of the opened SVT (IPsec
	 * enabled): the ECU starts its key exchange, its IPsec is locked, and then it refuses the start.
	 */
	@Test
	void certExpertModuleLocksIpSecOfTheEcu() throws Exception {
		IModuleController module = open(ModuleId.CERTIFICATEEXPERTVIEW.getKey());
		selectFirstEcu(module, securityEcusSvt());
		SwingUtilities.invokeAndWait(() -> ((JTabbedPane) EsysModulesOpenTest.findType((Container) module.getView(),
				JTabbedPane.class)).setSelectedIndex(5));
		String[] steps = {"ActivateIpSecAction", "LockIpSecAction", "ActivateIpSecAction"};
		String text = "";
		for (int i = 0; i < steps.length; i++) {
			int done = i + 1;
			click(buttonWithAction(module.getView(), "CertExpertIPsecView$" + steps[i]));
			text = awaitShown(module, t -> t.split("Finished", -1).length > done);
		}
		assertTrue(text.matches("(?s).*ENGINE.* OK.*ENGINE.* OK.*ENGINE.* FORBIDDEN.*"), text);
	}

	/** The certificate expert module builds with the SecOC keys in use by the stored settings: it shows the stored key file. */
	@Test
	void certExpertModuleBuildsWithTheStoredSecOcKeyFile() throws Exception {
		File keys = tmp.resolve("keys.xml").toFile();
		PropertyManager.setProperty("secoc.keys", "true");
		PropertyManager.setProperty("secoc.keys.target.path", keys.getAbsolutePath());
		try {
			Object[] view = new Object[1];
			StringBuilder text = new StringBuilder();
			SwingUtilities.invokeAndWait(() -> {
				try {
					view[0] = new EsysModuleFactory().createModule(frame, ModuleId.CERTIFICATEEXPERTVIEW.getKey()).getView();
					EsysModulesOpenTest.collectText((Container) view[0], text);
				} catch (Exception | Error e) {
					view[0] = e;
				}
			});
			assertTrue(text.indexOf(keys.getAbsolutePath()) >= 0, view[0] + " " + text);
		} finally {
			PropertyManager.setProperty("secoc.keys", "false");
		}
	}

	/** The certificate expert module's SecOC tab writes the counter (hex) to the engine ECU and reads it back. */
	@Test
	void certExpertModuleWritesTheSecOcCounterOfTheEcu() throws Exception {
		IModuleController module = open(ModuleId.CERTIFICATEEXPERTVIEW.getKey());
		selectFirstEcu(module, securityEcusSvt());
		JTabbedPane tabs = (JTabbedPane) EsysModulesOpenTest.findType((Container) module.getView(), JTabbedPane.class);
		SwingUtilities.invokeAndWait(() -> {
			tabs.setSelectedIndex(6);
			JTextField value = (JTextField) EsysModulesOpenTest.findType((Container) tabs.getComponentAt(6), JTextField.class);
			value.setText("1F");
			value.dispatchEvent(new KeyEvent(value, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_F, 'F'));
		});
		click(buttonWithAction(module.getView(), "CertExpertSecOcView$WriteSecOcCounterAction"));
		awaitShown(module, t -> t.contains("C799"));
		click(buttonWithAction(module.getView(), "CertExpertSecOcView$ReadSecOcCounterAction"));
		String text = awaitShown(module, t -> t.contains("C798"));
		assertTrue(text.matches("(?s).*C798: [^|]*ENGINE[^|]*, 31, .*"), text);
	}

	/**
	 * The key data expert module writes a response file of the backend (named for the client 0x12,
	 * with its tokens for the operation mode and the re-pairing) to the vehicle: the master takes
	 * both, and the module's quick check then finds the client's theft protection off.
	 */
	@Test
	void kdsExpertModuleWritesTheTokensOfTheResponseFile() throws Exception {
		// the client's theft protection switched on in the master before (KDS id 0x12, 3 retries, no interval)
		assertEquals(0x71, vehicle.getEcu(0x10).handle(new byte[] {0x31, 0x01, 0x0F, (byte) 0xAA, 0x00, 0x12, 3, 0, 0, 0, 0})[0]);
		IModuleController module = open(ModuleId.KDSEXPERTVIEW.getKey());
		Parent root = onFx(() -> ((JFXPanel) module.getView()).getScene().getRoot());
		StringBuilder json = new StringBuilder("{\"VIN17\":\"TESTVIN0800000001\",\"FeatureSetReference\":\"F1\",\"TokenPackageReference\":\"T1\","
				+ "\"MessageFormatVersion\":2,\"Status\":{\"Overall\":0,\"Detailed\":[]},\"TokenPackage\":[");
		for (String feature : new String[] {"0x00AAFC", "0x009C9C"}) {
			json.append(json.charAt(json.length() - 1) == '[' ? "" : ",").append("{\"DiagnosisAddress\":\"0x10\",\"Feature\":\"").append(feature)
					.append("\",\"TokenId\":\"").append(feature).append("\",\"TokenRaw\":\"0A0B\",\"SigningCert\":\"0x0C0D\"}");
		}
		File tokens = Files.writeString(tmp.resolve("KDS_RESPONSE_TESTVIN0800000001_12_1.json"), json.append("]}")).toFile();
		Node extended = onFx(() -> selectTab(module, 2));
		// the module's file panel asks for the file in the JavaFX file chooser, which hands it to its file handler
		Field tab = module.getClass().getDeclaredField("extendedTab3");
		tab.setAccessible(true);
		Field handler = tab.getType().getDeclaredField("writeFileHandler");
		handler.setAccessible(true);
		onFx(() -> {
			((FxAbstractFileHandler) handler.get(tab.get(module))).open(tokens);
			return null;
		});
		Platform.runLater(onFx(() -> fxButton(extended, Messages.getString("KDS.Expert.extendedActions.button.writeToken")))::fire);
		String text = awaitFxText(root, t -> t.split("0x12 Status: SUCCESS").length > 2);
		assertTrue(text.contains("PERFORM_CHANGE_OF_OPERATION_MODE (KdsId 0x12)") && text.contains("PERFORM_REFURBISH_PROCESS (KdsId 0x12)"), text);
		Platform.runLater(onFx(() -> fxButton(selectTab(module, 0),
				Messages.getString("KDS.Expert.kdsStatus.button.quickCheck")))::fire);
		text = awaitFxText(root, t -> t.contains("0x12 - MASTER_OK_CLIENT_INVALID"));
		assertTrue(text.contains("0x12 - MASTER_OK_CLIENT_INVALID"), text);
	}

	/**
	 * The coding verification module calculates the CVNs of the data folder's CAFs for the vehicle
	 * orders of the opened FA list into the chosen CVN file; each order's FP needs the FA-to-FP
	 * mapping, which the security library decrypts only with the tester licence: the program
	 * shows the refusal for the first order.
	 */
	@Test
	void codingVerificationCalculatesTheCvnsToTheTesterLicence() throws Exception {
		IModuleController module = open(ModuleId.CODINGVERIFICATIONVIEW.getKey());
		Container view = (Container) module.getView();
		FalView fal = (FalView) EsysModulesOpenTest.findType(view, FalView.class);
		openFile(buttonWithAction(fal, "FileHandlingSupport$OpenAction"), faList());
		awaitShown(module, t -> t.contains("IDLE_HIGH"));
		Container cvnPanel = (Container) EsysModulesOpenTest.findType((Container) EsysModulesOpenTest.findType(view,
				CodingVerificationConfigView.class), DefaultFileNamePanel.class);
		openFile(buttonWithAction(cvnPanel, "ConfigAction"), tmp.resolve("cvn.xml").toFile());
		SwingUtilities.invokeAndWait(() -> fal.getTree().setSelectionRow(0)); // the whole list
		click(buttonWithAction(view, "CodingVerificationView$AddAllAction"));
		awaitShown(module, t -> t.contains("cafd_00000d12.caf.002_000_000"));
		click(buttonWithAction(view, "CodingVerificationView$CvnCalculationAction"));
		String refusal = awaitMessage(Messages.getString("Dialog.title.error"));
		assertTrue(refusal.contains("C002") && refusal.contains("STANDARD") && refusal.contains("decryptVerifyXML"), refusal);
	}

	/**
	 * The FDL editor opens the coding data (NCD) of the engine ECU; its FDL is built from the CAF,
	 * which the security library decrypts only once initialised with the tester licence: the
	 * program says that the FDL could not be generated.
	 */
	@Test
	void fdlEditorOpensTheCodingDataToTheTesterLicence() throws Exception {
		File file = new File(PropertyManager.getProperty("Path.Home"), "CAF/cafd_00000d12_002_000_000.ncd");
		Files.writeString(file.toPath(), PsdzSecureCoding.getInstance().serializeNcd(engineNcd()));

		open(ModuleId.FDLEDITORVIEW.getKey());
		openFile(EsysModulesWorkTest.toolbarButton(frame, a -> a.getClass().getName().endsWith("FileHandlingSupport$OpenAction")), file);
		String message = awaitMessage(Messages.getString("Dialog.title.error"));
		assertTrue(message.contains("C044") && message.contains("cafd_00000d12"), message);
	}

	/**
	 * The coding module reads the actual SVT of the vehicle into its tree and the FA from the
	 * vehicle's config ECU; the FA's FP needs the FA-to-FP mapping, which the security library
	 * decrypts only once initialised with the tester licence: the program shows the refusal, and
	 * the coding of the selected engine ECU then stops for want of an activated FA.
	 */
	@Test
	void codingModuleStopsAtTheTesterLicence() throws Exception {
		IModuleController module = open(ModuleId.CODINGVIEW.getKey());
		Container actual = (Container) EsysModulesOpenTest.findType((Container) module.getView(), SvtActualView.class);
		click(buttonWithText(actual, Messages.getString("ReadWriteSupport.readEcu")));
		awaitShown(module, t -> t.contains("ENGINE [12]"));
		Container faPanel = (Container) EsysModulesOpenTest.findType((Container) module.getView(), FaFileNamePanel.class);
		click(buttonWithText(faPanel, Messages.getString("gui.READ")));
		String refusal = awaitMessage(Messages.getString("Dialog.title.error"));
		assertTrue(refusal.contains("C002") && refusal.contains("decryptVerifyXML"), refusal);

		JTree tree = ((AbstractTreeView) EsysModulesOpenTest.findType((Container) module.getView(), SvtCompareView.class)).getTree();
		SwingUtilities.invokeAndWait(() -> {
			for (int row = 0; row < tree.getRowCount(); row++) {
				if (String.valueOf(tree.getPathForRow(row).getLastPathComponent()).startsWith("ENGINE")) {
					tree.setSelectionRow(row);
				}
			}
		});
		click(buttonWithAction(module.getView(), "CodingPanel$CodeAction"));
		String message = awaitMessage(Messages.getString("Dialog.title.error"));
		assertTrue(message.contains("G008"), message);
	}

	/** The coding module reads the coding proof stamp of the selected engine ECU: the short VIN that the ECU holds. */
	@Test
	void codingModuleReadsTheCpsOfTheEcu() throws Exception {
		IModuleController module = readSvtAndSelect("ENGINE");
		click(buttonWithAction(module.getView(), "CodingPanel$ReadCpsAction"));
		awaitShown(module, t -> t.contains("0000001"));
	}

	/**
	 * The coding module reads the coding data of the selected body ECU: after its CPS, the coding
	 * version comes from the ECU's CAF, which the security library decrypts only with the tester
	 * licence: the report shows the refusal before any coding data is read from the ECU.
	 */
	@Test
	void codingModuleReadsTheCodingDataToTheTesterLicence() throws Exception {
		IModuleController module = readSvtAndSelect("BODY");
		click(buttonWithAction(module.getView(), "CodingPanel$ReadCodingdataAction"));
		String report = awaitMessage(Messages.getString("ReportView.title.error", "1"));
		assertTrue(report.contains("readCPS o.k.") && report.contains("C069") && report.contains("decryptVerifyXML"), report);
	}

	// ---- helpers -------------------------------------------------------------------------------

	/** The NCD of the engine's CAF (in the imported data) for a vehicle order, as the engine computes it without a vehicle. */
	private static NCD engineNcd() {
		FA fa = new FA();
		fa.setVIN("TESTVIN0800000001");
		fa.setEntwicklungsbaureihe("S15A");
		fa.setType("ST01");
		fa.setZeitkriterium("0324");
		fa.setLackcode("0300");
		fa.setPolstercode("LCSW");
		fa.setSALAPAs(List.of("5AC"));
		fa.setEWords(List.of());
		fa.setHOWords(List.of());
		FP fp = new FP();
		fp.parseXML("<fp xmlns=\"http://torvatec.com/2005/psdz.data.fp\"><header vinLong=\"TESTVIN0800000001\" series=\"S15A\""
				+ " majorVersion=\"01\" minorVersion=\"00\"/><standardFP fpVersion=\"01\"/></fp>");
		fp.setBaureihenverbund("S15A");
		return Registry.getInstance().get(Logic.class).generateNoVehicleNCD(new SGBMID[] {new SGBMID("CAFD-00000D12-002.000.000")}, fa, fp)[0];
	}

	/** A list of two vehicle orders of the stand-in series, each naming the order code that makes its coding OBD relevant. */
	private static File faList() throws Exception {
		String ns = "http://torvatec.com/2005/psdz.data.fa";
		StringBuilder xml = new StringBuilder("<faList xmlns:fa=\"" + ns + "\">");
		for (String[] fa : new String[][] {{"1", "STANDARD", ""}, {"2", "IDLE_HIGH", "<fa:saCode>5AC</fa:saCode>"}}) {
			xml.append("<fa:id no=\"").append(fa[0]).append("\"><fa:obdCvnSaLaPa>5AC</fa:obdCvnSaLaPa><fa:name>").append(fa[1])
					.append("</fa:name><fa:fa version=\"3\"><fa:header vinLong=\"TESTVIN0800000001\"/><fa:standardFA series=\"S150\""
							+ " typeKey=\"ST01\" faVersion=\"3\" timeCriteria=\"0324\" colourCode=\"0300\" fabricCode=\"LCSW\">"
							+ "<fa:eCodes/><fa:saCodes>").append(fa[2]).append("</fa:saCodes><fa:hoCodes/></fa:standardFA></fa:fa></fa:id>");
		}
		return Files.writeString(tmp.resolve("falist.xml"), xml.append("</faList>")).toFile();
	}

	/**
	 * An SVT of the vehicle (complete, as the program saves one) whose engine ECU has certificates,
	 * feature activation, SecOC and IPsec, as its PDX infos say.
	 */
	private static File securityEcusSvt() throws Exception {
		if (Files.exists(tmp.resolve("svt.xml"))) { // written once: a module holding it open would ask to reload it
			return tmp.resolve("svt.xml").toFile();
		}
		StringBuilder ecus = new StringBuilder();
		for (String[] ecu : new String[][] {{"GATEWAY", "16"}, {"ENGINE", "18"}, {"BODY", "64"}}) {
			boolean engine = "ENGINE".equals(ecu[0]);
			ecus.append("<ecu baseVariant=\"").append(ecu[0]).append("\"><diagnosticAddresses><diagnosticAddress physicalOffset=\"")
					.append(ecu[1]).append("\"/></diagnosticAddresses><ecuDetailInfo ActiveNotifyEnabled=\"false\" CodingEnabled=\"true\""
							+ " FlashEnabled=\"true\" ISO14229Enabled=\"true\" NGSCEnabled=\"false\" SecurityEnabled=\"false\""
							+ " SWTEnabled=\"false\" DiffProgEnabled=\"false\"/><standardSVK SVKVersion=\"1\"><partIdentification>"
							+ "<processClass>CAFD</processClass><id>00000D").append(Integer.toHexString(Integer.parseInt(ecu[1])))
					.append("</id><mainVersion>001</mainVersion><subVersion>000</subVersion><patchVersion>000</patchVersion>"
							+ "</partIdentification></standardSVK><ecuStatusInfo identityCheck=\"true\" RequestSVKResponse=\"true\""
							+ " ecuContainedInSVTSoll=\"true\" ECUChanged=\"false\" unsupportedSVKVersion=\"false\" FlexrayIsoTP=\"false\""
							+ " CertEnabled=\"").append(engine).append("\" hasIndividualData=\"false\"/><ecuBusConnectionInfos>"
							+ "<ecuBusConnectionInfo busType=\"ETHERNET\" busID=\"15\"/></ecuBusConnectionInfos><pdxInfos secOcEnabled=\"")
					.append(engine).append("\" sfaEnabled=\"").append(engine).append("\" certVersion=\"").append(engine ? 2 : 0)
					.append("\" ipSecEnabled=\"").append(engine).append("\" lcsServicePackSupported=\"false\" lcsSysTimeSupported=\"false\""
							+ " mirrorProtocolSupported=\"false\" ecuAuthEnabled=\"false\"/></ecu>");
		}
		return Files.writeString(tmp.resolve("svt.xml"), "<svt xmlns=\"http://torvatec.com/2005/psdz.data.svt\" version=\"02.00\">"
				+ "<header vinLong=\"TESTVIN0800000001\" date=\"2024-03-01\" time=\"10:00:00\" createdBy=\"test\"/><standardSVT svtVersion=\"3\">" + ecus
				+ "</standardSVT></svt>").toFile();
	}

	/** Opens the SVT by the module's open button and selects its first ECU in the module's tree. */
	private static void selectFirstEcu(IModuleController module, File svt) throws Exception {
		openFile(buttonWithAction(module.getView(), "FileHandlingSupport$OpenAction"), svt);
		awaitShown(module, t -> t.contains(svt.getName()));
		JTree tree = (JTree) EsysModulesOpenTest.findType((Container) module.getView(), JTree.class);
		long end = System.currentTimeMillis() + 10000;
		int[] rows = new int[1];
		while (rows[0] < 3 && System.currentTimeMillis() < end) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> {
				for (int row = 0; row < tree.getRowCount(); row++) {
					tree.expandRow(row);
				}
				rows[0] = tree.getRowCount();
			});
		}
		SwingUtilities.invokeAndWait(() -> tree.setSelectionRow(2));
	}

	/** Opens the coding module, reads the vehicle's actual SVT into its tree and selects the ECU of the base variant. */
	private IModuleController readSvtAndSelect(String baseVariant) throws Exception {
		IModuleController module = open(ModuleId.CODINGVIEW.getKey());
		Container actual = (Container) EsysModulesOpenTest.findType((Container) module.getView(), SvtActualView.class);
		click(buttonWithText(actual, Messages.getString("ReadWriteSupport.readEcu")));
		// the stand-in ODX lacks optional com parameters: their warning (C459) may come before the SVT shows
		long end = System.currentTimeMillis() + 60000;
		while (!shown((Container) module.getView()).contains(baseVariant + " [") && System.currentTimeMillis() < end) {
			Thread.sleep(200);
			closeMessages();
		}
		JTree tree = ((AbstractTreeView) EsysModulesOpenTest.findType((Container) module.getView(), SvtCompareView.class)).getTree();
		SwingUtilities.invokeAndWait(() -> {
			for (int row = 0; row < tree.getRowCount(); row++) {
				if (String.valueOf(tree.getPathForRow(row).getLastPathComponent()).startsWith(baseVariant)) {
					tree.setSelectionRow(row);
				}
			}
		});
		return module;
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
			} else if (c instanceof JLabel) {
				text.append(((JLabel) c).getText()).append(" | ");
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
				if (window instanceof Dialog && window.isShowing() && (EsysModulesOpenTest.findType(window, JOptionPane.class) != null
						|| Messages.getString("Dialog.title.error").equals(((Dialog) window).getTitle()))) {
					text.append('[').append(((Dialog) window).getTitle()).append("] ");
					EsysModulesOpenTest.collectText(window, text);
					EsysModulesOpenTest.answer(window);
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


	/** Selects the tab of the module's tab pane (the tabs' titles are all alike), as a user clicks it; returns its content. */
	private static Node selectTab(IModuleController module, int index) {
		TabPane pane = ((AbstractFxTabPaneController) module).getTabPane();
		pane.getSelectionModel().select(index);
		return pane.getTabs().get(index).getContent();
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
