/*
 * Copies one TA between its XML-bound form (TTA) and the API form, in both directions, filling a
 * destination object that the caller supplies. The SGBMID and the throwable, warning and
 * diagnostic-service event lists are reached by calling accessors by name through ReflectionUtil.
 * Status, times and id use plain getters and setters. When reading, throwables and events are
 * attached first, and only then is the comma-separated cause string matched against their IDs to
 * mark failure causes. When writing, the failure-cause IDs are joined back into that cause string.
 */
package com.torvatec.psdz.tal.xml.elements.jaxbhandlers;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALEvent;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.talstatus.xml.jaxb.TExecutionStatus;
import com.torvatec.psdz.talstatus.xml.jaxb.TMCDDiagServiceEvent;
import com.torvatec.psdz.talstatus.xml.jaxb.TSGBMIdentifier;
import com.torvatec.psdz.talstatus.xml.jaxb.TTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TThrowable;
import com.torvatec.psdz.talstatus.xml.jaxb.TWarnEvent;
import com.torvatec.psdz.util.reflect.ReflectionUtil;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

class TaConverter {

  /**
   * These accessor names are passed to ReflectionUtil.executeOptionalPublicMethod, so each must
   * match exactly an accessor name on the runtime TTA object.
   */
  private static final String SET_SGBMID_METHOD_NAME = "setSgbmid";

  private static final String GET_SGBMID_METHOD_NAME = "getSgbmid";

  private static final String GET_THROWABLE_METHOD_NAME = "getThrowable";

  private static final String GET_WARN_EVENT_METHOD_NAME = "getWarnEvent";

  private static final String GET_MCD_DIAG_SERVICE_EVENT_METHOD_NAME = "getMCDDiagServiceEvent";


  private TaConverter() {}

  /** This method converts <code>TTA</code> object into <code>TA</code> object */
  public static void convertJaxbToApiObject(final TTA pTTASource, final TA pTADest) {
    // A null result means there is no SGBMID to copy, so the destination's SGBMID is left as it
    // was.
    TSGBMIdentifier sgmidJAXB =
        (TSGBMIdentifier) ReflectionUtil.executeOptionalPublicMethod(GET_SGBMID_METHOD_NAME, pTTASource);
    if (sgmidJAXB != null) {
      SGBMID sgbmid = SgbmidConverter.convertXmlToDomain(sgmidJAXB);
      pTADest.setSGBMID(sgbmid);
    }

    if (pTTASource.getStatus() != null) {
      // Status goes through its XML string value, so ExecutionStatus.parse has to accept every
      // value the TTA status enum can hold.
      pTADest.setStatus(ExecutionStatus.parse(pTTASource.getStatus().value()));
    }
    
    pTADest.setStartTime(pTTASource.getStartTime());
    pTADest.setEndTime(pTTASource.getEndTime());
    pTADest.setIDReference(pTTASource.getId());

    // Exception List
    final List<TThrowable> exceptionsJAXB =
        (List<TThrowable>) ReflectionUtil.executeOptionalPublicMethod(GET_THROWABLE_METHOD_NAME,
            pTTASource);
    pTADest.addPSdZTALThrowablesPlain(ExceptionConverter.convertJaxbToApis(exceptionsJAXB, pTADest));

    // Warning List
    final List<TWarnEvent> warnEventJAXBList =
        (List<TWarnEvent>) ReflectionUtil.executeOptionalPublicMethod(GET_WARN_EVENT_METHOD_NAME,
            pTTASource);
    pTADest.addPSdZTALEventsPlain(EventConverter.convertJaxbToApis(warnEventJAXBList, pTADest));

    // MCDDiagService Event List
    final List<TMCDDiagServiceEvent> diagEventJAXBList =
        (List<TMCDDiagServiceEvent>) ReflectionUtil.executeOptionalPublicMethod(
            GET_MCD_DIAG_SERVICE_EVENT_METHOD_NAME, pTTASource);
    pTADest.addPSdZTALEvents(EventConverter.convertJaxbToApis(diagEventJAXBList, pTADest));

    // This runs last so that every throwable and event attached above can be found by
    // getPSdZTALThrowables and getPSdZTALEvents; running it earlier would match against empty
    // lists.
    addFailureCauseForTA(pTTASource, pTADest, pTTASource.getCause());

  }

