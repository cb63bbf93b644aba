/*
 * Holds one immutable set of tester-present control instructions: a disable-all flag, links to
 * disable, links to enable and optional communication parameters. Lists are copied on the way in
 * and on the way out, so callers cannot change stored state. The string methods format links and
 * parameters for logging, and isStopOfAllLinksNeeded picks out the one case of stopping every link
 * with nothing to enable.
 */
package com.torvatec.psdz.vehicle.connection.data.testerpresent;

import asam.d.MCDRequestParameter;

import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.Immutable;

/**
 * Container class for <code>TP Control</code> start/stop information
 * 
 */
@Immutable
public final class TPControl {

	private final boolean mDisableAll;
	private final List<TPLink> mDisableLinks;
	private final List<TPLink> mEnableLinks;
	private final MCDRequestParameter mCommunicationParameters;

	/**
	 * Shared placeholder with the flag off, no links and no parameters; isStopOfAllLinksNeeded is
	 * false for it.
	 */
	public static final TPControl TPCONTROL_NOT_AVAILABLE = new TPControl(false, new ArrayList<TPLink>(),
			new ArrayList<TPLink>(), null);

	public TPControl(boolean pDisableAll, @Nonnull List<TPLink> pDisableLinks, @Nonnull List<TPLink> pEnableLinks,
			@Nullable MCDRequestParameter pCommunicationParameters) {
		Precondition.notNull(pDisableLinks, "pDisableLinks");
		Precondition.notNull(pEnableLinks, "pEnableLinks");

		Precondition.notNull(pEnableLinks, "pEnableLinks");
		mDisableAll = pDisableAll;
		// Copies so that later changes to the caller's lists do not reach this instance.
		mDisableLinks = new ArrayList<>(pDisableLinks);
		mEnableLinks = new ArrayList<>(pEnableLinks);
		mCommunicationParameters = pCommunicationParameters;
	}

	public boolean isDisableAll() {
		return mDisableAll;
	}

	/**
	 * Each call returns a fresh copy; changing it has no effect on this instance.
	 */
	public List<TPLink> getDisableLinks() {
		return new ArrayList<TPLink>(mDisableLinks);
	}

	public List<TPLink> getEnableLinks() {
		return new ArrayList<TPLink>(mEnableLinks);
	}

	/**
	 * Retrieves the parameter object in a formatted String. It is
	 * <code>null</code> if no parameters for TP Control exist
	 */
	public String getCommunicationParameters() {
		// Formats through ParameterUtil only when parameters exist; otherwise the caller gets
		// null.
		return mCommunicationParameters != null
				? ParameterUtil.createLoggingFromGivenCommunicationParameters(mCommunicationParameters)
				: null;
	}

	public String getDisableLinksAsString() {
		return convertTPLinkListToString(mDisableLinks);
	}

	public String getEnableLinksAsString() {
		return convertTPLinkListToString(mEnableLinks);
	}

	/**
	 * Builds a string such as "[ a on x, b on y ]" from logical link and bus names; the comma is
	 * skipped after the last element, and an empty list yields "[  ]".
	 */
	private static String convertTPLinkListToString(List<TPLink> pTPLinks) {
		String tpLinksAsString = "";
		for (int i = 0; i < pTPLinks.size(); i++) {
			TPLink tpLink = pTPLinks.get(i);
			tpLinksAsString += tpLink.getLogicalLinkName() + " on " + tpLink.getBusName();
			if (i != (pTPLinks.size() - 1)) {
				tpLinksAsString += ", ";
			}
		}
		return "[ " + tpLinksAsString + " ]";
	}

	/**
	 * Checks if we want to stop TP on all links without starting another connection
	 */
	public boolean isStopOfAllLinksNeeded() {
		// True only when the flag is set and both lists are empty; any listed link, to disable or
		// to enable, makes it false.
		return mDisableAll == true && mDisableLinks.isEmpty() && mEnableLinks.isEmpty();
	}

	/**
	 * Covers the flag and both lists but not the communication parameters, matching equals; 1231
	 * and 1237 are the values Boolean.hashCode uses.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (mDisableAll ? 1231 : 1237);
		result = prime * result + ((mDisableLinks == null) ? 0 : mDisableLinks.hashCode());
		result = prime * result + ((mEnableLinks == null) ? 0 : mEnableLinks.hashCode());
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
		if (getClass() != obj.getClass()) {
			return false;
		}
		TPControl other = (TPControl) obj;
		if (mDisableAll != other.mDisableAll) {
			return false;
		}
		if (mDisableLinks == null) {
			if (other.mDisableLinks != null) {
				return false;
			}
		} else if (!mDisableLinks.equals(other.mDisableLinks)) {
			return false;
		}
		if (mEnableLinks == null) {
			if (other.mEnableLinks != null) {
				return false;
			}
		} else if (!mEnableLinks.equals(other.mEnableLinks)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "TPControl [mDisableAll=" + mDisableAll + ", mDisableLinks=" + mDisableLinks + ", mEnableLinks="
				+ mEnableLinks + "]";
	}
}
