/*
 * Carries an MCD error code, a vendor code, their descriptions and a free message, all fixed at
 * construction either from explicit values or by parsing bracketed key=value fields out of a
 * description string. The message id given to the localization layer is the base id with the MCD
 * error code ORed in, unless the constructor with an explicit PSdZ code was used. Vendor-code
 * texts are looked up under ids formed by ORing the vendor code into ERROR_CODE_MASK, falling back
 * to the stored vendor description. A vendor code of 0x8000 enables reading a numeric interface
 * code from the vendor description.
 */
package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.iconf.InterfaceConfigurator;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import org.apache.log4j.Logger;

public class PSdZMCDErrorException extends PSdZCommunicationException {

	private static final Logger SLOGGER = LoggerFactory.create();
	/**
	 * High bits ORed with the vendor code to build the message id used for vendor-code texts; also
	 * returned by getErrorCodeOffset.
	 */
	private static final int ERROR_CODE_MASK = 0x7F000000;
	private static final int COMMUNICATION_ERROR_CODE_MASK = 0xEA00;
	/**
	 * Each pattern captures the value of one bracketed field, e.g. "[ErrorCode=12]" yields "12";
	 * the closing bracket makes the lazy digit group still take every digit.
	 */
	private static final Pattern EC_PATTERN = Pattern.compile("\\[ErrorCode=([0-9]+?)\\]");
	private static final Pattern ECD_PATTERN = Pattern.compile("\\[ErrorCodeDescription=(.*?)\\]");
	private static final Pattern VC_PATTERN = Pattern.compile("\\[VendorCode=([0-9]+?)\\]");
	private static final Pattern VCD_PATTERN = Pattern.compile("\\[VendorCodeDescription=(.*?)\\]");

	/**
	 * True only when the constructor with an explicit PSdZ code ran; getMessageId then returns the
	 * base id unchanged.
	 */
	private boolean manualSetId = false;

	/**
	 * The MCD error number.
	 */
	private int mErrorCode;
	/**
	 * Describes the type of the error.
	 */
	private String mCodeDescription;
	/**
	 * The vendor specific error number.
	 */
	private int mVendorCode;
	/**
	 * Describes the vendor specific error.
	 */
	private String mVendorCodeDescription;
	/**
	 * Free text appended to the base message by getMessage and returned by getLocalizedMessage
	 * when no localized text exists.
	 */
	private final String mMessage;

	public PSdZMCDErrorException(@Nullable final String pMessage, @Nullable final ExecutionContext pContext, final int pErrorCode,
			final long pTimestamp, @Nullable final String pCodeDescription, final int pVendorCode,
			@Nullable final String pVendorCodeDescription) {
		// Passes the caller's timestamp and an empty argument array up, with no cause.
		super(PSdZErrorCodes.MCD_ERROR, pTimestamp, pContext, new Object[0]);
		mMessage = pMessage;
		mErrorCode = pErrorCode;
		mCodeDescription = pCodeDescription;
		mVendorCode = pVendorCode;
		mVendorCodeDescription = pVendorCodeDescription;
	}

	public PSdZMCDErrorException(@Nullable final String pMessage, @Nullable final ExecutionContext pContext, final int pErrorCode,
			@Nullable final String pCodeDescription, final int pVendorCode, @Nullable final String pVendorCodeDescription,
			@Nullable final Exception pE, @Nullable final Object[] pArgs) {

		super(PSdZErrorCodes.MCD_ERROR, pContext, pE, pArgs);
		mMessage = pMessage;
		mErrorCode = pErrorCode;
		mCodeDescription = pCodeDescription;
		mVendorCode = pVendorCode;
		mVendorCodeDescription = pVendorCodeDescription;
	}

