package com.torvatec.psdz.kis.adapter.spec;

import com.torvatec.kis.v4.export.Systemverbautabelle;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.kis.adapter.facade.SoftwarelogisticBF;

/**
 * Turns KIS tables into PSdZ SVTs.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SoftwarelogisticBF.class)
public interface SoftwarelogisticBCI {
    SVT createSvtFromKisSvt(Systemverbautabelle pKisSvt);

    SVT createSvtFromKisSvt(Systemverbautabelle pKisSvt, ConnectionSessionData pConnectionSessionData);
}
