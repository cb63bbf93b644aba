/*
 * Reads the SWT status for one ECU and SWT application ID, either as a RequestSWTStatusCTO or as
 * raw bytes. Both methods take the same two logging flags and may throw PSdZMCDErrorException.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.bci.to.RequestSWTStatusCTO;
import com.torvatec.psdz.vehicle.connection.bf.SwtJobsBF;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = SwtJobsBF.class)
public interface SwtJobsBCI {

	RequestSWTStatusCTO getSWTStatusForECU(ECUIdentifier ecuIdentifier, SWTApplicationID swtApplicationId,
			boolean logDetailedSWTInfo, boolean logTargetInfo) throws PSdZMCDErrorException;

	/**
	 * Takes the same inputs as getSWTStatusForECU but returns the status as a raw byte array.
	 */
	byte[] getSWTStatusAsByteArray(ECUIdentifier ecuIdentifier, SWTApplicationID swtApplicationId,
			boolean logDetailedSWTInfo, boolean logTargetInfo) throws PSdZMCDErrorException;

}
