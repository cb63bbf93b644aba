/*
 * Describes the NCD of one CAFD/bootloader pair: its status, coding version and diagnostic
 * addresses. The five final fields are set once and may be null, since the constructor checks
 * nothing. equals and hashCode cover all five fields null-safely, and CheckNcdResultEto's equality
 * depends on them when it compares its lists.
 */
package com.torvatec.psdz.api.data.securecoding;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;

import java.util.List;

public class DetailedNcdInfoEto {
	
	private final SGBMID mBtld;
	private final SGBMID mCafd;
	private final NcdStatusEto mNcdStatusEto;
	private final String mCodingVersion;
	private final List<DiagAddressCto> mDiagAddressesCto;
	
	/**
	 * Takes the CAFD before the bootloader, the reverse of the field order. Both are SGBMID, so
	 * swapping them still compiles.
	 */
	public DetailedNcdInfoEto(SGBMID pCafd, SGBMID pBtld, NcdStatusEto pNcdStatusEto, String pCodingversion, List<DiagAddressCto> pDiagAddressesCto) {
		mBtld = pBtld;
		mCafd = pCafd;
		mNcdStatusEto = pNcdStatusEto;
		mCodingVersion = pCodingversion;
		mDiagAddressesCto = pDiagAddressesCto;
	}
	
	public SGBMID getBtld() {
		return mBtld;
	}
	
	public SGBMID getCafd() {
		return mCafd;
	}
	
	public NcdStatusEto getNcdStatusEto() {
		return mNcdStatusEto;
	}
	
	public String getCodingVersion() {
		return mCodingVersion;
	}
	
	public List<DiagAddressCto> getDiagAddressesCto() {
		return mDiagAddressesCto;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash visits fields in a different order than the constructor; it only has to cover
		// the same fields that equals compares.
		result = prime * result + ((mBtld == null) ? 0 : mBtld.hashCode());
		result = prime * result + ((mCafd == null) ? 0 : mCafd.hashCode());
		result = prime * result + ((mCodingVersion == null) ? 0 : mCodingVersion.hashCode());
		result = prime * result + ((mDiagAddressesCto == null) ? 0 : mDiagAddressesCto.hashCode());
		result = prime * result + ((mNcdStatusEto == null) ? 0 : mNcdStatusEto.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DetailedNcdInfoEto other = (DetailedNcdInfoEto) obj;
		if (mBtld == null) {
			if (other.mBtld != null)
				return false;
		} else if (!mBtld.equals(other.mBtld))
			return false;
		if (mCafd == null) {
			if (other.mCafd != null)
				return false;
		} else if (!mCafd.equals(other.mCafd))
			return false;
		if (mCodingVersion == null) {
			if (other.mCodingVersion != null)
				return false;
		} else if (!mCodingVersion.equals(other.mCodingVersion))
			return false;
		// Addresses are compared with List.equals, so the same addresses in a different order make
		// two objects unequal.
		if (mDiagAddressesCto == null) {
			if (other.mDiagAddressesCto != null)
				return false;
		} else if (!mDiagAddressesCto.equals(other.mDiagAddressesCto))
			return false;
		// Status is compared by identity, which is correct for enum constants and also covers null
		// on either side.
		if (mNcdStatusEto != other.mNcdStatusEto)
			return false;
		return true;
	}
}
