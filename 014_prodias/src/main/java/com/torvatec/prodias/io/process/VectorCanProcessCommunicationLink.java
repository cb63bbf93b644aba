package com.torvatec.prodias.io.process;

import com.torvatec.prodias.config.ConfigurationProvider;
import com.torvatec.prodias.io.CommunicationProcessor;
import com.torvatec.prodias.util.HsfzFrame;
import com.torvatec.prodias.util.LoggerFactory;

import java.io.IOException;

import org.apache.commons.logging.Log;

public class VectorCanProcessCommunicationLink extends AbstractProcessCommunicationLink {

	private static final Log sLog = LoggerFactory.create();
	

	public VectorCanProcessCommunicationLink(Process pProcess) throws IOException {
		super(pProcess);
	}

	@Override
	public void init(CommunicationProcessor pCommunicationProcessor, ConfigurationProvider pConfigurationProvider) throws IOException {
		// The base init must run first so the processor and the logging flag are set before the
		// frame is sent.
		super.init(pCommunicationProcessor, pConfigurationProvider);
		try {
			// A missing Baudrate entry makes longValue throw on null, and a non-Long entry fails
			// the cast; both are caught below, so init completes without configuring the rate.
			long baudRate = ((Long) pCommunicationProcessor.getCommunicationChannel().getParams().get(VectorCanCommunicationDevice.BAUDRATE_PARAM_KEY)).longValue();
			if (sLog.isTraceEnabled()) {
				sLog.trace("will sent init for baudrate " + baudRate);
			}
			String initString = "baudrate=" + baudRate;
			// For example, a baud rate of 500000 sends the text baudrate=500000, encoded with the
			// platform default charset, as the payload of a frame built with the code 4633.
			byte[] init = new HsfzFrame(4633, initString.getBytes()).getHsfzFrame();
			send(init);
		} catch (Exception e) {
			sLog.warn("could not set baudrate, will continue anyway");
		}
	}

	@Override
	public void resetReconnectFlag() {
	}

}
