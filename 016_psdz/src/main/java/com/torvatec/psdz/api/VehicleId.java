/*
 * Identifies a vehicle through string views: an id, a diagnostic address string, a full string
 * form and a URL. ConnectionFactory lists these identifiers and can open a Connection from one.
 */
package com.torvatec.psdz.api;

public interface VehicleId {

	String getId();

	String getDiagAddressString();

	String getAsString();

	String getURL();

}
