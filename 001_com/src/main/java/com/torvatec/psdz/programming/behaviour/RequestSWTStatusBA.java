package com.torvatec.psdz.programming.behaviour;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.programming.behaviour.impl.RequestSWTStatusImpl;

import java.util.List;
import java.util.Map;

/**
 * The registry creates RequestSWTStatusImpl as the one shared implementor, so a single instance
 * serves all callers; per-connection state must come in through the method arguments and never be
 * kept in fields.
 */
@RegistryTypeInternal(implementor = RequestSWTStatusImpl.class, scope = ServiceConfiguration.ServiceScope.SINGLETON)
/**
 * Requests the SWT status from the given ecus.
 */
public interface RequestSWTStatusBA {

    /**
     * returns the SWT status of the given ECUs as a byte array.
     * @param ibaConnection  The connection to be working on
     * @param ecuIdentifiers  The {@linkplain List} of {@linkplain ECUIdentifier}s of the ECUs to be queried
     * @return The SWT status of each ECU represented as a byte array, keyed by its diagnostic address
     */
	public Map<DiagAddress, byte[]> requestSwtStatusAsByteArray(ConnectionInternal ibaConnection,
			List<ECUIdentifier> ecuIdentifiers);

}
