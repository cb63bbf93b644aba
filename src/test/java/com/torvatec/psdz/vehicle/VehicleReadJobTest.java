package com.torvatec.psdz.vehicle;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Connections;
import com.torvatec.psdz.api.ECU;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.VCM;
import com.torvatec.psdz.api.data.IStufeType;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.certificate.GenericFailureResponse;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.versions.SVTVersion;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.macros.facade.MacrosImpl;
import com.torvatec.psdz.pam.DServerConfigurator;
import com.torvatec.psdz.pam.programmer.DataRecord;
import com.torvatec.psdz.pam.programmer.jobs.prototype.ReadDataByIdentifierPlainJob;
import com.torvatec.psdz.pdx.StandInContainer;
import com.torvatec.psdz.util.progutil.IStufeHelper;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.LegacyJobWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.LinkName;
import com.torvatec.prodias.execution.DefaultDServerConfigurator;

import java.io.File;
import java.net.URI;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import vehicle.Vehicle;

/**
 * Reads of the vehicle through the engine's API services, as the batch and the desktop program call
 * them, over an Ethernet connection to the stand-in vehicle.
 */
class VehicleReadJobTest {

	private Vehicle mVehicle;

	private Connection mConnection;

	@BeforeEach
	void connect() throws Exception {
		Properties settings = new Properties();
		settings.setProperty("vehicle.hsfz.port", "6801");
		settings.setProperty("vehicle.doip.port", "-1");
		settings.setProperty("vehicle.discovery.port", "-1");
		mVehicle = new Vehicle(settings);
		File odxRoot = new File(getClass().getResource("/com/torvatec/prodias/odx/standin/src").toURI()).getParentFile();
		((DefaultDServerConfigurator) Registry.getInstance().get(DServerConfigurator.class))
				.addProjectRoot("STANDIN", new File(odxRoot, "dist").getPath());
		mConnection = Connections.buildEthernet(URI.create("tcp://127.0.0.1:6801"))
				.additionalTransmissionTimeout(0).project("STANDIN").vehicleInfoSpec("STANDIN").open();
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

	@Test
	void readsTheVinFromTheMaster() {
		GenericPsdzResult<GenericFailureResponse<String>> result = ServiceLocator.locate(VCM.class)
				.requestVINFromMaster(mConnection);
		assertEquals(Collections.emptySet(), result.getResultObject().getFailures());
		assertEquals("TESTVIN0000000001", result.getResultObject().getResultObject());
	}

	/**
	 * Without a VCM the order comes from the config ECU: the stand-in gateway holds the order the test
	 * stores there.
	 */
	@Test
	void readsTheVehicleOrderFromTheConfigEcu() {
		StandardFA fa = new StandardFA();
		fa.setEntwicklungsbaureihe("S150");
		fa.setType("AB12");
		fa.setZeitkriterium("0724");
		fa.setLackcode("A1B2");
		fa.setPolstercode("C3D4");
		fa.setSALAPAs(new ArrayList<>(List.of("2AB", "5XY")));
		fa.setEWords(new ArrayList<>(List.of("E123")));
		byte[] stream = fa.getAsStream();
		byte[] write = new byte[3 + stream.length];
		write[0] = 0x2E;
		write[1] = (byte) 0xF1;
		write[2] = (byte) 0xA0;
		System.arraycopy(stream, 0, write, 3, stream.length);
		assertEquals(0x6E, mVehicle.getEcu(0x10).handle(write)[0]);

		GenericPsdzResult<GenericFailureResponse<StandardFA>> result = ServiceLocator.locate(VCM.class).requestFA(mConnection);
		assertEquals(Collections.emptySet(), result.getResultObject().getFailures());
		assertEquals(fa.getAsString(), result.getResultObject().getResultObject().getAsString());
	}

	/**
	 * An ECU's data identifier written and read back through the write and read jobs of the job
	 * library (data and signature in the VCM layout), as the engine runs a job on an ECU's link.
	 */
	@Test
	void writesAndReadsBackAnEcusDataThroughTheJobs() throws Exception {
		ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(mConnection);
		LinkPoolInternalBCI links = Registry.getInstance().get(LinkPoolInternalBCI.class, connection.getConnectionSessionData());
		ECUIdentifier engine = new ECUIdentifier(new DiagAddress(0x12), "ENGINE");
		Link link = links.openLinkByLinkName(new LinkName("ENGINE_12"));
		try {
			LegacyJobWrapper write = new LegacyJobWrapper(connection, engine, ContextCategory.VEHICLE);
			write.prepare(link, "Job_WriteDataByIdentifierPlain");
			write.setJobRequestParameter("DataIdentifierPlain", Integer.valueOf(0x2502));
			write.setJobRequestParameter("Data", new byte[] {1, 2, 3, 4, 5});
			write.setJobRequestParameter("signature", new byte[] {9, 8, 7});
			write.execute();
			write.terminateOnError();
			write.close();

			LegacyJobWrapper read = new LegacyJobWrapper(connection, engine, ContextCategory.VEHICLE);
			read.prepare(link, "Job_ReadDataByIdentifierPlain");
			read.setJobRequestParameter("DataIdentifierPlain", Integer.valueOf(0x2502));
			read.execute();
			read.terminateOnError();
			assertArrayEquals(new byte[] {1, 2, 3, 4, 5}, (byte[]) read.getResponseParameterValue("Data"));
			assertArrayEquals(new byte[] {9, 8, 7}, (byte[]) read.getResponseParameterValue("signature"));
			read.close();
		} finally {
			links.close(link);
		}
	}

	/** The engine's first plain read job hands back the data record an ECU holds under an identifier. */
	@Test
	void readsAnEcusDataThroughThePlainPrototypeJob() throws Exception {
		assertEquals(0x6E, mVehicle.getEcu(0x12).handle(new byte[] {0x2E, 0x25, 0x02, 1, 2, 3})[0]);
		ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(mConnection);
		LinkPoolInternalBCI links = Registry.getInstance().get(LinkPoolInternalBCI.class, connection.getConnectionSessionData());
		Link link = links.openLinkByLinkName(new LinkName("ENGINE_12"));
		try {
			DataRecord record = new DataRecord();
			assertEquals(com.torvatec.psdz.pam.programmer.jobs.prototype.JobErrorCode.NO_ERROR,
					ReadDataByIdentifierPlainJob.startJob(link.getMCDLogicalLink(), 0x2502, record));
			assertArrayEquals(new byte[] {1, 2, 3}, record.getData());
		} finally {
			links.close(link);
		}
	}

	/**
	 * The actual SVT from the ECUs' SVKs, read functionally by the engine's multiple-ECU job; the base
	 * variants come from the bootloaders through the imported data of the stand-in vehicle.
	 */
	@Test
	void generatesTheActualSvtFromTheEcus(@TempDir Path pDir) throws Exception {
		File data = StandInContainer.importPdx(pDir);
		Registry.getInstance().get(ConfigurationBCI.class).setRootDirectory(data);

		StandardSVT svt = ServiceLocator.locate(ECU.class).requestSVT(mConnection);
		Set<Integer> addresses = new TreeSet<>();
		for (Object ecu : svt.getECUs()) {
			addresses.add(((com.torvatec.psdz.api.data.ecu.ECU) ecu).getPrimaryKey().getDiagAddress().getOffsetAsInt());
		}
		assertEquals(Set.of(0x10, 0x12, 0x40), addresses);
		assertEquals("ENGINE", svt.getEcu(0x12).getBaseVariant());
	}

	/**
	 * A job whose ECU answers negatively (a data identifier it doesn't hold) ends in the engine's job
	 * failure that names the job's error code, description and severity.
	 */
	@Test
	void aJobsNegativeAnswerArrivesAsTheEnginesError() throws Exception {
		ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(mConnection);
		LinkPoolInternalBCI links = Registry.getInstance().get(LinkPoolInternalBCI.class, connection.getConnectionSessionData());
		Link link = links.openLinkByLinkName(new LinkName("ENGINE_12"));
		try {
			LegacyJobWrapper read = new LegacyJobWrapper(connection, new ECUIdentifier(new DiagAddress(0x12), "ENGINE"),
					ContextCategory.VEHICLE);
			read.prepare(link, "Job_ReadDataByIdentifierPlain");
			read.setJobRequestParameter("DataIdentifierPlain", Integer.valueOf(0x2599));
			read.execute();
			assertTrue(read.isNegativeResponse());
			String message = assertThrows(PSdZCommunicationException.class, read::terminateOnError).getMessage();
			assertTrue(message.contains("code: " + JobErrorCode.GLOBAL_NEGRESP.getDescription()), message);
			assertTrue(message.contains("returned a negative response"), message);
			assertTrue(message.contains("severity: ERROR"), message);
			read.close();
		} finally {
			links.close(link);
		}
	}

	@Test
	void readsTheVinFromTheBackup() {
		GenericPsdzResult<GenericFailureResponse<String>> result = ServiceLocator.locate(VCM.class)
				.requestVINFromBackup(mConnection);
		assertEquals(Collections.emptySet(), result.getResultObject().getFailures());
		assertEquals("TESTVIN0000000001", result.getResultObject().getResultObject());
	}

	/**
	 * A vehicle with a VCM (master in the gateway, backup in the body ECU): the order and the
	 * I-Stufen the master holds are read from it; those written to the backup are read back from the
	 * backup, and backing up the VCM copies the master's I-Stufen into the backup.
	 */
	@Test
	void readsTheVcmMasterAndWritesAndReadsTheBackup() throws Exception {
		mConnection.close();
		mConnection = Connections.buildEthernet(URI.create("tcp://127.0.0.1:6801"))
				.additionalTransmissionTimeout(0).project("STANDIN").vehicleInfoSpec("STANDIN_VCM").open();
		VCM vcm = ServiceLocator.locate(VCM.class);
		StandardFA fa = new StandardFA();
		fa.setEntwicklungsbaureihe("S150");
		fa.setType("AB12");
		fa.setZeitkriterium("0724");
		fa.setLackcode("A1B2");
		fa.setPolstercode("C3D4");
		byte[] stream = fa.getAsStream();
		byte[] write = new byte[5 + stream.length];
		write[0] = 0x2E;
		write[1] = 0x3F;
		write[2] = (byte) 0xD0;
		write[3] = (byte) (stream.length >> 8);
		write[4] = (byte) stream.length;
		System.arraycopy(stream, 0, write, 5, stream.length);
		assertEquals(0x6E, mVehicle.getEcu(0x10).handle(write)[0]);
		byte[] istufen = IStufeHelper.createNewIStufenTriple("S15A-24-03-500", "S15A-24-03-500", "S15A-24-07-510");
		byte[] writeIStufen = new byte[3 + istufen.length];
		writeIStufen[0] = 0x2E;
		writeIStufen[1] = 0x3F;
		writeIStufen[2] = (byte) 0xD2;
		System.arraycopy(istufen, 0, writeIStufen, 3, istufen.length);
		assertEquals(0x6E, mVehicle.getEcu(0x10).handle(writeIStufen)[0]);

		GenericPsdzResult<GenericFailureResponse<StandardFA>> master = vcm.requestFA(mConnection);
		assertEquals(Collections.emptySet(), master.getResultObject().getFailures());
		assertEquals(fa.getAsString(), master.getResultObject().getResultObject().getAsString());
		GenericPsdzResult<GenericFailureResponse<IStufenTriple>> masterIStufen = vcm.requestIStufen(mConnection);
		assertEquals(Collections.emptySet(), masterIStufen.getResultObject().getFailures());
		assertEquals("S15A-24-07-510", masterIStufen.getResultObject().getResultObject().getIStufeCurrent().toString());
		assertEquals("S15A-24-03-500", vcm.requestIStufe(mConnection, IStufeType.SHIPMENT).getResultObject().getResultObject());

		assertEquals(Collections.emptySet(), vcm.writeFAToBackup(mConnection, fa).getResultObject().getFailures());
		assertEquals(Collections.emptySet(), vcm.writeIStufenToBackup(mConnection, "S15A-24-03-500", "S15A-24-07-510",
				"S15A-24-11-520").getResultObject().getFailures());
		GenericPsdzResult<GenericFailureResponse<StandardFA>> backup = vcm.requestFAFromBackup(mConnection);
		assertEquals(Collections.emptySet(), backup.getResultObject().getFailures());
		assertEquals(fa.getAsString(), backup.getResultObject().getResultObject().getAsString());
		GenericPsdzResult<GenericFailureResponse<IStufenTriple>> backupIStufen = vcm.requestIStufenFromBackup(mConnection);
		assertEquals(Collections.emptySet(), backupIStufen.getResultObject().getFailures());
		assertEquals("S15A-24-11-520", backupIStufen.getResultObject().getResultObject().getIStufeCurrent().toString());
		assertEquals("S15A-24-07-510", backupIStufen.getResultObject().getResultObject().getIStufeLast().toString());

		new MacrosImpl().backupVCM(mConnection);
		IStufenTriple copied = vcm.requestIStufenFromBackup(mConnection).getResultObject().getResultObject();
		assertEquals("S15A-24-07-510", copied.getIStufeCurrent().toString());
		assertEquals("S15A-24-03-500", copied.getIStufeLast().toString());
	}

	/**
	 * The VCM generates the actual SVT from the SVKs of the ECUs (identity check); the engine then
	 * uploads it from the VCM, as the program reads the actual SVT after having it generated.
	 */
	@Test
	void generatesTheActualSvtInTheVcm(@TempDir Path pDir) throws Exception {
		mConnection.close();
		mConnection = Connections.buildEthernet(URI.create("tcp://127.0.0.1:6801"))
				.additionalTransmissionTimeout(0).project("STANDIN").vehicleInfoSpec("STANDIN_VCM").open();
		File data = StandInContainer.importPdx(pDir);
		Registry.getInstance().get(ConfigurationBCI.class).setRootDirectory(data);
		VCM vcm = ServiceLocator.locate(VCM.class);

		assertEquals(Collections.emptySet(), vcm.generateSVTIst(mConnection).getResultObject().getFailures());
		GenericPsdzResult<GenericFailureResponse<StandardSVT>> result = vcm.requestSVT(mConnection, SVTVersion.SVT_IST);
		assertEquals(Collections.emptySet(), result.getResultObject().getFailures());
		StandardSVT svt = result.getResultObject().getResultObject();
		Set<Integer> addresses = new TreeSet<>();
		for (Object ecu : svt.getECUs()) {
			addresses.add(((com.torvatec.psdz.api.data.ecu.ECU) ecu).getPrimaryKey().getDiagAddress().getOffsetAsInt());
		}
		assertEquals(Set.of(0x10, 0x12, 0x40), addresses);
		assertEquals("ENGINE", svt.getEcu(0x12).getBaseVariant());
		assertEquals(0xC12L, svt.getEcu(0x12).getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_SWFL).get(0).getIDAsLong());
	}

