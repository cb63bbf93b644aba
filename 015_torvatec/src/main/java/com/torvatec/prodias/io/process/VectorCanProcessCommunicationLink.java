/*
 * Extends the process link's init by sending one HSFZ frame whose payload is the text baudrate=
 * followed by the channel's Baudrate parameter.
 */
package com.torvatec.prodias.io.process;

import com.torvatec.prodias.config.ConfigurationProvider;
import com.torvatec.prodias.io.CommunicationProcessor;
import com.torvatec.prodias.util.HsfzFrame;
import com.torvatec.prodias.util.LoggerFactory;

import java.io.IOException;

import org.apache.commons.logging.Log;

public class VectorCanProcessCommunicationLink extends AbstractProcessCommunicationLink
{
	private static final Log sLog = LoggerFactory.create();


	public VectorCanProcessCommunicationLink(Process pProcess) throws IOException
	{
		super(pProcess);
	}


	@Override
	public void init(
		CommunicationProcessor pCommunicationProcessor,
		ConfigurationProvider pConfigurationProvider) throws IOException
	{
		super.init(pCommunicationProcessor, pConfigurationProvider);

		// set baudrate
		try
		{
			// If the parameter is missing, unboxing throws NullPointerException, and a value that
			// is not a Long throws ClassCastException. Both reach the general catch below, so init
			// completes without sending the frame.
			long baudRate = (Long) pCommunicationProcessor.getCommunicationChannel().getParams().get(
				VectorCanCommunicationDevice.BAUDRATE_PARAM_KEY);
			if (sLog.isTraceEnabled())
			{
				sLog.trace("will sent init for baudrate " + baudRate);
			}
			String initString = "baudrate=" + baudRate;
			// 4633: payload type of the init frame sent to the driver
			byte[] init = new HsfzFrame(4633, initString.getBytes()).getHsfzFrame();
			// Example: a baudrate of 500000 sends the bytes of baudrate=500000 as the payload.
			send(init);
		}
		catch (IOException e)
		{
			sLog.error("could not send baudrate init frame", e);
			throw e;
		}
		catch (Exception e)
		{
			// Any other failure is only logged, and init still completes without a baudrate frame.
			sLog.warn("could not set baudrate, will continue anyway", e);
		}
	}
}
