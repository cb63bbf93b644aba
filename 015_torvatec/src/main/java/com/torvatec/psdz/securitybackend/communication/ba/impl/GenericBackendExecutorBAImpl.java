package com.torvatec.psdz.securitybackend.communication.ba.impl;

import com.torvatec.psdz.securitybackend.communication.ba.GenericBackendExecutorBA;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.BackendRequestParameter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GenericBackendExecutorBAImpl implements GenericBackendExecutorBA {

    private final ExecutorService mExecutorService = Executors.newCachedThreadPool(new SimpleThreadFactory("Backend"));

    @Override
    public Runnable initRequestRunnable(BackendRequestParameter pParameter, SecurityBackendServiceBCI pSecurityBackendServiceBCI) {
        return new GenericBackendRunnable(pParameter, pParameter.getRequestData(), pSecurityBackendServiceBCI);
    }

    @Override
    public void execute(SendRequestToSecurityBackendParameter pParameter, Runnable pRunnable) {
        mExecutorService.submit(pRunnable);
    }
}
