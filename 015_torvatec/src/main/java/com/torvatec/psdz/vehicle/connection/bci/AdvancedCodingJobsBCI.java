/*
 * Declares a three-step ECU coding contract: prepare, perform with coding data and a coding type,
 * and finalize with a success flag and the coding data. It is registered as a session-scoped
 * service whose implementor is AdvancedCodingJobsBF.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.bf.AdvancedCodingJobsBF;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

@RegistryTypeInternal(
   implementor = AdvancedCodingJobsBF.class,
   scope = ServiceConfiguration.ServiceScope.SESSION
)
public interface AdvancedCodingJobsBCI {
   void prepareEcuForCoding(ECUIdentifier ecuIdentifier);

   TAResult performEcuCoding(ECUIdentifier ecuIdentifier, int[] codingData, int codingType);

   void finalizeEcuCoding(ECUIdentifier ecuIdentifier, boolean codingSuccessful, int[] codingData);
}
