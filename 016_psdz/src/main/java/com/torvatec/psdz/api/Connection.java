/*
 * Represents one opened vehicle link, as returned by the ConnectionFactory.open overloads. It
 * exposes the target selector, gateway URL, vehicle id, bus and interface type, and it reads, sets
 * and resets communication parameters per ECUIdentifier or for all ECUs at once. check returns a
 * boolean status, and close ends the link.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.InterfaceType;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.List;

public interface Connection {

	void close();

	void changeProgrammingTarget(TargetSelector target);

	TargetSelector getTargetSelector();

	String getGatewayURL();

	VehicleId getVehicleId();

	BusName getBusName();

	InterfaceType getInterfaceType();

	List requestComParamList(ECUIdentifier identifier);

	String requestComParamValue(ECUIdentifier id, String paramname);

	void setComParamValue(ECUIdentifier Id, String paramname, String val);

	void resetComParamsToDefaultValues(ECUIdentifier id);

	void resetComParamsToDefaultValues();

	boolean check();
}
