/*
 * Runs CBB request jobs on a fixed pool of ten threads. initRunnable builds the JSON request from
 * the parameter's certificates, client, system and VIN. It wraps that JSON, together with the
 * shared response store, authentication and JSON helpers, in a CbbRunnable. execute submits a
 * runnable and registers the returned Future in the response store under the parameter's request
 * ID, so the job can later be found by that ID.
 */
package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.certificate.management.ba.AuthenticationBA;
import com.torvatec.psdz.certificate.management.ba.CbbJsonHelperBA;
import com.torvatec.psdz.certificate.management.ba.CbbResponseStoreBA;
import com.torvatec.psdz.certificate.management.ba.ExecutorBA;
import com.torvatec.psdz.certificate.management.ba.SendRequestToCbbParameter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ExecutorBAImpl implements ExecutorBA {

	private final CbbResponseStoreBA mCbbResponseStoreBA;
	private final ExecutorService mExecutorService;
	private final AuthenticationBA mAuthenticationBA;
	private final CbbJsonHelperBA mCbbJsonHelperBA;

	public ExecutorBAImpl(CbbResponseStoreBA pCbbResponseStoreBA, AuthenticationBA pAuthenticationBA,
			CbbJsonHelperBA pCbbJsonHelperBA) {
		// At most ten jobs run at once, and further submissions wait in the pool's queue.
		this.mExecutorService = Executors.newFixedThreadPool(10, new SimpleThreadFactory());
		this.mCbbResponseStoreBA = pCbbResponseStoreBA;
		this.mAuthenticationBA = pAuthenticationBA;
		this.mCbbJsonHelperBA = pCbbJsonHelperBA;
	}

	@Override
	public void execute(SendRequestToCbbParameter pParameter, Runnable pRunnable) {
		Future<?> future = mExecutorService.submit(pRunnable);
		// Registration follows submit, so the job may already be running or finished when its
		// Future is stored.
		mCbbResponseStoreBA.registerFuture(pParameter.getRequestId(), future);

	}

	@Override
	public Runnable initRunnable(SendRequestToCbbParameter pSendRequestToCbbParameter, String pKsPw) {
		// The JSON is built on the caller's thread, so errors from createJsonRequest surface here
		// rather than inside the pool.
		String jsonRequest = mCbbJsonHelperBA.createJsonRequest(pSendRequestToCbbParameter.getCertificates(),
				pSendRequestToCbbParameter.getClient(), pSendRequestToCbbParameter.getSystem(),
				pSendRequestToCbbParameter.getVin());

		CbbRunnable cbbRun = new CbbRunnable(mCbbResponseStoreBA, mAuthenticationBA, mCbbJsonHelperBA,
				pSendRequestToCbbParameter, pKsPw, jsonRequest);

		return cbbRun;
	}

}
