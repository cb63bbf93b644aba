package com.torvatec.psdz.tal;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TalGenerationReport;
import com.torvatec.psdz.api.exceptions.PSdZTalGenerationException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZCode;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * Provides utility functions useful during TAL generation.
 */
public final class TALGeneratorHelper {

	/**
	 * Holds only static helpers and is never instantiated.
	 */
	private TALGeneratorHelper() {

	}

	/**
	 * This function is central for setting a disabled TAL-Line:
	 * <br/>
	 * <br/>
	 * 
	 * <ul>
	 * <li> nothing is done if the TAL-Line has an {@link ExecutionStatus} of
	 * <code>ExecutionStatus.INACTIVE</code>
	 * <li> a TalGenerationException is created, with the given code and params
	 * <li> a TalGenerationReport is created on the given TAL or it's
	 * extended with the exception created above; the exception id is
	 * taken from the report
	 * <li> <code>pSetReference</code> determines if a reference to the id of
	 * the exception created above will be set on the TAL-Line (and if set,
	 * also on the TACATs and TAs of the given TAL-Line)
	 * <li> references are only set on the TAL-Line, TACATs and TAs with an
	 * {@link ExecutionStatus} of <code>ExecutionStatus.NOT_EXECUTABLE</code>
	 * </ul>
	 * 
	 * @param pTAL
	 *            the tal, its report structure will be expanded
	 * @param pTalLine
	 *            the tal line the report of pTAL is extended with, with its
	 *            given TACATs and TAs, which may be marked
	 * @param pSetReference
	 *            the reference to the exception id of the generated
	 *            report will be set on the tal line as well as to its TACATs and
	 *            TAs if this is set to true, otherwise not
	 * @param code
	 *            the code to be used for this exception, which states the
	 *            reason for that
	 * @param params
	 *            the params to be used for this exception, which states the
	 *            reason for that too
	 */
	static void handlePossibleDisabledTalLine(@Nonnull final TAL pTAL, @Nonnull final TALLine pTalLine,
			final boolean pSetReference, @Nonnull final PSdZCode code, final Object... params) {
		Precondition.notNull(pTAL, "pTAL"); //$NON-NLS-1$
		Precondition.notNull(pTalLine, "pTalLine"); //$NON-NLS-1$
		Precondition.notNull(code, "code"); //$NON-NLS-1$

		// INACTIVE lines produce no exception, no report and no exception id.
		if (!pTalLine.getStatus().equals(ExecutionStatus.INACTIVE)) {
			TalGenerationReport report = pTAL.getTalGenerationReport();
			if (report == null) {
				report = new TalGenerationReport();
			}
			// A report created here is attached to the TAL. An existing one is set again
			// unchanged.
			pTAL.setTalGenerationReport(report);

			final int exceptionIdValue = report.getNextExceptionId();
			// For a next exception id of 3 the string is "talgenexcep_3". The same string is the
			// report entry's id and the reference set on the line.
			final String idString = generateExceptionIdStringForTalGenerationReport(exceptionIdValue);

			final ECUIdentifier ecuIdentifier = pTalLine.getECUIdentifier();
			// The context carries the numeric offset of the line's diagnostic address and its base
			// variant.
			final ExecutionContext context = new ExecutionContext(ContextCategory.TAL,
					ecuIdentifier.getDiagAddress().getOffsetAsInt(), ecuIdentifier.getBaseVariant());
			final PSdZTalGenerationException talGenerationException = new PSdZTalGenerationException(idString, code,
					context, params);
			report.addThrowable(talGenerationException);
			setReferences(pSetReference, pTalLine, idString);
		}

	}

	/**
	 * Only NOT_EXECUTABLE elements get the reference. Categories that come before the first
	 * category holding TAs also get the failure cause, while later categories get nothing.
	 */
	private static void setReferences(final boolean pDoSetReferences, final TALLine pTalLine, final String pIdString) {
		if (pDoSetReferences) {
			if (pTalLine.getStatus().equals(ExecutionStatus.NOT_EXECUTABLE)) {
				pTalLine.addCauseReferenceID(pIdString);
			}
			for (final TACategory taCatagory : pTalLine.getTALActions()) {
				if (taCatagory.getStatus().equals(ExecutionStatus.NOT_EXECUTABLE)) {
					taCatagory.addFailureCause(pIdString);
				}
				final List<TA> tas = taCatagory.getTAs();
				if (!tas.isEmpty()) {
					for (final TA ta : tas) {
						if (ta.getStatus().equals(ExecutionStatus.NOT_EXECUTABLE)) {
							ta.addCauseReferenceID(pIdString);
						}
					}
					// stops after the first TACAT that has TAs
					return;
				}
			}
		}
	}

	/**
	 * Creates a string containing the exception id for tal generation exceptions
	 * occurring during tal generation. The string is compound of "talgenexcep_ +
	 * exception id".
	 * 
	 * @param exceptionId
	 *            the exception id which will be used as suffix
	 * @return the compounded string id
	 */
	public static String generateExceptionIdStringForTalGenerationReport(final int exceptionId) {
		// For example, 7 gives "talgenexcep_7".
		return "talgenexcep_" + exceptionId; //$NON-NLS-1$
	}

	/**
	 * Creates a string containing the event id for tal generation event occurring
	 * during tal generation. The string is compounded of "talgenevent_ + event id".
	 * 
	 * @param pEventId
	 *            the given event id
	 * @return a string composition of the given event id
	 */
	public static String generateEventIdStringForTalGenerationReport(final int pEventId) {
		// For example, 2 gives "talgenevent_2".
		return "talgenevent_" + pEventId; //$NON-NLS-1$
	}
}
