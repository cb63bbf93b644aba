/*
 * Fills a TaskExtension supplied by the caller from a generic XML TAL element and returns that
 * same object. Times and status are copied, and throwables plus the merged warning and
 * diagnostic-service events are converted and attached. The trimmed comma-separated cause
 * attribute is then matched against their IDs to record failure causes and cause reference IDs.
 */
package com.torvatec.psdz.tal.xml.elements.jaxbhandlers;

import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TaskExtension;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALEvent;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.talstatus.xml.jaxb.TEvent;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalElement;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class TaskextensionConverter {
  private TaskextensionConverter() {}


  /**
   * This method converts a source <code>TTalElement</code> JAXB object into a
   * destination <code>TaskExtension</code> object
   * 
   * @param tPreprocessor the source <code>TTalElement</code> JAXB object
   * @param pTaskExtension the destination <code>TaskExtension</code> object
   */
  static TaskExtension convertTaskExtensionToApiObject(final TTalElement tPreprocessor,
      final TaskExtension pTaskExtension) {
    pTaskExtension.setStartTime(tPreprocessor.getStartTime());
    pTaskExtension.setEndTime(tPreprocessor.getEndTime());
    // The element's status must be present, because value() is called on it directly.
    pTaskExtension.setStatus(ExecutionStatus.parse(tPreprocessor.getStatus().value()));

    List<PSdZTALThrowable> exceptionList =
        ExceptionConverter.convertJaxbToApis(tPreprocessor.getThrowable(), pTaskExtension);
    pTaskExtension.addPSdZTALThrowablesPlain(exceptionList);
    //Collect the Events Tal events List 
    List<TEvent> eventsJAXB = new ArrayList<>(tPreprocessor.getWarnEvent());
    // Warnings come first in the merged list, followed by diagnostic-service events.
    eventsJAXB.addAll(tPreprocessor.getMCDDiagServiceEvent());
    List<PSdZTALEvent> eventList = EventConverter.convertJaxbToApis(eventsJAXB, pTaskExtension);
    pTaskExtension.addPSdZTALEventsPlain(eventList);

    String failureCause = tPreprocessor.getCause();
    // With no cause attribute there are no failure causes, and the object is returned after the
    // plain copy.
    if (Strings.isNullOrEmpty(failureCause))
      return pTaskExtension;
    List<String> failureCausesIdAsList = new ArrayList<String>();
    // Tokens are trimmed, so "X_1, X_2" yields "X_1" and "X_2". Only throwables and events
    // converted from this element are matched, not any that were already on pTaskExtension before
    // the call.
    StringTokenizer causeTokenizer = new StringTokenizer(failureCause, ",");
    while (causeTokenizer.hasMoreTokens()) {
      failureCausesIdAsList.add(causeTokenizer.nextToken().trim());
    }

    for (PSdZTALThrowable psdzThrowable : exceptionList) {
      if (failureCausesIdAsList.contains(psdzThrowable.getID())) {
        pTaskExtension.addFailureCause(psdzThrowable);
        pTaskExtension.addCauseReferenceID(psdzThrowable.getID());
      }
    }
    for (PSdZTALEvent psdzEvent : eventList) {
      if (failureCausesIdAsList.contains(psdzEvent.getID())) {
        pTaskExtension.addFailureCause(psdzEvent);
        pTaskExtension.addCauseReferenceID(psdzEvent.getID());
      }
    }
    return pTaskExtension;
  }


}
