package com.torvatec.esys.domain.batch.batchlogic;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.ErrorObject;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchLogger;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.esys.domain.psdz.PsdzEcu;
import com.torvatec.esys.domain.svt.SvtLogicExtended;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;

import java.io.File;
import java.io.PrintWriter;

import org.apache.log4j.Logger;

/**
 * Abstract base class for batch logic
 * Is used as basic class for
 * AnflashBatchLogic, VcmBatchLogic, TalExecutionBatchLogic
 * 
 */
abstract public class AbstractBatchLogic {
    /**
     * One logger per batch logic instance. All logging methods and getOutPrint share it.
     */
    private final BatchLogger batchLogger;

    /**
     * Default constructor
     * 
     * @param out
     * @param console
     * @param appLog
     */
    public AbstractBatchLogic(PrintWriter out, StringBuilder console, Logger appLog)
    {
        batchLogger = new BatchLogger(out, console, appLog);
    }

    /**
     * A null svtLogic gives OK. Each set flag logs its own message, also to the logfile, and any
     * set flag turns the result into WARNING.
     */
    protected IBatchReturnCode logInternalSvtWarnings(SvtLogicExtended svtLogic)
    {
    	if (svtLogic != null)
    	{
	    	boolean isSvtBit5Replaced = svtLogic.isSvtBit5Replaced();
	    	boolean isSvtBit6Replaced = svtLogic.isSvtBit6Replaced();
	    	boolean isSvtEcuInfoMissing = svtLogic.isSvtEcuInfoMissing();
	    	if (isSvtBit5Replaced)
	    	{
	            // Message C460 takes the SVT file name as its only parameter. C466 and C496 below
	            // do the same.
	            batchLogger.logConsole(Messages.getString("C460", new Object[]{svtLogic.getSvtFile().getName()}, 0), true);
	    	}
	    	if (isSvtBit6Replaced)
	    	{
	            batchLogger.logConsole(Messages.getString("C466", new Object[]{svtLogic.getSvtFile().getName()}, 0), true);
	    	}
	    	if (isSvtEcuInfoMissing)
	    	{
	            batchLogger.logConsole(Messages.getString("C496", new Object[]{svtLogic.getSvtFile().getName()}, 0), true);
	    	}
	    	if (isSvtBit5Replaced || isSvtBit6Replaced || isSvtEcuInfoMissing)
	    		return StandardBatchReturnCode.RETURNCODE_WARNING;
    	}
    	return StandardBatchReturnCode.RETURNCODE_OK;
    }
    
    /**
     * Read the SVT either from given {@link File} or from ECU system with current VIN.
     * If given, the {@link File} will be checked if it represents SVT in XML format
     * and if it is empty, filled with current system or fallback SVT.
     * 
     * @param svtFile the SVT in XML format to process
     * @return loaded SVT logic
     * @throws EsysException 
     */
    protected SvtLogicExtended getSvtForPsdz(File svtFile) throws EsysException
    {
        SvtLogicExtended svtLogic = new SvtLogicExtended();
        // Without a file the SVT is read from the vehicle over PSdZ. Only a given file goes
        // through fillSvt.
        if (svtFile == null)
        {
            batchLogger.logConsole("Request SVT from vehicle", true);
            StandardSVT svtIst = PsdzEcu.getInstance().requestECUSVT();
            svtLogic.open(new SVT(svtIst).getAsXML());
            return svtLogic;
        }
        else
        {
            batchLogger.logConsole("Take SVT from Arguments", true);
            svtLogic.open(svtFile);
            svtLogic.fillSvt();
            return svtLogic;
        }
    }


    /**
     * @return the batch logger used for this process
     */
    public BatchLogger getBatchLogger()
    {
        return batchLogger;
    }

    /**
     * Getter for logger of calling logic
     * 
     * @return log4j Logger
     */
    public Logger getLogger()
    {
        return batchLogger.getLogger();
    }

    /**
     * Prints a message to the logfile and console
     * 
     * @param msgId bundle id.
     * @param toLogFile true, if message should printed to logfile
     */
    public void logConsole(String msgId, boolean toLogFile)
    {    	
        batchLogger.logConsole(msgId, toLogFile);
    }

    /**
     * Prints a message to the console only, not to the logfile.
     * 
     * @param msgId String message to print
     */
    public void log(String msgId)
    {
        // Console only. Use logConsole(msgId, true) to also reach the logfile.
        getBatchLogger().logConsole(msgId, false);
    }

    /**
     * handles an exception with the error handler created by EsysFactory and prints out the messages handled by the
     * ErrorHandler
     * 
     * @param ex exception that should be handled
     * @return handled error
     */
    public ErrorObject[] log(Exception ex)
    {
        // Each handled error message goes to the console only. The array is returned so the caller
        // can decide the return code.
        ErrorObject[] err = EsysFactory.createErrorHandler().handle(ex);
        for (ErrorObject errorObject : err) 
        {
        	batchLogger.logConsole(errorObject.getMessage(), false);	
		}
        return err;
    }

    /**
     * Get the result of actual batch operation as formatted long text
     * 
     * @return formatted long text about command results
     */
    public String getOutPrint()
    {
    	return getBatchLogger().getOutPrint().toString();
    }


}