	/** Without a VCM an I-Stufe is written to the config ECU, which keeps the other two. */
	@Test
	void writesAnIStufeToTheConfigEcu() {
		byte[] write = "...S15A-24-07-510S15A-24-03-500S15A-24-03-500".getBytes();
		write[0] = 0x2E;
		write[1] = (byte) 0xF1;
		write[2] = (byte) 0xA1;
		assertEquals(0x6E, mVehicle.getEcu(0x10).handle(write)[0]);
		VCM vcm = ServiceLocator.locate(VCM.class);

		assertEquals(Collections.emptySet(),
				vcm.writeIStufe(mConnection, IStufeType.CURRENT, "S15A-24-11-520").getResultObject().getFailures());
		assertEquals("S15A-24-11-520", vcm.requestIStufe(mConnection, IStufeType.CURRENT).getResultObject().getResultObject());
		assertEquals("S15A-24-03-500", vcm.requestIStufe(mConnection, IStufeType.LAST).getResultObject().getResultObject());
	}

	/** A config ECU that holds no order answers the read negatively: the result carries the failure and an empty order. */
	@Test
	void aConfigEcuWithoutAnOrderGivesAFailureResult() {
		GenericPsdzResult<GenericFailureResponse<StandardFA>> result = ServiceLocator.locate(VCM.class).requestFA(mConnection);
		assertFalse(result.getResultObject().getFailures().isEmpty());
		assertFalse(result.getResultObject().getResultObject().isValid());
	}
}
