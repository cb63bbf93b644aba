package com.torvatec.esys.domain.sfa;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.TimeUtils;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.psdz.PsdzSfa;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;
import com.torvatec.psdz.api.data.securemodeandactivation.FetchCalculationSecureTokensResultCto;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * Fetches the secure tokens calculated by the backend: online by the id of a request, offline
 * from a response file.
 */
public class FetchCalculationSecureTokensLogic extends AbstractSfaLogic
{
    /** Polls of a running calculation, one a second. */
    private static final int POLLS = 60;

    public FetchCalculationSecureTokensLogic(IProgress monitor)
    {
        super(monitor, Logger.getLogger(FetchCalculationSecureTokensLogic.class));
    }

    public FetchCalculationSecureTokensResultCto getFetchCalculationSecureTokensResultOnline(SecurityBackendRequestIdEto requestId)
            throws EsysException
    {
        FetchCalculationSecureTokensResultCto result = null;
        for (int i = 0; i < POLLS; i++)
        {
            result = PsdzSfa.getInstance().fetchResultOfSecureTokenCalculation(requestId).getResultObject();
            if (result.getProgressStatus() != SecurityBackendRequestProgressStatusTo.RUNNING)
            {
                break;
            }
            printStatus("Secure token calculation running"); //$NON-NLS-1$
            TimeUtils.sleep(1000L);
        }
        if (result.getProgressStatus() == SecurityBackendRequestProgressStatusTo.RUNNING)
        {
            throw new EsysException("C709", new Object[] {POLLS}); //$NON-NLS-1$
        }
        printStatus("Secure token calculation: " + result.getProgressStatus()); //$NON-NLS-1$
        writeFailuresIntoStatus(result.getFailures());
        return result;
    }

    public FetchCalculationSecureTokensResultCto getFetchCalculationSecureTokensResultOffline(SVT svt, File secureTokenSet)
            throws EsysException
    {
        FetchCalculationSecureTokensResultCto result = PsdzSfa.getInstance().fetchCalculationOfSecureTokensOffline(secureTokenSet, svt)
                .getResultObject();
        writeFailuresIntoStatus(result.getFailures());
        return result;
    }
}
