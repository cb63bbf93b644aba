/*
 * Converts technical TAL execution actions between API objects and their JAXB XML form, with list
 * wrappers for each direction. An action carries its pre- and postprocessors, affected ECUs,
 * status, timing, events, throwables and a failure cause. On write, the cause is the comma-joined
 * IDs of the action's failure-cause TAL elements. On read, the cause IDs are matched against the
 * rebuilt processors, throwables and events to restore failure causes and reference IDs.
 * Processors go through TALElementConverter on write and TaskextensionConverter on read. ECU IDs
 * go through EcuIdentifierConverter, and events and throwables through their own converters.
 */
package com.torvatec.psdz.tal.xml.elements.jaxbhandlers;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.Postprocessor;
import com.torvatec.psdz.api.data.tal.Preprocessor;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALEvent;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.talstatus.xml.jaxb.TECUIdentifier;
import com.torvatec.psdz.talstatus.xml.jaxb.TEvent;
import com.torvatec.psdz.talstatus.xml.jaxb.TExecutionStatus;
import com.torvatec.psdz.talstatus.xml.jaxb.TMCDDiagServiceEvent;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalElement;
import com.torvatec.psdz.talstatus.xml.jaxb.TTechnicalTALExecutionAction;
import com.torvatec.psdz.talstatus.xml.jaxb.TThrowable;
import com.torvatec.psdz.talstatus.xml.jaxb.TWarnEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

class TechnicalExecutionActionsConverter
{
    private TechnicalExecutionActionsConverter()
    {
    }

    /**
     * The input list is iterated directly and its order is kept. Each action maps to exactly one
     * XML action.
     */
    public static List<TTechnicalTALExecutionAction> convertApiToJaxbs( List<TechnicalTALExecutionAction> actions )
    {
        List<TTechnicalTALExecutionAction> result = new ArrayList<TTechnicalTALExecutionAction>();
        for( TechnicalTALExecutionAction action : actions )
        {
            result.add( convertApiToJaxb( action ) );
        }
        return result;
    }

    private static TTechnicalTALExecutionAction convertApiToJaxb( TechnicalTALExecutionAction pTechnicalAction )
    {
        TTechnicalTALExecutionAction result = new TTechnicalTALExecutionAction();
        // write preprocessors and postprocessors
        if( !pTechnicalAction.getPreprocessors().isEmpty() )
        {
            for( Preprocessor preprocessor : pTechnicalAction.getPreprocessors() )
            {
                // Processors are written in API list order, and the read side rebuilds them in
                // that same order.
                TTalElement tTalElement = TALElementConverter.convertApiToJaxbObject(preprocessor);
                tTalElement.setName( preprocessor.getName() );
                result.getPreprocessor().add( tTalElement );

            }
        }
        if( !pTechnicalAction.getPostprocessors().isEmpty() )
        {
            for( Postprocessor postprocessor : pTechnicalAction.getPostprocessors() )
            {
                TTalElement tTalElement = TALElementConverter.convertApiToJaxbObject(postprocessor);
                tTalElement.setName( postprocessor.getName() );
                result.getPostprocessor().add( tTalElement );
            }
        }
        // write ecu IDs
        TTechnicalTALExecutionAction.AffectedEcus affectedEcusXml =
            new TTechnicalTALExecutionAction.AffectedEcus();
        List<ECUIdentifier> affectedEcus = pTechnicalAction.getAffectedEcus();
        // The AffectedEcus element is attached only when there is at least one ECU, so an empty
        // list leaves it absent in the XML.
        if( !affectedEcus.isEmpty() )
        {
            for( ECUIdentifier ecuId : affectedEcus )
            {
                TECUIdentifier ecuIdXml = EcuIdentifierConverter.convert(ecuId);
                affectedEcusXml.getEcuID().add( ecuIdXml );
            }
            result.setAffectedEcus( affectedEcusXml );
        }
        result.setName( pTechnicalAction.getName() );
        result.setId( pTechnicalAction.getIDReference() );
        result.setStartTime( pTechnicalAction.getStartTime() );
        result.setEndTime( pTechnicalAction.getEndTime() );
        // Status is looked up by the API status name among the XML enum values, so each status
        // name must be a valid XML status value. The read side maps back through value().
        result.setStatus( TExecutionStatus.fromValue( pTechnicalAction.getStatus().getName() ) );
        Set<PSdZTALEvent> eventList = pTechnicalAction.getPSdZTALEvents();
        // The same event set is passed to both conversions, and their results fill the warn-event
        // list and the diagnostic-service-event list.
        Set<TWarnEvent> warnEventsJaxb = EventConverter.convertWarnEventsToXml(eventList);
        result.getWarnEvent().addAll( warnEventsJaxb );
        List<TMCDDiagServiceEvent> diagEventsJaxb = EventConverter.convertDiagEventsToXml(eventList);
        result.getMCDDiagServiceEvent().addAll( diagEventsJaxb );
        Set<PSdZTALThrowable> throwableList = pTechnicalAction.getPSdZTALThrowables();
        // A null or empty throwable set writes no throwables.
        if( throwableList != null && !throwableList.isEmpty() )
        {
            List<TThrowable> exceptionJAXBList =
                ExceptionConverter.convertApiToJaxbObjects(throwableList);
            result.getThrowable().addAll( exceptionJAXBList );
        }
        // write failure cause
        writeFailureCauses( pTechnicalAction, result );
        // failure cause description in xml
        result.setCauseDesc( pTechnicalAction.getCauseDescr() );
        return result;
    }

