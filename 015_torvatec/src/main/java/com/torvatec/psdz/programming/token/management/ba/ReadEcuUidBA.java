package com.torvatec.psdz.programming.token.management.ba;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.data.EcuUid;
import com.torvatec.psdz.programming.token.management.ba.impl.ReadEcuUidBAImpl;

import java.util.Map;
import java.util.Set;

/**
 * This business activity is used for retrieval of EcuUid's from the ECU.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ReadEcuUidBAImpl.class)
public interface ReadEcuUidBA {

   /**
    * Extracts the ECUUid of the ECUs, given in the parameters ECUIdentifiers
    * 
    * @param pEcuIdentifiers the list of ECUIdentifiers for which the ECUUid's are requested.
    * @return a map that maps the ECUIdentifier to the EcuUid
    */
   Map<ECUIdentifier, EcuUid> getEcuUidOfECUs(Set<ECUIdentifier> pEcuIdentifiers);
}
