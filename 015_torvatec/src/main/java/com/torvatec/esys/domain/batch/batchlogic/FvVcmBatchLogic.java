package com.torvatec.esys.domain.batch.batchlogic;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.fa.FalLogic;

import java.io.PrintWriter;

/**
 * VCM writes of a flash verification run: each written part is reported on the console and in
 * the log file.
 */
public class FvVcmBatchLogic extends VcmBatchLogic
{
    public FvVcmBatchLogic(PrintWriter out, StringBuilder console)
    {
        super(out, console);
    }

    @Override
    protected void writeFp(FalLogic falLogic) throws EsysException
    {
        super.writeFp(falLogic);
        logConsole("FV: FP written to VCM master", true); //$NON-NLS-1$
    }

    @Override
    protected void writeFa(FalLogic falLogic) throws EsysException
    {
        super.writeFa(falLogic);
        logConsole("FV: FA written to VCM master", true); //$NON-NLS-1$
    }
}
