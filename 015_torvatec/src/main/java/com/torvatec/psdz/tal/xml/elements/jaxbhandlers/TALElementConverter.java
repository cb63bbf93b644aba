/*
 * Maps a single TAL element between its JAXB TTalElement form and the domain TALElement. On read,
 * it fills an existing TALElement in place with id, times, status, throwables, events and
 * failure-cause ids, delegating to ExceptionConverter and EventConverter. On write, it builds a
 * new TTalElement and splits the element's events back into warn events and MCD diagnostic-service
 * events.
 */
package com.torvatec.psdz.tal.xml.elements.jaxbhandlers;

import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALEvent;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.talstatus.xml.jaxb.TEvent;
import com.torvatec.psdz.talstatus.xml.jaxb.TExecutionStatus;
import com.torvatec.psdz.talstatus.xml.jaxb.TMCDDiagServiceEvent;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalElement;
import com.torvatec.psdz.talstatus.xml.jaxb.TThrowable;
import com.torvatec.psdz.talstatus.xml.jaxb.TWarnEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

final class TALElementConverter {
	/**
	 * 
	 * @param pTTalElement
	 * @param pTalElement
	 * @return a TALElement
	 */
	@SuppressWarnings("null")
	public static TALElement convertJaxbToApiObject(TTalElement pTTalElement, TALElement pTalElement) {
		// A null JAXB element returns pTalElement untouched; otherwise pTalElement must be
		// non-null, because it is written to directly.
		if (pTTalElement != null) {

			pTalElement.setIDReference(pTTalElement.getId());
			pTalElement.setStartTime(pTTalElement.getStartTime());
			pTalElement.setEndTime(pTTalElement.getEndTime());
			if (pTTalElement.getStatus() != null) {
				// Status is parsed from the JAXB enum's string value, so both enums must share
				// their names.
				pTalElement.setStatus(ExecutionStatus.parse(pTTalElement.getStatus().value()));
			}

			// ExceptionConverter drops any throwable it fails to convert, so this list can be
			// shorter than the XML's.
			List<PSdZTALThrowable> exceptionList = ExceptionConverter.convertJaxbToApis(pTTalElement.getThrowable(),
					pTalElement);
			pTalElement.addPSdZTALThrowablesPlain(exceptionList);

			// Warn events and MCD diagnostic-service events are merged into one list, warn events
			// first, so EventConverter handles both in one pass.
			List<TEvent> eventsJAXB = new ArrayList<>(pTTalElement.getWarnEvent());
			eventsJAXB.addAll(pTTalElement.getMCDDiagServiceEvent());
			List<PSdZTALEvent> eventList = EventConverter.convertJaxbToApis(eventsJAXB, pTalElement);
			pTalElement.addPSdZTALEventsPlain(eventList);

			String failureCause = pTTalElement.getCause();
			if (!StringUtil.isNullEmptyOrOnlyWhitespace(failureCause)) {
				// Cause ids are comma-separated, trimmed and de-duplicated by the set; for example
				// "A1, B2,A1" gives {A1, B2}.
				Set<String> failureCausesIdAsList = Collections.synchronizedSet(new HashSet<String>());
				StringTokenizer causeTokenizer = new StringTokenizer(failureCause, ",");
				while (causeTokenizer.hasMoreTokens()) {

					failureCausesIdAsList.add(causeTokenizer.nextToken().trim());
				}
				// A string made only of commas, such as ",", yields no tokens, so no cause ids are
				// added.
				if (!failureCausesIdAsList.isEmpty()) {
					pTalElement.addCauseReferenceIDs(failureCausesIdAsList);
				}

			}
			// The cause description is copied even when it is null.
			pTalElement.setCauseDescr(pTTalElement.getCauseDescr());

		}

		return pTalElement;
	}

	/**
	 * <pre>
	 * Converts a TALElement in an JAXB object
	 * </pre>
	 * 
	 * @param pTalElement
	 * @return JAXB object
	 */
	public static TTalElement convertApiToJaxbObject(TALElement pTalElement) {
		// A null element maps to a null JAXB object.
		if (pTalElement != null) {
			TTalElement tTalElement = new TTalElement();
			tTalElement.setId(pTalElement.getIDReference());
			if (pTalElement.getStatus() != null) {
				// The reverse status mapping also goes by name, here through
				// TExecutionStatus.fromValue.
				tTalElement.setStatus(TExecutionStatus.fromValue(pTalElement.getStatus().getName()));
			}
			tTalElement.setStartTime(pTalElement.getStartTime());
			tTalElement.setEndTime(pTalElement.getEndTime());

			Set<PSdZTALEvent> eventList = pTalElement.getPSdZTALEvents();
			// The same event set is passed to both EventConverter calls, which pick out warn
			// events and diagnostic events respectively.
			Set<TWarnEvent> warnEventsJaxb = EventConverter.convertWarnEventsToXml(eventList);
			tTalElement.getWarnEvent().addAll(warnEventsJaxb);

			List<TMCDDiagServiceEvent> diagEventsJaxb = EventConverter.convertDiagEventsToXml(eventList);
			tTalElement.getMCDDiagServiceEvent().addAll(diagEventsJaxb);

			Set<PSdZTALThrowable> throwableList = pTalElement.getPSdZTALThrowables();
			// The throwable list is left empty when the element has no throwables.
			if (throwableList != null && !throwableList.isEmpty()) {
				List<TThrowable> exceptionJAXBList = ExceptionConverter.convertApiToJaxbObjects(throwableList);
				tTalElement.getThrowable().addAll(exceptionJAXBList);
			}
			// TalXmlUtil turns the failure-cause elements back into the cause string that the read
			// path splits on commas.
			tTalElement.setCause(TalXmlUtil.getCauseAsString(pTalElement.getFailureCauseTalElements()));
			tTalElement.setCauseDescr(pTalElement.getCauseDescr());

			return tTalElement;
		} else {
			return null;
		}
	}



}
