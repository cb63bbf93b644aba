package com.torvatec.psdz.talexecutor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.domain.tal.ProgrammingControl;
import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Connections;
import com.torvatec.psdz.api.Programming;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.data.tal.TALExecutionStatus;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.exceptions.PSdZSecurityException;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.pdx.StandInContainer;
import com.torvatec.psdz.security.api.exception.SecLibStateException;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import vehicle.Vehicle;

/**
 * TALs executed through the engine's Programming service as the desktop program's programming
 * control does it: started asynchronously, its status requested until the execution ends, and the
 * executed TAL saved as the status file.
 */
class TalExecutionJobTest {

	@TempDir
	Path mDir;

	private Vehicle mVehicle;

	private Connection mConnection;

	@BeforeEach
	void connect() throws Exception {
		Properties settings = new Properties();
		settings.setProperty("vehicle.hsfz.port", "6801");
		settings.setProperty("vehicle.vin", "WTV00000200A12345");
		// the body ECU is switched off: requests to it get no answer
		settings.setProperty("vehicle.silent", "0x40");
		settings.setProperty("vehicle.doip.port", "-1");
		settings.setProperty("vehicle.discovery.port", "-1");
		mVehicle = new Vehicle(settings);
		File data = StandInContainer.importPdx(mDir);
		// the D-server builds the project of the imported I-Stufe from its ODX sources into odx/dist
		Files.createDirectories(data.toPath().resolve("psdzdata/mainseries/S15A/S15A_24_03_500/odx/dist"));
		ServiceLocator.locate(Configuration.class).setRootDirectory(data);
		mConnection = Connections.buildEthernet(URI.create("tcp://127.0.0.1:6801"))
				.additionalTransmissionTimeout(0).project("S15A_24_03_500").vehicleInfoSpec("STANDIN").open();
	}

	@AfterEach
	void shutdown() throws Exception {
		try {
			if (mConnection != null) {
				mConnection.close();
			}
		} finally {
			Registry.shutdown();
			mVehicle.close();
		}
	}

