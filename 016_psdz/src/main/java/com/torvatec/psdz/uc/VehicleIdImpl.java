/*
 * Wraps a VehicleInfo that must not be null, which is rejected with error 55 at construction, and
 * exposes its id and diagnostic address.
 */
package com.torvatec.psdz.uc;

import com.torvatec.b2v.com.vehicle.VehicleInfo;
import com.torvatec.psdz.api.VehicleId;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

public class VehicleIdImpl implements VehicleId {

	VehicleInfo mRealInfo;

	public VehicleIdImpl(VehicleInfo pVehicleInfo) {
		if (pVehicleInfo == null) {
			throw new PSdZArgumentException(
					"P_2_1",
					55,
					"VehicleId must not be null", -1);
		}
		mRealInfo = pVehicleInfo;
	}

	public String getId() {
		return mRealInfo.getVehicleId();
	}

	public String getDiagAddressString() {
		return mRealInfo.getDiagAdr();
	}

	/**
	 * Joins id and diagnostic address with an underscore; for example, id A and address B give
	 * A_B.
	 */
	public String getAsString() {
		StringBuffer sb = new StringBuffer();
		sb.append(getId());
		sb.append('_');
		sb.append(getDiagAddressString());
		return sb.toString();
	}

	/**
	 * Package-private, so only same-package code can reach the wrapped VehicleInfo.
	 */
	VehicleInfo getRealInfo() {
		return mRealInfo;
	}
}
