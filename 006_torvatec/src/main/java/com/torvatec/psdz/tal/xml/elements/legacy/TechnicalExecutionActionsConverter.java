/*
 * Converts lists of technical TAL execution actions between JAXB and domain form for the TAL
 * converter. Each action maps its name, start and end time, status, exceptions and events. Events
 * are merged from the warn and diagnostic lists on the way in and split again on the way out.
 */
package com.torvatec.psdz.tal.xml.elements.legacy;

import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.tal.xml.jaxb.TEvent;
import com.torvatec.psdz.tal.xml.jaxb.TStatus;
import com.torvatec.psdz.tal.xml.jaxb.TTechnicalTALExecutionAction;

import java.util.ArrayList;
import java.util.List;

class TechnicalExecutionActionsConverter {

	private TechnicalExecutionActionsConverter() {
	}

	public static List<TechnicalTALExecutionAction> convertXmlToDomain(
			List<TTechnicalTALExecutionAction> technicalActions) {

		List<TechnicalTALExecutionAction> result = new ArrayList<>();
		// A missing list yields an empty, modifiable list, so callers can iterate without a null
		// check.
		if (technicalActions == null) {
			return result;
		}

		for (TTechnicalTALExecutionAction actionJaxb : technicalActions) {
			result.add(convertXmlToDomain(actionJaxb));
		}

		return result;
	}

	private static TechnicalTALExecutionAction convertXmlToDomain(TTechnicalTALExecutionAction pActionInXmlFormat) {
		// The name goes through the constructor, and the remaining fields are set afterwards.
		TechnicalTALExecutionAction action = new TechnicalTALExecutionAction(pActionInXmlFormat.getName());
		action.setStartTime(pActionInXmlFormat.getStartTime());
		action.setEndTime(pActionInXmlFormat.getEndTime());
		// Status is optional in XML; when it is absent the action keeps its constructor default.
		// The value string is parsed by ExecutionStatus.parse, so the schema values and the domain
		// names must match for a round trip.
		if (pActionInXmlFormat.getStatus() != null) {
			action.setStatus(ExecutionStatus.parse(pActionInXmlFormat.getStatus().value()));
		}

		action.addThrowables(ExceptionConverter.convertXmlToDomain(pActionInXmlFormat.getException()));

		List<TEvent> allEvents = new ArrayList<>(pActionInXmlFormat.getWarnEvent());
		allEvents.addAll(pActionInXmlFormat.getMCDDiagServiceEvent());
		action.addEvents(EventConverter.convertXmlToDomain(allEvents));

		return action;
	}

	public static List<TTechnicalTALExecutionAction> convertDomainToXml(List<TechnicalTALExecutionAction> actions) {
		List<TTechnicalTALExecutionAction> result = new ArrayList<>();
		// Unlike the XML direction, this direction does not tolerate a null list.
		for (TechnicalTALExecutionAction action : actions) {
			result.add(convertDomainToXml(action));
		}
		return result;

	}

	private static TTechnicalTALExecutionAction convertDomainToXml(TechnicalTALExecutionAction pActionInDomainFormat) {
		TTechnicalTALExecutionAction result = new TTechnicalTALExecutionAction();
		result.setName(pActionInDomainFormat.getName());
		result.setStartTime(pActionInDomainFormat.getStartTime());
		result.setEndTime(pActionInDomainFormat.getEndTime());
		// Status is required in this direction: a null status throws, and so does a name unknown
		// to TStatus.fromValue.
		result.setStatus(TStatus.fromValue(pActionInDomainFormat.getStatus().getName()));

		result.getException().addAll(ExceptionConverter.convertDomainToXml(pActionInDomainFormat.getThrowables()));
		// Both event lists are built from the same domain events, and EventConverter splits them.
		result.getWarnEvent().addAll(EventConverter.convertWarnEventsToXml(pActionInDomainFormat.getEvents()));
		result.getMCDDiagServiceEvent()
				.addAll(EventConverter.convertDiagEventsToXml(pActionInDomainFormat.getEvents()));

		return result;
	}
}
