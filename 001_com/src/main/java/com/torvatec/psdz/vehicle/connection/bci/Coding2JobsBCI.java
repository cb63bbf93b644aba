/*
 * Declares the coding steps for one ECU: preparing it, performing coding with request parameters
 * and a trace severity that yields a TAResult, and finalizing with a prep flag. Coding2Jobs
 * implements it per session.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.bf.Coding2Jobs;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = Coding2Jobs.class)
public interface Coding2JobsBCI {

	void finalizeEcuCoding(ECUIdentifier ecu, boolean prepFlag, int[] codingRequestParameters);

	TAResult performEcuCoding(ECUIdentifier ecu, int[] codingRequestParameters, int traceSeverity);

	void prepareEcuForCoding(ECUIdentifier ecu);

}
