/*
 * Declares session-scoped IPsec jobs implemented by IpSecJobsBF: activate, deactivate and lock for
 * one ECU, each returning a String.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.bf.IpSecJobsBF;

@RegistryTypeInternal(
   implementor = IpSecJobsBF.class,
   scope = ServiceConfiguration.ServiceScope.SESSION
)
public interface IpSecJobsBCI {
   String activateIpSec(ECUIdentifier ecuIdentifier);

   String deactivateIpSec(ECUIdentifier ecuIdentifier);

   String lockIpSec(ECUIdentifier ecuIdentifier);

   /**
    * The SecOC counter is read as a boxed Long, while setSecOcCounter takes a primitive long.
    */
   Long getSecOcCounter(ECUIdentifier ecuIdentifier);

   void setSecOcCounter(ECUIdentifier ecuIdentifier, long counterValue);
}
