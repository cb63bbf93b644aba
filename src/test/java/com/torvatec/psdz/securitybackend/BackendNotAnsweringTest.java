package com.torvatec.psdz.securitybackend;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.securitybackend.communication.ba.SecurityBackendResponseStoreBA;
import com.torvatec.psdz.securitybackend.communication.ba.impl.AuthenticationBAImpl;
import com.torvatec.psdz.securitybackend.communication.ba.impl.GenericBackendExecutorBAImpl;
import com.torvatec.psdz.securitybackend.communication.ba.impl.ProxyConfigurationBAImpl;
import com.torvatec.psdz.securitybackend.communication.ba.impl.RandomNumberBAImpl;
import com.torvatec.psdz.securitybackend.communication.bf.GenericBackendServiceBF;
import com.torvatec.psdz.securitybackend.communication.bf.SecurityBackendServiceBF;
import com.torvatec.psdz.securitybackend.communication.data.BackendRequestParameter;
import com.torvatec.psdz.securitybackend.communication.data.GenericBackendResult;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * A backend request whose server does not answer ends, after all retries, in the engine's error.
 */
class BackendNotAnsweringTest {

    @Test
    void requestToDeadBackendEndsInError() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        SecurityBackendResponseStoreBA store = Registry.getInstance().get(SecurityBackendResponseStoreBA.class);
        SecurityBackendServiceBF backend = new SecurityBackendServiceBF(store, new RandomNumberBAImpl(store),
                new AuthenticationBAImpl(null, new ProxyConfigurationBAImpl()));
        GenericBackendServiceBF service = new GenericBackendServiceBF(backend, new GenericBackendExecutorBAImpl());
        SecurityBackendRequestId id = service.generateRandomId();
        service.registerEntry(id, new GenericBackendResult());
        String url = "http://127.0.0.1:" + port + "/cert";

        service.sendDataToBackend(new BackendRequestParameter(id, Arrays.asList(url), new VIN("WTEST000000000001"),
                1, 500, "{}".getBytes(StandardCharsets.UTF_8)));
        SecurityBackendResult result = backend.pollSecurityBackendResult(id, 10, 20);

        assertEquals(SecurityBackendRequestProgressStatus.ERROR, result.getProgressStatus());
        assertEquals(2, result.getFailures().size());
        for (SecurityBackendRequestFailure failure : result.getFailures()) {
            assertEquals(url, failure.getUrl());
            assertEquals(PSdZErrorCodes.ERROR_AT_REQUEST_TO_SECURITY__BACKEND__, failure.getCause().getPsdZCode());
        }
    }
}
