package com.torvatec.psdz.programmer;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.common.base.codes.PSdZCode;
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
	/**
	 * @param pSource the class that collects the messages (kept for the same prefix as the no-arg
	 *            form)
	 */
	public MsmExceptionMessageBuilder(Class<?> pSource) {
		this();
	}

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

	/** The message of pCode for an FsCSM, with its arguments, in the context of the MSM job pContext. */
	public void addMessage(DiagAddress pDiagAddress, PSdZCode pCode, Object[] pArgs, PSdZCode pContext) {
		addMessage(pDiagAddress, new StringBuilder(pContext.getMessage()).append(": ").append(format(pCode, pArgs)).toString());
	}

	public void addMessage(DiagAddress pDiagAddress, String pMessage, PSdZCode pContext) {
		addMessage(pDiagAddress, new StringBuilder(pContext.getMessage()).append(": ").append(pMessage).toString());
	}

	/** The message of pCode with its single argument. */
	public void addMessage(PSdZCode pCode, Object pArg) {
		addMessage(format(pCode, new Object[] {pArg}));
	}

	/** Replaces %0, %1, ... in the code's message by the arguments. */
	private static String format(PSdZCode pCode, Object[] pArgs) {
		String message = pCode.getMessage();
		for (int i = pArgs.length - 1; i >= 0; i--) {
			message = message.replace("%" + i, String.valueOf(pArgs[i]));
		}
		return message;
	}

	public String getMessage() {
		return mStringBuilder.toString();
	}

}
