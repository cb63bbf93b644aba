package com.torvatec.psdz.programmer.behavior;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.programmer.behavior.impl.SecurityBAImpl;
import com.torvatec.psdz.vehicle.connection.authentication.ExtendedAuthValue;
import com.torvatec.psdz.vehicle.connection.authentication.Seed;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;

/**
 * Signs the challenge (seed) an ECU sends for authentication.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = SecurityBAImpl.class)
public interface SecurityBA {

    /** The ECU's bootloader is read from its SVK. */
    byte[] signChallenge(Link pLogicalLink, ECUIdentifier pECUIdentifier, Seed pSeed, ExtendedAuthValue pExtendedAuthValue,
            int pAuthenticationLevel);

    byte[] signChallenge(Link pLogicalLink, SGBMID pBLID, Seed pSeed, ExtendedAuthValue pExtendedAuthValue,
            int pAuthenticationLevel);
}
