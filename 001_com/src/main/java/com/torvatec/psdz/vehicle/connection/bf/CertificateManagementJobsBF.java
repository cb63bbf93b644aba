/*
 * Passes certificate management calls straight through to two helpers without adding any logic of
 * its own. Reading and writing certificate memory objects go to CertMemoryObjectsBA, while
 * requesting and fetching an ECU certificate check go to EcuCertCheckingBA. Both helpers are fixed
 * at construction, and no other state is kept, so every argument, including the retry count,
 * reaches the helper unchanged.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.vehicle.connection.ba.CertMemoryObjectsBA;
import com.torvatec.psdz.vehicle.connection.ba.EcuCertCheckingBA;
import com.torvatec.psdz.vehicle.connection.bci.CertificateManagementJobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.to.FetchEcuCertCheckResultCTO;

/**
 * Business facade for certificate management jobs.
 * 
 * @see CertificateManagementJobsBCI
 */
public class CertificateManagementJobsBF implements CertificateManagementJobsBCI {

    /**
     * Receives the readCertMemoryObjects and writeCertMemoryObjects calls; set once in the
     * constructor and never replaced.
     */
    private final CertMemoryObjectsBA mCertMemoryObjectsBA;
    /**
     * Receives the requestEcuCertChecking and fetchEcuCertChecking calls, with pRetries forwarded
     * as given.
     */
    private final EcuCertCheckingBA mEcuCertCheckingBA;

    /**
     * Ctor sets the business functionality CertMemoryObjectsBA and EcuCertCheckingBA
     * 
     * @param pCertMemoryObjectsBA memory objects functions (read and write binary data into ECUs)
     * @param pEcuCertCheckingBA ECU certificate functions
     */
    public CertificateManagementJobsBF(CertMemoryObjectsBA pCertMemoryObjectsBA,
            EcuCertCheckingBA pEcuCertCheckingBA) {
        mCertMemoryObjectsBA = pCertMemoryObjectsBA;
        mEcuCertCheckingBA = pEcuCertCheckingBA;
    }

    @Override
    public final byte[] readCertMemoryObjects(ECUIdentifier pECUIdentifier,
            int pCertificateObjectType) {

        return mCertMemoryObjectsBA.readCertMemoryObjects(pECUIdentifier, pCertificateObjectType);
    }

    /**
     * Unlike the other three methods, this one is not final, so a subclass can override writing
     * alone.
     */
    @Override
    public void writeCertMemoryObjects(ECUIdentifier pECUIdentifier, int pCertificateObjectType,
            byte[] pCertificateObject) {

        mCertMemoryObjectsBA.writeCertMemoryObjects(pECUIdentifier, pCertificateObjectType,
                pCertificateObject);
    }

    @Override
    public final int requestEcuCertChecking(ECUIdentifier pECUIdentifier, int pRetries) {

        return mEcuCertCheckingBA.requestEcuCertChecking(pECUIdentifier, pRetries);
    }

    @Override
    public final FetchEcuCertCheckResultCTO fetchEcuCertChecking(ECUIdentifier pECUIdentifier,
            int pRetries) {

        return mEcuCertCheckingBA.fetchEcuCertChecking(pECUIdentifier, pRetries);
    }
}
