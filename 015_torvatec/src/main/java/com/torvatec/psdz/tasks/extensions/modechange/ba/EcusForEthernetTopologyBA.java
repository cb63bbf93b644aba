package com.torvatec.psdz.tasks.extensions.modechange.ba;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tasks.extensions.modechange.ba.impl.EcusForEthernetTopologyBAImpl;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * Registered as an internal service with session scope. The implementing class is
 * EcusForEthernetTopologyBAImpl.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION,
    implementor = EcusForEthernetTopologyBAImpl.class)
public interface EcusForEthernetTopologyBA {

   /**
    * Finds the diagnostic addresses of the ECUs contained in the given TAL.
    *
    * @param pTal the TAL to search for ECUs
    * @return list of diagnostic addresses
    */
   List<DiagAddress> findAllEcusInTal(@Nonnull TAL pTal);

}
