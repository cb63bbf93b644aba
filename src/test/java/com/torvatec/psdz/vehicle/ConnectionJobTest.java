package com.torvatec.psdz.vehicle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECUStatistics;
import com.torvatec.psdz.api.iconf.EthernetInterfaceConfigurator;
import com.torvatec.psdz.api.impl.api.internal.ConnectionFactoryInternal;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.connection.AccessLinkFactory;
import com.torvatec.psdz.api.impl.connection.ConnectionProvider;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.pam.DServerConfigurator;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.LinkName;
import com.torvatec.prodias.execution.DefaultDServerConfigurator;

import java.io.File;
import java.net.URI;
import java.time.Duration;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import asam.d.MCDResult;

import vehicle.Vehicle;

/**
 * The engine's vehicle connection, as the registry hands it out: its target selectors and busses come
 * from the diagnostic server's ODX project, a connection to the stand-in vehicle on loopback opens,
 * an ECU's VIN is read over one of its logical links, and the connection closes again.
 */
class ConnectionJobTest {

	private Vehicle mVehicle;

	@AfterEach
	void shutdown() throws Exception {
		Registry.shutdown();
		if (mVehicle != null) {
			mVehicle.close();
		}
	}

	private static ConnectionInternal open(TargetSelector pTarget) {
		return Registry.getInstance().get(ConnectionProvider.class).createAndOpen(pTarget, null, null,
				Registry.getInstance().get(AccessLinkFactory.class).forMasterGateway(URI.create("tcp://127.0.0.1:6801")),
				new EthernetInterfaceConfigurator(), false);
	}

	private void useStandInProject() throws Exception {
		File odxRoot = new File(getClass().getResource("/com/torvatec/prodias/odx/standin/src").toURI()).getParentFile();
		((DefaultDServerConfigurator) Registry.getInstance().get(DServerConfigurator.class))
				.addProjectRoot("STANDIN", new File(odxRoot, "dist").getPath());
	}

	@Test
	void opensAConnectionToTheVehicleAndReadsTheVin() throws Exception {
		Properties settings = new Properties();
		settings.setProperty("vehicle.address", "127.0.0.1");
		settings.setProperty("vehicle.hsfz.port", "6801"); // the port prodias uses without TCPIP_Port
		settings.setProperty("vehicle.doip.port", "-1");
		settings.setProperty("vehicle.discovery.port", "-1");
		mVehicle = new Vehicle(settings);
		useStandInProject();

		ConnectionFactoryInternal factory = Registry.getInstance().get(ConnectionFactoryInternal.class);
		TargetSelector[] selectors = factory.getTargetSelectors();
		// one selector per vehicle information of the stand-in project (without and with a VCM)
		TargetSelector target = java.util.Arrays.stream(selectors).filter(s -> "STANDIN".equals(s.getVehicleInfo()))
				.findFirst().orElseThrow();
		assertEquals("STANDIN", target.getProject());
		assertEquals("STANDIN", target.getVehicleInfo());
		BusName[] busses = factory.getAvailableBusses(target);
		assertTrue(busses.length > 0);

		ConnectionInternal connection = open(target);
		try {
			assertTrue(connection.isEthernet());
			LinkPoolInternalBCI links = Registry.getInstance().get(LinkPoolInternalBCI.class,
					connection.getConnectionSessionData());
			Link engine = links.openLinkByLinkName(new LinkName("ENGINE_12"));
			try {
				MCDResult result = engine.getMCDLogicalLink().createDiagComPrimitiveByName("RDBI_VIN").executeSync();
				assertFalse(result.hasError());
				assertEquals("TESTVIN0000000001", result.getResponses().getItemByIndex(0).getResponseParameters()
						.getItemByName("VIN").getValue().getUnicode2string());
			} finally {
				links.close(engine);
			}
		} finally {
			connection.close();
		}
	}

	/**
	 * With no vehicle on the line, the read through the connection ends in an error result (after the
	 * diagnostic server's response timeout) instead of hanging.
	 */
	@Test
	void aReadFromAnEcuThatDoesNotAnswerFails() throws Exception {
		useStandInProject();
		ConnectionInternal connection = open(new TargetSelector("STANDIN", "STANDIN"));
		try {
			assertTimeoutPreemptively(Duration.ofSeconds(30), () -> {
				LinkPoolInternalBCI links = Registry.getInstance().get(LinkPoolInternalBCI.class,
						connection.getConnectionSessionData());
				Link engine = links.openLinkByLinkName(new LinkName("ENGINE_12"));
				try {
					MCDResult result = engine.getMCDLogicalLink().createDiagComPrimitiveByName("RDBI_VIN").executeSync();
					assertTrue(result.hasError());
				} finally {
					links.close(engine);
				}
			});
		} finally {
			connection.close();
		}
	}

	/** A link that was open twice when all links were closed by force closes again after one open and close. */
	@Test
	void aLinkOpenedAgainAfterClosingAllLinksClosesAgain() throws Exception {
		useStandInProject();
		ConnectionInternal connection = open(new TargetSelector("STANDIN", "STANDIN"));
		try {
			LinkPoolInternalBCI links = Registry.getInstance().get(LinkPoolInternalBCI.class,
					connection.getConnectionSessionData());
			links.openLinkByLinkName(new LinkName("ENGINE_12"));
			links.openLinkByLinkName(new LinkName("ENGINE_12"));
			links.closeAllLinks();
			Link engine = links.openLinkByLinkName(new LinkName("ENGINE_12"));
			assertEquals(772, engine.getMCDLogicalLink().getState());
			links.close(engine);
			assertTrue(engine.getMCDLogicalLink().getState() != 772);
		} finally {
			connection.close();
		}
	}

	/** An ECU that answered always or never and then otherwise counts as answering occasionally, for good. */
	@Test
	void ecuStatisticsTurnOccasionalOnAChangeOfAnswer() {
		ConnectionInternal connection = Registry.getInstance().get(ConnectionProvider.class).create(
				new TargetSelector("STANDIN", "STANDIN"), null, null,
				Registry.getInstance().get(AccessLinkFactory.class).forMasterGateway(URI.create("tcp://127.0.0.1:6801")),
				new EthernetInterfaceConfigurator());
		connection.updateEcuComStatus(0x12, ECUStatistics.ECU_ALWAYS_ANSWERED);
		connection.updateEcuComStatus(0x12, ECUStatistics.ECU_ALWAYS_ANSWERED);
		connection.updateEcuComStatus(0x40, ECUStatistics.ECU_NEVER_ANSWERED);
		assertEquals(ECUStatistics.ECU_ALWAYS_ANSWERED, connection.getEcuStatisticsMap().get(0x12));

		connection.updateEcuComStatus(0x12, ECUStatistics.ECU_NEVER_ANSWERED);
		connection.updateEcuComStatus(0x12, ECUStatistics.ECU_ALWAYS_ANSWERED);
		connection.updateEcuComStatus(0x40, ECUStatistics.ECU_ALWAYS_ANSWERED);

		assertEquals(ECUStatistics.ECU_OCCASIONALLY_ANSWERED, connection.getEcuStatisticsMap().get(0x12));
		assertEquals(ECUStatistics.ECU_OCCASIONALLY_ANSWERED, connection.getEcuStatisticsMap().get(0x40));
		assertEquals(Integer.valueOf(ECUStatistics.ECU_OCCASIONALLY_ANSWERED.getIntValue()),
				connection.getEcuStatistics().get(0x12));
	}
}