    /**
     * A null input gives an empty list, not null, so the result can always be iterated.
     */
    public static List<TechnicalTALExecutionAction> convertJaxb2ApiObjects( List<TTechnicalTALExecutionAction> technicalActions )
    {
        List<TechnicalTALExecutionAction> result = new ArrayList<TechnicalTALExecutionAction>();
        if( technicalActions == null )
        {
            return result;
        }
        for( TTechnicalTALExecutionAction actionJaxb : technicalActions )
        {
            result.add( convertJaxbToApi( actionJaxb ) );
        }
        return result;
    }

    /**
     * Builds the action from its name, then adds processors, ECUs, throwables and events. Failure
     * causes are resolved last because they look up the children built before them.
     */
    private static TechnicalTALExecutionAction convertJaxbToApi( TTechnicalTALExecutionAction pTTechnicalActionInJaxb )
    {
        TechnicalTALExecutionAction technicalTALExecutionAction =
            new TechnicalTALExecutionAction( pTTechnicalActionInJaxb.getName() );
        technicalTALExecutionAction.setIDReference( pTTechnicalActionInJaxb.getId() );
        technicalTALExecutionAction.setStartTime( pTTechnicalActionInJaxb.getStartTime() );
        technicalTALExecutionAction.setEndTime( pTTechnicalActionInJaxb.getEndTime() );
        // A missing status leaves the action's status as constructed.
        if( pTTechnicalActionInJaxb.getStatus() != null )
        {
            technicalTALExecutionAction.setStatus( ExecutionStatus.parse( pTTechnicalActionInJaxb.getStatus().value() ) );
        }
        if( !pTTechnicalActionInJaxb.getPreprocessor().isEmpty() )
        {
            for( TTalElement tPreprocessor : pTTechnicalActionInJaxb.getPreprocessor() )
            {
                // Each processor is created with the element's name and ID, then filled in place.
                // The cast holds because the converter returns the object it was given, and the
                // processor's own failure causes are resolved there before the action's cause is
                // read.
                Preprocessor preprocessor = new Preprocessor( tPreprocessor.getName(), tPreprocessor.getId() );
                technicalTALExecutionAction.addPreprocessor(
                    (Preprocessor)TaskextensionConverter.convertTaskExtensionToApiObject(tPreprocessor, preprocessor));
            }
        }
        if( !pTTechnicalActionInJaxb.getPostprocessor().isEmpty() )
        {
            for( TTalElement tPostprocessor : pTTechnicalActionInJaxb.getPostprocessor() )
            {
                Postprocessor postprocessor = new Postprocessor( tPostprocessor.getName(), tPostprocessor.getId() );
                technicalTALExecutionAction.addPostprocessor(
                    (Postprocessor)TaskextensionConverter.convertTaskExtensionToApiObject(tPostprocessor, postprocessor));
            }
        }
        TTechnicalTALExecutionAction.AffectedEcus affectedEcus =
            pTTechnicalActionInJaxb.getAffectedEcus();
        // An absent AffectedEcus element leaves the action's ECUs unset. A present but empty one
        // sets an empty list.
        if( affectedEcus != null )
        {
            List<ECUIdentifier> ecuIdList = new ArrayList<ECUIdentifier>();
            List<TECUIdentifier> ecuIdListXml = affectedEcus.getEcuID();
            for( TECUIdentifier ecuIdXml : ecuIdListXml )
            {
                ECUIdentifier ecuId = EcuIdentifierConverter.convertHex(ecuIdXml);
                ecuIdList.add( ecuId );
            }
            technicalTALExecutionAction.setAffectedEcus( ecuIdList );
        }
        List<PSdZTALThrowable> exceptionList =
            ExceptionConverter.convertJaxbToApis(pTTechnicalActionInJaxb.getThrowable(), technicalTALExecutionAction);
        technicalTALExecutionAction.addPSdZTALThrowablesPlain( exceptionList );
        // Warn events precede diagnostic-service events in the combined list, as in the processor
        // conversion.
        List<TEvent> eventsJAXB = new ArrayList<TEvent>( pTTechnicalActionInJaxb.getWarnEvent() );
        eventsJAXB.addAll( pTTechnicalActionInJaxb.getMCDDiagServiceEvent() );
        List<PSdZTALEvent> eventList = EventConverter.convertJaxbToApis( eventsJAXB, technicalTALExecutionAction );
        technicalTALExecutionAction.addPSdZTALEventsPlain( eventList );
        // read failure cause
        if( pTTechnicalActionInJaxb.getCause() != null )
        {
            List<String> failedChildren = new ArrayList<String>();
            StringTokenizer causeTokenizer = new StringTokenizer(pTTechnicalActionInJaxb.getCause(), ",");
            while( causeTokenizer.hasMoreTokens() )
            {
                failedChildren.add( causeTokenizer.nextToken().trim() );
            }
            // check preprocessors
            List<Preprocessor> preprocessors = technicalTALExecutionAction.getPreprocessors();
            for( Preprocessor preprocessor : preprocessors )
            {
                String preprocessorID = preprocessor.getIDReference();
                // A matching processor contributes its own failure causes, not itself, while
                // matching throwables and events below are added directly. For example, the cause
                // "PRE1,T7" adds the causes already resolved on preprocessor PRE1 and the
                // throwable T7, and records both IDs.
                if( failedChildren.contains(preprocessorID) )
                {
                    technicalTALExecutionAction.addFailureCauses( preprocessor.getFailureCauses() );
                    // .. and set the IDs..
                    technicalTALExecutionAction.addCauseReferenceID( preprocessorID );
                }
            }
            // check postprocessors
            List<Postprocessor> postprocessors = technicalTALExecutionAction.getPostprocessors();
            for( Postprocessor postprocessor : postprocessors )
            {
                String postprocessorID = postprocessor.getIDReference();
                if( failedChildren.contains(postprocessorID) )
                {
                    technicalTALExecutionAction.addFailureCauses( postprocessor.getFailureCauses() );
                    // .. and set the IDs..
                    technicalTALExecutionAction.addCauseReferenceID( postprocessorID );
                }
            }
            // loop through throwables and add corresponding failure causes
            for( PSdZTALThrowable psdzThrowable : exceptionList )
            {
                if( failedChildren.contains( psdzThrowable.getID() ) )
                {
                    technicalTALExecutionAction.addFailureCause(psdzThrowable);
                    // .. and set the IDs..
                    technicalTALExecutionAction.addCauseReferenceID( psdzThrowable.getID() );
                }
            }
            // loop through events and add corresponding failure causes
            for( PSdZTALEvent psdzEvent : eventList )
            {
                if( failedChildren.contains( psdzEvent.getID() ) )
                {
                    technicalTALExecutionAction.addFailureCause(psdzEvent);
                    // .. and set the IDs..
                    technicalTALExecutionAction.addCauseReferenceID( psdzEvent.getID() );
                }
            }
        }
        // failure cause description in xml
        technicalTALExecutionAction.setCauseDescr( pTTechnicalActionInJaxb.getCauseDesc() );
        return technicalTALExecutionAction;
    }