	public PSdZMCDErrorException(@Nullable final String pMessage, @Nullable final String pErrorDescription,
			@Nullable final ExecutionContext pContext) {
		super(PSdZErrorCodes.MCD_ERROR, pContext, null, null);
		mMessage = pMessage;
		// A null description is matched as an empty string, which finds no error code and so ends
		// in the throw below.
		Matcher ecMatcher = EC_PATTERN.matcher(pErrorDescription != null ? pErrorDescription : "");
		if (ecMatcher.find() && ecMatcher.groupCount() > 0) {
			// Integer.parseInt throws NumberFormatException when the digits exceed the int range,
			// e.g. "[ErrorCode=3000000000]".
			mErrorCode = Integer.parseInt(ecMatcher.group(1));
		} else {
			SLOGGER.warn("unable to parse error code from job response parameters, maybe the error is not an MCDException, setting variables to default, parsed string was: '"
					+ pErrorDescription + "'");
			// Error code and vendor code are required: a missing one makes the constructor throw
			// PSdZStateException instead of finishing, while both descriptions are optional and
			// stay null when absent.
			throw new PSdZStateException(PSdZErrorCodes.NO_ERROR_CODE_FOUND_IN_EXCEPTION_STRING, pContext);
		}
		// Each matcher searches from the start, so field order in the string does not matter and
		// only the first match of each field is used.
		Matcher ecdMatcher = ECD_PATTERN.matcher(pErrorDescription);
		if (ecdMatcher.find() && ecdMatcher.groupCount() > 0) {
			mCodeDescription = ecdMatcher.group(1);
		}
		Matcher vcMatcher = VC_PATTERN.matcher(pErrorDescription);
		if (vcMatcher.find() && vcMatcher.groupCount() > 0) {
			mVendorCode = Integer.parseInt(vcMatcher.group(1));
		} else {
			SLOGGER.warn("unable to parse vendor code from D-Server, setting variables to default, parsed string was: '" + pErrorDescription + "'");
			throw new PSdZStateException(PSdZErrorCodes.NO_VENDOR_CODE_FOUND_IN_EXCEPTION_STRING, pContext);
		}
		// For "[ErrorCode=12][VendorCode=3]" the codes become 12 and 3 and both descriptions stay
		// null.
		Matcher vcdMatcher = VCD_PATTERN.matcher(pErrorDescription);
		if (vcdMatcher.find() && vcdMatcher.groupCount() > 0) {
			mVendorCodeDescription = vcdMatcher.group(1);
		}
	}

	public PSdZMCDErrorException(@Nullable final String pMessage, final int pErrorCode, @Nullable final String pCodeDescription,
			final int pVendorCode, @Nullable final String pVendorCodeDescription, @Nullable final ExecutionContext pContext,
			@Nullable final Throwable pCause, @Nullable final Object[] pArgs) {

		super(PSdZErrorCodes.MCD_ERROR, pContext, pCause, pArgs);
		mMessage = pMessage;
		mErrorCode = pErrorCode;
		mCodeDescription = pCodeDescription;
		mVendorCode = pVendorCode;
		mVendorCodeDescription = pVendorCodeDescription;

	}

