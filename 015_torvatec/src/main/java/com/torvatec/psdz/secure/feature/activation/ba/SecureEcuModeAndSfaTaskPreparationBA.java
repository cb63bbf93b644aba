package com.torvatec.psdz.secure.feature.activation.ba;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.secure.feature.activation.ba.impl.SecureEcuModeAndSfaTaskPreparationBAImpl;

import java.util.Set;

/**
 * Preparation class used in the business area.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = SecureEcuModeAndSfaTaskPreparationBAImpl.class)
public interface SecureEcuModeAndSfaTaskPreparationBA {


    /**
     * Retrieves the identifiers of the ECUs from the SVT
     *
     * @param svtNonExpanded which represents the vehicle
     * @return Returns a Set of identifiers of the ECUs {@link ECUIdentifier}
     */
    public Set<ECUIdentifier> getEILfromSvt(SVT svtNonExpanded);

}
