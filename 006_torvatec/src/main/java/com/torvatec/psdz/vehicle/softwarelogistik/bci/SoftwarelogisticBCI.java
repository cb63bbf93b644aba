/*
 * Declares how a PSdZ SVT is built from a KIS Systemverbautabelle, with or without connection
 * session data; the registry binds it to SoftwarelogisticBF as a singleton.
 */
package com.torvatec.psdz.vehicle.softwarelogistik.bci;

import com.torvatec.kis.v4.export.Systemverbautabelle;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;
import com.torvatec.psdz.vehicle.softwarelogistik.bf.SoftwarelogisticBF;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SoftwarelogisticBF.class)
public interface SoftwarelogisticBCI {
	SVT createSvtFromKisSvt(Systemverbautabelle pKisSvt);

	/**
	 * The session overload lets the caller supply connection data; SoftwarelogisticBF handles the
	 * one-argument form by passing a null session.
	 */
	SVT createSvtFromKisSvt(Systemverbautabelle pKisSvt, ConnectionSessionData pConnectionSessionData);
}
