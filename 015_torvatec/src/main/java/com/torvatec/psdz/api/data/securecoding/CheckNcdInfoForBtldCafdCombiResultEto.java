/*
 * Result of an NCD check over bootloader/CAFD combinations. It holds a required list of
 * NcdInfoForBtldCafdCombiEto and a caller-supplied flag for whether each NCD is signed. equals,
 * hashCode and toString all use exactly these two fields, so two results are equal when their
 * flags match and their lists are equal under List.equals. The constructor logs the finished
 * object at debug level.
 */
package com.torvatec.psdz.api.data.securecoding;

import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;

import java.util.List;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

public class CheckNcdInfoForBtldCafdCombiResultEto {
	
	/**
	 * Shared by all instances; used only for the constructor's debug output.
	 */
	private static final Logger S_LOGGER = LoggerFactory.create();

	private final boolean mEachNcdSigned;
	private final List<NcdInfoForBtldCafdCombiEto> mNcdInfoForBtldCafdCombiEto;

	public CheckNcdInfoForBtldCafdCombiResultEto(@Nonnull final List<NcdInfoForBtldCafdCombiEto> pNcdInfoForBtldCafdCombiEto,
			final boolean pEachNcdSigned) 
	{
		Precondition.notNull(pNcdInfoForBtldCafdCombiEto, "CheckNcdInfoForBtldCafdCombiResultEto");
		mNcdInfoForBtldCafdCombiEto = pNcdInfoForBtldCafdCombiEto;
		mEachNcdSigned = pEachNcdSigned;
		// Placed after both fields are assigned so the logged text shows the real values. The
		// toString argument is built even when debug output is off, because it is evaluated before
		// debug is called.
		S_LOGGER.debug(toString());
	}

	/**
	 * @return the eachNcdSigned
	 */
	public boolean isEachNcdSigned() {
		return mEachNcdSigned;
	}

	/**
	 * @return the ncdInfoForBtldCafdCombiEto
	 */
	public List<NcdInfoForBtldCafdCombiEto> getNcdInfoForBtldCafdCombiEto() {
		return mNcdInfoForBtldCafdCombiEto;
	}
	
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 are the values Boolean.hashCode returns for true and false, so the flag
		// contributes the same way a Boolean field would.
		result = prime * result + (mEachNcdSigned ? 1231 : 1237);
		result = prime * result + ((mNcdInfoForBtldCafdCombiEto == null) ? 0 : mNcdInfoForBtldCafdCombiEto.hashCode());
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
		CheckNcdInfoForBtldCafdCombiResultEto other = (CheckNcdInfoForBtldCafdCombiResultEto) obj;
		if (mEachNcdSigned != other.mEachNcdSigned)
			return false;
		// Two null lists count as equal; otherwise the list's own equals decides, comparing
		// elements in order.
		if (mNcdInfoForBtldCafdCombiEto == null) {
			if (other.mNcdInfoForBtldCafdCombiEto != null)
				return false;
		} else if (!mNcdInfoForBtldCafdCombiEto.equals(other.mNcdInfoForBtldCafdCombiEto))
			return false;
		return true;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("CheckNcdInfoForBtldCafdCombiResultEto [mEachNcdSigned=");
		builder.append(mEachNcdSigned);
		builder.append(", mNcdInfoForBtldCafdCombiEto=");
		builder.append(mNcdInfoForBtldCafdCombiEto);
		builder.append("]");
		return builder.toString();
	}
	
	
}
