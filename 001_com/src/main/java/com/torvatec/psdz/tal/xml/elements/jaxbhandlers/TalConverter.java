/*
 * Maps a TAL between its XML-bound form (Tal and the generated T-prefixed classes) and the API
 * object TAL, in both directions. convertJaxbToApiObject reads header data, contexts, ECU lists
 * and technical actions first. It then reads the TAL lines that refer to those actions, then
 * throwables and events, and last resolves the comma-separated cause attribute against everything
 * built so far, so these steps must keep that order. convertTalToJaxbObject walks the same parts
 * the other way, handing each element kind to a sibling converter. Both public methods pass any
 * exception to ExceptionHandler.handleXMLException and do not throw it themselves.
 */
package com.torvatec.psdz.tal.xml.elements.jaxbhandlers;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionTimeType;
import com.torvatec.psdz.api.data.tal.Postprocessor;
import com.torvatec.psdz.api.data.tal.Preprocessor;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.TALExecutionStatus;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TalGenerationReport;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALEvent;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.api.exceptions.ExceptionHandler;
import com.torvatec.psdz.api.exceptions.PSdZTalGenerationException;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.talstatus.xml.jaxb.TECUIdentifier;
import com.torvatec.psdz.talstatus.xml.jaxb.TEvent;
import com.torvatec.psdz.talstatus.xml.jaxb.TExecutionTime;
import com.torvatec.psdz.talstatus.xml.jaxb.TTALExecutionStatus;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalGenerationReport;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalLine;
import com.torvatec.psdz.talstatus.xml.jaxb.TThrowable;
import com.torvatec.psdz.talstatus.xml.jaxb.TWarnEvent;
import com.torvatec.psdz.talstatus.xml.jaxb.Tal;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Holds only static conversion methods; the private constructor keeps it from being instantiated.
 */
public final class TalConverter {

    private TalConverter() {
    }


