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
 * Helper class for TALGenerator
 */
@SuppressWarnings("CPD-END")
public final class TALGeneratorHelper {
	
	private TALGeneratorHelper() {
		
	}
	/**
	 * Adds a TAL generation report exception for a TAL line that is not inactive.
	 * @param pTAL                 the TAL holding the generation report
	 * @param pTalLine             Current {@link TALLine}
	 * @param pSetReference        whether the exception id is set as cause reference
	 * @param code                 event code of the exception
	 * @param args                 arguments of the exception
	 */
	static void handlePossibleDisabledTalLine(@Nonnull TAL pTAL, @Nonnull TALLine pTalLine, boolean pSetReference,
			@Nonnull PSdZCode code, Object... args) {
		// Checked before the report is touched, so invalid input adds no exception id.
		Precondition.notNull(pTAL, "pTAL");
		Precondition.notNull(pTalLine, "pTalLine");
		Precondition.notNull(code, "code");

		// If talline is not inactive already, add a TAL
		// generation report exception and set the references
		if (!pTalLine.getStatus().equals(ExecutionStatus.INACTIVE)) {
			final TalGenerationReport report = pTAL.getTalGenerationReport();
			final int exceptionIdValue = report.getNextExceptionId();
			final String idString = generateExceptionIdStringForTalGenerationReport(exceptionIdValue);
			final ECUIdentifier ecuIdentifier = pTalLine.getECUIdentifier();

			final ExecutionContext context = new ExecutionContext(ContextCategory.TAL,
					ecuIdentifier.getDiagAddress().getOffsetAsInt(), ecuIdentifier.getBaseVariant());

			final PSdZTalGenerationException talGenerationException = new PSdZTalGenerationException(idString, code,
					context, args);
			// add to TALGenerationReport
			report.addThrowable(talGenerationException);

			setReferences(pSetReference, pTalLine, idString);
		}
	}

	/**
	 * Adds the id as cause reference to the not executable TAL line, categories and TAs.
	 * @param pDoSetReferences   whether references are set at all
	 * @param pTalLine           {@link TALLine}
	 * @param pIdString          the exception id
	 */
	private static void setReferences(boolean pDoSetReferences,
			TALLine pTalLine, String pIdString) {
		if (pDoSetReferences) {
			// Only elements already NOT_EXECUTABLE get the reference; the others keep their state.
			if (pTalLine.getStatus().equals(ExecutionStatus.NOT_EXECUTABLE)) {
				pTalLine.addCauseReferenceID(pIdString);
			}

			// Categories before the first one with TAs also get the failure cause. Categories
			// after it are not visited.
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
					// stops after the first category that has TAs
					return;
				}
			}
		}
	}

	/**
	 * Generates identifier string for TalGenerationReport exception.<br>
	 * The format to the string is <code>"talgenexcep_" + exceptionId</code>.
	 * 
	 * @param exceptionId
	 *            value of the next exception ID (as returned by
	 *            {@link TalGenerationReport#getNextExceptionId()})
	 * @return String containing the exception id string.
	 */
	public static String generateExceptionIdStringForTalGenerationReport(final int exceptionId) {
		// For example, id 7 gives "talgenexcep_7".
		return new StringBuilder()
				.append("talgenexcep_")//$NON-NLS-1$
				.append(exceptionId)
				.toString();
	}

	/**
	 * Generates identifier string for TalGenerationReport event.<br>
	 * The format to the string is <code>"talgenevent_" + pEventId</code>.
	 * 
	 * @param pEventId
	 *            value of the next event ID (as returned by
	 *            {@link TalGenerationReport#getNextEventId()})
	 * @return String containing the event id string.
	 */
	public static String generateEventIdStringForTalGenerationReport(final int pEventId) {
		// For example, id 3 gives "talgenevent_3".
		return new StringBuilder()
				.append("talgenevent_")//$NON-NLS-1$
				.append(pEventId)
				.toString();
	}
	
}
