/*
 * Converts a whole TAL between the XML-bound Tal type and the API TAL, handing lines, context,
 * execution time, technical actions, ECU identifiers, throwables and events to the sibling
 * converters. Reading builds a new TAL and attaches every child first. It then resolves the
 * comma-separated cause attribute against the IDs of lines, their pre- and postprocessors,
 * technical actions, throwables and events. Writing builds a new Tal and joins the TAL's
 * failure-cause IDs back into that attribute. Both directions catch any Exception and pass it to
 * ExceptionHandler.handleXMLException.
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
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALEvent;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.api.exceptions.ExceptionHandler;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.talstatus.xml.jaxb.TECUIdentifier;
import com.torvatec.psdz.talstatus.xml.jaxb.TEvent;
import com.torvatec.psdz.talstatus.xml.jaxb.TExecutionTime;
import com.torvatec.psdz.talstatus.xml.jaxb.TTALExecutionStatus;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalLine;
import com.torvatec.psdz.talstatus.xml.jaxb.TThrowable;
import com.torvatec.psdz.talstatus.xml.jaxb.Tal;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class TalConverter {

  private TalConverter() {}

  /** This method converts <code>Tal</code> object into <code>TAL</code> object */
  public static TAL convertJaxbToApiObject(final Tal pTalJAXB) {
    // The TAL is created before the try, so the partly filled object can still be returned if
    // handleXMLException returns instead of throwing.
    TAL resultTal = new TAL();
    try {
      resultTal.setStartTime(pTalJAXB.getStartTime());
      resultTal.setEndTime(pTalJAXB.getEndTime());
      // Version.valueOf parses the schema version string, and the write side restores it with
      // toString, so both must use the same format.
      resultTal.setTalSchemaVersion(Version.valueOf(pTalJAXB.getSchemaVersion()));
      resultTal.setTalRefSchemaFile(pTalJAXB.getRefSchemaFile());
      // Status, context, exec properties, talLine list and execution time are each optional here;
      // when one is absent, the TAL keeps its default.
      if(pTalJAXB.getStatus() != null) {
          TALExecutionStatus status = TALExecutionStatus.parse(pTalJAXB.getStatus().value());
          resultTal.setExecutionStatus(status);
      }

      if (pTalJAXB.getContext() != null)
        resultTal.addContext(ContextConverter.convertJaxbToApiObject(pTalJAXB.getContext()));
      if (pTalJAXB.getExecProperties() != null)
        resultTal.setSupportsParallelMOSTFlashByFSeq(
            pTalJAXB.getExecProperties().isSupportsParallelMostFlash());
      // Adding Tal Lines to TAL
      if (pTalJAXB.getTalLine() != null) {
        for (TTalLine talLineJAXB : pTalJAXB.getTalLine()) {
          TALLine talLine = TalLineConverter.convertJaxbToApiObject(talLineJAXB);
          resultTal.add(talLine);
        }
      }
      TExecutionTime executionTimeJAXB = pTalJAXB.getExecutionTime();
      if (executionTimeJAXB != null) {
        ExecutionTimeType executionTime = ExecutionTimeConverter.convertXmlToDomain(executionTimeJAXB);
        resultTal.setExecutionTime(executionTime);
      }
      // read installedEcu List soll and ist
      readInstalledEcuListIstAndSoll(pTalJAXB, resultTal);
      for (TechnicalTALExecutionAction action : TechnicalExecutionActionsConverter
          .convertJaxb2ApiObjects(pTalJAXB.getTechnicalTALExecutionAction())) {
        resultTal.addTechnicalAction(action);
      }
      //Collect the Throwable Tal events List 
      List<TThrowable> exceptionJAXBList = pTalJAXB.getThrowable();
      List<PSdZTALThrowable> exceptionList =
          ExceptionConverter.convertJaxbToApis(exceptionJAXBList, resultTal);
      resultTal.addPSdZTALThrowablesPlain(exceptionList);
      //Collect the Events Tal events List 
      List<TEvent> eventsJAXB = new ArrayList<>(pTalJAXB.getWarnEvent());
      // Diagnostic-service events are appended after the warnings, so a single EventConverter call
      // converts both kinds and both are searched when causes are resolved below.
      eventsJAXB.addAll(pTalJAXB.getMCDDiagServiceEvent());
      List<PSdZTALEvent> eventList = EventConverter.convertJaxbToApis(eventsJAXB, resultTal);
      resultTal.addPSdZTALEventsPlain(eventList);
      //Read the failure List String 
      String causeReference = pTalJAXB.getCause();
      // Without a cause attribute there is nothing to resolve, and the TAL is returned with only
      // its children attached.
      if (Strings.isNullOrEmpty(causeReference))
        return resultTal;
      // Tokens are kept exactly as split, without trimming: "L_1,P_2" gives "L_1" and "P_2", and
      // each must equal a child's ID exactly.
      StringTokenizer causeStrTokenizer = new StringTokenizer(causeReference, ",");
      List<String> failedChildren = new ArrayList<String>();
      while (causeStrTokenizer.hasMoreTokens()) {
        String cause = causeStrTokenizer.nextToken();
        failedChildren.add(cause);
      }
      //tal Line failure causes
      List<TALLine> talLineList = resultTal.getTALLines();
      for (TALLine talLine : talLineList) {
        String tallineID = talLine.getIDReference();
        // A matching line contributes the failure causes already held by the converted TALLine,
        // not the line itself; its ID is recorded as a cause reference.
        if (failedChildren.contains(tallineID)) {
          resultTal.addFailureCauses(talLine.getFailureCauses());
          resultTal.addCauseReferenceID(tallineID);
        }
        //failed Preprocessors
        List<Preprocessor> preprocessors = talLine.getPreprocessors();
        // Pre- and postprocessors are checked for every line, whether or not the line itself
        // matched.
        for (Preprocessor preprocessor : preprocessors) {
          String preprocessorID = preprocessor.getIDReference();
          if (failedChildren.contains(preprocessorID)) {
            resultTal.addFailureCauses(preprocessor.getFailureCauses());
            resultTal.addCauseReferenceID(preprocessorID);
          }
        }
        //failed PostProcessors 
        List<Postprocessor> postprocessors = talLine.getPostprocessors();
        for (Postprocessor postprocessor : postprocessors) {
          String postprocessorID = postprocessor.getIDReference();
          if (failedChildren.contains(postprocessorID)) {
            resultTal.addFailureCauses(postprocessor.getFailureCauses());
            resultTal.addCauseReferenceID(postprocessorID);
          }
        }
      }
      //failed Tal technical Actions
      List<TechnicalTALExecutionAction> technicalActions = resultTal.getTechnicalActions();
      // Technical actions are read back from resultTal, so they must have been added above before
      // this loop runs.
      for (TALElement technicalAction : technicalActions) {
        if (failedChildren.contains(technicalAction.getIDReference())) {
          resultTal.addFailureCauses(technicalAction.getFailureCauses());
          resultTal.addCauseReferenceID(technicalAction.getIDReference());
        }
      }
      // failed Tal Throwables
      for (PSdZTALThrowable psdzThrowable : exceptionList) {
        // Throwables and events are added as failure causes themselves, whereas lines, processors
        // and actions contribute their own failure-cause lists.
        if (failedChildren.contains(psdzThrowable.getID())) {
          resultTal.addFailureCause(psdzThrowable);
          resultTal.addCauseReferenceID(psdzThrowable.getID());
        }

      }
      //failed Tal Events
      for (PSdZTALEvent psdzEvent : eventList) {
        if (failedChildren.contains(psdzEvent.getID())) {
          resultTal.addFailureCause(psdzEvent);
          resultTal.addCauseReferenceID(psdzEvent.getID());
        }
      }

    } catch (Exception e) {
      // Any exception in the conversion, including a status or version that fails to parse, goes
      // to the handler. If the handler returns, resultTal is returned with whatever was filled so
      // far.
      ExceptionHandler.handleXMLException(e);
    }
    return resultTal;
  }

  /**
   * Each list is read only when its wrapper element is present. Ist IDs go to addEcuIst and soll
   * IDs go to addEcuSoll, in document order.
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

  /** This method converts <code>TAL</code> object into <code>Tal</code> object */
  public static Tal convertTalToJaxbObject(final TAL pTalSource) {
    try {
      Tal talJaxbObject = new Tal();
      // conversion Parallel
      Tal.ExecProperties execPropertiesJAXB = new Tal.ExecProperties();
      // ExecProperties is always written, although the read side treats it as optional.
      execPropertiesJAXB.setSupportsParallelMostFlash(pTalSource.isSupportsParallelMOSTFlashByFSeq());
      talJaxbObject.setExecProperties(execPropertiesJAXB);

      // conversion context
      if (pTalSource.getContext() != null)
        talJaxbObject.setContext(
            ContextConverter.convertApiToJaxbObject(pTalSource.getContext()));
      // conversion TalLines
      for (TALLine aTalLine : pTalSource.getTALLines()) {
        // Lines are appended in the order getTALLines returns them.
        TTalLine talLineJAXB = TalLineConverter.convertApiToJaxbObject(aTalLine);
        talJaxbObject.getTalLine().add(talLineJAXB);
      }
      // conversion Execution Time
      ExecutionTimeType executionTime = pTalSource.getExecutionTime();
      if (executionTime != null) {
        TExecutionTime executionTimeJAXB =
            ExecutionTimeConverter.convertDomainToXml(executionTime);
        talJaxbObject.setExecutionTime(executionTimeJAXB);
      }

      // conversion Installed ECU list soll and ist
      writeInstalledEcuListIstAndSoll(pTalSource, talJaxbObject);


      // conversion Technical Actions
      talJaxbObject.getTechnicalTALExecutionAction().addAll(
          TechnicalExecutionActionsConverter.convertApiToJaxbs(pTalSource.getTechnicalActions()));

      // The schema version has to be non-null here; otherwise the exception goes to the catch
      // below.
      talJaxbObject.setSchemaVersion(pTalSource.getTalSchemaVersion().toString());
      talJaxbObject.setRefSchemaFile(pTalSource.getTalRefSchemaFile());
      talJaxbObject.setEndTime(pTalSource.getEndTime());
      talJaxbObject.setStartTime(pTalSource.getStartTime());

      // The status name must be a value that TTALExecutionStatus.fromValue recognizes; otherwise
      // fromValue throws and the catch below handles it.
      final TTALExecutionStatus executionResult =
          TTALExecutionStatus.fromValue(pTalSource.getExecutionStatus().getName());
      // The cause set next comes from getFailedChildrenAsString, which drops null and empty IDs,
      // so ["L_1","","T_3"] gives "L_1,T_3". It returns null if nothing remains.
      talJaxbObject.setStatus(executionResult);

      // Set the cause references
      talJaxbObject.setCause(
          TalXmlUtil.getFailedChildrenAsString(pTalSource.getFailureCauseTalElements()));
      convertThrowablesAndEventsForTAL(pTalSource, talJaxbObject);

      return talJaxbObject;
    } catch (Exception e) {
      ExceptionHandler.handleXMLException(e);
    }
    // This is reached only when the handler returns after an exception, so callers then get null
    // instead of a partial Tal.
    return null;

  }

  private static void convertThrowablesAndEventsForTAL(final TAL pTalSource,
      Tal talJaxbObject) {
    // Conversion of TALThrowables
    final List<PSdZTALThrowable> throwableList = pTalSource.getPSdZTALThrowables();
    // Throwables are appended only when there are some, whereas the events below are always passed
    // to both converters.
    if (throwableList != null && !throwableList.isEmpty()) {
      talJaxbObject.getThrowable()
          .addAll(ExceptionConverter.convertApiToJaxbObjects(throwableList));
    }
    // Conversion of TALEvents
    final List<PSdZTALEvent> eventList = pTalSource.getPSdZTALEvents();
    // Both calls receive the same event list, and the split into warning and diagnostic-service
    // elements happens inside EventConverter.
    talJaxbObject.getWarnEvent().addAll(EventConverter.convertWarnEventsToXml(eventList));
    talJaxbObject.getMCDDiagServiceEvent().addAll(EventConverter.convertDiagEventsToXml(eventList));
  }

  private static void writeInstalledEcuListIstAndSoll(final TAL pTalSource,
      Tal talJaxbObject) {
    // Both wrapper elements are always set, so a null or empty ECU list still produces an empty
    // ist or soll element.
    Tal.InstalledECUListIst ecuListIstJAXB = new Tal.InstalledECUListIst();
    final List<ECUIdentifier> ecuIstList = pTalSource.getInstalledECUList_ist();
    if (ecuIstList != null)
      for (ECUIdentifier anEcu : ecuIstList) {
        TECUIdentifier ecuIDJAXB = EcuIdentifierConverter.convert(anEcu);
        ecuListIstJAXB.getEcuID().add(ecuIDJAXB);
      }
    talJaxbObject.setInstalledECUListIst(ecuListIstJAXB);
    Tal.InstalledECUListSoll ecuListSollJAXB = new Tal.InstalledECUListSoll();
    final List<ECUIdentifier> ecuSollList = pTalSource.getInstalledECUList_soll();
    if (ecuSollList != null)
      for (ECUIdentifier anEcu : ecuSollList) {
        TECUIdentifier ecuIDJAXB = EcuIdentifierConverter.convert(anEcu);
        ecuListSollJAXB.getEcuID().add(ecuIDJAXB);
      }
    talJaxbObject.setInstalledECUListSoll(ecuListSollJAXB);
  }

}
