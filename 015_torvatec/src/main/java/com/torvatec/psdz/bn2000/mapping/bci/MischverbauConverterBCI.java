package com.torvatec.psdz.bn2000.mapping.bci;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.softwarelogistik.bf.MischverbauConverterBF;

/**
 * Conversion between the vehicle's installation with BN2000 ECUs (MVT, MECU) and the SVT; the
 * conversion of the software logistics, under the name the engine asks for it.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = MischverbauConverterBF.class)
public interface MischverbauConverterBCI extends com.torvatec.psdz.vehicle.softwarelogistik.bci.MischverbauConverterBCI {
}
