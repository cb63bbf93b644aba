package com.torvatec.esys.domain.batch.batchlogic;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.ILogger;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.anflash.AbstractAnflashLogic;
import com.torvatec.esys.domain.batch.anflash.TalExecutionAnflashLogic;
import com.torvatec.esys.domain.batch.config.TalData;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.pdx.IPDXLogic;

import java.io.File;
import java.io.PrintWriter;

import org.apache.log4j.Logger;

/**
 * Logic class for the batch mode.
 * 
 */
public class AnflashBatchLogic extends AbstractBatchLogic
{
    private final AbstractAnflashLogic anflashLogic;

    /**
     * Default constructor
     * 
     * @param out writer for the output file
     * @param console String builder for StdOut
     * @param monitor ProgressMonitor
     * @param ignoreBatHaf ignore script state for CTS
     */
    public AnflashBatchLogic(PrintWriter out, StringBuilder console, IProgressMonitor monitor, boolean ignoreBatHaf) 
    {
        // The log4j logger is named after this class, not the inner anflash logic.
        super(out, console, Logger.getLogger(AnflashBatchLogic.class));
        
        // The PDX logic and the inner anflash logic share this instance's batch logger. The TAL
        // logic is built from the same out and console.
        PDXBatchLogic pdxLogic = new PDXBatchLogic(getBatchLogger());
        this.anflashLogic = new MyBatchAnflashLogic(pdxLogic, new TalExecutionAnflashLogic(out, console, monitor), getBatchLogger(), monitor, ignoreBatHaf);
    }

    /**
     * read an input configuration and perform the operations described there.
     * 
     * @param masterConfigFile configuration file
     * @return worst returncode of all executed processes.
     * @throws EsysException if process must be aborted
     */
    public IBatchReturnCode execute(File masterConfigFile) throws EsysException 
    {
        // The worst code of all processes comes from the inner anflash logic.
        return this.anflashLogic.executeBatchMode(masterConfigFile);
    }

    /**
     * Inner, non-static class that routes the AbstractAnflashLogic TAL hooks to the
     * TalExecutionAnflashLogic instance.
     */
    private class MyBatchAnflashLogic extends AbstractAnflashLogic
    {
        final TalExecutionAnflashLogic talExecLogic;
    	private final boolean ignoreBatHaf; 
        
        public MyBatchAnflashLogic(IPDXLogic pdxLogic, TalExecutionAnflashLogic talExecLogic, ILogger customLogger, IProgressMonitor monitor, boolean ignoreBatHaf)
        {
            super(pdxLogic, customLogger, monitor);
            this.ignoreBatHaf = ignoreBatHaf;
            this.talExecLogic = talExecLogic;
        }

        /**
         * init tal execution
         * 
         * @param talData tal data from config file
         * @param fa FA file
         */
        @Override
        protected void initTalExecution(TalData talData, File fa) throws EsysException
        {
            // The IAbortable returned by initTalExecution is not kept here.
            talExecLogic.initTalExecution(talData, fa);
        }
        
        /**
         * executes the tal with the given values
         * 
         * @return result of the tal execution
         * @throws EsysException 
         */
        @Override
        protected IBatchReturnCode doExecuteTal() throws EsysException
        {
            // ignoreBatHaf is fixed when AnflashBatchLogic is constructed.
            return talExecLogic.executeTal(ignoreBatHaf);
        }
        
    }
}
