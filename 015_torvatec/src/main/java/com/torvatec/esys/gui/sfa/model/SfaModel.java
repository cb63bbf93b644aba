package com.torvatec.esys.gui.sfa.model;

import com.torvatec.esys.domain.svt.cmp.EcuIdentifier;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfa;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.SVT;

import java.util.ArrayList;
import java.util.List;

/**
 * The SFA-enabled ECUs of an SVT, with their ECU mode and features as read from the vehicle.
 */
public class SfaModel {

	private final SVT svt;
	private final List<EcuIdentifierSfa> ecuList = new ArrayList<>();

	public SfaModel(SVT svt) {
		this.svt = svt;
		if (svt != null) {
			for (ECU ecu : svt.getECUList()) {
				if (ecu.getPdxInfos() != null && ecu.getPdxInfos().isSfaEnabled()) {
					ecuList.add(new EcuIdentifierSfa(new EcuIdentifier(ecu.getPrimaryDiagAddress().getOffsetAsInt(), ecu.getBaseVariant())));
				}
			}
		}
	}

	public SVT getSvt() {
		return svt;
	}

	public List<EcuIdentifierSfa> getEcuList() {
		return ecuList;
	}

	public EcuIdentifierSfa[] getSortedEcuArray() {
		return EcuIdentifierSfa.getSortedEcuIdentifierSfaList(ecuList).toArray(new EcuIdentifierSfa[0]);
	}
}
