package com.torvatec.psdz.programmer;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.core.common.data.ecu.DiagAddresses;

/**
 * Joins several error messages into one text behind a fixed prefix, with "; " between entries.
 */
public class MsmExceptionMessageBuilder {

	private boolean mFirstEntry = true;

	private StringBuilder mStringBuilder = new StringBuilder();

	public MsmExceptionMessageBuilder() {
		// This replaces the builder from the field initializer, so the prefix is always present.
		// With no messages added, getMessage returns only the prefix.
		mStringBuilder = new StringBuilder("TSL distribution failed due to an error: ");
	}

	/**
	 * The separator goes only between entries, never straight after the prefix. Two calls with "A"
	 * and "B" give "<prefix>A; B".
	 */
	public void addMessage(String pMessage) {
		if (mFirstEntry) {
			mFirstEntry = false;
		} else {
			mStringBuilder.append("; ");
		}
		mStringBuilder.append(pMessage);
	}

	/**
	 * Prefixes the message with the FsCSM's diagnostic address as a hex string, then adds it as
	 * one entry.
	 */
	public void addMessage(DiagAddress pDiagAddress, String pMessage) {
		addMessage(new StringBuilder("FsCSM with diagnostic address ")
				.append(DiagAddresses.formatHexString(pDiagAddress)).append(" reports error: ").append(pMessage)
				.toString());
	}

	public String getMessage() {
		return mStringBuilder.toString();
	}

}
