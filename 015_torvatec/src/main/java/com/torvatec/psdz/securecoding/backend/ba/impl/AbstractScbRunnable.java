package com.torvatec.psdz.securecoding.backend.ba.impl;

import com.torvatec.psdz.api.data.BackendNameEto;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.ba.impl.SecurityBackendRunnable;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.AuthenticationType;

import org.apache.log4j.Logger;

/**
 * Parent class for different facets of the SCB.
 */
public abstract class AbstractScbRunnable extends SecurityBackendRunnable {
    /**
     * Use the common logger for logging.
     **/
    protected static final Logger LOGGER = LoggerFactory.create();
    /**
     * Resolved once from the shared backend name enum. This value may differ from the literal that
     * ScbExecutorBAImpl uses for thread names.
     */
    private static final String BACKEND_NAME = BackendNameEto.SCB.getName();

    /**
     * Creates a new instance of AbstractScbRunnable.
     *
     * @param pParametersSCB For backend requests.
     * @param pJsonRequest Parameter for creating the backend request.
     * @param pSecurityBackend Implementation of an external backend.
     */
    public AbstractScbRunnable(SendRequestToSecurityBackendParameter pParametersSCB, String pJsonRequest,
            SecurityBackendServiceBCI pSecurityBackend) {
        super(pParametersSCB, pJsonRequest, pSecurityBackend);
    }

    /**
     * @return The descriptive name of the actual external backend request.
     */
    @Override
    public String getBackendName() {
        return BACKEND_NAME;
    }

    /**
     * @return The technical identifier of the SCB's external authorization.
     */
    @Override
    public AuthenticationType getAuthenticationType() {
        // Every SCB facet authenticates the same way, because neither subclass overrides this.
        return AuthenticationType.SSL;
    }
}
