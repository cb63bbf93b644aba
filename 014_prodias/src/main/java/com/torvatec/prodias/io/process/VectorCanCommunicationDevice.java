/*
 * Describes the Vector CAN device for which a driver process is spawned. It names the driver
 * class, passes no extra arguments, and makes each spawned process a
 * VectorCanProcessCommunicationLink. createCommunicationChannel turns the Baudrate communication
 * parameter into a ProcessCommunicationChannel whose params hold the baud rate as a Long, which
 * that link reads back in init. Channels compare by driver class name only, so two channels with
 * different baud rates are equal.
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

public class VectorCanCommunicationDevice extends AbstractProcessCommunicationDevice implements CommunicationDevice {

	private static final Log sLog = LoggerFactory.create();

	private static final String DEVICE_STRING = "VectorCan";
	public static final String BAUDRATE_PARAM_KEY = "Baudrate";

	public VectorCanCommunicationDevice() {
		sLog.debug("created Vector CAN device");
	}

	@Override
	public String getDeviceAsString() {
		return DEVICE_STRING;
	}

	@Override
	protected String getDeviceDriverClassName() {
		return "com.torvatec.prodias.drv.vector.VectorCanDriver";
	}

	@Override
	protected List<String> getOtherArgs() {
		return Collections.emptyList();
	}

	@Override
	protected AbstractProcessCommunicationLink createCommunicationLink(Process pProcess) throws IOException {
		return new VectorCanProcessCommunicationLink(pProcess);
	}

	@Override
	public CommunicationChannel createCommunicationChannel(Map<String, Value> pComParams) throws MCDException {
		// Locks the caller's map while reading it; a missing Baudrate yields the shared no-op
		// channel rather than an error.
		synchronized (pComParams) {
			MCDValue baudrateValue = pComParams.get(BAUDRATE_PARAM_KEY);
			sLog.debug("will create CommunicationChannel for baudrate " + baudrateValue);
			if (baudrateValue == null) {
				return NoOpCommunicationChannel.DUMMY;
			}
			// Any data type other than 11 keeps this default: a Baudrate value of another type
			// still gives a channel with 500000, plus a warning.
			Long baudRate = Long.valueOf(500000);
			if (baudrateValue.getDataType() != 11) {
				sLog.warn("wrong type for Baudrate, using " + baudRate + " as default");
			} else {
				baudRate = baudrateValue.getUint32();
			}
			Map<String, Object> params = new HashMap<String, Object>();
			params.put(BAUDRATE_PARAM_KEY, baudRate);
			return new ProcessCommunicationChannel(getDeviceDriverClassName(), params);
		}
	}

}