    /**
     * Stores the IDs of the failure-cause TAL elements as the cause attribute. With no IDs, the
     * cause is set to null.
     */
    private static void writeFailureCauses( TechnicalTALExecutionAction pTechnicalAction,
        TTechnicalTALExecutionAction pTechnicalActionJaxbObject )
    {
        // write the IDs of the failed TAL elements as cause
        pTechnicalActionJaxbObject.setCause( getFailedChildrenAsString( pTechnicalAction.getFailureCauseTalElements() ) );
    }

    // joins the IDs comma-separated; returns null if there are none
    private static String getFailedChildrenAsString( Set<String> failedChildren )
    {
        StringBuffer failedChildrenAsString = new StringBuffer();
        for( String failedChild : failedChildren )
        {
            failedChildrenAsString.append( failedChild );
            failedChildrenAsString.append( "," );
        }
        // Every ID is followed by a comma, so removing the last comma trims the trailing
        // separator. For example, {"A","B"} becomes "A,B," and then "A,B", in the set's iteration
        // order.
        int index = failedChildrenAsString.lastIndexOf( "," );
        if( index > -1 )
        {
            failedChildrenAsString.deleteCharAt( index );
        }
        // An empty set leaves the buffer empty, so null is returned and no cause is written.
        return ( failedChildrenAsString.length() != 0 ) ? failedChildrenAsString.toString() : null;
    }
}
