package com.torvatec.psdz.securitybackend.communication.ba;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Everything one request to a security backend needs: the id its result is stored under, the
 * backend URLs tried in turn, the client and system names, the VIN, retries and the timeout in ms.
 */
public class SendRequestToSecurityBackendParameter {

    private SecurityBackendRequestId mRequestId = new SecurityBackendRequestId(0);
    private List<String> mSecurityBackendUrls = new ArrayList<String>();
    private String mClient = "";
    private String mSystem = "";
    private VIN mVin;
    private int mRetries;
    private int mTimeout;

    public SendRequestToSecurityBackendParameter() {
    }

    public SendRequestToSecurityBackendParameter(SecurityBackendRequestId pRequestId, List<String> pUrls,
            String pClient, String pSystem, VIN pVin, int pRetries, int pTimeout) {
        mRequestId = pRequestId;
        mSecurityBackendUrls = pUrls;
        mClient = pClient;
        mSystem = pSystem;
        mVin = pVin;
        mRetries = pRetries;
        mTimeout = pTimeout;
    }

    public SecurityBackendRequestId getRequestId() {
        return mRequestId;
    }

    public List<String> getSecurityBackendUrls() {
        return mSecurityBackendUrls;
    }

    public String getClient() {
        return mClient;
    }

    public String getSystem() {
        return mSystem;
    }

    public VIN getVin() {
        return mVin;
    }

    public int getRetries() {
        return mRetries;
    }

    public int getTimeout() {
        return mTimeout;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mRequestId, mSecurityBackendUrls, mClient, mSystem, mVin, mRetries, mTimeout);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SendRequestToSecurityBackendParameter o = (SendRequestToSecurityBackendParameter) obj;
        return Objects.equals(mRequestId, o.mRequestId) && Objects.equals(mSecurityBackendUrls, o.mSecurityBackendUrls)
                && Objects.equals(mClient, o.mClient) && Objects.equals(mSystem, o.mSystem)
                && Objects.equals(mVin, o.mVin) && mRetries == o.mRetries && mTimeout == o.mTimeout;
    }
}
