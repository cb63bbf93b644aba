package com.torvatec.esys.domain.batch.batchlogic;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.batch.config.BatchConfigFile;
import com.torvatec.esys.domain.batch.config.CustomerNcdDataPropepertiesReader;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.securecoding.SecureCodingConfigUtils;
import com.torvatec.esys.domain.securecoding.SecureCodingLogic;
import com.torvatec.esys.domain.securecoding.SecureCodingUtils;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.securecoding.RequestNcdEto;

import java.io.File;
import java.io.PrintWriter;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Batch command -createCustomerNcd: the secure coding backend (SCB) calculates and signs the NCDs
 * of the CAFDs of an SVT or a TAL, for each FA of the configuration file.
 */
public class ScbBatchLogic extends AbstractBatchLogic
{
    private final IProgressMonitor monitor;

    public ScbBatchLogic(PrintWriter out, StringBuilder console, IProgressMonitor monitor)
    {
        super(out, console, Logger.getLogger(ScbBatchLogic.class));
        this.monitor = monitor;
    }

    public IBatchReturnCode createCustomerNcd(File configFile) throws EsysException
    {
        CustomerNcdDataPropepertiesReader properties = new CustomerNcdDataPropepertiesReader(new BatchConfigFile(configFile));
        properties.read();

        // The reader allows either an SVT or a TAL.
        List<RequestNcdEto> requestNcdList;
        if (properties.getSvtFile() != null)
        {
            SvtLogic svtLogic = new SvtLogic();
            svtLogic.open(properties.getSvtFile());
            requestNcdList = SecureCodingUtils.getRequestNcdListFromSvt(SvtLogic.getModelAsPsdzNoConnection(svtLogic.getModel()));
        }
        else
        {
            TalLogic talLogic = new TalLogic();
            talLogic.open(properties.getTalFile());
            requestNcdList = SecureCodingUtils.getRequestNcdListFromTal(talLogic.getModelAsPsdz());
        }
        File ncdPath = (properties.getSignNcdPath() != null) ? properties.getSignNcdPath() : SecureCodingUtils.getDefaultNCDPath();

        SecureCodingLogic secureCodingLogic = new SecureCodingLogic(monitor);
        for (File faFile : properties.getFaFileList())
        {
            FalLogic falLogic = new FalLogic();
            falLogic.open(faFile);
            FA fa = (FA) FalLogic.getModelAsPsdz(falLogic.getModel());
            secureCodingLogic.requestNcdFromSCB(requestNcdList, fa, SecureCodingConfigUtils.createConfigForSCB(), ncdPath);
        }
        secureCodingLogic.processFinished(false);
        return StandardBatchReturnCode.RETURNCODE_OK;
    }
}
