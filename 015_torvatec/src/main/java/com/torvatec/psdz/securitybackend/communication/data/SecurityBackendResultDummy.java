/*
 * Concrete subclass adding no fields or behaviour, so SecurityBackendResult can be created through
 * either of its constructors; it never equals another subclass because of the class check.
 */
package com.torvatec.psdz.securitybackend.communication.data;

import java.util.Set;

public class SecurityBackendResultDummy extends SecurityBackendResult
{
    public SecurityBackendResultDummy()
    {
        super();
    }

    public SecurityBackendResultDummy(SecurityBackendRequestProgressStatus pProgressStatus,
            int pDurationOfLastRequest, Set<SecurityBackendRequestFailure> pFailures)
    {
        super(pProgressStatus, pDurationOfLastRequest, pFailures);

    }

}