    /**
     * Builds a TAL from the unmarshalled Tal. If any step throws, the exception goes to
     * ExceptionHandler.handleXMLException. If that call returns, the partly filled resultTal is
     * still returned, holding whatever was set before the failure.
     */
    public static TAL convertJaxbToApiObject(final Tal pTalJAXB) {

        TAL resultTal = new TAL();
        try {
            resultTal.setStartTime(pTalJAXB.getStartTime());
            resultTal.setEndTime(pTalJAXB.getEndTime());
            // Version.valueOf parses the schema version string; if it throws, every later step is
            // skipped through the catch.
            resultTal.setTalSchemaVersion(Version.valueOf(pTalJAXB.getSchemaVersion()));
            resultTal.setTalRefSchemaFile(pTalJAXB.getRefSchemaFile());

            // The status is optional in the XML; when it is absent, the TAL keeps whatever
            // execution status it had on construction.
            if (pTalJAXB.getStatus() != null) {
                TALExecutionStatus status = TALExecutionStatus.parse(pTalJAXB.getStatus().value());
                resultTal.setExecutionStatus(status);
            }

            if (pTalJAXB.getGenerationContext() != null) {
                resultTal.addGenerationContext(ContextConverter.convertJaxbToGenerationContext(pTalJAXB.getGenerationContext()));
            }

            if (pTalJAXB.getExecutionContext() != null) {
                resultTal.addExecutionContext(ContextConverter.convertJaxbToExecutionContext(pTalJAXB.getExecutionContext()));
            }

            if (pTalJAXB.getExecProperties() != null) {
                resultTal.setSupportsParallelMOSTFlashByFSeq(pTalJAXB.getExecProperties().isSupportsParallelMostFlash());
            }

            TExecutionTime executionTimeJAXB = pTalJAXB.getExecutionTime();
            if (executionTimeJAXB != null) {
                ExecutionTimeType executionTime = ExecutionTimeConverter.convertXmlToDomain(executionTimeJAXB);
                resultTal.setExecutionTime(executionTime);
            }

            // ECU lists and technical actions are loaded before the TAL lines, because each line
            // conversion receives resultTal.getTechnicalActions() and can only see actions already
            // added.
            readInstalledEcuListIstAndSoll(pTalJAXB, resultTal);

            for (TechnicalTALExecutionAction action : TechnicalExecutionActionsConverter.convertJaxb2ApiObjects(pTalJAXB.getTechnicalTALExecutionAction())) {
                resultTal.addTechnicalAction(action);
            }

            if (pTalJAXB.getTalLine() != null) {
                for (TTalLine talLineJAXB : pTalJAXB.getTalLine()) {
                    TALLine talLine = TalLineConverter.convertJaxbToApiObject(talLineJAXB, resultTal.getTechnicalActions());
                    resultTal.add(talLine);
                }
            }

            //read exceptions of tal blocks

            List<TThrowable> exceptionJAXBList = pTalJAXB.getThrowable();
            // This is converted only after the lines and technical actions are in resultTal, so
            // the converter is handed a TAL that already holds them.
            List<PSdZTALThrowable> exceptionList = ExceptionConverter.convertJaxbToApis(exceptionJAXBList, resultTal);
            resultTal.addPSdZTALThrowablesPlain(exceptionList);

            // read events of tal blocks
            List<TEvent> eventsJAXB = new ArrayList<>(pTalJAXB.getWarnEvent());
            eventsJAXB.addAll(pTalJAXB.getMCDDiagServiceEvent());
            List<PSdZTALEvent> eventList = EventConverter.convertJaxbToApis(eventsJAXB, resultTal);
            resultTal.addPSdZTALEventsPlain(eventList);

            // The cause attribute lists the IDs of failed children, separated by commas.
            // StringTokenizer drops empty tokens and does not trim, so "L1,,P2" yields "L1" and
            // "P2", while "L1, P2" yields "L1" and " P2", and the second matches only an ID with
            // that leading space.
            String causeReference = pTalJAXB.getCause();
            if(!StringUtil.isNullEmptyOrOnlyWhitespace(causeReference)) {
                StringTokenizer causeStrTokenizer = new StringTokenizer(causeReference, ",");

                List<String> failedChildren = new ArrayList<String>();

                while (causeStrTokenizer.hasMoreTokens()) {
                    String cause = causeStrTokenizer.nextToken();
                    // Every token is recorded as a cause reference, whether or not it matches
                    // anything. Elements matched below are recorded a second time alongside their
                    // failure causes.
                    resultTal.addCauseReferenceID(cause);
                    failedChildren.add(cause);
                }

                // For lines, preprocessors, postprocessors and technical actions, a match copies
                // that element's own failure causes into the TAL. For throwables and events
                // further down, the matching object itself is added as a failure cause. Example:
                // cause "L1,E7" with a line L1 and an event E7 adds L1's failure causes plus the
                // E7 event object.
                List<TALLine> talLineList = resultTal.getTALLines();
                for(TALLine talLine : talLineList) {
                    String tallineID = talLine.getIDReference();
                    if(failedChildren.contains(tallineID)) {
                        resultTal.addFailureCauses(talLine.getFailureCauses());
                        resultTal.addCauseReferenceID(tallineID);
                    }

                    List<Preprocessor> preprocessors = talLine.getPreprocessors();
                    for(Preprocessor preprocessor : preprocessors) {
                        String preprocessorID = preprocessor.getIDReference();
                        if(failedChildren.contains(preprocessorID)) {
                            resultTal.addFailureCauses(preprocessor.getFailureCauses());
                            resultTal.addCauseReferenceID(preprocessorID);
                        }
                    }

                    List<Postprocessor> postprocessors = talLine.getPostprocessors();
                    for(Postprocessor postprocessor : postprocessors) {
                        String postprocessorID = postprocessor.getIDReference();
                        if(failedChildren.contains(postprocessorID)) {
                            resultTal.addFailureCauses(postprocessor.getFailureCauses());
                            resultTal.addCauseReferenceID(postprocessorID);
                        }
                    }
                }

                List<TechnicalTALExecutionAction> technicalActions = resultTal.getTechnicalActions();
                for(TALElement technicalAction : technicalActions) {
                    if(failedChildren.contains(technicalAction.getIDReference())) {
                        resultTal.addFailureCauses(technicalAction.getFailureCauses());
                        resultTal.addCauseReferenceID(technicalAction.getIDReference());
                    }
                }

                // Only the throwables and events converted from this Tal's own top-level lists are
                // searched here.
                for(PSdZTALThrowable psdzThrowable : exceptionList) {
                    if(failedChildren.contains(psdzThrowable.getID())) {
                        resultTal.addFailureCause(psdzThrowable);
                        resultTal.addCauseReferenceID(psdzThrowable.getID());
                    }
                }

                for(PSdZTALEvent psdzEvent : eventList) {
                    if(failedChildren.contains(psdzEvent.getID())) {
                        resultTal.addFailureCause(psdzEvent);
                        resultTal.addCauseReferenceID(psdzEvent.getID());
                    }
                }

            }

            // The generation report's events are converted with null in place of a TAL, unlike the
            // block-level events above, which receive resultTal.
            TTalGenerationReport talGenerationReportJaxb = pTalJAXB.getTalGenerationReport();
            if(talGenerationReportJaxb != null) {
                TalGenerationReport talGenerationReport = new TalGenerationReport();
                for(TThrowable throwable : talGenerationReportJaxb.getThrowable()) {
                    PSdZTalGenerationException exepToAdd = ExceptionConverter.convertJaxbToApi(throwable);
                    talGenerationReport.addThrowable(exepToAdd);
                }
                List<PSdZTALEvent> eventsToAdd = EventConverter.convertJaxbToApis(talGenerationReportJaxb.getWarnEvent(), null);
                talGenerationReport.addEvents(eventsToAdd);
                resultTal.setTalGenerationReport(talGenerationReport);
            }

            // Task dependencies and both topology kinds are set without a null check here, leaving
            // absent input to each converter.
            resultTal.setTaskDependencies(TaskDependenciesConverter.convertJaxbsToApi(pTalJAXB.getTaskDependencies()));

            resultTal.setTopologies(TopologyConverter.convertJaxbsToApi(pTalJAXB.getTopologies()));

            resultTal.setEthernetTopologies(EthernetTopologyConverter.convertJaxbsToApi(pTalJAXB.getEthernetTopologies()));

        } catch (Exception e) {
            ExceptionHandler.handleXMLException(e);
        }

        return resultTal;
    }

