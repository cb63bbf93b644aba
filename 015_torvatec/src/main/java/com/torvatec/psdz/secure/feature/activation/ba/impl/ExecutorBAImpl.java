/*
 * Runs security-backend requests on background threads. initRunnable takes the request JSON from a
 * token request parameter and wraps it, with the backend service and the JSON helper, into an
 * SfaRunnable. execute then hands that runnable to a shared thread pool.
 */
package com.torvatec.psdz.secure.feature.activation.ba.impl;

import com.torvatec.psdz.secure.feature.activation.ba.ExecutorBA;
import com.torvatec.psdz.secure.feature.activation.ba.SfaJsonHelperBA;
import com.torvatec.psdz.secure.feature.activation.data.TokensRequestParameter;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorBAImpl implements ExecutorBA {
    /**
     * The cached pool starts a new thread whenever no idle one is free and reuses idle threads, so
     * requests submitted together run in parallel.
     */
    private final ExecutorService mExecutorService = Executors.newCachedThreadPool(new SimpleThreadFactory());
    private final SfaJsonHelperBA mSfaJsonHelperBA;

    public ExecutorBAImpl(SfaJsonHelperBA pSfaJsonHelperBA) {
        mSfaJsonHelperBA = pSfaJsonHelperBA;
    }

    @Override
    public void execute(SendRequestToSecurityBackendParameter pParameter, Runnable pRunnable) {
        mExecutorService.submit(pRunnable);
    }

	@Override
	public Runnable initRunnable(SendRequestToSecurityBackendParameter pSendRequestToSecurityBackendParameter,
			SecurityBackendServiceBCI pSecurityBackendServiceBCI) {
		// The parameter must be a TokensRequestParameter; any other subtype makes this cast throw
		// ClassCastException.
		final String jsonRequest = ((TokensRequestParameter) pSendRequestToSecurityBackendParameter).getRequestJson();
		return new SfaRunnable(pSendRequestToSecurityBackendParameter, jsonRequest,
				pSecurityBackendServiceBCI, mSfaJsonHelperBA);
	}
}
