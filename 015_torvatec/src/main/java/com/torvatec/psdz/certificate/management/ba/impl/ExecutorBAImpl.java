/*
 * Prepares security-backend requests and runs them on background threads. The two init methods
 * build the JSON body at once from the parameter's certificates, client, system and VIN. They then
 * wrap it, with the parameter, backend service and helper, in a CbbRunnable. execute hands a
 * runnable to a cached thread pool. Both init methods cast the parameter to CbbRequestParameter,
 * so any other subtype throws ClassCastException.
 */
package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.certificate.management.ba.CbbJsonHelperBA;
import com.torvatec.psdz.certificate.management.ba.CbbRequestParameter;
import com.torvatec.psdz.certificate.management.ba.ExecutorBA;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implementation of ExecutorBA
 */
public class ExecutorBAImpl implements ExecutorBA {

    /**
     * A cached pool starts threads on demand, reuses idle ones and ends threads that stay idle for
     * sixty seconds, so the number of concurrent requests is not capped.
     */
    private final ExecutorService mExecutorService = Executors.newCachedThreadPool(new SimpleThreadFactory());
    private final CbbJsonHelperBA mCbbJsonHelperBA;

    /**
     * Constructor
     *
     * @param pCbbJsonHelperBA json helper for cbb requests
     */
    public ExecutorBAImpl(CbbJsonHelperBA pCbbJsonHelperBA) {
        mCbbJsonHelperBA = pCbbJsonHelperBA;
    }

    @Override
    public void execute(SendRequestToSecurityBackendParameter pParameter, Runnable r) {
        // The Future returned by submit is discarded, so an exception thrown inside the runnable
        // is kept in that Future and never reaches the caller.
        mExecutorService.submit(r);
    }

    @Override
    public Runnable initRunnable(SendRequestToSecurityBackendParameter pSendRequestToCbbParameter,
                                 SecurityBackendServiceBCI pSecurityBackendServiceBCI) {
        // The JSON is built on the caller's thread before anything is submitted, so a failure here
        // is thrown to the caller of initRunnable.
        String jsonRequest = mCbbJsonHelperBA.createJsonRequest(
            ((CbbRequestParameter) pSendRequestToCbbParameter).getCertificates(),
                pSendRequestToCbbParameter.getClient(),
                pSendRequestToCbbParameter.getSystem(),
                pSendRequestToCbbParameter.getVin());
        return new CbbRunnable(pSendRequestToCbbParameter, jsonRequest, pSecurityBackendServiceBCI, mCbbJsonHelperBA);
    }

    @Override
    public Runnable initRunnableWithKeyLists(SendRequestToSecurityBackendParameter pSendRequestToCbbParameter,
            SecurityBackendServiceBCI pSecurityBackendServiceBCI) {
        // The same steps as initRunnable, except that the helper's key-list variant builds the
        // request body.
        String jsonRequest = mCbbJsonHelperBA.createJsonRequestWithKeyLists(
                ((CbbRequestParameter) pSendRequestToCbbParameter).getCertificates(),
                pSendRequestToCbbParameter.getClient(),
                pSendRequestToCbbParameter.getSystem(),
                pSendRequestToCbbParameter.getVin());
        return new CbbRunnable(pSendRequestToCbbParameter, jsonRequest, pSecurityBackendServiceBCI, mCbbJsonHelperBA);
    }
}
