package com.torvatec.psdz.vehicle.configuration.jobs;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ResponseParameterParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The serial number of one ECU, as the serial number jobs answer it (a field of structures with the
 * elements DIAG_ADDRESS and SERIAL).
 */
public class SerialNumbersItem {

	private final DiagAddress mDiagAddress;
	private final String mSerial;

	public SerialNumbersItem(DiagAddress pDiagAddress, String pSerial) {
		mDiagAddress = pDiagAddress;
		mSerial = pSerial;
	}

	public DiagAddress getDiagAddress() {
		return mDiagAddress;
	}

	public String getSerial() {
		return mSerial;
	}

	@Override
	public String toString() {
		return "SerialNumbersItem [" + mDiagAddress + ", " + mSerial + "]";
	}

	public static ResponseParameterParser<List<SerialNumbersItem>> asSerialNumbersItems() {
		return new ResponseParameterParser<List<SerialNumbersItem>>() {
			@Override
			public List<SerialNumbersItem> parseResponseParameter(MCDResponseParameter pParameter) throws MCDException {
				MCDResponseParameters items = pParameter.getParameters();
				List<SerialNumbersItem> result = new ArrayList<>();
				for (long i = 0; i < items.getCount(); i++) {
					MCDResponseParameters item = items.getItemByIndex(i).getParameters();
					int diagAddress = ParameterUtil.getResponseParameterValueAsInt(item.getItemByName("DIAG_ADDRESS"));
					result.add(new SerialNumbersItem(new DiagAddress(diagAddress),
							ParameterUtil.getParameterAsString(item.getItemByName("SERIAL"))));
				}
				return result;
			}
		};
	}
}
