package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.NetworkType;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.documentation.PsdzCaller;
import static com.torvatec.psdz.api.documentation.PsdzCallerConstants.CASCADE;
import static com.torvatec.psdz.api.documentation.PsdzCallerConstants.ESYS;
import static com.torvatec.psdz.api.documentation.PsdzCallerConstants.ISTA;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.net.InetAddress;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@RegistryTypeAPI(implementor = "com.torvatec.psdz.facade.connection.ConnectionFactoryBF", scope = ServiceConfiguration.ServiceScope.SINGLETON)
public interface ConnectionFactory extends Service {

	/**
	 * @return All configured target selectors.
	 */
	@PsdzCaller({ ESYS, ISTA })
	TargetSelector[] getTargetSelectors();

	/**
	 * @return An array containing all target renditions (target/VehicleId) which
	 *         are available in the bus connection to the vehicle. If no VehicleIDs
	 *         are available, an empty array is returned.
	 */
	@PsdzCaller({ CASCADE, ESYS })
	VehicleId[] requestAvailableVehicles();

	/**
	 * The Connection parameter, named trace, may be null; the three strings may not.
	 */
	@PsdzCaller({ CASCADE, ISTA })
	void configureDSystemTrace(@Nullable Connection trace, @Nonnull String configFile, @Nonnull String password,
			@Nonnull String logFolder);

	/**
	 * Only adapterName and localHost are required; ipAddress, vin and adapterKind may be null. The
	 * returned VehicleSessionId is what deregisterVehicle takes to free the session.
	 */
	@PsdzCaller(CASCADE)
	VehicleSessionId registerVehicle(@Nullable String ipAddress, @Nullable String vin, @Nonnull String adapterName,
			@Nullable NetworkType adapterKind, @Nonnull InetAddress localHost);

	/**
	 * deregister vehicle (free underlying connection resources used to vehicle session)
	 */
	@PsdzCaller({ CASCADE, ESYS })
	void deregisterVehicle(@Nonnull VehicleSessionId sessionId);

	/**
	 * A null selector is allowed here. The argument-free getAvailableBusses on Configuration is
	 * deprecated.
	 */
	@PsdzCaller({ ESYS, ISTA })
	BusName[] getAvailableBusses(@Nullable TargetSelector targetSelector);

}
