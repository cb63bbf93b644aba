/*
 * Fills a processor-style TaskExtension in place from its XML element and returns the same object,
 * so callers can cast the result back to the concrete type they passed in. Timing, status and
 * cause description are copied first. Throwables and both kinds of events are then converted with
 * the extension as their owner and attached. Last, the comma-separated cause attribute is
 * resolved: each listed ID that matches a converted throwable or event marks that item as a
 * failure cause and records the ID.
 */
package com.torvatec.psdz.tal.xml.elements.jaxbhandlers;

import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TaskExtension;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALEvent;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.talstatus.xml.jaxb.TEvent;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalElement;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public final class TaskextensionConverter
{
    private TaskextensionConverter()
    {

    }

    static TaskExtension convertTaskExtensionToApiObject( TTalElement tPreprocessor, TaskExtension pTaskExtension )
    {
        pTaskExtension.setStartTime( tPreprocessor.getStartTime() );
        pTaskExtension.setEndTime( tPreprocessor.getEndTime() );
        // Status is mapped through its XML text value, so the element must carry a status.
        pTaskExtension.setStatus( ExecutionStatus.parse( tPreprocessor.getStatus().value() ) );
        pTaskExtension.setCauseDescr( tPreprocessor.getCauseDescr() );
        List<PSdZTALThrowable> exceptionList =
            ExceptionConverter.convertJaxbToApis( tPreprocessor.getThrowable(), pTaskExtension );
        pTaskExtension.addPSdZTALThrowablesPlain( exceptionList );
        // Warn events come first, then diagnostic-service events, and both go through one
        // conversion call.
        List<TEvent> eventsJAXB = new ArrayList<TEvent>( tPreprocessor.getWarnEvent() );
        eventsJAXB.addAll( tPreprocessor.getMCDDiagServiceEvent() );
        List<PSdZTALEvent> eventList = EventConverter.convertJaxbToApis( eventsJAXB, pTaskExtension );
        pTaskExtension.addPSdZTALEventsPlain( eventList );
        // Add causes
        String failureCause = tPreprocessor.getCause();
        // A null, empty or whitespace-only cause skips resolution, leaving no failure causes on
        // the extension.
        if( !StringUtil.isNullEmptyOrOnlyWhitespace( failureCause ) )
        {
            List<String> failureCausesIdAsList = new ArrayList<String>();
            StringTokenizer causeTokenizer = new StringTokenizer( failureCause, "," );
            while( causeTokenizer.hasMoreTokens() )
            {
                // Tokens are trimmed, so "E1, W2" yields the IDs E1 and W2.
                failureCausesIdAsList.add( causeTokenizer.nextToken().trim() );
            }
            // loop through throwables and add corresponding failure causes
            for( PSdZTALThrowable psdzThrowable : exceptionList )
            {
                // Throwables are matched before events, so matching throwables are added as
                // failure causes first. An ID that matches nothing is ignored.
                if( failureCausesIdAsList.contains( psdzThrowable.getID() ) )
                {
                    pTaskExtension.addFailureCause( psdzThrowable );
                    // .. and set the IDs..
                    pTaskExtension.addCauseReferenceID( psdzThrowable.getID() );
                }
            }
            // loop through events and add corresponding failure causes
            for( PSdZTALEvent psdzEvent : eventList )
            {
                if( failureCausesIdAsList.contains( psdzEvent.getID() ) )
                {
                    pTaskExtension.addFailureCause( psdzEvent );
                    // .. and set the IDs..
                    pTaskExtension.addCauseReferenceID( psdzEvent.getID() );
                }
            }
        }
        return pTaskExtension;
    }

}
