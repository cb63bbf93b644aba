package com.torvatec.esys.domain.batch.batchlogic;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.batch.config.BatchConfigFile;
import com.torvatec.esys.domain.batch.config.NcdTestDataPropertiesReader;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.esys.domain.coding.CodingUtils;
import com.torvatec.esys.domain.coding.CodingVersion;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.securecoding.testdata.NcdTestDataLogic;

import java.io.File;
import java.io.PrintWriter;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Batch command -generateTestNcds: test NCDs (with modified ASIL functions) for the CAFs of the
 * configuration file, for the FAs of its FA file. Batch mode uses SSL authentication.
 */
public class NcdTestDataBatchLogic extends AbstractBatchLogic
{
    private final IProgressMonitor monitor;

    public NcdTestDataBatchLogic(PrintWriter out, StringBuilder console, IProgressMonitor monitor)
    {
        super(out, console, Logger.getLogger(NcdTestDataBatchLogic.class));
        this.monitor = monitor;
    }

    public IBatchReturnCode generateTestNcds(File configFile) throws EsysException
    {
        NcdTestDataPropertiesReader properties = new NcdTestDataPropertiesReader(new BatchConfigFile(configFile));
        properties.read();

        // Every CAF is coded with the one bootloader of the configuration.
        Map<File, String> cafdFileBtldIdMap = new LinkedHashMap<File, String>();
        for (String cafName : properties.getCafNames())
        {
            File caf = new File(cafName);
            if (!caf.isFile())
            {
                String sgbmid = cafName.contains(".") ? cafName.substring(0, cafName.indexOf('.')) : cafName; //$NON-NLS-1$
                caf = CodingUtils.getCafFileFromSgbmid(DomainUtils.createSGBMID(sgbmid));
            }
            cafdFileBtldIdMap.put(caf, properties.getBtld());
        }

        FalLogic falLogic = new FalLogic();
        falLogic.open(properties.getFaFile());

        NcdTestDataLogic logic = new NcdTestDataLogic(monitor, properties.getNcdTestDataDir(), properties.getBackendSignature(),
                properties.getAccessPointType(), true);
        CodingVersion version = logic.generateTestData(cafdFileBtldIdMap, ((TFaList) falLogic.getModel()).getId(), properties.getFaFile());
        logConsole("Test NCDs generated (" + version + ")", true); //$NON-NLS-1$ //$NON-NLS-2$
        return StandardBatchReturnCode.RETURNCODE_OK;
    }
}
