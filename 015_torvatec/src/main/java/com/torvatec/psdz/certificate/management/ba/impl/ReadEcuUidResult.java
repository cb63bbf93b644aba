/*
 * Holds the outcome of reading ECU UIDs: the UID read for each ECU and the failures for ECUs that
 * could not be read. The no-argument constructor starts with an empty map and set. The other
 * constructor requires both to be non-null and keeps the given objects themselves, so later
 * changes a caller makes to them show through the getters.
 */
package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.core.common.data.EcuUid;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

public class ReadEcuUidResult{
	private Map<ECUIdentifier, EcuUid> mEcuUids = new HashMap<>();
	private Set<EcuFailureResponse> mFailures = new HashSet<>();

	public ReadEcuUidResult(){
	}

	public ReadEcuUidResult(@Nonnull Map<ECUIdentifier, EcuUid> pEcuUids, @Nonnull Set<EcuFailureResponse> pFailures){
		Precondition.notNull(pEcuUids, "pEcuUids");
		Precondition.notNull(pFailures, "pFailures");
		mEcuUids = pEcuUids;
		mFailures = pFailures;
	}

	public Map<ECUIdentifier, EcuUid> getEcuUids(){
		return mEcuUids;
	}

	public Set<EcuFailureResponse> getEcuFailureResponse(){
		return mFailures;
	}

	/**
	 * No null check here, unlike the constructor; a null failure set hashes as 0 and, in equals,
	 * matches only another null set.
	 */
	public void setEcuFailureResponse(Set<EcuFailureResponse> pFailures){
		mFailures = pFailures;
	}

	@Override
	public int hashCode(){
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mEcuUids == null) ? 0 : mEcuUids.hashCode());
		result = prime * result + ((mFailures == null) ? 0 : mFailures.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj){
		if(this == obj)
			return true;
		if(obj == null)
			return false;
		if(getClass() != obj.getClass())
			return false;
		ReadEcuUidResult other = (ReadEcuUidResult) obj;
		if(mEcuUids == null){
			if(other.mEcuUids != null)
				return false;
		} else if(!mEcuUids.equals(other.mEcuUids))
			return false;
		if(mFailures == null){
			if(other.mFailures != null)
				return false;
		} else if(!mFailures.equals(other.mFailures))
			return false;
		return true;
	}
}
