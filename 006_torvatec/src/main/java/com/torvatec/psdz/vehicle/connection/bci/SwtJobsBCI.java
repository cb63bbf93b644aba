/*
 * Session-scoped contract, implemented by SwtJobsBF, with one call that reads an SWT status for an
 * ECU and application id. It returns the status as an SWTECU or throws PSdZMCDErrorException. The
 * two boolean flags are passed through unnamed here, so the implementation decides their meaning.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.bf.SwtJobsBF;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = SwtJobsBF.class)
public interface SwtJobsBCI {
	SWTECU getSWTSatusForECU(ECUIdentifier pEcuId, SWTApplicationID pSwtApplicationID,
                             boolean pFirstFlag, boolean pSecondFlag) throws PSdZMCDErrorException;
}
