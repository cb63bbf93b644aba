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
 * One UDS ECU of the vehicle as GENERATE_CONFIG_FROM_VEHICLE answers it: its diagnostic address,
 * whether it is in the SVT and answered the SVK read, and the SVK bytes it answered.
 */
public class UDSItem {
	private final DiagAddress mDiagAddress;
	private final boolean mContainedInSVT;
	private final boolean mAnsweredToSvkRead;
	private final byte[] mSVK;

	public UDSItem(DiagAddress pDiagAddress, boolean pContainedInSVT, boolean pAnsweredToSvkRead, byte[] pSVK) {
		mDiagAddress = pDiagAddress;
		mContainedInSVT = pContainedInSVT;
		mAnsweredToSvkRead = pAnsweredToSvkRead;
		mSVK = pSVK;
	}

	public DiagAddress getDiagAddress() {
		return mDiagAddress;
	}

	public boolean isContainedInSVT() {
		return mContainedInSVT;
	}

	public boolean hasAnsweredToSvkRead() {
		return mAnsweredToSvkRead;
	}

	public byte[] getSVK() {
		return mSVK;
	}

	public static ResponseParameterParser<List<UDSItem>> asUDSItems() {
		return new ResponseParameterParser<List<UDSItem>>() {
			@Override
			public List<UDSItem> parseResponseParameter(MCDResponseParameter pParameter) throws MCDException {
				MCDResponseParameters items = pParameter.getParameters();
				List<UDSItem> result = new ArrayList<>();
				for (long i = 0; i < items.getCount(); i++) {
					MCDResponseParameters item = items.getItemByIndex(i).getParameters();
					result.add(new UDSItem(
							new DiagAddress(ParameterUtil.getResponseParameterValueAsInt(item.getItemByName("DIAG_ADDRESS"))),
							ParameterUtil.getResponseParameterValueAsBoolean(item.getItemByName("IN_SVT")),
							ParameterUtil.getResponseParameterValueAsBoolean(item.getItemByName("ANSWERED")),
							(byte[]) ParameterUtil.getResponseParameterValue(item.getItemByName("SVK"))));
				}
				return result;
			}
		};
	}
}
