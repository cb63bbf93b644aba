/*
 * Turns the ECUs that the diff service flags with surplus SGBMIDs into TAL generation warnings.
 * Each flagged ECU either adds an exception to the TAL's generation report and fires a warn event,
 * or is skipped and only logged when its primary diagnostic address is in the caller's suppress
 * list. The suppress list comes from the config params and is converted from transfer objects to
 * internal addresses first. Exception and event ids are drawn from counters held by the report, so
 * each reported ECU consumes one of each, in the map's iteration order.
 */
package com.torvatec.psdz.tal.behavior.impl;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALGenerationConfigParams;
import com.torvatec.psdz.api.data.tal.TalGenerationReport;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZTalGenerationException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.tal.SVTDiff;
import com.torvatec.psdz.tal.TALGeneratorHelper;
import com.torvatec.psdz.tal.behavior.SvtDiffServiceBA;
import com.torvatec.psdz.tal.behavior.TalGenerationReportServiceBA;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.log4j.Logger;

public class TalGenerationReportServiceBAImpl implements TalGenerationReportServiceBA {

    /**
     * Receives the warn events that are built for every ECU that is not suppressed.
     */
    private final EventManagerInternal mEventManagerInternal;
    /**
     * Produces the map from ECU to the SGBMIDs that get reported.
     */
    private final SvtDiffServiceBA mSvtDiffService;
    private static final Logger SLOGGER = LoggerFactory.create();

    /**
     * Constructor
     */
    public TalGenerationReportServiceBAImpl(EventManagerInternal pEventManagerInternal, SvtDiffServiceBA pSvtDiffService) {
        super();
        this.mEventManagerInternal = pEventManagerInternal;
        this.mSvtDiffService = pSvtDiffService;
    }

