package com.torvatec.psdz.vehicle.connection.bci;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.data.testerpresent.TPControl;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.LinkName;
import com.torvatec.psdz.vehicle.connection.wrapper.LinkPool;
import com.torvatec.psdz.vehicle.connection.wrapper.NodeLinkName;
import com.torvatec.psdz.vehicle.connection.wrapper.SystemFunctionLink;

/**
 * Registered per session with LinkPool as implementor. LinkPoolInternalBCI names the same
 * implementor, so both interfaces are served by one class.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = LinkPool.class)
public interface LinkPoolBCI {

	/**
	 * close call
	 */
	void close(Link link) throws PSdZCommunicationException;

	/**
	 * Unlike close, this declares no checked exception, so cleanup code can call it without
	 * catching PSdZCommunicationException.
	 */
	void closeSilently(Link link);

	/**
	 * System function exist
	 * 
	 * @return true if exist
	 */
	boolean doesSystemFunctionExist(SystemFunction systemFunction);

	/**
	 * get system function ECUIdentifier for connected
	 */
	ECUIdentifier getSystemFunctionECUId(SystemFunction systemFunction);

	/**
	 * is BN2000
	 * 
	 * @return true if BN2000
	 */
	boolean isBN2000(ECUIdentifier ecuIdentifier);

	/**
	 * Checks whether the ECU is at least SP2021.
	 */
	boolean isAtLeastSp2021(ECUIdentifier ecuIdentifier);

	/**
	 * get system function HostId
	 * 
	 * @return system function ECUIdentifier host
	 */
	ECUIdentifier getSystemFunctionHostECUId(SystemFunction systemFunction);

	/**
	 * Look up the {@link NodeLinkName} of an ECU
	 */
	NodeLinkName lookupLinkName(ECUIdentifier ecuIdentifier);

	/**
	 * open link
	 */
	Link openLink(ECUIdentifier ecuIdentifier, boolean sysLink);

	/**
	 * This overload is keyed by system function and returns the narrower SystemFunctionLink type.
	 */
	SystemFunctionLink openLink(SystemFunction systemFunction);

	/**
	 * Declares MCDException directly rather than a PSdZ exception, so callers must handle the MCD
	 * error type.
	 */
	Link openMultipleEcuLink() throws MCDException;

	/**
	 * open link by specific linkName
	 *
	 * @return a new multiple ecu link
	 */
	Link openMultipleEcuLinkByName(LinkName linkName) throws MCDException;

	/**
	 * Declares no checked exception.
	 */
	void closeAllLinks();

	/**
	 * Set a specified TPControl and evaluate it
	 */
	void setAndEvaluateTPControl(TPControl tpControl, boolean resetECU);

}
