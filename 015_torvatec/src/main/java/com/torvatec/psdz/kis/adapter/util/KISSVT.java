package com.torvatec.psdz.kis.adapter.util;

import com.torvatec.kis.v4.export.Systemverbaukennung;
import com.torvatec.kis.v4.export.Systemverbautabelle;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.vehicle.base.topology.ECUProperties;
import com.torvatec.psdz.vehicle.connection.bci.VehicleSpecification;

import javax.annotation.Nullable;

import org.apache.log4j.Logger;

public class KISSVT {

	private static final Logger sLogger = LoggerFactory.create();

	private static final KISSVK[] NO_KIS_SVKS = new KISSVK[0];

	/**
	 * Builds an SVT without base-variant mapping or session details, so neither the configuration
	 * nor a connection is consulted.
	 */
	public static SVT createPSdZSVTPlain(Systemverbautabelle pKISSVT) {
		SVT back = new SVT();

		Systemverbaukennung[] svks = pKISSVT.getSystemverbaukennungen();
		for (Systemverbaukennung svk : svks) {
			ECU ecu = KISSVK.createPSdZECUWithoutBaseVariant(svk);
			ecu.setBNTNName(svk.getNameBNTN());
			back.addECU(ecu);
		}
		return back;
	}

	public static SVT createPSdZSVT(Systemverbautabelle pKisSvt,
			@Nullable ConnectionSessionData pConnectionSessionData) {
		// A null session yields an SVT with no target selector and skips the detail fill below.
		SVT back = new SVT(pConnectionSessionData == null ? null : pConnectionSessionData.getTargetSelector());

		Systemverbaukennung[] svks = pKisSvt.getSystemverbaukennungen();
		for (Systemverbaukennung kisSvk : svks) {
			ECU ecu = KISSVK.createPSdZECU(kisSvk);
			ecu.setBNTNName(kisSvk.getNameBNTN());
			back.addECU(ecu);
		}

		if (pConnectionSessionData != null) {
			for (ECU ecu : back.getECUs()) {
				ECUIdentifier ecuId = ecu.getPrimaryKey();
				// An IllegalStateException is only logged, and only this ECU stays without detail
				// and status info. The remaining ECUs are still filled.
				try {
					VehicleSpecification vehicleSpecification = Registry.getInstance()
							.get(VehicleSpecification.class, pConnectionSessionData);
					ECUProperties ecuInformation = vehicleSpecification.getECUProperties(ecuId);
					// ECUs the specification returns nothing for keep the values read from KIS.
					if (ecuInformation != null) {
						ecuInformation.copyInto(ecu, false);
					}
				} catch (IllegalStateException e) {
					sLogger.warn("cannot fill detail and status info for ECU " + ecuId, e);
				}

			}

		}
		return back;
	}

}
