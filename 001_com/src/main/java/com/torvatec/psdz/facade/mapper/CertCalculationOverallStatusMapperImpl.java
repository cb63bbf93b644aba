/*
 * Converts certificate-calculation overall status values between the internal
 * certificate-management enum and the external Eto enum, in both directions. Each method returns
 * null for null input and maps each listed constant to the constant of the same name on the other
 * side. Any constant not listed ends in an IllegalArgumentException, so a constant added to either
 * enum without a matching case here fails when it is first mapped, not at compile time.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.CertCalculationOverallStatusEto;
import com.torvatec.psdz.certificate.management.data.CertCalculationOverallStatus;

public class CertCalculationOverallStatusMapperImpl implements CertCalculationOverallStatusMapper {

	@Override
	public CertCalculationOverallStatusEto mapToExternal(CertCalculationOverallStatus certCalculationOverallStatusInternal) {
		// A null status passes through as null instead of failing, so callers must be ready for a
		// null result.
		if ( certCalculationOverallStatusInternal == null ) {
			return null;
		}

		CertCalculationOverallStatusEto certCalculationOverallStatusEto;
		// The match is purely by name: for example, internal VIN_MALFORMED becomes external
		// VIN_MALFORMED, and DETAILED becomes DETAILED.
		switch ( certCalculationOverallStatusInternal ) {
			case OK: certCalculationOverallStatusEto = CertCalculationOverallStatusEto.OK;
				break;
			case ERROR: certCalculationOverallStatusEto = CertCalculationOverallStatusEto.ERROR;
				break;
			case MALFORMED: certCalculationOverallStatusEto = CertCalculationOverallStatusEto.MALFORMED;
				break;
			case UNKNOWN_VERSION: certCalculationOverallStatusEto = CertCalculationOverallStatusEto.UNKNOWN_VERSION;
				break;
			case EMPTY: certCalculationOverallStatusEto = CertCalculationOverallStatusEto.EMPTY;
				break;
			case CONFLICT: certCalculationOverallStatusEto = CertCalculationOverallStatusEto.CONFLICT;
				break;
			case DETAILED: certCalculationOverallStatusEto = CertCalculationOverallStatusEto.DETAILED;
				break;
			case VIN_MALFORMED: certCalculationOverallStatusEto = CertCalculationOverallStatusEto.VIN_MALFORMED;
				break;
			// Reached only by a constant outside the eight cases above; the message includes that
			// constant.
			default: throw new IllegalArgumentException( "Unexpected enum constant: " + certCalculationOverallStatusInternal );
		}

		return certCalculationOverallStatusEto;
	}

	@Override
	public CertCalculationOverallStatus mapToInternal(CertCalculationOverallStatusEto certCalculationOverallStatusExternal) {
		if ( certCalculationOverallStatusExternal == null ) {
			return null;
		}

		CertCalculationOverallStatus certCalculationOverallStatus;
		// This is the exact reverse of mapToExternal, so mapToInternal(mapToExternal(x)) returns x
		// for each of the eight listed constants.
		switch ( certCalculationOverallStatusExternal ) {
			case OK: certCalculationOverallStatus = CertCalculationOverallStatus.OK;
				break;
			case ERROR: certCalculationOverallStatus = CertCalculationOverallStatus.ERROR;
				break;
			case MALFORMED: certCalculationOverallStatus = CertCalculationOverallStatus.MALFORMED;
				break;
			case UNKNOWN_VERSION: certCalculationOverallStatus = CertCalculationOverallStatus.UNKNOWN_VERSION;
				break;
			case EMPTY: certCalculationOverallStatus = CertCalculationOverallStatus.EMPTY;
				break;
			case CONFLICT: certCalculationOverallStatus = CertCalculationOverallStatus.CONFLICT;
				break;
			case DETAILED: certCalculationOverallStatus = CertCalculationOverallStatus.DETAILED;
				break;
			case VIN_MALFORMED: certCalculationOverallStatus = CertCalculationOverallStatus.VIN_MALFORMED;
				break;
			// An external constant with no internal counterpart is rejected here rather than being
			// mapped to a default.
			default: throw new IllegalArgumentException( "Unexpected enum constant: " + certCalculationOverallStatusExternal );
		}

		return certCalculationOverallStatus;
	}
}
