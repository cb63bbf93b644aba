package com.torvatec.psdz.vehicle.connection.wrapper;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;

/**
 * Logical link name of a system function: base name "_" access bus.
 */
public class SystemFunctionLinkName extends LinkName {

	private final SystemFunction mSystemFunction;
	private final String mBaseName;
	private final BusName mAccessBus;

	public SystemFunctionLinkName(SystemFunction pSystemFunction, String pBaseName, BusName pAccessBus) {
		super(pBaseName + "_" + pAccessBus);
		mSystemFunction = pSystemFunction;
		mBaseName = pBaseName;
		mAccessBus = pAccessBus;
	}

	public SystemFunction getSystemFunction() {
		return mSystemFunction;
	}

	public String getBaseName() {
		return mBaseName;
	}

	public BusName getAccessBus() {
		return mAccessBus;
	}
}
