/*
 * Declares one vehicle connection. It is registered with session scope rather than as a singleton,
 * and it does not extend Service. It reads and changes its TargetSelector, reports validity
 * through check, can be closed, and returns per-ECU statistics and availability.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.ecu.ECUStatistics;
import com.torvatec.psdz.api.documentation.PsdzCaller;
import static com.torvatec.psdz.api.documentation.PsdzCallerConstants.CASCADE;
import static com.torvatec.psdz.api.documentation.PsdzCallerConstants.ESYS;
import static com.torvatec.psdz.api.documentation.PsdzCallerConstants.VIPR;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

@RegistryTypeAPI(implementor = "com.torvatec.psdz.facade.connection.ConnectionBF", scope = ServiceConfiguration.ServiceScope.SESSION)
public interface Connection {

	/**
	 * Change the programming target.
	 * 
	 * @param targetSelector Target to change to.
	 */

	@PsdzCaller(ESYS)
	void changeProgrammingTarget(@Nonnull TargetSelector targetSelector);

	@PsdzCaller({ CASCADE, ESYS })
	void close();

	@PsdzCaller(ESYS)
	TargetSelector getTargetSelector();

	/**
	 * @return true if the connection is valid
	 */
	@PsdzCaller({ CASCADE, ESYS })
	boolean check();

	/**
	 * Keys are Integers as in getEcuStatisticsMap, whose doc names them logical addresses, but the
	 * values here are plain Integers rather than ECUStatistics.
	 */
	@PsdzCaller({ CASCADE, ESYS })
	Map<Integer, Integer> getEcuStatistics();

	/**
	 * @return Map <LogicalAddress, ECUStatistics>
	 */
	@PsdzCaller(ESYS)
	Map<Integer, ECUStatistics> getEcuStatisticsMap();

	/**
	 * Availability comes back keyed by DiagAddress, while the input is a list of ECUIdentifiers,
	 * so result keys differ in type from the list elements.
	 */
	@PsdzCaller({ VIPR, ESYS })
	Map<DiagAddress, Boolean> checkECUsAvailable(@Nonnull List<ECUIdentifier> logicalBusAddresses);
}