    @Override
    public void updateTalWithTalGenerationReportIfSvtIstContainsSurplus(
            TAL tal, SVTDiff svtDiff, ConnectionSessionData pConnectionSessionData,
            Map<ECUIdentifier, Boolean> pEcusCheckedForSupportingDeleteSwe,
            List<SGBMID> pIntelligentSensorsInSvtIst, TALGenerationConfigParams pConfigParams) {

        List<ECU> suppressedECUs = new ArrayList<>();
        List<ECU> ecusNotSuppressed = new ArrayList<>();
        List<DiagAddress> suppressedDiagAddress = new ArrayList<>();

        // Starts empty so the later contains and containsAll checks also work without config
        // params; a null list inside the params also ends up empty through the converter.
        List<DiagAddress> ecuListToSuppressInternal = new ArrayList<>();
        if (pConfigParams != null) {
            ecuListToSuppressInternal =
                TalGenerationReportServiceBAImpl.diagAddressListCtoToInternal(pConfigParams.getECUsToSuppress());
        }

        TalGenerationReport talGenerationReport = tal.getTalGenerationReport();

        // Every later step depends on this map: an empty map skips reporting entirely and goes
        // straight to the final log line.
        Map<ECU, List<SGBMID>> problemEcuMap = mSvtDiffService.generateEcuMapWithSurplusSGBMID(
                tal, svtDiff, pConnectionSessionData, pEcusCheckedForSupportingDeleteSwe,
                pIntelligentSensorsInSvtIst, pConfigParams);

        if (ecuListToSuppressInternal.isEmpty()) {
            SLOGGER.info("No list of ECUs to suppress received.");
        } else {
            SLOGGER.info(new StringBuilder().append("List of ECUs to suppress received: ")
                    .append(ecuListToSuppressInternal).toString());
        }

        if (!problemEcuMap.isEmpty()) {
            for (Iterator<Entry<ECU, List<SGBMID>>> iter =
                problemEcuMap.entrySet().iterator(); iter.hasNext();) {
                Entry<ECU, List<SGBMID>> ecuSgbmIds = iter.next();
                ECU ecu = ecuSgbmIds.getKey();
                List<SGBMID> sgbmids = ecuSgbmIds.getValue();
                DiagAddress diagAddress = ecu.getPrimaryDiagAddress();
                String bVariant = ecu.getBaseVariant();
                // Message arguments in order: base variant, hex offset and the SGBMID list.
                // "UNKNOWN" replaces a null variant or address so the message still has text.
                Object[] args = new Object[] {bVariant != null ? bVariant : "UNKNOWN",
                        diagAddress != null ? diagAddress.getOffsetAsHex() : "UNKNOWN", sgbmids};

                // Matching relies on DiagAddress equality. The converter never adds null, so an
                // ECU without a primary address is never suppressed and is always reported.
                if (!ecuListToSuppressInternal.contains(diagAddress)) {
                    ecusNotSuppressed.add(ecu);
                    // The exception id is taken before the event id, so the report's two counters
                    // advance together, once per reported ECU.
                    int nextExceptionId = talGenerationReport.getNextExceptionId();
                    String excepId = TALGeneratorHelper.generateExceptionIdStringForTalGenerationReport(nextExceptionId);

                    ExecutionContext context;
                    // The address offset goes into the context only when the ECU has one;
                    // otherwise the context carries just the base variant.
                    if (diagAddress != null) {
                        context =
                            new ExecutionContext(ContextCategory.TAL, diagAddress.getOffsetAsInt(), bVariant);
                    } else {
                        context = new ExecutionContext(ContextCategory.TAL, bVariant);
                    }

                    // The exception is stored in the report rather than thrown, so the loop
                    // continues with the remaining ECUs.
                    PSdZTalGenerationException exception =
                        new PSdZTalGenerationException(
                            excepId,
                            PSdZErrorCodes.SVTIST_CONTAINS_ALL_FROM_SVTSOLL__PLUS__SOME__MORE,
                            context, args);
                    // adding exception in TalGenerationReport
                    talGenerationReport.addThrowable(exception);

                    int nextEventId = talGenerationReport.getNextEventId();
                    String eventId = TALGeneratorHelper.generateEventIdStringForTalGenerationReport(nextEventId);

                    // fire warn event
                    PSdZWarnEvent event =
                        new PSdZWarnEvent(
                            eventId,
                            exception,
                            this,
                            PSdZErrorCodes.SVTIST_CONTAINS_ALL_FROM_SVTSOLL__PLUS__SOME__MORE,
                            mEventManagerInternal.getCurrentEventID(),
                            context,
                            args);
                    // The ECU identifier needs both parts, so it is attached only when the address
                    // and the variant are both known.
                    if ((diagAddress != null) && (bVariant != null)) {
                        event.setEcuId(new ECUIdentifier(diagAddress, bVariant));
                    }
                    mEventManagerInternal.firePSdZEvent(event);
                } else {
                    // Suppressed ECUs are only collected here for the summary log below.
                    suppressedDiagAddress.add(diagAddress);
                    suppressedECUs.add(ecu);
                }
            }

            if (!suppressedECUs.isEmpty()) {
                // The "all filtered" message is chosen when every address in the suppress list
                // matched a flagged ECU. Example: with suppress list {0x10, 0x12} and flagged ECUs
                // at 0x10 and 0x20, 0x12 is unmatched, so the partial message is logged with 0x20
                // among the ECUs not suppressed.
                if (suppressedDiagAddress.containsAll(ecuListToSuppressInternal)) {
                    SLOGGER.info(new StringBuilder().append("All ECUs with surplus Software-Units were filtered from talGenerationReport "
                            + "because of given suppress filter:").append(suppressedECUs.toString())
                            .toString());
                } else {
                    SLOGGER.info(new StringBuilder().append("ECUs from talGenerationReport with surplus Software-Units were partially suppressed. ")
                            .append("ECUs suppressed:").append(suppressedECUs.toString())
                            .append("ECUs not suppressed:").append(ecusNotSuppressed).toString());
                }
            }
        } else {
            SLOGGER.info("No ECUs with surplus Software-Units to filter were found. No ECUs were filtered from talGenerationReport.");
        }
    }
    
    /**
     * Keeps only the integer offset of each transfer object, building a new DiagAddress from it.
     */
    private static List<DiagAddress> diagAddressListCtoToInternal
    (final List<DiagAddressCto> pDiagAddressCtos) {
        List<DiagAddress> result = new ArrayList<>();

        // A missing list means nothing is suppressed, the same as an empty one.
        if (pDiagAddressCtos == null) {
            return result;
        }

        for (DiagAddressCto cto : pDiagAddressCtos) {
            result.add(new DiagAddress(cto.getOffsetAsInt()));
        }

        return result;
    }

}
