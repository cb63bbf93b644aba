package com.torvatec.psdz.vehicle.configuration.jobs;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUDetailInfo;
import com.torvatec.psdz.api.data.ecu.ECUStatusInfo;
import com.torvatec.psdz.api.data.mvb.HWRef;
import com.torvatec.psdz.api.data.mvb.PrgRef;
import com.torvatec.psdz.api.data.mvb.SNR;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.DatenRef;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.ECUIdentBN2000;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MECU;

import java.util.Map;

/**
 * Builds the MECU of a BN2000 ECU from its identification data, as the identification job reports
 * it (keys changeIndex, hardwareNumber, hardwareReference, ZBNR, codingIndex, PrgRef and the
 * DATAREF_* parts of the data reference).
 */
public final class MECUParameterParser {

	private MECUParameterParser() {
		// no instances
	}

	public static MECU getMECUFromIdentDataMap(Map<String, ?> pIdentData, DiagAddress pDiagAddress) {
		if (pIdentData == null) {
			throw new PSdZArgumentException(PSdZErrorCodes.ERROR_DURING_MVT_CONVERSION_INVALID_FORMAT);
		}
		try {
			ECUIdentBN2000 ident = new ECUIdentBN2000();
			byte[] changeIndex = (byte[]) pIdentData.get("changeIndex");
			if (changeIndex != null && changeIndex.length >= 2) {
				// two bytes, high byte first, as in the MVT
				ident.setAenderungsIndex(((changeIndex[0] & 0xFF) << 8) + (changeIndex[1] & 0xFF));
			}
			Number codingIndex = (Number) pIdentData.get("codingIndex");
			ident.setCodierIndex(codingIndex == null ? 0 : codingIndex.byteValue());
			ident.setHWNr(snr(pIdentData.get("hardwareNumber")));
			ident.setZBNr(snr(pIdentData.get("ZBNR")));
			String hwRef = (String) pIdentData.get("hardwareReference");
			ident.setHWRef(hwRef == null ? null : new HWRef(hwRef));
			String prgRef = (String) pIdentData.get("PrgRef");
			ident.setProgrammRef(prgRef == null ? null : new PrgRef(prgRef));
			String dataVersion = (String) pIdentData.get("DATAREF_DATAVERSION");
			if (dataVersion != null) {
				DatenRef datenRef = new DatenRef();
				datenRef.setDatenVersion(dataVersion);
				datenRef.setErstellerDatenVersion(firstChar(pIdentData.get("DATAREF_PROGVERSIONAUTHOR")));
				datenRef.setPrgRef(new PrgRef(firstChar(pIdentData.get("DATAREF_PROGVERSIONAUTHOR")),
						new HWRef((String) pIdentData.get("DATAREF_PRGREF_HWREF_HWSUPPLIER"),
								(String) pIdentData.get("DATAREF_PRGREF_HWREF_HWVERSION")),
						(String) pIdentData.get("DATAREF_PRGREF_PRGVERSION"),
						firstChar(pIdentData.get("DATAREF_PRGREF_PROJECTVARIANT"))));
				ident.setDatenRef(datenRef);
			}
			MECU mecu = new MECU(pDiagAddress, ident);
			mecu.setDetailInfo(new ECUDetailInfo(false, true, true, false, false, false, false, false));
			mecu.setStatusInfo(new ECUStatusInfo(false, false, isIdentCheckOk(pIdentData), false, false, false, false, false));
			return mecu;
		} catch (ClassCastException | IllegalArgumentException | StringIndexOutOfBoundsException e) {
			throw new PSdZArgumentException(PSdZErrorCodes.ERROR_DURING_MVT_CONVERSION_INVALID_FORMAT, e);
		}
	}

	private static boolean isIdentCheckOk(Map<String, ?> pIdentData) {
		Number check = (Number) pIdentData.get("identCheckResult");
		return check == null || check.intValue() != 0;
	}

	private static SNR snr(Object pValue) {
		return pValue == null ? null : new SNR((String) pValue);
	}

	private static char firstChar(Object pValue) {
		String value = (String) pValue;
		return value == null || value.isEmpty() ? ' ' : value.charAt(0);
	}
}
