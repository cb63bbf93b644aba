/*
 * Holds an NCD status map keyed by SGBMID, which must be non-null, and a flag for whether each NCD
 * is signed. The flag is stored as passed in, not derived from the map, and the getter returns the
 * stored map itself.
 */
package com.torvatec.psdz.api.data.securecoding;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.common.base.Precondition;

import java.util.Map;

import javax.annotation.Nonnull;

public class CheckNcdAvailabilityResultCto {

	private final boolean eachNcdSigned;
	private final Map<SGBMID, NcdStatusEto> detailedNcdStatus;

	public CheckNcdAvailabilityResultCto(@Nonnull final Map<SGBMID, NcdStatusEto> detailedNcdStatus,
			final boolean eachNcdSigned) {
		Precondition.notNull(detailedNcdStatus, "detailedNcdStatus");
		this.detailedNcdStatus = detailedNcdStatus;
		this.eachNcdSigned = eachNcdSigned;
	}

	/**
	 * @return the eachNcdSigned
	 */
	public boolean isEachNcdSigned() {
		return this.eachNcdSigned;
	}

	/**
	 * @return the detailedNcdStatus
	 */
	public Map<SGBMID, NcdStatusEto> getDetailedNcdStatus() {
		return this.detailedNcdStatus;
	}


}
