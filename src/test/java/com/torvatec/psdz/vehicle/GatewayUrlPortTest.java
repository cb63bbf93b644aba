package com.torvatec.psdz.vehicle;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Connections;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.pam.DServerConfigurator;
import com.torvatec.prodias.execution.DefaultDServerConfigurator;

import java.io.File;
import java.net.URI;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import vehicle.Vehicle;

/**
 * The port of the connection's URL wins over the port of the ODX data: the stand-in vehicle
 * listens on a port other than the ODX one, and the connection check reaches it through the URL.
 */
class GatewayUrlPortTest {

	private Vehicle mVehicle;

	@AfterEach
	void shutdown() throws Exception {
		Registry.shutdown();
		if (mVehicle != null) {
			mVehicle.close();
		}
	}

	@Test
	void checksTheConnectionOnThePortOfTheUrl() throws Exception {
		Properties settings = new Properties();
		settings.setProperty("vehicle.address", "127.0.0.1");
		settings.setProperty("vehicle.hsfz.port", "0");
		settings.setProperty("vehicle.doip.port", "-1");
		settings.setProperty("vehicle.discovery.port", "-1");
		mVehicle = new Vehicle(settings);
		File odxRoot = new File(getClass().getResource("/com/torvatec/prodias/odx/standin/src").toURI()).getParentFile();
		((DefaultDServerConfigurator) Registry.getInstance().get(DServerConfigurator.class))
				.addProjectRoot("STANDIN", new File(odxRoot, "dist").getPath());

		Connection connection = Connections.buildEthernet(URI.create("tcp://127.0.0.1:" + mVehicle.getHsfzPort()))
				.additionalTransmissionTimeout(0).project("STANDIN").vehicleInfoSpec("STANDIN").open();
		try {
			assertTrue(connection.check());
		} finally {
			connection.close();
		}
	}
}
