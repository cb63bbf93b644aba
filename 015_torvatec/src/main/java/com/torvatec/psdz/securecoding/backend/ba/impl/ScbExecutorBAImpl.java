/*
 * Prepares and schedules the two SCB calls. initRequestRunnable turns the CalcRequest of a
 * ScbRequestParameter into a JSON body and wraps it in a ScbRequestRunnable. initResultRunnable
 * builds a ScbResultRunnable with an empty body and the JSON helper for parsing the answer.
 * execute hands either runnable to a thread pool, and the pool and helper are shared by every
 * runnable one instance builds.
 */
package com.torvatec.psdz.securecoding.backend.ba.impl;

import com.torvatec.psdz.securecoding.backend.ba.ScbExecutorBA;
import com.torvatec.psdz.securecoding.backend.ba.ScbJsonHelperBA;
import com.torvatec.psdz.securecoding.backend.data.ScbRequestParameter;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Configure the SCB action settings.
 */
public class ScbExecutorBAImpl implements ScbExecutorBA {
    /** Descriptive name for the SCB backend. */
    private static final String BACKEND_NAME = "Secure Coding Backend";
    /**
     * Cached pool: idle threads are reused and new ones are created on demand, so each concurrent
     * request gets a thread named after this backend.
     */
    private final ExecutorService executorService = Executors
            .newCachedThreadPool(new SimpleThreadFactory(BACKEND_NAME));

    private final ScbJsonHelperBA scbJsonHelper;

    /**
     * constructor for ScbExecutorBAImpl.
     *
     * @param scbJsonHelper Analysis of JSON files for SCB communication.
     */
    public ScbExecutorBAImpl(ScbJsonHelperBA scbJsonHelper) {
        super();
        this.scbJsonHelper = scbJsonHelper;
    }

    /**
     * @see com.torvatec.psdz.securecoding.backend.ba.ScbExecutorBA#execute(SendRequestToSecurityBackendParameter, Runnable)
     */
    @Override
    public void execute(SendRequestToSecurityBackendParameter pParameterSCB, Runnable pRunnable) {
        // The parameter is not used here. The Future returned by submit is dropped, so an
        // exception escaping run stays inside it and is not reported by this method.
        executorService.submit(pRunnable);
    }

    /**
     * @see com.torvatec.psdz.securecoding.backend.ba.ScbExecutorBA#initRequestRunnable(SendRequestToSecurityBackendParameter,
     *      SecurityBackendServiceBCI)
     */
    @Override
    public Runnable initRequestRunnable(SendRequestToSecurityBackendParameter pParameterSCB,
            SecurityBackendServiceBCI pSecurityBackendServiceBCI) {
        // The cast requires a ScbRequestParameter; any other subtype fails with ClassCastException
        // before a runnable exists.
        String jsonRequest = scbJsonHelper.createJsonRequest(((ScbRequestParameter) pParameterSCB).getCalcRequest());
        return new ScbRequestRunnable(pParameterSCB, jsonRequest, pSecurityBackendServiceBCI);
    }

    @Override
    public Runnable initResultRunnable(SendRequestToSecurityBackendParameter pParameterSCB,
            SecurityBackendServiceBCI pSecurityBackendServiceBCI) {
        // The body stays empty because ScbResultRunnable sends a GET; the helper is passed so the
        // runnable can parse the response.
        return new ScbResultRunnable(pParameterSCB, "", pSecurityBackendServiceBCI, scbJsonHelper);
    }

}
