/*
 * Formats values for report lines: connection settings as "KEY = value" strings and an ECU's
 * display name.
 */
package com.torvatec.esys.domain.anflash.report;

import com.torvatec.esys.domain.ConnectionProperties;

import java.util.ArrayList;
import java.util.List;

public class ReportUtils {

	private ReportUtils() {
		// Utility class
	}

	/**
	 * The keys are added in a fixed order, and null fields are skipped. The read-parameter flag is
	 * always added, so the list is never empty. The connection must not be null, because its
	 * getters are called directly.
	 */
	public static List<String> getConnectionSettingsAsList(ConnectionProperties connection) {
		final List<String> settings = new ArrayList<String>();

		if (connection.getProject() != null) {
			settings.add("PROJECT = " + connection.getProject());
		}
		if (connection.getVehicleinfo() != null) {
			settings.add("VEHICLEINFO = " + connection.getVehicleinfo());
		}
		if (connection.getConnectionType() != null) {
			settings.add("CONNECTION = " + connection.getConnectionType());
		}
		if (connection.getBusName() != null) {
			settings.add("BUS_NAME = " + connection.getBusName());
		}
		if (connection.getConnectionInterface() != null) {
			settings.add("INTERFACE = " + connection.getConnectionInterface());
		}
		if (connection.getUrl() != null) {
			settings.add("URL = " + connection.getUrl());
		}
		if (connection.getGatewayVin() != null) {
			settings.add("GATEWAY_VIN = " + connection.getGatewayVin());
		}

		// A boolean cannot be null, so this line appears as "on" or "off" in every connection
		// listing.
		settings.add("READ_VEHICLE_CONNECTION_PARAMETER = " + getOnOffStatus(connection.isVehicleConnectionParameterRead()));

		if (connection.getSeries() != null) {
			settings.add("VEHICLE_CONNECTION_PARAMETER_SERIES  = " + connection.getSeries());
		}
		if (connection.getIStepShipment() != null) {
			settings.add("VEHICLE_CONNECTION_PARAMETER_ISTEP_SHIPMENT = " + connection.getIStepShipment());
		}

		return settings;
	}

	private static String getOnOffStatus(boolean status) {
		return (status) ? "on" : "off";
	}

	/**
	 * For example, "ABC" and "12" give "ABC [12]". A null part appears as "null" through string
	 * concatenation.
	 */
	public static String getEcuName(String baseVariant, String diagAdr) {
		return baseVariant + " [" + diagAdr + "]";
	}
}
