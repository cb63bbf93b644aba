/*
 * Sends a request to a security backend through an executor and exposes the shared result store
 * for it. sendDataToBackend has the executor build a runnable from the request parameter and the
 * store-owning SecurityBackendServiceBCI, then hands it over; the other methods only forward to
 * that service. Results are read and updated by request id, so an entry has to be registered for
 * that id before sending. The empty-URL branch sets the status on that entry directly.
 */
package com.torvatec.psdz.securitybackend.communication.bf;

import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.securitybackend.communication.ba.GenericBackendExecutorBA;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.bci.GenericBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.BackendRequestParameter;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;

public class GenericBackendServiceBF implements GenericBackendServiceBCI {

    private GenericBackendExecutorBA mGenericBackendExecutor;
    private SecurityBackendServiceBCI mSecurityBackendService;

    public GenericBackendServiceBF(final SecurityBackendServiceBCI pSecurityBackendService,
            final GenericBackendExecutorBA pGenericBackendExecutor) {
        this.mGenericBackendExecutor = pGenericBackendExecutor;
        this.mSecurityBackendService = pSecurityBackendService;
    }

    @Override
    public void sendDataToBackend(final SendRequestToSecurityBackendParameter pRequestParameter) {

        Precondition.notNull(pRequestParameter, "pRequestParameter");

        // With at least one URL, the runnable is handed to the executor together with the original
        // parameter.
        if (!pRequestParameter.getSecurityBackendUrls().isEmpty()) {
            // The cast requires the parameter to be a BackendRequestParameter at run time; any
            // other SendRequestToSecurityBackendParameter throws ClassCastException here.
            final Runnable requestRunnable =
                    this.mGenericBackendExecutor.initRequestRunnable((BackendRequestParameter) pRequestParameter, this.mSecurityBackendService);
            this.mGenericBackendExecutor.execute(pRequestParameter, requestRunnable);
        }
        // No backend URL was provided
        else {
            // With an empty URL list nothing is sent and the registered result for the request id
            // is marked ERROR. A later poll on it therefore returns at once.
            this.mSecurityBackendService.fetchSecurityBackendResult(pRequestParameter.getRequestId())
            .setProgressStatus(SecurityBackendRequestProgressStatus.ERROR);
        }
    }

    @Override
    public SecurityBackendResult fetchBackendResult(final SecurityBackendRequestId pHandleId) {
        return this.mSecurityBackendService.fetchSecurityBackendResult(pHandleId);
    }

    @Override
    public SecurityBackendRequestId generateRandomId() {
        return this.mSecurityBackendService.generateRandomId();
    }

    @Override
    public void registerEntry(final SecurityBackendRequestId pToAdd,
            final SecurityBackendResult pSecurityBackendResult) {
        this.mSecurityBackendService.registerEntry(pToAdd, pSecurityBackendResult);
    }

    @Override
    public void deregisterEntry(final SecurityBackendRequestId pHandleId) {
        this.mSecurityBackendService.deregisterEntry(pHandleId);
    }

}
