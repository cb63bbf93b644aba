/*
 * Describes a Vector CAN device run through a driver process. It names the driver class, passes no
 * extra arguments and wraps the process in a Vector CAN link. It also turns the communication
 * parameters into a channel. That channel carries the baudrate as a Long under the Baudrate key,
 * which the link reads back when it sends its init frame.
 */
package com.torvatec.prodias.io.process;

import asam.d.MCDException;
import asam.d.MCDValue;

import com.torvatec.prodias.io.CommunicationChannel;
import com.torvatec.prodias.io.CommunicationDevice;
import com.torvatec.prodias.io.NoOpCommunicationChannel;
import com.torvatec.prodias.mcd.Value;
import com.torvatec.prodias.util.LoggerFactory;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

public class VectorCanCommunicationDevice extends AbstractProcessCommunicationDevice
    implements CommunicationDevice
{
	private static final Log sLog = LoggerFactory.create();
	private static final String DEVICE_STRING = "VectorCan";
	public static final String BAUDRATE_PARAM_KEY = "Baudrate";


	public VectorCanCommunicationDevice()
	{
		sLog.debug("created Vector CAN device");
	}


	@Override
	public String getDeviceAsString()
	{
		return DEVICE_STRING;
	}


	@Override
	protected String getDeviceDriverClassName()
	{
		return "com.torvatec.prodias.drv.vector.VectorCanDriver";
	}


	@Override
	protected List<String> getOtherArgs()
	{
		return Collections.emptyList();
	}


	@Override
	protected AbstractProcessCommunicationLink createCommunicationLink(Process pProcess) throws IOException
	{
		return new VectorCanProcessCommunicationLink(pProcess);
	}


	@Override
	public CommunicationChannel createCommunicationChannel(Map<String, Value> pComParams) throws MCDException
	{
		CommunicationChannel back;

		synchronized (pComParams)
		{
			MCDValue baudrateValue = pComParams.get(BAUDRATE_PARAM_KEY);
			sLog.debug("will create CommunicationChannel for baudrate " + baudrateValue);
			// A missing Baudrate entry gives the shared dummy channel instead of a process
			// channel.
			if (baudrateValue == null)
			{
				// no baudrate - no params - dummy channel
				back = NoOpCommunicationChannel.DUMMY;
			}
			else
			{
				// The value 500000 is used whenever the data type is not 11. For example, a uint32
				// value of 250000 replaces it.
				long baudRate = 500000L;
				// 11: uint32 data type
				if (baudrateValue.getDataType() != 11)
				{
					sLog.warn("wrong type for Baudrate, using " + baudRate + " as default");
				}
				else
				{
					baudRate = baudrateValue.getUint32();
				}

				Map<String, Object> params = new HashMap<>();
				params.put(BAUDRATE_PARAM_KEY, baudRate);
				// getDeviceDriverClassName can be overridden, so a subclass gets a channel that
				// names its own driver class.
				back = new ProcessCommunicationChannel(getDeviceDriverClassName(), params);
			}
		}

		return back;
	}
}
