/*
 * Carries one software security permission check: the common backend values and authentication
 * type go to the superclass, while this class keeps the prepared request plus SGBMID and VIN
 * lists. Both lists start empty, and no constructor or setter fills them, so callers add entries
 * through the getters. Equality and hash code use only these three members.
 */
package com.torvatec.psdz.securecoding.backend.data;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.CheckSwlSecurityPermissionRequest;
import com.torvatec.psdz.securitybackend.communication.data.AuthenticationType;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The parameters for a request to the Security Backend
 */
public class CheckSwlSecurityPermissionRequestParameter extends SwlSecRequestParameter {

	private final CheckSwlSecurityPermissionRequest mCheckSwlSecurityPermissionRequest;
	/**
	 * Returned directly by getSGBMIDs, so entries a caller adds land in this instance and change
	 * its equals and hashCode results.
	 */
	private final List<SGBMID> mSGBMIDs = new ArrayList<>();
	private final List<VIN> mVINs = new ArrayList<>();

	public CheckSwlSecurityPermissionRequestParameter(SecurityBackendRequestId pRequestId,
													  List<String> pSwlSecUrls,
													  String pClient,
													  String pSystem,
													  VIN pVIN,
													  int pRetries,
													  int pTimeout,
													  AuthenticationType pAuthenticationType,
													  CheckSwlSecurityPermissionRequest pCheckSwlSecurityPermissionRequest) {
		super(pRequestId, pSwlSecUrls, pClient, pSystem, pVIN, pRetries, pTimeout, pAuthenticationType);
		mCheckSwlSecurityPermissionRequest = pCheckSwlSecurityPermissionRequest;

	}

	public List<SGBMID> getSGBMIDs() {
		return mSGBMIDs;
	}

	public List<VIN> getVINs() {
		return mVINs;
	}

	public CheckSwlSecurityPermissionRequest getCheckSwlSecurityPermissionRequest() { return mCheckSwlSecurityPermissionRequest; }

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;

		CheckSwlSecurityPermissionRequestParameter other = (CheckSwlSecurityPermissionRequestParameter) obj;
		// A null request equals only another null request; otherwise the request's own equals
		// decides.
		if (mCheckSwlSecurityPermissionRequest == null) {
			if (other.getCheckSwlSecurityPermissionRequest() != null)
				return false;
		} else if (!mCheckSwlSecurityPermissionRequest.equals(other.getCheckSwlSecurityPermissionRequest()))
			return false;
		// List equality is element by element in order, so the same SGBMIDs in another order count
		// as different.
		if (!mSGBMIDs.equals(other.getSGBMIDs()))
			return false;
		if (!mVINs.equals(other.getVINs()))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Objects.hash tolerates null, so a null request adds 31; with a null request and two
		// empty lists the result is 31+31=62, then 62*31+1=1923, then 1923*31+1=59614.
		result = prime * result + Objects.hash(mCheckSwlSecurityPermissionRequest);
		result = prime * result + mSGBMIDs.hashCode();
		result = prime * result + mVINs.hashCode();
		return result;
	}
}