  private static void addFailureCauseForTA(final TTA pTTASource, final TA pTalElement,
      final String pfailureCause) {

    if (Strings.isNullOrEmpty(pfailureCause)) {
      return;
    }
    List<String> failureCausesIdAsList = new ArrayList<String>();
    // Tokens are trimmed, so a cause of "T_1, E_2" yields the IDs "T_1" and "E_2". A throwable or
    // event whose getID() equals one of them is added as a failure cause and its ID is recorded as
    // a cause reference; a listed ID that matches nothing is ignored.
    StringTokenizer causeTokenizer = new StringTokenizer(pfailureCause, ",");
    while (causeTokenizer.hasMoreTokens()) {
      failureCausesIdAsList.add(causeTokenizer.nextToken().trim());
    }
    for (PSdZTALThrowable psdzThrowable : pTalElement.getPSdZTALThrowables()) {
      if (failureCausesIdAsList.contains(psdzThrowable.getID())) {
        pTalElement.addFailureCause(psdzThrowable);
        pTalElement.addCauseReferenceID(psdzThrowable.getID());
      }
    }
    for (PSdZTALEvent psdzEvent : pTalElement.getPSdZTALEvents()) {
      if (failureCausesIdAsList.contains(psdzEvent.getID())) {
        pTalElement.addFailureCause(psdzEvent);
        pTalElement.addCauseReferenceID(psdzEvent.getID());
      }
    }

  }


  /** This method converts <code>TA</code> object into <code>TTA</code> object */
  public static void convertApiToJaxbObject(final TA pTASource, final TTA pTTAJaxbDest) {
    final SGBMID sgbmID = pTASource.getSGBMID();
    if (sgbmID != null) {
      final TSGBMIdentifier sgbmIDJAXB = SgbmidConverter.convertDomainToXml(sgbmID);
      ReflectionUtil.executeOptionalPublicMethod(SET_SGBMID_METHOD_NAME, pTTAJaxbDest,
          sgbmIDJAXB);
    }

    // Status is mapped by name through TExecutionStatus.fromValue, the reverse of the parse done
    // when reading; a name with no matching XML value is rejected by fromValue.
    if (pTASource.getStatus() != null) {
      final TExecutionStatus statusJAXB =
          TExecutionStatus.fromValue(pTASource.getStatus().getName());
      pTTAJaxbDest.setStatus(statusJAXB);
    }

    pTTAJaxbDest.setId(pTASource.getIDReference());
    pTTAJaxbDest.setStartTime(pTASource.getStartTime());
    pTTAJaxbDest.setEndTime(pTASource.getEndTime());


    // Exception List
    final Set<PSdZTALThrowable> throwableList = pTASource.getPSdZTALThrowables();
    // Converted items are appended with addAll to the list the getter returns, because JAXB list
    // properties have no setter; the same holds for both event lists below.
    List<TThrowable> exceptionsJAXB =
        (List<TThrowable>) ReflectionUtil.executeOptionalPublicMethod(GET_THROWABLE_METHOD_NAME,
            pTTAJaxbDest);
    exceptionsJAXB.addAll(ExceptionConverter.convertApiToJaxbObjects(throwableList));

    // Event List
    final Set<PSdZTALEvent> eventList = pTASource.getPSdZTALEvents();

    // Warn Event List
    final List<TWarnEvent> warnEventJAXBList =
        (List<TWarnEvent>) ReflectionUtil.executeOptionalPublicMethod(GET_WARN_EVENT_METHOD_NAME,
            pTTAJaxbDest);
    // The full event set is passed to both converter calls, and EventConverter decides which
    // events each call writes.
    warnEventJAXBList.addAll(EventConverter.convertWarnEventsToXml(eventList));

    // MCDDiagService List
    final List<TMCDDiagServiceEvent> diagEventJAXBList =
        (List<TMCDDiagServiceEvent>) ReflectionUtil.executeOptionalPublicMethod(
            GET_MCD_DIAG_SERVICE_EVENT_METHOD_NAME, pTTAJaxbDest);
    diagEventJAXBList.addAll(EventConverter.convertDiagEventsToXml(eventList));

    // Set Failure Cause reference IDs
    String cause = TalXmlUtil.getCauseAsString(pTASource.getFailureCauseTalElements());
    // getCauseAsString joins the IDs with commas, so ["T_1","E_2"] becomes "T_1,E_2". It returns
    // null for an empty collection, so the cause is set to null when there are no failure causes.
    pTTAJaxbDest.setCause(cause);
  }

}
