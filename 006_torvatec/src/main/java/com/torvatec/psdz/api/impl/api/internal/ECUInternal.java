/*
 * Adds to the public ECU API one query for an ECU's variant name, with the connection and ECU
 * identifier passed in explicitly; the annotation registers it as a singleton.
 */
package com.torvatec.psdz.api.impl.api.internal;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.uc.ECUImpl")
public abstract interface ECUInternal extends ECU {
	String requestECUVariantName(Connection connection, ECUIdentifier uid);
}