	private static TAL tal(String pName) throws Exception {
		try (InputStream in = TalExecutionJobTest.class.getResourceAsStream(pName)) {
			TAL tal = new TAL();
			tal.parseXML(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			return tal;
		}
	}

	private static FA fa() {
		FA fa = new FA();
		fa.setVIN("WTV00000200A12345");
		fa.setEntwicklungsbaureihe("S150");
		fa.setType("ST01");
		fa.setZeitkriterium("0324");
		fa.setLackcode("0300");
		fa.setPolstercode("LCSW");
		fa.setSALAPAs(Arrays.asList("5AC"));
		fa.setEWords(Collections.emptyList());
		fa.setHOWords(Collections.emptyList());
		return fa;
	}

	/**
	 * Runs the TAL and follows its status as the programming control does (at most 60 s), then saves
	 * the executed TAL as its status file and reads that back.
	 */
	private TAL execute(String pTal) throws Exception {
		Programming programming = ServiceLocator.locate(Programming.class);
		TALExecutionConfig config = new TALExecutionConfig();
		config.setParallel(false);
		config.setTAMaxRepeat(1);
		String id = programming.executeAsync(mConnection, tal(pTal), null, fa(), null, new VIN("WTV00000200A12345"),
				config);
		long end = System.currentTimeMillis() + 60000;
		TAL status = programming.requestExecutionStatus(id);
		while (!ProgrammingControl.isFinished(status.getExecutionStatus()) && System.currentTimeMillis() < end) {
			Thread.sleep(200);
			status = programming.requestExecutionStatus(id);
		}
		programming.release(id);

		// the settings as shipped, with the home folder (where the executed TAL goes) in the test's folder
		Properties props = new Properties();
		try (InputStream in = PropertyManager.class.getClassLoader().getResourceAsStream("Esys.properties")) {
			props.load(in);
		}
		props.setProperty("Path.Home", mDir.toString());
		File settings = mDir.resolve("Esys.properties").toFile();
		try (OutputStream out = Files.newOutputStream(settings.toPath())) {
			props.store(out, null);
		}
		PropertyManager.resetProperties();
		PropertyManager.setConfigurationFile(settings);
		File saved = ProgrammingControl.saveExecutedTal(status, "TAL");
		TAL read = new TAL();
		read.parseXML(Files.readString(saved.toPath()));
		assertEquals(status.getExecutionStatus(), read.getExecutionStatus());
		return read;
	}

	/**
	 * The flash and the coding of the engine ECU on this machine, where the security library has no
	 * tester licence: the coding needs the FA2FP mapping, whose signature only the initialised library
	 * verifies, so the TAL with the coding does not start; the flash alone is prepared on the ECU
	 * (programming session, seed for the tester ID) and ends at the authentication, whose key only the
	 * licensed library signs; the ECU's finalization (reset) still runs.
	 */
	@Test
	void flashAndCodingEndAtTheTesterLicence() throws Exception {
		PSdZSecurityException refused = assertThrows(PSdZSecurityException.class, () -> execute("flash-and-coding.tal.xml"));
		// the library, without a tester licence here, was never initialised: its XML service refuses
		assertTrue(refused.getCause() instanceof SecLibStateException, String.valueOf(refused.getCause()));
		assertTrue(refused.getMessage().contains("Please call init() method of com.torvatec.psdz.security.impl.XMLPlain"),
				refused.getMessage());

		int resets = mVehicle.getEcu(0x12).getResetCount();
		TAL status = execute("flash.tal.xml");

		TALLine line = status.getTALLines().get(0);
		assertEquals(TALExecutionStatus.FINISHED_WITH_ERROR, status.getExecutionStatus(), status.getAsXML());
		assertEquals(ExecutionStatus.FINISHED, line.getPreparation().getStatus(), status.getAsXML());
		assertEquals(ExecutionStatus.FINISHED_WITH_ERROR, line.getAuthentication().getStatus(), status.getAsXML());
		// the refusal of the security library's (unlicensed, plain) service, handed on by the engine's security adapter
		String authentication = status.getAsXML().replaceAll("(?s).*(<authentication.*</authentication>).*", "$1");
		assertTrue(authentication.contains("<className>SadBF</className>")
				&& authentication.contains("Please call init() method of")
				&& authentication.contains("com.torvatec.psdz.security.impl.AuSPlain"),
				authentication);
		assertEquals(ExecutionStatus.NOT_EXECUTABLE, line.getSWDeploy().getStatus());
		assertEquals(ExecutionStatus.FINISHED, line.getFinalization().getStatus(), status.getAsXML());
		assertEquals(resets + 1, mVehicle.getEcu(0x12).getResetCount());
		assertEquals(0, mVehicle.getEcu(0x12).getMemory().length);
	}

	@Test
	void anActionOnAnEcuThatDoesNotAnswerEndsWithError() throws Exception {
		TAL status = execute("silent-ecu.tal.xml");

		// the body ECU's line ends with the timeout of its first request, and so does the TAL
		assertEquals(TALExecutionStatus.FINISHED_WITH_ERROR, status.getExecutionStatus(), status.getAsXML());
		assertEquals(ExecutionStatus.FINISHED_WITH_ERROR, status.getTALLines().get(0).getStatus());
		assertTrue(status.getAsXML().contains("P2 timeout"), status.getAsXML());
		assertFalse(status.getTALLines().get(0).getSWDeploy().getStatus().isFinished());
	}

	@Test
	void aTalCancelledWhileRunningEndsAbortedByUser() throws Exception {
		Programming programming = ServiceLocator.locate(Programming.class);
		TALExecutionConfig config = new TALExecutionConfig();
		config.setParallel(false);
		config.setTAMaxRepeat(1);
		String id = programming.executeAsync(mConnection, tal("silent-ecu.tal.xml"), null, fa(), null,
				new VIN("WTV00000200A12345"), config);
		// the body ECU's first request still waits for its answer when the user cancels
		Thread.sleep(500);
		assertEquals(TALExecutionStatus.RUNNING, programming.requestExecutionStatus(id).getExecutionStatus());
		TAL status = programming.cancel(id);
		assertEquals(TALExecutionStatus.ABORTED_BY_USER, status.getExecutionStatus(), status.getAsXML());
	}
}
