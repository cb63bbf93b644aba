/*
 * Reads a process stream line by line on its own worker thread and logs each line at debug level.
 * It stops when the stream ends, when reading fails or when the worker becomes inactive, and then
 * closes the reader.
 */
package com.torvatec.prodias.io.process;

import com.torvatec.prodias.util.AbstractWorker;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.commons.logging.Log;

/**
 * Reads the input stream of a {@link Process} and logs the input with {@link Log#debug(Object)}.
 */
public class LogReader extends AbstractWorker
{
	private static final Log sLog = LoggerFactory.create();
	private BufferedReader mReader;


	public LogReader(String pThreadName, InputStream pLogStream)
	{
		super(pThreadName);
		Precondition.notNull(pLogStream, "LogStream");
		mReader = new BufferedReader(new InputStreamReader(pLogStream));
		// The thread is started from inside the constructor, so run may begin before construction
		// returns, and mReader has to be assigned before this call.
		startThread();
	}


	@Override
	public void run()
	{
		String logLine = null;
		sLog.info("starting log reader");

		try
		{
			while (isActive() && (logLine = mReader.readLine()) != null)
			{
				sLog.debug(logLine);
			}

			// logLine is also null when the worker was already inactive before any line was read.
			if (logLine == null)
			{
				sLog.info("no response from spawned process");
			}
		}
		catch (IOException e)
		{
			if (isActive())
				sLog.warn("will stop reading log from spawned process", e);
			else
				sLog.trace("will stop reading log from spawned process", e);
		}

		try
		{
			mReader.close();
		}
		catch (IOException e)
		{
			sLog.warn("unable to close log reader");
		}

		sLog.info("log reader will exit");
	}
}
