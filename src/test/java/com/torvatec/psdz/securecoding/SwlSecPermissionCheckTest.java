package com.torvatec.psdz.securecoding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import backend.BackendServer;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.securecoding.SwlSecurityPermissionResponseCto;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.securecoding.ba.impl.SecureCodingSecurityPermissionsBAImpl;
import com.torvatec.psdz.securecoding.backend.ba.impl.SwlSecExecutorBAImpl;
import com.torvatec.psdz.securecoding.backend.ba.impl.SwlSecJsonHelperBAImpl;
import com.torvatec.psdz.securecoding.backend.bf.SecureCodingBackendServiceBF;
import com.torvatec.psdz.securecoding.backend.data.SwlSecurityPermissionResponse;
import com.torvatec.psdz.securecoding.bf.SecureCodingServiceBF;
import com.torvatec.psdz.securecoding.data.BackendNcdCalculation;
import com.torvatec.psdz.securecoding.data.BackendSignature;
import com.torvatec.psdz.securecoding.data.NcdRecalculation;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;
import com.torvatec.psdz.securitybackend.communication.ba.SecurityBackendResponseStoreBA;
import com.torvatec.psdz.securitybackend.communication.ba.impl.AuthenticationBAImpl;
import com.torvatec.psdz.securitybackend.communication.ba.impl.ProxyConfigurationBAImpl;
import com.torvatec.psdz.securitybackend.communication.ba.impl.RandomNumberBAImpl;
import com.torvatec.psdz.securitybackend.communication.bf.SecurityBackendServiceBF;
import com.torvatec.psdz.securitybackend.communication.data.AuthenticationType;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;

import java.io.File;
import java.util.Collections;

import org.junit.jupiter.api.Test;

/**
 * The SWL-SEC permission check through the secure coding service against the stand-in backend,
 * which, as a sign-in service, refuses.
 */
class SwlSecPermissionCheckTest {

    @Test
    void permissionCheckIsRefused() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            SecurityBackendResponseStoreBA store = Registry.getInstance().get(SecurityBackendResponseStoreBA.class);
            SecurityBackendServiceBF backend = new SecurityBackendServiceBF(store, new RandomNumberBAImpl(store),
                    new AuthenticationBAImpl(null, new ProxyConfigurationBAImpl()));
            backend.setCredentialsBasicAuthentication("tester", "secret");
            SecureCodingBackendServiceBF scbService = new SecureCodingBackendServiceBF(null, backend, null,
                    new SwlSecExecutorBAImpl(new SwlSecJsonHelperBAImpl()), null);
            SecureCodingServiceBF service = new SecureCodingServiceBF(null, null, null,
                    new SecureCodingSecurityPermissionsBAImpl(backend, scbService));
            SecureCodingConfig config = new SecureCodingConfig(BackendNcdCalculation.ALLOW, BackendSignature.ALLOW,
                    NcdRecalculation.ALLOW, new File("."),
                    Collections.singletonList("http://127.0.0.1:" + server.getPort() + "/swlsec/smr/checkSwlSecurityPermissions"),
                    Collections.<String>emptyList(), 10, 0, 5000, AuthenticationType.BASIC);

            SwlSecurityPermissionResponse result = service.checkSwlSecurityPermissions(config,
                    Collections.singletonList(SGBMID.valueOf("BTLD-00001234-001.002.003")),
                    Collections.singletonList(new VIN("WTEST000000000001")));

            assertEquals(SecurityBackendRequestProgressStatus.ERROR, result.getProgressStatus());
            assertNull(result.getSwlSecurityPermissionResponse());
            assertFalse(result.getFailures().isEmpty());
            assertEquals(PSdZErrorCodes.SECURITY_BACKEND_HTTP_ERROR_RESPONSE__FORBIDDEN__,
                    result.getFailures().iterator().next().getCause().getPsdZCode());
        } finally {
            server.stop();
        }
    }

    /** Responses that differ only in their failures are not equal (their hash codes differ too). */
    @Test
    void responsesWithOtherFailuresDiffer() {
        assertNotEquals(new SwlSecurityPermissionResponseCto(true, "R", null, null, null, null, null, 0, Collections.emptySet()),
                new SwlSecurityPermissionResponseCto(true, "R", null, null, null, null, null, 0,
                        Collections.singleton(new SecurityBackendRequestFailureCto())));
    }
}
