package com.torvatec.esys.domain.batch.batchlogic;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.esys.domain.sfa.LcsLogic;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.to.ReadLcsResultCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.File;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Batch commands -readLcs, -setLcs and -writeLcsToken. LCS names and values are given as hex
 * ("0x12"); a failure of an ECU makes the run end with ERROR.
 */
public class LcsBatchLogic extends AbstractBatchLogic
{
    private final LcsLogic lcsLogic;

    public LcsBatchLogic(PrintWriter out, StringBuilder console, IProgressMonitor monitor)
    {
        super(out, console, Logger.getLogger(LcsBatchLogic.class));
        this.lcsLogic = new LcsLogic(monitor);
    }

    private static Integer parseHex(String value)
    {
        return (value == null) ? null : Integer.valueOf(Integer.parseInt(value.substring(2), 16));
    }

    private static IBatchReturnCode result(Collection<?> failures)
    {
        return failures.isEmpty() ? StandardBatchReturnCode.RETURNCODE_OK : StandardBatchReturnCode.RETURNCODE_ERROR;
    }

    public IBatchReturnCode readLcs(Set<ECUIdentifierCto> ecuSet, SVT svt, String lcsName) throws EsysException
    {
        ReadLcsResultCto result = lcsLogic.readLcs(ecuSet, svt, parseHex(lcsName));
        return result(result.getFailures());
    }

    public IBatchReturnCode setLcs(Set<ECUIdentifierCto> ecuSet, String lcsName, String lcsValue, SVT svt, boolean doReset)
            throws EsysException
    {
        return result(lcsLogic.writeLcs(ecuSet, parseHex(lcsName), parseHex(lcsValue), svt, doReset));
    }

    public IBatchReturnCode writeLcsWithToken(Set<ECUIdentifierCto> ecuSet, File tokenSetFile, SVT svt, boolean doReset) throws EsysException
    {
        return result(lcsLogic.writeLcsWithToken(ecuSet, lcsLogic.filterLcsToken(tokenSetFile, svt), svt, doReset));
    }
}
