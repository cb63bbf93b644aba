package com.torvatec.psdz.vehicle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.psdz.api.VehicleId;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.vehicle.connection.bci.VehicleFinderBCI;

import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import vehicle.Vehicle;

/**
 * The engine's vehicle discovery, pointed at loopback by its setting, finds the stand-in vehicle.
 */
class VehicleFinderTest {

	@AfterEach
	void clearSettings() {
		System.clearProperty("psdz.vehicleFinder.address");
		System.clearProperty("psdz.vehicleFinder.port");
	}

	@Test
	void findsTheVehicleOnLoopback() throws Exception {
		Properties settings = new Properties();
		settings.setProperty("vehicle.hsfz.port", "-1");
		settings.setProperty("vehicle.doip.port", "-1");
		settings.setProperty("vehicle.discovery.port", "0");
		settings.setProperty("vehicle.vin", "TESTVIN0000000042");
		try (Vehicle vehicle = new Vehicle(settings)) {
			System.setProperty("psdz.vehicleFinder.address", "127.0.0.1");
			System.setProperty("psdz.vehicleFinder.port", Integer.toString(vehicle.getDiscoveryPort()));

			VehicleId[] found = Registry.getInstance().get(VehicleFinderBCI.class).requestAvailableVehicles(1000);

			assertEquals(1, found.length);
			assertTrue(found[0].getId().endsWith("VINTESTVIN0000000042"), found[0].getAsString());
			assertEquals("DIAGADR10", found[0].getDiagAddressString());
		}
	}
}
