/*
 * Session-scoped contract for reading and writing one certificate memory object, picked by a
 * numeric type, on a single ECU; the registry builds CertMemoryObjectsBAImpl for it.
 */
package com.torvatec.psdz.vehicle.connection.ba;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.ba.impl.CertMemoryObjectsBAImpl;

import javax.annotation.Nonnull;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = CertMemoryObjectsBAImpl.class)
public interface CertMemoryObjectsBA
{

	/**
	 * Returns the raw bytes of the object that the type number selects.
	 */
	byte[] readCertMemoryObjects(@Nonnull ECUIdentifier pECUIdentifier, @Nonnull int pCertificateObjectType);

	void writeCertMemoryObjects(@Nonnull ECUIdentifier pECUIdentifier, @Nonnull int pCertificateObjectType,
			@Nonnull byte[] pCertificateObject);

}
