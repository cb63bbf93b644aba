package com.torvatec.psdz.api.data.securecoding;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.common.base.LoggerFactory;

import org.apache.log4j.Logger;

/**
 * 
 * Class used to store the configuration of one Bootloader SGBM-ID and one CAFD
 * SGBM-ID together with the NCD status and coding version
 *
 */
public class NcdInfoForBtldCafdCombiEto {

	/** NCD status */
	private final NcdStatusEto mNcdStatusEto;
	/** CAFD SGBM ID */
	private final SGBMID mCafd;
	/** Bootloader SGBM ID */
	private final SGBMID mBtld;

	/** Coding version */
	private final String mCodingVersion;

	/**
	 * Not read by any method of this class.
	 */
	private static final Logger S_LOGGER = LoggerFactory.create();

	/**
	 * This constructor initializes all values of the object
	 * 
	 * @param pCafd            CAFD SGBM ID
	 * @param pBtld            Bootloader SGBM ID
	 * @param pNcdStatusEto    NCD status
	 * @param pCodingversion   Coding version
	 */
	public NcdInfoForBtldCafdCombiEto(SGBMID pCafd, SGBMID pBtld, NcdStatusEto pNcdStatusEto,
			String pCodingversion) {
		// No argument is checked, so any field may be null; hashCode, equals and toString all
		// tolerate null fields.
		mBtld = pBtld;
		mCafd = pCafd;
		mNcdStatusEto = pNcdStatusEto;
		mCodingVersion = pCodingversion;
	}

	/**
	 * 
	 * @return SGBMID Bootloader SGBM ID
	 */
	public SGBMID getBtld() {
		return mBtld;
	}

	/**
	 * 
	 * @return SGBMID CAFD SGBM ID
	 */
	public SGBMID getCafd() {
		return mCafd;
	}

	/**
	 * 
	 * @return {@link NcdStatusEto} NCD status
	 */
	public NcdStatusEto getNcdStatusEto() {
		return mNcdStatusEto;
	}

	public String getCodingVersion() {
		return mCodingVersion;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// hashCode covers exactly the four fields that equals compares, so equal objects get equal
		// hashes. A null field contributes 0.
		result = prime * result + ((mBtld == null) ? 0 : mBtld.hashCode());
		result = prime * result + ((mCafd == null) ? 0 : mCafd.hashCode());
		result = prime * result + ((mCodingVersion == null) ? 0 : mCodingVersion.hashCode());
		result = prime * result + ((mNcdStatusEto == null) ? 0 : mNcdStatusEto.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// The exact classes must match, so an instance of a subclass is never equal to an instance
		// of this class.
		if (getClass() != obj.getClass()) {
			return false;
		}
		NcdInfoForBtldCafdCombiEto other = (NcdInfoForBtldCafdCombiEto) obj;
		if (mBtld == null) {
			if (other.mBtld != null) {
				return false;
			}
		} else if (!mBtld.equals(other.mBtld)) {
			return false;
		}
		if (mCafd == null) {
			if (other.mCafd != null) {
				return false;
			}
		} else if (!mCafd.equals(other.mCafd)) {
			return false;
		}
		if (mCodingVersion == null) {
			if (other.mCodingVersion != null) {
				return false;
			}
		} else if (!mCodingVersion.equals(other.mCodingVersion)) {
			return false;
		}
		// The status is an enum, so comparing by reference is enough and also covers the case
		// where both are null.
		if (mNcdStatusEto != other.mNcdStatusEto) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("NcdInfoForBtldCafdCombiEto [mBtld=");
		builder.append(mBtld);
		builder.append(", mCafd=");
		builder.append(mCafd);
		builder.append(", mNcdStatusEto=");
		builder.append(mNcdStatusEto);
		builder.append(", mCodingVersion=");
		builder.append(mCodingVersion);
		builder.append("]");
		return builder.toString();
	}

}
