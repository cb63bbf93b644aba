package com.torvatec.psdz.tasks.flash.jobs;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDValue;

import com.torvatec.psdz.vehicle.connection.data.FeTraFlaECU;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.RequestParameterComposer;

import java.util.ArrayList;
import java.util.List;

/**
 * Composes the field FETRAFLAEL: one struct per ECU with ECU (DIAG_ADDRESS, BV) and FETRAFLA_MODE,
 * the form the vehicle reports it in.
 */
class FeTraFlaEcuListComposer implements RequestParameterComposer {

	private final List<FeTraFlaECU> mEcus;

	FeTraFlaEcuListComposer(List<FeTraFlaECU> pEcus) {
		mEcus = new ArrayList<>(pEcus);
	}

	@Override
	public void composeRequestParameter(MCDRequestParameter pParameter) throws MCDException {
		pParameter.addParameters(mEcus.size());
		MCDRequestParameters items = pParameter.getParameters();
		for (int i = 0; i < mEcus.size(); i++) {
			FeTraFlaECU ecu = mEcus.get(i);
			MCDRequestParameters item = items.getItemByIndex(i).getParameters();
			MCDRequestParameters ecuFields = item.getItemByName("ECU").getParameters();
			setString(ecuFields.getItemByName("DIAG_ADDRESS"), ecu.getECUIdentifier().getDiagAddress().getOffsetAsString());
			setString(ecuFields.getItemByName("BV"), ecu.getECUIdentifier().getBaseVariant());
			setString(item.getItemByName("FETRAFLA_MODE"), ecu.getMode());
		}
	}

	private static void setString(MCDRequestParameter pParameter, String pValue) throws MCDException {
		MCDValue value = pParameter.createValue();
		value.setUnicode2string(pValue);
		pParameter.setValue(value);
	}
}
