package com.torvatec.psdz.vehicle.configuration.jobs;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ResponseParameterParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One BN2000 (KWP2000) ECU of the vehicle as GENERATE_CONFIG_FROM_VEHICLE answers it: its diagnostic
 * address, whether it is in the SVT and answered, and its identification data (the structure
 * IDENT, element name to value).
 */
public class KWPItem {
	private final long mDiagAddress;
	private final boolean mContainedInSVT;
	private final boolean mResponsedToSVKRead;
	private final Map<String, Object> mECUIdentMap;

	public KWPItem(long pDiagAddress, boolean pContainedInSVT, boolean pResponsedToSVKRead, Map<String, Object> pECUIdentMap) {
		mDiagAddress = pDiagAddress;
		mContainedInSVT = pContainedInSVT;
		mResponsedToSVKRead = pResponsedToSVKRead;
		mECUIdentMap = pECUIdentMap;
	}

	public long getDiagAddress() {
		return mDiagAddress;
	}

	public boolean isContainedInSVT() {
		return mContainedInSVT;
	}

	public boolean isResponsedToSVKRead() {
		return mResponsedToSVKRead;
	}

	public Map<String, Object> getECUIdentMap() {
		return mECUIdentMap;
	}

	public static ResponseParameterParser<List<KWPItem>> asKWPItems() {
		return new ResponseParameterParser<List<KWPItem>>() {
			@Override
			public List<KWPItem> parseResponseParameter(MCDResponseParameter pParameter) throws MCDException {
				MCDResponseParameters items = pParameter.getParameters();
				List<KWPItem> result = new ArrayList<>();
				for (long i = 0; i < items.getCount(); i++) {
					MCDResponseParameters item = items.getItemByIndex(i).getParameters();
					MCDResponseParameters ident = item.getItemByName("IDENT").getParameters();
					Map<String, Object> identMap = new HashMap<>();
					for (long j = 0; j < ident.getCount(); j++) {
						MCDResponseParameter element = ident.getItemByIndex(j);
						identMap.put(element.getShortName(), ParameterUtil.getResponseParameterValue(element));
					}
					result.add(new KWPItem(ParameterUtil.getResponseParameterValueAsInt(item.getItemByName("DIAG_ADDRESS")),
							ParameterUtil.getResponseParameterValueAsBoolean(item.getItemByName("IN_SVT")),
							ParameterUtil.getResponseParameterValueAsBoolean(item.getItemByName("ANSWERED")), identMap));
				}
				return result;
			}
		};
	}
}
