/*
 * Collects the outcome of an NCD calculation: calculated NCDs in one of two list forms, failures,
 * an optional VIN, and the SCB and SWL-sec results. Each constructor fills only the lists it
 * receives and sets the others to new empty ArrayLists. toString renders every list through the
 * private helpers, which join entries with a two-character separator and then strip the trailing
 * one.
 */
package com.torvatec.psdz.api.data.securecoding;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class CalculationNcdResultCto {
	
	/**
	 * Appended after every entry; bufferWithoutAdditionalComma relies on it being exactly two
	 * characters long.
	 */
	private static final String COMMA = ", ";
	
	private final List<CalculatedNcdsEto> mCalculatedNcds;
	private final List<CalculatedNcdEto> mCalculatedNcdList;
	private final List<FailureNcdEto> mFailureNcdList;
	private final String mVin;
	private final ScbResultCto mScbResult;
	private final SwlSecResultCto mSwlSecResult;

	/**
	 * Builds the result from the newer CalculatedNcdEto list plus failures, leaving
	 * mCalculatedNcds empty. Both list arguments are stored as given, with no null check.
	 */
	public CalculationNcdResultCto(final List<CalculatedNcdEto> pCalculatedNcdList, @Nullable final String pVin, @Nonnull final ScbResultCto pScbResult,  @Nonnull final SwlSecResultCto pSwlSecResult, final List<FailureNcdEto> pFailureNcdList) {
		mCalculatedNcds = new ArrayList<>();
		Precondition.notNull(mCalculatedNcds, "mCalculatedNcds");
		Precondition.notNull(pScbResult, "mScbResult");
		Precondition.notNull(pSwlSecResult, "mSwlSecResult");
		mCalculatedNcdList = pCalculatedNcdList;
		mFailureNcdList = pFailureNcdList;
		mVin = pVin;
		mScbResult =pScbResult;
		mSwlSecResult = pSwlSecResult;
	}

	/**
	 * Builds the result from the deprecated CalculatedNcdsEto list; the newer calculated list and
	 * the failure list become empty.
	 */
	public CalculationNcdResultCto(@Nonnull final List<CalculatedNcdsEto> calculatedNcds, @Nullable final String pVin, @Nonnull final ScbResultCto pScbResult, @Nonnull final SwlSecResultCto pSwlSecResult) {
		Precondition.notNull(calculatedNcds, "calculatedNcds");
		Precondition.notNull(pScbResult, "scbResult");
		Precondition.notNull(pSwlSecResult, "swlSecResult");
		mCalculatedNcds = calculatedNcds;
		mCalculatedNcdList = new ArrayList<>();
		mFailureNcdList = new ArrayList<>();
		mVin = pVin;
		mScbResult =pScbResult;
		mSwlSecResult = pSwlSecResult;
	}

	/**
	 * @return the calculatedNcds
	 */
	public List<CalculatedNcdsEto> getCalculatedNcds() {
		return mCalculatedNcds;
	}

	/**
	 * @return the vin
	 */
	public String getVin() {
		return mVin;
	}

	/**
	 * @return the scbResult
	 */
	public ScbResultCto getScbResult() {
		return mScbResult;
	}


	public SwlSecResultCto getSwlSecResult() {
		return mSwlSecResult;
	}
	
	/**
	 * Renders each entry as its NCD text, then "_btld_", then its bootloader, then ", ". The
	 * generic parameter lets both calculated-list fields share this method. Any element that is
	 * neither Eto type throws PSdZArgumentException with TYPE__IS_INVALID. Example: N1 with B1 and
	 * N2 with B2 give "N1_btld_B1, N2_btld_B2".
	 */
	private static<T>  String calculatedNcdAsString(List<T> pCalculatedNcdList) {
		StringBuilder buffer = new StringBuilder();
		for (T entry : pCalculatedNcdList) {
			if (entry instanceof CalculatedNcdEto) {
				buffer.append(((CalculatedNcdEto)entry).getNcd().toString() + "_btld_" + ((CalculatedNcdEto)entry).getBtld() + COMMA);
			}
			else if (entry instanceof CalculatedNcdsEto) {
				buffer.append(((CalculatedNcdsEto)entry).getNcd().toString() + "_btld_" + ((CalculatedNcdsEto)entry).getBtld() + COMMA);
			}
			else {
				throw new PSdZArgumentException(PSdZErrorCodes.TYPE__IS_INVALID, entry.getClass());				
			}
		}
		return bufferWithoutAdditionalComma(buffer);
	}
	
	/**
	 * Each failure becomes
	 * "btld_<btld>_<cafdId>#errorMessage_<msg>#errorCode_<code>#appErrorId_<id>", and entries are
	 * separated by ", "; the NCD itself is left out.
	 */
	private static String failureNcdAsString(List<FailureNcdEto> pFailuredNcdList) {
		StringBuilder buffer = new StringBuilder();
		for (FailureNcdEto entry : pFailuredNcdList) {
			buffer.append("btld_" + entry.getBtld() + "_" + entry.getCafdId() + "#" + "errorMessage_" + entry.getErrorMessage() + "#" + "errorCode_" + entry.getErrorCode() + "#" + "appErrorId_" + entry.getAppErrorId() + COMMA);
		}
		return bufferWithoutAdditionalComma(buffer);
	}

	/**
	 * Deletes the last two characters, the trailing ", ", only when the buffer is longer than two.
	 * An empty buffer gives "". Example: "x, " (length 3) becomes "x".
	 */
	private static String bufferWithoutAdditionalComma(StringBuilder buffer) {
		if (buffer.length() > 2) {
			buffer.delete(buffer.length() - 2, buffer.length());
		}
		return buffer.toString();
	}

	public List<CalculatedNcdEto> getCalculatedNcdList() {
		return mCalculatedNcdList;
	}

	public List<FailureNcdEto> getFailureNcdList() {
		return mFailureNcdList;
	}


	@Override
	public String toString() {
		// All three lists go through the helpers, so an unexpected element type in either
		// calculated list makes toString throw instead of returning.
		return "CalculationNcdResultCto [mCalculatedNcds=" + calculatedNcdAsString(mCalculatedNcds)
				+ ", mCalculatedNcdList=" + calculatedNcdAsString(mCalculatedNcdList) + ", mFailureNcdList=" + failureNcdAsString(mFailureNcdList) + ", vin="
				+ mVin + ", scbResult=" + mScbResult + ", mSwlSecResult=" + mSwlSecResult + "]";
	}

}
