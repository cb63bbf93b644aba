/*
 * Gathers security jobs for an ECU behind one interface: reading and writing security and
 * certificate memory objects, requesting and fetching security and certificate checks, and reading
 * the ECU's unique id. Each method forwards its arguments unchanged to one of three injected BAs
 * and returns that BA's result, with no state or logic of its own.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.core.common.data.EcuUid;
import com.torvatec.psdz.vehicle.connection.ba.EcuSecCheckingBA;
import com.torvatec.psdz.vehicle.connection.ba.EcuServiceBA;
import com.torvatec.psdz.vehicle.connection.ba.SecurityMemoryObjectsBA;
import com.torvatec.psdz.vehicle.connection.bci.SecurityManagementJobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.to.FetchEcuSecCheckResultCTO;

public class SecurityManagementJobsBF implements SecurityManagementJobsBCI {
    /**
     * Serves both the security and the certificate memory object reads and writes.
     */
    private final SecurityMemoryObjectsBA mSecurityMemoryObjectsBA;
    /**
     * Serves the request and fetch calls for both security checks and certificate checks.
     */
    private final EcuSecCheckingBA mEcuCertCheckingBA;
    /**
     * Used only for reading the ECU's unique id.
     */
    private final EcuServiceBA mEcuServiceBA;

    public SecurityManagementJobsBF(final SecurityMemoryObjectsBA pSecurityMemoryObjectsBA,
                                    final EcuSecCheckingBA pEcuCertCheckingBA, final EcuServiceBA pEcuServiceBA) {
        mSecurityMemoryObjectsBA = pSecurityMemoryObjectsBA;
        mEcuCertCheckingBA = pEcuCertCheckingBA;
        mEcuServiceBA = pEcuServiceBA;
    }

    /**
     * Declared final like the check and read methods, so a subclass cannot change their
     * delegation; the write methods and readEcuUidFromEcu are not final.
     */
    @Override
    public final byte[] readSecurityMemoryObjects(final ECUIdentifier pECUIdentifier, final int pCertificateObjectType) {
        return mSecurityMemoryObjectsBA.readSecurityMemoryObjects(pECUIdentifier, pCertificateObjectType);
    }

    @Override
    public final byte[] readCertMemoryObjects(final ECUIdentifier pECUIdentifier, final int pCertificateObjectType) {
        return mSecurityMemoryObjectsBA.readCertMemoryObjects(pECUIdentifier, pCertificateObjectType);
    }

    @Override
    public void writeSecurityMemoryObjects(final ECUIdentifier pECUIdentifier, final int pCertificateObjectType,
                                           final byte[] pCertificateObject) {
        mSecurityMemoryObjectsBA.writeSecurityMemoryObjects(pECUIdentifier, pCertificateObjectType,
                pCertificateObject);
    }

    @Override
    public void writeCertMemoryObjects(final ECUIdentifier pECUIdentifier, final int pCertificateObjectType,
                                       final byte[] pCertificateObject) {
        mSecurityMemoryObjectsBA.writeCertMemoryObjects(pECUIdentifier, pCertificateObjectType, pCertificateObject);
    }

    /**
     * Returns the int the BA reports for the request; the retry count is passed on unchanged.
     */
    @Override
    public final int requestEcuSecChecking(final ECUIdentifier pECUIdentifier, final int pRetries) {
        return mEcuCertCheckingBA.requestEcuSecChecking(pECUIdentifier, pRetries);
    }

    @Override
    public final int requestEcuCertChecking(final ECUIdentifier pECUIdentifier, final int pRetries) {
        return mEcuCertCheckingBA.requestEcuCertChecking(pECUIdentifier, pRetries);
    }

    @Override
    public final FetchEcuSecCheckResultCTO fetchEcuSecChecking(final ECUIdentifier pECUIdentifier, final int pRetries) {
        return mEcuCertCheckingBA.fetchEcuSecChecking(pECUIdentifier, pRetries);
    }

    @Override
    public final FetchEcuSecCheckResultCTO fetchEcuCertChecking(final ECUIdentifier pECUIdentifier, final int pRetries) {
        return mEcuCertCheckingBA.fetchEcuCertChecking(pECUIdentifier, pRetries);
    }

    /**
     * The only method that uses the service BA.
     */
    @Override
    public EcuUid readEcuUidFromEcu(final ECUIdentifier pEcuIdentifier) {
        return mEcuServiceBA.readEcuUidFromEcu(pEcuIdentifier);
    }
}