	public PSdZMCDErrorException(@Nullable final String pMessage, final int pErrorCode, @Nullable final String pCodeDescription,
			final int pVendorCode, @Nullable final String pVendorCodeDescription, @Nullable final ExecutionContext pContext,
			@Nullable final Throwable pCause, @Nullable final Object[] pArgs, PSdZCode psdzErrorCode) {
		// Uses the given code in place of MCD_ERROR and sets manualSetId, so the message id is not
		// combined with the error code.
		super(psdzErrorCode, pContext, pCause, pArgs);
		mMessage = pMessage;
		mErrorCode = pErrorCode;
		mCodeDescription = pCodeDescription;
		mVendorCode = pVendorCode;
		mVendorCodeDescription = pVendorCodeDescription;
		manualSetId = true;
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	public String getCodeDescription() {
		return mCodeDescription;
	}

	public int getVendorCode() {
		return mVendorCode;
	}

	@Override
	public int getMessageId() {
		if (manualSetId) {
			return super.getMessageId();
		}
		// Merges the MCD error code in by bitwise OR, e.g. base id 0x100 and error code 0x23 give
		// 0x123; overlapping bits merge rather than add, so 0x101 with 0x23 also gives 0x123.
		return super.getMessageId() | mErrorCode;
	}

	@Override
	public String getMessage() {
		// Adds ": " only when the base text is non-empty. Base "Timeout" with message "retry"
		// gives "Timeout: retry", an empty base gives "retry", and a null message adds nothing.
		return super.getMessage() + (super.getMessage().length() > 0 ? ": " : "") + ((mMessage != null) ? mMessage : "");
	}

	@Override
	protected String getLocalizedMessage(final String pRessortID, final String pLanguageID, final int pMessageId) {
		// Falls back to the free message only when the base lookup yields null, so the result is
		// still null if that message is null too.
		final String text = super.getLocalizedMessage(pRessortID, pLanguageID, pMessageId);
		if (text != null) {
			return text;
		} else {
			return mMessage;
		}
	}

	public String getVendorCodeDescription() {
		return mVendorCodeDescription;
	}

	public String getTextForVendorCode() {
		return getTextForVendorCode(null, null);
	}

	public String getTextForVendorCodeForLanguageID(@Nullable final String pLanguageID) {

		return getTextForVendorCode(null, pLanguageID);
	}

	public String getTextForVendorCodeForRessort(@Nullable final String pRessortID) {

		return getTextForVendorCode(pRessortID, null);
	}

	public String getTextForVendorCode(@Nullable final String pRessortID, @Nullable final String pLanguageID) {

		// Goes through the override above, so a miss can return the base default text or the free
		// message instead of a vendor-specific entry.
		final String text = getLocalizedMessage(pRessortID, pLanguageID, ERROR_CODE_MASK | mVendorCode);

		// A text equal to this exception's own getMessage() is treated as having no
		// vendor-specific entry, and the stored vendor description is returned instead; a null
		// text is returned as is.
		if (getMessage().equals(text)) {

			return mVendorCodeDescription;
		} else {
			return text;
		}
	}

	public static int getErrorCodeOffset() {
		return ERROR_CODE_MASK;
	}

	public int getInterfaceErrorCode() {
		int errorCode = 0;

		// vendor code 0x8000 marks a hardware interface error; the code is the last word of the description
		if (mVendorCode == 0x8000 && mVendorCodeDescription != null) {

			// The code is taken from after the last space: "Interface error 42" gives 42. No
			// space, a trailing space or a non-numeric last word each leave the result at 0.
			final int index = mVendorCodeDescription.lastIndexOf(' ');
			if (index >= 0) {
				final String errorCodeText = mVendorCodeDescription.substring(index + 1);
				if (errorCodeText != null) {
					try {
						errorCode = Integer.parseInt(errorCodeText);
					} catch (final NumberFormatException e) {
						/* This happens if the code did not contain an integer. We just return the default */
					}
				}
			}
		}
		return errorCode;
	}

	public String getInterfaceErrorCodeDescription() {
		return getInterfaceErrorCodeDescription(null);
	}

	/**
	 * Returns "OK" for any vendor code other than 0x8000. Otherwise it returns the configurator's
	 * text for the parsed interface code, or a fixed text when no configurator is given.
	 */
	public String getInterfaceErrorCodeDescription(@Nullable InterfaceConfigurator pInterfaceConfigurator) {
		if (mVendorCode == 0x8000) {
			if (pInterfaceConfigurator != null) {
				return pInterfaceConfigurator.getErrorDescription(getInterfaceErrorCode());
			} else {
				return "HW-Interface Error";
			}
		} else {
			return "OK";
		}
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder(super.toString());
		// Codes are printed with Integer.toHexString, so a negative value shows as eight hex
		// digits in two's complement, e.g. -1 as ffffffff.
		sb.append(", MCD Error Code: 0x").append(Integer.toHexString(mErrorCode));
		sb.append(", MCD Error Code Description: ").append(mCodeDescription);
		sb.append(", Vendor Code: 0x").append(Integer.toHexString(mVendorCode));
		sb.append(", Vendor Code Description: ").append(mVendorCodeDescription);
		return sb.toString();
	}

}
