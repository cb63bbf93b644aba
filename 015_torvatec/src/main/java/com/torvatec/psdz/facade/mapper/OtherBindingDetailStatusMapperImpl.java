/*
 * Converts an external binding-detail status into a new internal one by copying the ECU name and
 * the rollen name and translating the status enum through map. mapEntityTo hands only the enum
 * field to map, so a missing status on the input becomes a missing status on the output instead of
 * an error. Both methods return null for null input.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuSecCheckingStatusEto;
import com.torvatec.psdz.api.data.certificate.OtherBindingDetailStatusCto;
import com.torvatec.psdz.certificate.management.data.EcuSecCheckingStatus;
import com.torvatec.psdz.certificate.management.data.OtherBindingDetailStatus;

public class OtherBindingDetailStatusMapperImpl extends OtherBindingDetailStatusMapper {

	public OtherBindingDetailStatusMapperImpl() {
		super();
	}

	@Override
	public OtherBindingDetailStatus mapEntityTo(OtherBindingDetailStatusCto pOtherBindingDetailStatus) {
		// A null source gives a null result, so callers can pass optional values straight through.
		if (pOtherBindingDetailStatus == null) {
			return null;
		}

		OtherBindingDetailStatus otherBindingDetailStatus = new OtherBindingDetailStatus();

		otherBindingDetailStatus.setEcuName(pOtherBindingDetailStatus.getEcuName());
		otherBindingDetailStatus.setRollenName(pOtherBindingDetailStatus.getRollenName());
		// map returns null for a null status, so this field is null on the result whenever it is
		// null on the input.
		otherBindingDetailStatus.setOtherBindingStatus(map(pOtherBindingDetailStatus.getOtherBindingStatus()));

		return otherBindingDetailStatus;
	}

	@Override
	public EcuSecCheckingStatus map(EcuSecCheckingStatusEto pValue) {
		if (pValue == null) {
			return null;
		}

		EcuSecCheckingStatus ecuSecCheckingStatus;
		// Each case matches a constant by name. An external constant that has no case here falls
		// to default and throws instead of returning a value.
		switch (pValue) {
		case OK:
			ecuSecCheckingStatus = EcuSecCheckingStatus.OK;
			break;
		case UNCHECKED:
			ecuSecCheckingStatus = EcuSecCheckingStatus.UNCHECKED;
			break;
		case MALFORMED:
			ecuSecCheckingStatus = EcuSecCheckingStatus.MALFORMED;
			break;
		case EMPTY:
			ecuSecCheckingStatus = EcuSecCheckingStatus.EMPTY;
			break;
		case INCOMPLETE:
			ecuSecCheckingStatus = EcuSecCheckingStatus.INCOMPLETE;
			break;
		case SECURITY_ERROR:
			ecuSecCheckingStatus = EcuSecCheckingStatus.SECURITY_ERROR;
			break;
		case WRONG_VIN17:
			ecuSecCheckingStatus = EcuSecCheckingStatus.WRONG_VIN17;
			break;
		case CHECK_STILL_RUNNING:
			ecuSecCheckingStatus = EcuSecCheckingStatus.CHECK_STILL_RUNNING;
			break;
		case ISSUER_CERT_ERROR:
			ecuSecCheckingStatus = EcuSecCheckingStatus.ISSUER_CERT_ERROR;
			break;
		case WRONG_ECU_UID:
			ecuSecCheckingStatus = EcuSecCheckingStatus.WRONG_ECU_UID;
			break;
		case DECRYPTION_ERROR:
			ecuSecCheckingStatus = EcuSecCheckingStatus.DECRYPTION_ERROR;
			break;
		case OWN_CERT_NOT_PRESENT:
			ecuSecCheckingStatus = EcuSecCheckingStatus.OWN_CERT_NOT_PRESENT;
			break;
		case OUTDATED:
			ecuSecCheckingStatus = EcuSecCheckingStatus.OUTDATED;
			break;
		case OTHER:
			ecuSecCheckingStatus = EcuSecCheckingStatus.OTHER;
			break;
		case UNDEFINED:
			ecuSecCheckingStatus = EcuSecCheckingStatus.UNDEFINED;
			break;
		default:
			throw new IllegalArgumentException("Unexpected enum constant: " + pValue);
		}

		return ecuSecCheckingStatus;
	}
}
