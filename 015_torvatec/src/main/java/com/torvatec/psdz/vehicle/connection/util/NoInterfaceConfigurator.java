/*
 * An InterfaceConfigurator standing for having no interface. It reports an empty DLL name and
 * error descriptions, a zero timeout, no-op lifecycle and setter, and NO_INTERFACE as its resource
 * name. Its port mapping algorithm 0 makes ModeChangeJobsHelper copy each access link's own
 * parameters.
 */
package com.torvatec.psdz.vehicle.connection.util;

import com.torvatec.psdz.api.iconf.InterfaceConfigurator;

public class NoInterfaceConfigurator implements InterfaceConfigurator {

	public static final String NO_INTERFACE = "NoInterface";

	@Override
	public String getInterfaceDLL() {
		// pretend that we have no information about the interface and hope for the
		// best!
		return "";
	}

	@Override
	public int getAdditionalTransmissionTimeout() {
		return 0;
	}

	@Override
	public void setAdditionalTransmissionTimeout(int pAdditionalTransmissionTimeout) {
		// The value is discarded, so the getter keeps returning 0.
		return;
	}

	@Override
	public void initialize() {
		return;
	}

	@Override
	public void terminate() {
		return;
	}

	@Override
	public String getResourceName() {
		return NO_INTERFACE;
	}

	public boolean supportsPollAfterZGWReset() {
		return false;
	}

	public String getErrorDescription(int pErrorCode) {
		return "";
	}

	@Override
	public int portMappingAlgorithm() {
		return 0;
	}

}
