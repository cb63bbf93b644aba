package com.torvatec.psdz.programming.behaviour;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.programming.behaviour.impl.RequestSWTStatusBAImpl;

import java.util.List;
import java.util.Map;

/**
 * RequestSWTStatusBA Interface to receive the SWT status of ECUs as raw bytes.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = RequestSWTStatusBAImpl.class)
public interface RequestSWTStatusBA {


    /**
     * Requests the SWT Status for the given ECUIdentifiers and returns it as a byte array per ECU.
     *
     * @param pConnection    The {@link ConnectionInternal} part of the Connection Session Data (Session Management).
     * @param pECUIdentifier The {@link ECUIdentifier} from the ECUs for which the SWT Status should be requested.
     * @return The SWT Status bytes mapped by the diagnostic address of each ECU.
     */

    Map<DiagAddress, byte[]> requestSwtStatusAsByteArray(ConnectionInternal pConnection, List<ECUIdentifier> pECUIdentifier);
}
