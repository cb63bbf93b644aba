/*
 * Collects raw SWT status bytes for a list of ECUs by calling the injected SwtJobsBCI once per
 * ECU, in list order, and keying each answer by that ECU's diagnostic address.
 */
package com.torvatec.psdz.programming.behaviour.impl;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.programming.behaviour.RequestSWTStatusBA;
import com.torvatec.psdz.vehicle.connection.bci.SwtJobsBCI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestSWTStatusBAImpl implements RequestSWTStatusBA {

    private final SwtJobsBCI mSwtJobs;

    /**
     * Initializing constructor.
     *
     * @param pSwtJobs The SwtJobsBCI.
     */
    public RequestSWTStatusBAImpl(SwtJobsBCI pSwtJobs) {
        this.mSwtJobs = pSwtJobs;
    }

    @Override
    public Map<DiagAddress, byte[]> requestSwtStatusAsByteArray(ConnectionInternal pConnection, List<ECUIdentifier> pECUIdentifier) {

        final Map<DiagAddress, byte[]> result = new HashMap<>();

        for (ECUIdentifier ecuIdentifier : pECUIdentifier) {

            byte[] response = this.mSwtJobs.getSWTStatusAsByteArray(ecuIdentifier, null, false, true);
            // Two identifiers with the same diag address leave only the later response, a null
            // response is stored as it is, and an empty list gives an empty map.
            result.put(ecuIdentifier.getDiagAddress(), response);
        }

        return result;
    }
}
