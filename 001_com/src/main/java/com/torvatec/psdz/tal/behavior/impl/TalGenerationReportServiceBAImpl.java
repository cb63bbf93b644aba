/*
 * Reports every ECU whose actual SVT holds SGBMIDs beyond the target SVT. SvtDiffServiceBA
 * supplies these as a map from ECU to its surplus SGBMIDs. For each ECU, the method records a
 * PSdZTalGenerationException in the TAL's generation report and fires a matching warning event
 * through the event manager. Exception and event IDs come from the report's own counters. An
 * existing report is extended in place; a new report is attached only if it gained entries.
 */
package com.torvatec.psdz.tal.behavior.impl;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TalGenerationReport;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZTalGenerationException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.tal.SVTDiff;
import com.torvatec.psdz.tal.TALGeneratorHelper;
import com.torvatec.psdz.tal.behavior.SvtDiffServiceBA;
import com.torvatec.psdz.tal.behavior.TalGenerationReportServiceBA;

import java.util.List;
import java.util.Map;

public class TalGenerationReportServiceBAImpl implements TalGenerationReportServiceBA {

    private final EventManagerInternal mEventManagerInternal;
    private final SvtDiffServiceBA mSvtDiffService;

    public TalGenerationReportServiceBAImpl(EventManagerInternal pEventManagerInternal, SvtDiffServiceBA pSvtDiffService) {
        mEventManagerInternal = pEventManagerInternal;
        mSvtDiffService = pSvtDiffService;
    }

    @Override
    public void updateTalWithTalGenerationReportIfSvtIstContainsSurplus(TAL tal, SVTDiff svtDiff, ConnectionSessionData pConnectionSessionData) {
        TalGenerationReport talGenerationReport = tal.getTalGenerationReport();
        // Without an existing report, a fresh one collects the entries; it is attached only at the
        // end, and only when not empty.
        if (talGenerationReport == null) {
            talGenerationReport = new TalGenerationReport();
        }

        Map<ECU, List<SGBMID>> problemEcuMap = mSvtDiffService.generateEcuMapWithSurplusSGBMID(tal, svtDiff, pConnectionSessionData);

        if (!problemEcuMap.isEmpty()) {
            for (Map.Entry<ECU, List<SGBMID>> ecuSgbmIds : problemEcuMap.entrySet()) {
                ECU ecu = ecuSgbmIds.getKey();
                List<SGBMID> sgbmids = ecuSgbmIds.getValue();
                final DiagAddress diagAddress = ecu.getPrimaryDiagAddress();
                final String bVariant = ecu.getBaseVariant();
                // The same argument array, with "UNKNOWN" in place of a missing base variant or
                // diagnostic address, feeds both the exception and the warning event. This keeps
                // their message parameters identical.
                final Object[] args = new Object[]{(bVariant != null) ? (bVariant) : ("UNKNOWN"), (diagAddress != null) ? (diagAddress.getOffsetAsHex()) : ("UNKNOWN"),
                        sgbmids};
                // The exception ID string is built from the report's next exception number, so IDs
                // follow the report's own sequence rather than a global one.
                int nextExceptionId = talGenerationReport.getNextExceptionId();
                String excepId = TALGeneratorHelper.generateExceptionIdStringForTalGenerationReport(nextExceptionId);
                // The context carries the integer address offset only when an address exists.
                // Otherwise it is built from the base variant alone, which may still be null here.
                ExecutionContext context = (diagAddress != null) ? (new ExecutionContext(ContextCategory.TAL, diagAddress.getOffsetAsInt(), bVariant))
                        : (new ExecutionContext(ContextCategory.TAL, bVariant));
                PSdZTalGenerationException exception = new PSdZTalGenerationException(excepId, PSdZErrorCodes.SVTIST_CONTAINS_ALL_FROM_SVTSOLL__PLUS__SOME__MORE, context,
                        args);
                // The exception is stored in the report before the event is built, because the
                // event wraps this same exception object.
                talGenerationReport.addThrowable(exception);
                int nextEventId = talGenerationReport.getNextEventId();
                String eventId = TALGeneratorHelper.generateEventIdStringForTalGenerationReport(nextEventId);
                // The event is tagged with the event manager's current event ID and names this
                // service as its source.
                PSdZWarnEvent warnEvent = new PSdZWarnEvent(eventId, exception, this,
                        PSdZErrorCodes.SVTIST_CONTAINS_ALL_FROM_SVTSOLL__PLUS__SOME__MORE, mEventManagerInternal.getCurrentEventID(), args);
                mEventManagerInternal.firePSdZEvent(warnEvent);
            }
        }
        // If the TAL already had a report, the entries were added to that object directly, so no
        // set call is needed.
        if (tal.getTalGenerationReport() == null && !talGenerationReport.isEmpty()) {
            tal.setTalGenerationReport(talGenerationReport);
        }
    }

}
