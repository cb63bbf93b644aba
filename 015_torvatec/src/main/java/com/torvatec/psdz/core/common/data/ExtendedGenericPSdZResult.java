package com.torvatec.psdz.core.common.data;

import com.torvatec.psdz.common.base.StringUtil;

import java.util.Objects;

/**
 * Extension of the {@link GenericPsdzResultInternal} class, containing additional,
 * not mandatory fields, like the arbitrary optional tag name. Passing in
 * null for any field is a valid action.
 */
public class ExtendedGenericPSdZResult<T> extends GenericPsdzResultInternal<T> {

	private final String mTagName;

	/**
	 * Constructs a new {@link ExtendedGenericPSdZResult}.
	 */
	public ExtendedGenericPSdZResult(GenericPsdzResultInternal<T> pGenericPSdZResultInternal, String pTagName) {
		// Copies the three values out of the given result and does not keep that result. A null
		// argument throws.
		super(pGenericPSdZResultInternal.getResultObject(), pGenericPSdZResultInternal.getStatus(),
				pGenericPSdZResultInternal.getTimeStamp());
		this.mTagName = pTagName;
	}

	/**
	 * Optional name for categorization of psdz results. Can be null.
	 * 
	 * @return the name string or null
	 */
	public String getTagName() {
		return mTagName;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((mTagName == null) ? 0 : mTagName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// A plain GenericPsdzResultInternal is never equal here, and its own equals checks the
		// exact class, so equality stays symmetric. Tag names are compared null-safe.
		if (obj instanceof ExtendedGenericPSdZResult<?>) {
			return super.equals(obj) && Objects.equals(this.mTagName, ((ExtendedGenericPSdZResult<?>) obj).mTagName);
		}
		else {
			return false;
		}
	}

	@Override
	public String toString() {
		// The tag is shown only if it is not null, empty or whitespace. A null status throws.
		return "ExtendedGenericPSdZResult [" + "mResultObject=" + getResultObject() + ", mTimeStamp=" + getTimeStamp()
				+ ", mStatus=" + getStatus().getStringRepresentation() + (!StringUtil.isNullEmptyOrOnlyWhitespace(getTagName())
						? ", mTagName=" + this.mTagName + "]"
						: "]");
	}

}
