package com.torvatec.esys.domain.batch.batchlogic;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.batch.config.BatchConfigFile;
import com.torvatec.esys.domain.batch.config.FwlPropertiesReader;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.esys.domain.coding.NcdLogic;
import com.torvatec.psdz.api.data.caf.NCD;

import java.io.File;
import java.io.PrintWriter;

import org.apache.log4j.Logger;

/**
 * Batch command -fwl2Ncd: an NCD for each FWL of the configuration file, its CPS updated from the
 * FA, written to the NCD directory as "cafd_xxxxxxxx_nnn_nnn_nnn.ncd".
 */
public class FwlBatchLogic extends AbstractBatchLogic
{
    private final IProgressMonitor monitor;

    public FwlBatchLogic(PrintWriter out, StringBuilder console, IProgressMonitor monitor)
    {
        super(out, console, Logger.getLogger(FwlBatchLogic.class));
        this.monitor = monitor;
    }

    public IBatchReturnCode generateNcds(File configFile) throws EsysException
    {
        FwlPropertiesReader properties = new FwlPropertiesReader(new BatchConfigFile(configFile));
        properties.read();

        NcdLogic ncdLogic = new NcdLogic();
        for (File fwl : properties.getFwlFiles())
        {
            NCD ncd = ncdLogic.generateNcdFromFwl(fwl, properties.getFaFile());
            File ncdFile = new File(properties.getNcdPath(), DomainUtils.buildSgbmidFileNamePsdz(NcdLogic.getSgbmIdFromNcd(ncd), "ncd")); //$NON-NLS-1$
            ncdLogic.writeNcd(monitor, ncdFile, ncd);
            logConsole(fwl.getName() + " -> " + ncdFile.getAbsolutePath(), true); //$NON-NLS-1$
        }
        return StandardBatchReturnCode.RETURNCODE_OK;
    }
}