    /**
     * Builds the XML-bound Tal from a TAL. Exceptions go to ExceptionHandler.handleXMLException.
     * If that call returns, null is returned rather than a partly built object.
     */
    public static Tal convertTalToJaxbObject(final TAL pTalSource) {
        try {
            Tal talJaxbObject = new Tal();
            // ExecProperties is always written, so the parallel MOST flash flag appears in the
            // output even when it is false.
            Tal.ExecProperties execPropertiesJAXB = new Tal.ExecProperties();
            execPropertiesJAXB.setSupportsParallelMostFlash(pTalSource.isSupportsParallelMOSTFlashByFSeq());
            talJaxbObject.setExecProperties(execPropertiesJAXB);

            if (pTalSource.getExecutionContext() != null) {
                talJaxbObject.setExecutionContext(ContextConverter.convertExecutionContextToJaxbObject(pTalSource.getExecutionContext()));
            }

            if (pTalSource.getGenerationContext() != null) {
                talJaxbObject.setGenerationContext(ContextConverter.convertGenerationContextToJaxbObject(pTalSource.getGenerationContext()));
            }

            for (TALLine aTalLine : pTalSource.getTALLines()) {
                TTalLine talLineJAXB = TalLineConverter.convertApiToJaxbObject(aTalLine);
                talJaxbObject.getTalLine().add(talLineJAXB);
            }

            ExecutionTimeType executionTime = pTalSource.getExecutionTime();
            if (executionTime != null) {
                TExecutionTime executionTimeJAXB = ExecutionTimeConverter.convertDomainToXml(executionTime);
                talJaxbObject.setExecutionTime(executionTimeJAXB);
            }

            writeInstalledEcuListIstAndSoll(pTalSource, talJaxbObject);

            talJaxbObject.getTechnicalTALExecutionAction().addAll(TechnicalExecutionActionsConverter.convertApiToJaxbs(pTalSource.getTechnicalActions()));

            // Schema version and execution status are dereferenced without checks, so a null in
            // either throws here and ends in the catch, giving null. A status name that the
            // generated enumeration does not know also throws, from fromValue.
            talJaxbObject.setSchemaVersion(pTalSource.getTalSchemaVersion().toString());
            talJaxbObject.setRefSchemaFile(pTalSource.getTalRefSchemaFile());

            talJaxbObject.setEndTime(pTalSource.getEndTime());
            talJaxbObject.setStartTime(pTalSource.getStartTime());
            TTALExecutionStatus executionResult = TTALExecutionStatus.fromValue(pTalSource.getExecutionStatus().getName());
            talJaxbObject.setStatus(executionResult);

            // The failure-cause elements are written back as one cause string, the counterpart of
            // the tokenizing done in convertJaxbToApiObject.
            talJaxbObject.setCause(TalXmlUtil.getFailedChildrenAsString(pTalSource.getFailureCauseTalElements()));

            convertThrowablesAndEventsForTAL(pTalSource, talJaxbObject);

            TalGenerationReport sourceTalGenerationReport = pTalSource.getTalGenerationReport();
            if(sourceTalGenerationReport != null) {
                TTalGenerationReport jaxbTalGenerationReport = new TTalGenerationReport();
                for(PSdZTalGenerationException exception : sourceTalGenerationReport.getThrowables()) {
                    jaxbTalGenerationReport.getThrowable().add(ExceptionConverter.convertApiToJaxbObject(exception));
                }
                Set<TWarnEvent> talGenerationTWarnEvents = EventConverter.convertWarnEventsToXml(sourceTalGenerationReport.getWarnEvents());
                jaxbTalGenerationReport.getWarnEvent().addAll(talGenerationTWarnEvents);
                talJaxbObject.setTalGenerationReport(jaxbTalGenerationReport);
            }

            talJaxbObject.setTaskDependencies(TaskDependenciesConverter.convertApiToJaxbs(pTalSource.getTaskDependencies()));

            talJaxbObject.setTopologies(TopologyConverter.convertApiToJaxbs(pTalSource.getTopologies()));

            talJaxbObject.setEthernetTopologies(EthernetTopologyConverter.convertApiToJaxbs(pTalSource.getEthernetTopologies()));

            return talJaxbObject;

        } catch (final Exception e) {
            ExceptionHandler.handleXMLException(e);
            return null;
        }
    }

