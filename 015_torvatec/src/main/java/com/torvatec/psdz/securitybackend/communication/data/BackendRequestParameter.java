/*
 * Carries the raw bytes of a request to the security backend alongside the inherited request
 * settings. The fixed system name "PSdZ" and the label "Backend" always go to the parent
 * constructor instead of coming from the caller.
 */
package com.torvatec.psdz.securitybackend.communication.data;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;

import java.util.List;

public class BackendRequestParameter extends SendRequestToSecurityBackendParameter
{

    private static final String PSDZ_SYSTEM_NAME = "PSdZ";

    private static final String BACKEND = "Backend";

    /**
     * Stored as given; neither the constructor nor the getter copies the array, so later changes
     * by the caller show through here.
     */
    private byte[] mRequestData;

    public BackendRequestParameter(SecurityBackendRequestId requestId, List<String> pUrls, VIN pVin, int pRetries,
            int pTimeout, byte[] pRequestData)
    {
        super(requestId, pUrls, PSDZ_SYSTEM_NAME, BACKEND, pVin, pRetries, pTimeout);

        mRequestData = pRequestData;
    }

    public byte[] getRequestData()
    {
        return mRequestData;
    }
}
