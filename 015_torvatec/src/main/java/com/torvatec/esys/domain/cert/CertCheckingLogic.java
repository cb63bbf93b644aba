package com.torvatec.esys.domain.cert;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzSecurityManagement;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.certificate.FetchEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.RequestEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.File;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Checks the certificates and bindings of the ECUs: the check is requested in the vehicle, then
 * its result fetched; both are saved as text in the certificate folder.
 */
public class CertCheckingLogic extends AbstractCertLogic
{
    public CertCheckingLogic(IProgress monitor)
    {
        super(monitor, Logger.getLogger(CertCheckingLogic.class));
    }

    public RequestEcuSecCheckingResultCto requestCheckingResult(SVT svt, Set<ECUIdentifierCto> ecus, int retries) throws EsysException
    {
        return PsdzSecurityManagement.getInstance().requestEcuSecChecking(PsdzConnection.getConnection(), svt, ecus, retries)
                .getResultObject();
    }

    public FetchEcuSecCheckingResultCto fetchCheckingResult(SVT svt, Set<ECUIdentifierCto> ecus, int retries) throws EsysException
    {
        return PsdzSecurityManagement.getInstance().fetchEcuCertChecking(PsdzConnection.getConnection(), svt, ecus, retries)
                .getResultObject();
    }

    public void saveCheckingResult(RequestEcuSecCheckingResultCto requestResult, FetchEcuSecCheckingResultCto fetchResult)
            throws EsysException
    {
        File file = CertFileNameUtils.getXmlFilename("CheckingResult"); //$NON-NLS-1$
        EsysFileUtils.saveFileEncodingUTF8(file, "Request: " + requestResult + "\nFetch: " + fetchResult + "\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        printStatus("C1004", new Object[] {file.getAbsolutePath()}); //$NON-NLS-1$
    }
}
