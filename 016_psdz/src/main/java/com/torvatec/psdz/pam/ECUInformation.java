/*
 * Holds the bus, address and flash-speed details of one ECU, checked once in the constructor; no
 * field is reassigned afterwards. The three object arguments must be non-null, while the numeric
 * values and the individual-data flag are stored as given without range checks. toString joins the
 * detail info, bus channels, address, speeds and bus name into one line.
 */
package com.torvatec.psdz.pam;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUDetailInfo;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

/**
 * Provides detailed information about an ECU.
 */
public class ECUInformation {
	
	private ECUDetailInfo mECUDetailInfo;
	private boolean mHasIndividualData;
	private long mBusChannels;
	private DiagAddress mDiagAddress;
	private long mFlashWriteSpeed;
	private long mBusSpeed;
	private BusName mBusName;
	
	public ECUInformation(ECUDetailInfo pECUDetailInfo, long pBusChannels, DiagAddress pDiagAddress,
			long pFlashWriteSpeed, long pBusSpeed, BusName pBusName, boolean pHasIndividualData){
		// The DiagAddress check comes first because the other two errors report its offset; a null
		// address itself reports -1 instead.
		if (pDiagAddress==null) {
			throw new PSdZArgumentException("P_2_1", 336, "DiagAddress is null", -1);
		}
		if (pECUDetailInfo==null) {
			throw new PSdZArgumentException("P_2_1", 335, "ECUDetailInfo is null", pDiagAddress.getOffsetAsInt());
		}
		if (pBusName==null) {
			throw new PSdZArgumentException("P_2_1", 337, "BusName is null", pDiagAddress.getOffsetAsInt());
		}
		mECUDetailInfo=pECUDetailInfo;
		mBusChannels=pBusChannels;
		mDiagAddress=pDiagAddress;
		mFlashWriteSpeed=pFlashWriteSpeed;
		mBusSpeed=pBusSpeed;
		mBusName=pBusName;
		mHasIndividualData=pHasIndividualData;
	}
	
	public ECUDetailInfo getECUDetailInfo() {
		return mECUDetailInfo;
	}

	public long getBusChannels() {
		return mBusChannels;
	}

	public BusName getBusName() {
		return mBusName;
	}

	public long getBusSpeed() {
		return mBusSpeed;
	}

	public DiagAddress getDiagAddress() {
		return mDiagAddress;
	}

	public long getFlashWriteSpeed() {
		return mFlashWriteSpeed;
	}

	public boolean isHasIndividualData() {
		return mHasIndividualData;
	}

	/**
	 * The flag from isHasIndividualData is left out. The three objects supply their own text, so
	 * the result reads like the detail info text followed by ", BusChannels=3".
	 */
	public String toString() {
		StringBuffer buff=new StringBuffer();
		buff.append(mECUDetailInfo.toString());
		buff.append(", BusChannels=").append(mBusChannels);
		buff.append(", ").append(mDiagAddress.toString());
		buff.append(", FlashWriteSpeed=").append(mFlashWriteSpeed);
		buff.append(", BusSpeed=").append(mBusSpeed);
		buff.append(", BusName=").append(mBusName);
		return buff.toString();
	}
	
}
