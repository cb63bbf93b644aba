package com.torvatec.psdz.kis.adapter.util;

import com.torvatec.kis.v4.export.Systemverbaukennung;
import com.torvatec.kis.v4.export.TechnischeEinheit;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;

public class KISSVK {

	/**
	 * Builds the ECU from the SVK, then replaces its base variant with the one the configuration
	 * maps to the bootloader ID. Throws if the ID or the mapping is missing, so a returned ECU
	 * always has a mapped base variant.
	 */
	public static ECU createPSdZECU(Systemverbaukennung pSvk) {
		ECU ecu = createPSdZECUWithoutBaseVariant(pSvk);

		DiagAddress diagAddress = ecu.getPrimaryDiagAddress();
		// map to base variant
		SGBMID btldId = ecu.getBtld();
		// Without a bootloader ID there is no key for the base-variant lookup.
		if (btldId == null) {
			throw new PSdZRuntimeException(PSdZErrorCodes.COULD_NOT_FIND_BTLD_ID_FOR_BNTN__,
					new ExecutionContext(diagAddress.getOffsetAsInt(), ecu.getBaseVariant()), pSvk.getNameBNTN());
		} else {
			ConfigurationBCI config = Registry.getInstance().get(ConfigurationBCI.class);
			String baseVariant = config.getBaseVariant(btldId);
			if (baseVariant == null) {
				throw new PSdZRuntimeException(
						PSdZErrorCodes.COULD_NOT_MAP__TO_BASE_VARIANT,
						new ExecutionContext(diagAddress.getOffsetAsInt(), ecu.getBaseVariant()), btldId.toString());
			} else {
				ecu.setBaseVariant(baseVariant);
			}
		}
		return ecu;
	}

	/**
	 * Fills only the diagnosis address, the BNTN name and one SGBMID per technical unit, in array
	 * order. The base variant is left as the new ECU holds it.
	 */
	static ECU createPSdZECUWithoutBaseVariant(Systemverbaukennung pSvk) {
		ECU ecu = new ECU();
		DiagAddress diagAddress = new DiagAddress(pSvk.getDiagnoseadresse().getDiagnoseadresse());
		ecu.getDiagAddresses().add(diagAddress);
		ecu.setBNTNName(pSvk.getNameBNTN());
		TechnischeEinheit[] tes = pSvk.getTechnischeEinheiten();
		for (int j = 0; j < tes.length; j++) {
			ecu.getSVK().add(KISTE.createSGBMID(tes[j]));
		}
		return ecu;
	}

}
