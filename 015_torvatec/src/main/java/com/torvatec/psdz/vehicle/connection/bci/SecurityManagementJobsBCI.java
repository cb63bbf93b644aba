/*
 * Declares security jobs on one ECU: reading and writing security or certificate memory objects at
 * an int address, requesting and fetching security or certificate checks, and reading the ECU UID.
 * Memory reads return raw byte arrays and writes take them.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.data.EcuUid;
import com.torvatec.psdz.vehicle.connection.bci.to.FetchEcuSecCheckResultCTO;
import com.torvatec.psdz.vehicle.connection.bf.SecurityManagementJobsBF;

import javax.annotation.Nonnull;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = SecurityManagementJobsBF.class)
public interface SecurityManagementJobsBCI {

	byte[] readSecurityMemoryObjects(@Nonnull ECUIdentifier ecuIdentifier, @Nonnull int memoryAddress);

	byte[] readCertMemoryObjects(@Nonnull ECUIdentifier ecuIdentifier, @Nonnull int memoryAddress);

	void writeSecurityMemoryObjects(@Nonnull ECUIdentifier ecuIdentifier, @Nonnull int memoryAddress,
			@Nonnull byte[] writeData);

	void writeCertMemoryObjects(@Nonnull ECUIdentifier ecuIdentifier, @Nonnull int memoryAddress,
			@Nonnull byte[] writeData);

	/**
	 * Security and certificate checks each have a request method, returning an int, and a fetch
	 * method, returning a FetchEcuSecCheckResultCTO. Both are keyed by the same int identifier
	 * parameter.
	 */
	int requestEcuSecChecking(@Nonnull ECUIdentifier ecuIdentifier, int identifier);

	int requestEcuCertChecking(@Nonnull ECUIdentifier ecuIdentifier, int identifier);

	FetchEcuSecCheckResultCTO fetchEcuSecChecking(@Nonnull ECUIdentifier ecuIdentifier, int identifier);

	FetchEcuSecCheckResultCTO fetchEcuCertChecking(@Nonnull ECUIdentifier ecuIdentifier, int identifier);

	EcuUid readEcuUidFromEcu(ECUIdentifier ecuIdentifier);
}
