package com.torvatec.esys.domain.kds.model;

import com.torvatec.esys.commons.Messages;

/**
 * KDS status information while repairing/pairing KDS nodes.<br/>
 * <br/>
 * In case of <code>KdsStatusEnum.UNKNOWN</code> the status is not available
 * in {@link KdsStatusEnum}.
 * 
 *
 */
public enum KdsStatusEnum {

	/**
	 * SUCCESS and ERROR hold localized message texts, the others fixed status strings, so compare
	 * the enum constants rather than getStatus.
	 */
	SUCCESS(Messages.getString("C719")),
	PARTIAL_MASTER_OK_CLIENT_OK("MASTER_OK_CLIENT_OK"),
	PARTIAL_MASTER_OK_CLIENT_INVALID("MASTER_OK_CLIENT_INVALID"),
	PARTIAL_MASTER_INVALID_CLIENT_OK("MASTER_INVALID_CLIENT_OK"),
	PARTIAL_MASTER_INVALID_CLIENT_INVALID("MASTER_INVALID_CLIENT_INVALID"),
	PARTIAL_ERROR_CLIENT_NOT_PAIRED("ERROR_CLIENT_NOT_PAIRED"), ERROR(
			Messages.getString("C718")), UNKNOWN("UNKNOWN");

	private String status;

	private KdsStatusEnum(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

}
