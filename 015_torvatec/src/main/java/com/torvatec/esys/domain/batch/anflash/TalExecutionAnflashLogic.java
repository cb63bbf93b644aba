package com.torvatec.esys.domain.batch.anflash;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.batch.batchlogic.TalExecutionBatchLogic;
import com.torvatec.esys.domain.batch.config.BatchConfigFile;
import com.torvatec.esys.domain.batch.config.TalData;
import com.torvatec.esys.domain.batch.config.TalExecutionPropertiesReader;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.tal.IAbortable;
import com.torvatec.esys.domain.tal.TalExecutionBatchControl;

import java.io.File;
import java.io.PrintWriter;

/**
 * Logic class for remote execution within the Anflash environment
 *  
 */
public class TalExecutionAnflashLogic extends TalExecutionBatchLogic
{
    /**
     * Kept so initTalExecution can hand the same monitor to TalExecutionBatchControl.
     */
    private final IProgressMonitor monitor;
    
    /**
     * Default constructor TalExecutionAnflashLogic
     * 
     * @param out
     *            PrintWriter, which writes on a file
     * @param console
     *            StringBuilder, on which is written
     * @param monitor
     *            ProgressMonitor
     */
    public TalExecutionAnflashLogic(PrintWriter out, StringBuilder console, IProgressMonitor monitor)
    {
        super(out, console, monitor);
        this.monitor = monitor;
    }

    /**
     * Provides the tal data from configuration file
     */
    public TalData readTalConfig(File talConfigFile) throws EsysException
    {
        // Read configuration file and return data model
        BatchConfigFile batchConfig = new BatchConfigFile(talConfigFile);
        TalExecutionPropertiesReader execPropertiesReader = new TalExecutionPropertiesReader(batchConfig);
        // read() must run before getData() so the returned TalData is filled from the file.
        execPropertiesReader.read();
    	return execPropertiesReader.getData();
    }

    /**
     * init tal execution
     * 
     * @param talData tal data from config file
     * @param faFile fa file
     * @return the abortable TAL execution logic
     * @throws EsysException
     */
    public IAbortable initTalExecution(TalData talData, File faFile) throws EsysException
    {
		getLogger().log(Log.DEEP_TRACE, "Initialization of TalExecutionBatchControl started");
        TalExecutionBatchControl talExecControl = new TalExecutionBatchControl(talData, faFile, monitor);
		getLogger().log(Log.DEEP_TRACE, "Initialization of TalExecutionBatchControl finished");
		// The control is stored in the base class before setGwszValue runs, and both use the same
		// TAL data.
		setTalExecControl(talExecControl);
		setGwszValue(talData);
		// Returned so the caller can abort the running TAL execution.
		return talExecControl.getTalExecutionLogic();
    }
    
    /**
     * executes the tal with the given values
     * @param ignoreBatHaf ignore script state for CTS
     * @throws EsysException
     * @return result of the tal execution
     */
    public IBatchReturnCode executeTal(boolean ignoreBatHaf) throws EsysException
    {
    	// No IDR backup file is passed here. The FV path passes the TAL data's IDR backup file
    	// instead.
    	return executeTal(false, null, ignoreBatHaf);
    } 
}
