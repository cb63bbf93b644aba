package com.torvatec.psdz.coding.common.data;

import com.torvatec.psdz.api.data.SGBMID;

import java.util.Collection;
import java.util.Map;

/**
 * Result of the identical-version check for CAFDs. The collections are stored as given, not
 * copied, and any of them may be null.
 */
public class IdenticalVersionOfCafdResult {

	/** determines if the CAF data set is identical */
	private boolean mIsIdentical;

	/** list of the missing CAFD's */
	private Collection<String> mMissingCafds;

	/**
	 * The reference is final and has no setter, but the map's contents can still change through
	 * the getter.
	 */
	private final Map<SGBMID, CodingVersion> mCodingVersions;

	/**
	 * Creates a new object with the given params.
	 * 
	 * @param pIsIdentical TRUE, if the SGBD's were of the same version. Otherwise,
	 *                     FALSE.
	 * @param pMissingCafds list of missing CAFDs
	 * @param pCodingVersions coding versions per SGBMID
	 */
	public IdenticalVersionOfCafdResult(boolean pIsIdentical, Collection<String> pMissingCafds,
			final Map<SGBMID, CodingVersion> pCodingVersions) {
		mIsIdentical = pIsIdentical;
		mMissingCafds = pMissingCafds;
		mCodingVersions = pCodingVersions;
	}

	/**
	 * @return the isIdentical
	 */
	public boolean isIdentical() {
		return mIsIdentical;
	}

	/**
	 * @param pIsIdentical the isIdentical to set
	 */
	public void setIdentical(boolean pIsIdentical) {
		this.mIsIdentical = pIsIdentical;
	}

	/**
	 * @return the missingCafds
	 */
	public Collection<String> getMissingCafds() {
		return mMissingCafds;
	}

	/**
	 * @param pMissingCafds the missingCafds to set
	 */
	public void setMissingCafds(Collection<String> pMissingCafds) {
		this.mMissingCafds = pMissingCafds;
	}

	public Map<SGBMID, CodingVersion> getCodingVersions() {
		return mCodingVersions;
	}

	@Override
	public int hashCode() {
		// Uses the same three fields as equals, so equal objects hash alike. 1231 and 1237 are the
		// values Boolean.hashCode gives. Because the fields are mutable, the hash changes after a
		// setter call.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mCodingVersions == null) ? 0 : mCodingVersions.hashCode());
		result = prime * result + (mIsIdentical ? 1231 : 1237);
		result = prime * result + ((mMissingCafds == null) ? 0 : mMissingCafds.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Class equality, not instanceof, so an instance never equals an instance of a subclass.
		if (getClass() != obj.getClass())
			return false;
		IdenticalVersionOfCafdResult other = (IdenticalVersionOfCafdResult) obj;
		if (mCodingVersions == null) {
			if (other.mCodingVersions != null)
				return false;
		} else if (!mCodingVersions.equals(other.mCodingVersions))
			return false;
		if (mIsIdentical != other.mIsIdentical)
			return false;
		if (mMissingCafds == null) {
			if (other.mMissingCafds != null)
				return false;
		} else if (!mMissingCafds.equals(other.mMissingCafds))
			return false;
		return true;
	}
}
