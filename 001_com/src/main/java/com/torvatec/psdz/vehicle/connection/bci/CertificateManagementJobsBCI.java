/*
 * Declares the certificate jobs a session runs against one ECU: reading and writing memory objects
 * chosen by an integer identifier, requesting a certificate check in a given mode, and fetching a
 * check result. The annotation names CertificateManagementJobsBF as the session-scoped
 * implementor.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.bci.to.FetchEcuCertCheckResultCTO;
import com.torvatec.psdz.vehicle.connection.bf.CertificateManagementJobsBF;

import javax.annotation.Nonnull;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = CertificateManagementJobsBF.class)
public interface CertificateManagementJobsBCI {

	byte[] readCertMemoryObjects(@Nonnull ECUIdentifier ecu, @Nonnull int memoryObjectIdentifier);

	void writeCertMemoryObjects(@Nonnull ECUIdentifier ecu, @Nonnull int memoryObjectIdentifier,
			@Nonnull byte[] memoryObjectData);

	int requestEcuCertChecking(@Nonnull ECUIdentifier ecu, int checkingMode);

	/**
	 * The result is fetched by application id, not by the checking mode given to
	 * requestEcuCertChecking.
	 */
	FetchEcuCertCheckResultCTO fetchEcuCertChecking(@Nonnull ECUIdentifier ecu, int applicationId);
}
