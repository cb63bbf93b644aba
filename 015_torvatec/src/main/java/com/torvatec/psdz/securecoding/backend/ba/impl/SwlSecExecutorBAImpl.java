/*
 * Prepares and schedules SWL-SEC calls. Each of the two initRunnable overloads takes the request
 * object of its parameter type, either an NCD signing request or an SWL security permission check,
 * turns it into a JSON body through the shared helper, and wraps it in a SwlSecRunnable that also
 * receives the helper. execute submits the runnable to a cached pool whose threads are named after
 * this backend.
 */
package com.torvatec.psdz.securecoding.backend.ba.impl;

import com.torvatec.psdz.securecoding.backend.ba.SwlSecExecutorBA;
import com.torvatec.psdz.securecoding.backend.ba.SwlSecJsonHelperBA;
import com.torvatec.psdz.securecoding.backend.data.CheckSwlSecurityPermissionRequestParameter;
import com.torvatec.psdz.securecoding.backend.data.SwlSecSignNCDRequestParameter;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Complete configuration of the SWL-SEC request.
 *
 */
public class SwlSecExecutorBAImpl implements SwlSecExecutorBA {
    /** Descriptive name for the SWL-SEC backend. */
    private static final String BACKEND_NAME = "SWL-SEC Backend";
    /**
     * Cached pool: idle threads are reused and new ones are created on demand, one per concurrent
     * request when none is idle.
     */
    private final ExecutorService executorService = Executors
            .newCachedThreadPool(new SimpleThreadFactory(BACKEND_NAME));

    private final SwlSecJsonHelperBA swlSecJsonHelper;

    /**
     * constructor for SwlSecExecutorBAImpl.
     *
     * @param swlSecJsonHelper Conversion of JSON requests and responses for SWL-SEC.
     */
    public SwlSecExecutorBAImpl(SwlSecJsonHelperBA swlSecJsonHelper) {
        super();
        this.swlSecJsonHelper = swlSecJsonHelper;
    }

    /**
     * @see SwlSecExecutorBA#execute(SendRequestToSecurityBackendParameter, Runnable)
     */
    @Override
    public void execute(SendRequestToSecurityBackendParameter pParameterSwlSec, Runnable pRunnable) {
        // The parameter is not used. The Future from submit is dropped, so an exception escaping
        // run is not reported here.
        executorService.submit(pRunnable);
    }

    @Override
    public Runnable initRunnable(SwlSecSignNCDRequestParameter pParameterSwlSec,
            SecurityBackendServiceBCI pSecurityBackendServiceBCI) {
        String jsonRequest = swlSecJsonHelper.createJsonRequest(pParameterSwlSec.getSignNcdRequest());
        return new SwlSecRunnable(pParameterSwlSec, jsonRequest, pSecurityBackendServiceBCI, swlSecJsonHelper);
    }

    /**
     * The overload is chosen at compile time from the declared argument type, so a caller holding
     * only a SendRequestToSecurityBackendParameter must cast before calling.
     */
    @Override
    public Runnable initRunnable(CheckSwlSecurityPermissionRequestParameter pParameterSwlSec,
            SecurityBackendServiceBCI pSecurityBackendServiceBCI) {
        String jsonRequest = swlSecJsonHelper
                .createJsonRequest(pParameterSwlSec.getCheckSwlSecurityPermissionRequest());
        // The same runnable class serves both request kinds; only the parameter object and the
        // JSON body differ.
        return new SwlSecRunnable(pParameterSwlSec, jsonRequest, pSecurityBackendServiceBCI, swlSecJsonHelper);
    }

}