    /**
     * Copies each ECU identifier of the Ist and Soll lists into resultTal in document order; a
     * missing list element adds nothing.
     */
    private static void readInstalledEcuListIstAndSoll(final Tal pTalJAXB, final TAL resultTal) {
        Tal.InstalledECUListIst installedECUIstJAXB = pTalJAXB.getInstalledECUListIst();
        if (installedECUIstJAXB != null) {
            List<TECUIdentifier> ecuIdList = installedECUIstJAXB.getEcuID();
            for (TECUIdentifier ecuIdJAXB : ecuIdList) {
                ECUIdentifier ecuId = EcuIdentifierConverter.convert(ecuIdJAXB);
                resultTal.addEcuIst(ecuId);
            }
        }


        Tal.InstalledECUListSoll installedECUSollJAXB = pTalJAXB.getInstalledECUListSoll();

        if (installedECUSollJAXB != null) {
            List<TECUIdentifier> ecuIdList = installedECUSollJAXB.getEcuID();

            for (TECUIdentifier ecuIdJAXB : ecuIdList) {
                ECUIdentifier ecuId = EcuIdentifierConverter.convert(ecuIdJAXB);
                resultTal.addEcuSoll(ecuId);
            }
        }
    }

    /**
     * Throwables are written only when the set is non-null and non-empty. The full event set goes
     * to both the warn and the diag converter, each filling its own XML list, which mirrors the
     * merge done while reading.
     */
    private static void convertThrowablesAndEventsForTAL(final TAL pTalSource, final Tal talJaxbObject) {
        Set<PSdZTALThrowable> throwableList = pTalSource.getPSdZTALThrowables();
        if (throwableList != null && !throwableList.isEmpty()) {
            talJaxbObject.getThrowable().addAll(ExceptionConverter.convertApiToJaxbObjects(throwableList));
        }

        Set<PSdZTALEvent> eventList = pTalSource.getPSdZTALEvents();
        talJaxbObject.getWarnEvent().addAll(EventConverter.convertWarnEventsToXml(eventList));
        talJaxbObject.getMCDDiagServiceEvent().addAll(EventConverter.convertDiagEventsToXml(eventList));
    }

    /**
     * Both list elements are always set, even when the source list is null, so the output carries
     * an empty list element rather than none.
     */
    private static void writeInstalledEcuListIstAndSoll(final TAL pTalSource, final Tal talJaxbObject) {

        Tal.InstalledECUListIst ecuListIstJAXB = new Tal.InstalledECUListIst();
        List<ECUIdentifier> ecuIstList = pTalSource.getInstalledECUList_ist();
        if (ecuIstList != null) {
            for (ECUIdentifier anEcu : ecuIstList) {
                TECUIdentifier ecuIDJAXB = EcuIdentifierConverter.convert(anEcu);
                ecuListIstJAXB.getEcuID().add(ecuIDJAXB);
            }
        }
        talJaxbObject.setInstalledECUListIst(ecuListIstJAXB);

        Tal.InstalledECUListSoll ecuListSollJAXB = new Tal.InstalledECUListSoll();
        List<ECUIdentifier> ecuSollList = pTalSource.getInstalledECUList_soll();
        if (ecuSollList != null) {
            for (ECUIdentifier anEcu : ecuSollList) {
                TECUIdentifier ecuIDJAXB = EcuIdentifierConverter.convert(anEcu);
                ecuListSollJAXB.getEcuID().add(ecuIDJAXB);
            }
        }
        talJaxbObject.setInstalledECUListSoll(ecuListSollJAXB);
    }

}
