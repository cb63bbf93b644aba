/*
 * Holds a required list of DetailedNcdInfoEto and a caller-supplied flag for whether each NCD is
 * signed, with value equality over both fields. getDetailedNcdStatus returns that list. There is
 * no toString override.
 */
package com.torvatec.psdz.api.data.securecoding;

import com.torvatec.psdz.common.base.Precondition;

import java.util.List;

import javax.annotation.Nonnull;

public class CheckNcdResultEto {

	private final boolean eachNcdSigned;
	private final List<DetailedNcdInfoEto> mDetailedNcdInfoEto;

	public CheckNcdResultEto(@Nonnull final List<DetailedNcdInfoEto> pDetailedNcdInfoEto,
			final boolean eachNcdSigned) {
		Precondition.notNull(pDetailedNcdInfoEto, "DetailedNcdInfo");
		mDetailedNcdInfoEto = pDetailedNcdInfoEto;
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
	public List<DetailedNcdInfoEto> getDetailedNcdStatus() {
		return mDetailedNcdInfoEto;
	}
	
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the same true/false constants as Boolean.hashCode. Both fields feed the hash, just
		// as both are compared in equals, so equal objects hash alike.
		result = prime * result + (eachNcdSigned ? 1231 : 1237);
		result = prime * result + ((mDetailedNcdInfoEto == null) ? 0 : mDetailedNcdInfoEto.hashCode());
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
		CheckNcdResultEto other = (CheckNcdResultEto) obj;
		// The flag is compared first. List equality then follows the List contract, element by
		// element and in order, using DetailedNcdInfoEto.equals.
		if (eachNcdSigned != other.eachNcdSigned)
			return false;
		if (mDetailedNcdInfoEto == null) {
			if (other.mDetailedNcdInfoEto != null)
				return false;
		} else if (!mDetailedNcdInfoEto.equals(other.mDetailedNcdInfoEto))
			return false;
		return true;
	}
}
