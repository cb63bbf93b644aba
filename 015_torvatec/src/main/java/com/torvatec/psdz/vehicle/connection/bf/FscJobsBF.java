package com.torvatec.psdz.vehicle.connection.bf;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.vehicle.connection.bci.FscJobsBCI;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.wrapper.JobNameSingleECU;
import com.torvatec.psdz.vehicle.connection.wrapper.LegacyJobWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runs the SWT jobs with the parameters the job classes read: ApplicationNumber and UpgradeIndex of
 * the SWID, plus the certificate (SWTCertification), the code (Freischaltcode) or the VIN.
 */
public class FscJobsBF implements FscJobsBCI {

    private final ConnectionInternal mConnection;

    public FscJobsBF(final ConnectionInternal pConnection) {
        mConnection = pConnection;
    }

    private Object run(Link pLink, ECUIdentifier pEcu, String pJobName, SWTApplicationID pSWID, String pKey,
            Object pValue, String pResult) {
        final LegacyJobWrapper job = new LegacyJobWrapper(mConnection, pEcu, ContextCategory.TAL);
        try {
            job.prepare(pLink, pJobName);
            final Map<String, Object> params = new LinkedHashMap<>();
            if (pSWID != null) {
                params.put("ApplicationNumber", Integer.valueOf(pSWID.getApplicationNumber()));
                params.put("UpgradeIndex", Integer.valueOf(pSWID.getUpgradeIndex()));
            }
            if (pKey != null) {
                params.put(pKey, pValue);
            }
            job.setJobRequestParameters(params);
            job.execute();
            job.terminateOnError();
            return pResult == null ? null : job.getResponseParameterValue(pResult);
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, job.getContext());
        } finally {
            job.close();
        }
    }

    @Override
    public void performSWTfullStoreCert(Link pLink, ECUIdentifier pEcu, SWTApplicationID pSWID, byte[] pCert) {
        run(pLink, pEcu, "SWT_FULL_STORE_CERT", pSWID, "SWTCertification", pCert, null);
    }

    @Override
    public byte[] performSWTfullGetFSCSCert(Link pLink, ECUIdentifier pEcu, SWTApplicationID pSWID) {
        return (byte[]) run(pLink, pEcu, "SWT_FULL_GET_FSC_CERT", pSWID, null, null, "FSCCertificate");
    }

    @Override
    public void performSWTfullStoreFSC(Link pLink, ECUIdentifier pEcu, SWTApplicationID pSWID, byte[] pFSC) {
        run(pLink, pEcu, "SWT_FULL_STORE_FSC", pSWID, "Freischaltcode", pFSC, null);
    }

    @Override
    public void performSWTfullActivate(Link pLink, ECUIdentifier pEcu, SWTApplicationID pSWID, String pVIN) {
        run(pLink, pEcu, "SWT_FULL_ACTIVATE", pSWID, "VIN", pVIN, null);
    }

    @Override
    public void performSWTfullDisableFSC(Link pLink, ECUIdentifier pEcu, SWTApplicationID pSWID) {
        run(pLink, pEcu, "SWT_FULL_DISABLE_FSC", pSWID, null, null, null);
    }

    @Override
    public void performSWTlightStoreFSC(Link pLink, ECUIdentifier pEcu, SWTApplicationID pSWID, byte[] pFSC) {
        run(pLink, pEcu, "SWT_LIGHT_STORE_FSC", pSWID, "Freischaltcode", pFSC, null);
    }

    @Override
    public void performSWTlightActivate(Link pLink, ECUIdentifier pEcu, SWTApplicationID pSWID, String pVIN) {
        run(pLink, pEcu, "SWT_LIGHT_ACTIVATE", pSWID, "VIN", pVIN, null);
    }

    @Override
    public void performSWTlightDisableFSC(Link pLink, ECUIdentifier pEcu, SWTApplicationID pSWID) {
        run(pLink, pEcu, "SWT_LIGHT_DISABLE_FSC", pSWID, null, null, null);
    }

    @Override
    public void performSWTshortStoreFSC(Link pLink, ECUIdentifier pEcu, SWTApplicationID pSWID, byte[] pFSC) {
        run(pLink, pEcu, "SWT_SHORT_STORE_FSC", pSWID, "Freischaltcode", pFSC, null);
    }

    @Override
    public void performSWTshortActivate(Link pLink, ECUIdentifier pEcu, SWTApplicationID pSWID, String pVIN) {
        run(pLink, pEcu, "SWT_SHORT_ACTIVATE", pSWID, "VIN", pVIN, null);
    }

    @Override
    public void performSWTshortDisableFSC(Link pLink, ECUIdentifier pEcu, SWTApplicationID pSWID) {
        run(pLink, pEcu, "SWT_SHORT_DISABLE_FSC", pSWID, null, null, null);
    }

    @Override
    public void performWriteVin(Link pLink, ECUIdentifier pEcu, String pVIN) {
        run(pLink, pEcu, JobNameSingleECU.PERFORM_WRITE_VIN, null, "VIN", pVIN, null);
    }
}
