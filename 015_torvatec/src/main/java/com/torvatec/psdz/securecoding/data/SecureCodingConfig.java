package com.torvatec.psdz.securecoding.data;

import com.torvatec.psdz.securitybackend.communication.data.AuthenticationType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Engine-internal settings of secure coding: where NCDs are calculated and signed, the local NCD
 * folder, the backend URLs with their retries and timeouts, and how SWL-SEC is authenticated.
 */
public class SecureCodingConfig {

    private BackendNcdCalculation backendNcdCalculation;
    private BackendSignature backendSignature;
    private NcdRecalculation ncdRecalculation;
    private File ncdDirectory;
    private List<String> swlSecBackendUrls = new ArrayList<String>();
    private List<String> scbUrls = new ArrayList<String>();
    private int scbPollingTimeout;
    private int retries;
    private int connectionTimeout;
    private AuthenticationType authenticationTypeSWL;
    private boolean oldApi;

    public SecureCodingConfig() {
    }

    public SecureCodingConfig(BackendNcdCalculation pBackendNcdCalculation, BackendSignature pBackendSignature,
            NcdRecalculation pNcdRecalculation, File pNcdDirectory, List<String> pSwlSecBackendUrls,
            List<String> pScbUrls, int pScbPollingTimeout, int pRetries, int pConnectionTimeout,
            AuthenticationType pAuthenticationTypeSWL) {
        backendNcdCalculation = pBackendNcdCalculation;
        backendSignature = pBackendSignature;
        ncdRecalculation = pNcdRecalculation;
        ncdDirectory = pNcdDirectory;
        swlSecBackendUrls = pSwlSecBackendUrls;
        scbUrls = pScbUrls;
        scbPollingTimeout = pScbPollingTimeout;
        retries = pRetries;
        connectionTimeout = pConnectionTimeout;
        authenticationTypeSWL = pAuthenticationTypeSWL;
    }

    public BackendNcdCalculation getBackendNcdCalculation() { return backendNcdCalculation; }
    public void setBackendNcdCalculation(BackendNcdCalculation p) { backendNcdCalculation = p; }
    public BackendSignature getBackendSignature() { return backendSignature; }
    public void setBackendSignature(BackendSignature p) { backendSignature = p; }
    public NcdRecalculation getNcdRecalculation() { return ncdRecalculation; }
    public void setNcdRecalculation(NcdRecalculation p) { ncdRecalculation = p; }
    public File getNcdDirectory() { return ncdDirectory; }
    public void setNcdDirectory(File p) { ncdDirectory = p; }
    public List<String> getSwlSecBackendUrls() { return swlSecBackendUrls; }
    public void setSwlSecBackendUrls(List<String> p) { swlSecBackendUrls = p; }
    public List<String> getScbUrls() { return scbUrls; }
    public void setScbUrls(List<String> p) { scbUrls = p; }
    public int getScbPollingTimeout() { return scbPollingTimeout; }
    public void setScbPollingTimeout(int p) { scbPollingTimeout = p; }
    public int getRetries() { return retries; }
    public void setRetries(int p) { retries = p; }
    public int getConnectionTimeout() { return connectionTimeout; }
    public void setConnectionTimeout(int p) { connectionTimeout = p; }
    public AuthenticationType getAuthenticationTypeSWL() { return authenticationTypeSWL; }
    public void setAuthenticationTypeSWL(AuthenticationType p) { authenticationTypeSWL = p; }
    public boolean isOldApi() { return oldApi; }
    public void setOldApi(boolean p) { oldApi = p; }
}
