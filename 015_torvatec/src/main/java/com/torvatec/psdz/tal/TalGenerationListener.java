/*
 * Collects warning events raised during TAL generation into the TAL's generation report and
 * ignores every other event type. Each warning is wrapped in a PSdZTALEvent with the report's next
 * event id. TALGeneratorHelper formats that id as "talgenevent_" plus the number, for example
 * "talgenevent_7". The updated report is then set back on the TAL.
 */
package com.torvatec.psdz.tal;

import com.torvatec.psdz.api.PSdZEventListener;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TalGenerationReport;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALEvent;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZWarnEvent;

public class TalGenerationListener implements PSdZEventListener {
    
    private final TAL mTAL;
    
    public TalGenerationListener(TAL pTAL) {
        this.mTAL = pTAL;
    }

    @Override
    public void eventReceived(PSdZEvent pEvent) {
        if (pEvent instanceof PSdZWarnEvent) {
            PSdZWarnEvent warnEvent = (PSdZWarnEvent) pEvent;
            
            final TalGenerationReport talGenerationReport = mTAL.getTalGenerationReport();
            final int nextEventNr = talGenerationReport.getNextEventId();
            final String nextEventId = TALGeneratorHelper.generateEventIdStringForTalGenerationReport(nextEventNr);
			final PSdZTALEvent talEvent = new PSdZTALEvent(warnEvent, null, nextEventId);
            talGenerationReport.addEvent(talEvent);
            mTAL.setTalGenerationReport(talGenerationReport);
        }
    }

}
