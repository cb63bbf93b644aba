/*
 * Translates TAL status events between JAXB types and API event objects for two kinds: warn events
 * and MCD diagnostic-service events. Reading dispatches on the JAXB subclass and builds the
 * matching PSdZ event with the current event ID from the registry's EventManagerInternal. It then
 * wraps that event in a PSdZTALEvent together with the TAL element, the XML id, the message code
 * and the arguments. Writing filters PSdZTALEvents by event class and fills the shared fields
 * through fillCommonEventAttributes before the type-specific ones. ECU identifiers use the hex
 * form of EcuIdentifierConverter, and execution contexts go through ExecutionContextConverter.
 */
package com.torvatec.psdz.tal.xml.elements.jaxbhandlers;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALEvent;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZEventType;
import com.torvatec.psdz.api.events.PSdZMCDDiagServiceEvent;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.CollectionUtil;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.base.codes.PSdZCodes;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.talstatus.xml.jaxb.TEvent;
import com.torvatec.psdz.talstatus.xml.jaxb.TEventExecutionContext;
import com.torvatec.psdz.talstatus.xml.jaxb.TMCDDiagServiceEvent;
import com.torvatec.psdz.talstatus.xml.jaxb.TMCDResponseType;
import com.torvatec.psdz.talstatus.xml.jaxb.TWarnEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

class EventConverter {

	/**
	 * Used only by getCode, to warn about message IDs that resolve to error codes.
	 */
	private static final Logger sLogger = LoggerFactory.create();

	private EventConverter() {
	}

	/**
	 * converts the events in the xml-format into a list of event-objects
	 */
	public static List<PSdZTALEvent> convertJaxbToApis(List<? extends TEvent> pEventsInXmlFormat, TALElement pTalElement) {
		List<PSdZTALEvent> result = new ArrayList<PSdZTALEvent>();
		for (TEvent eventJAXB : pEventsInXmlFormat) {
			result.add(convertJaxbToApi(eventJAXB, pTalElement));
		}
		return result;
	}

	/**
	 * converts the event in the xml-format into a event-object
	 */
	private static PSdZTALEvent convertJaxbToApi(TEvent pEventInXmlFormat, TALElement pTalElement) {
		Object[] args = new Object[0];
		if (pEventInXmlFormat.getMsgArgs() != null) {
			TEvent.MsgArgs argsJAXB = pEventInXmlFormat.getMsgArgs();
			args = argsJAXB.getMsgArg().toArray();
		}

		ECUIdentifier ecuId = null;
		if (pEventInXmlFormat.getEcuID() != null) {
			ecuId = EcuIdentifierConverter.convertHex(pEventInXmlFormat.getEcuID());
		}

		PSdZEvent event = null;
		PSdZTALEvent psdzTalEvent= null;

		long timestamp = 0;
		if (pEventInXmlFormat.getTimestamp() != null) {
			timestamp = pEventInXmlFormat.getTimestamp().getTime();
		}

		ExecutionContext executionContext = null;
		if (pEventInXmlFormat.getExecutionContext() != null) {
			executionContext = ExecutionContextConverter.convertJaxbToApi(pEventInXmlFormat.getExecutionContext());
		}

		if (pEventInXmlFormat instanceof TWarnEvent) {
			EventManagerInternal eventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);
			event = new PSdZWarnEvent(EventConverter.class, null, getCode(pEventInXmlFormat.getMsgId()),
					eventManagerInternal.getCurrentEventID(), executionContext, args);
			event.setTimeStamp(timestamp);
			event.setEcuId(ecuId);
		} else if (pEventInXmlFormat instanceof TMCDDiagServiceEvent) {
			EventManagerInternal mEventManagerInternal = Registry.getInstance()
					.get(EventManagerInternal.class);
			TMCDDiagServiceEvent diagEventJaxb = (TMCDDiagServiceEvent) pEventInXmlFormat;
			int errorId = diagEventJaxb.getErrorId();
			String jobName = diagEventJaxb.getJobName();
			String serviceName = diagEventJaxb.getServiceName();
			String linkName = diagEventJaxb.getLinkName();

			// Only the base variant name of the ECU reaches the diag event, and it is an empty
			// string when the XML has no ECU identifier.
			String basevariantName = ecuId == null ? "": ecuId.getBaseVariant();

			String errorName = diagEventJaxb.getErrorName();

			event = new PSdZMCDDiagServiceEvent(EventConverter.class, // implementer
					errorId, jobName, serviceName, errorName, linkName, basevariantName, timestamp,
					mEventManagerInternal.getCurrentEventID(), executionContext);
		} else {
			// Any other TEvent subclass is rejected. The message shows the event's className
			// attribute, not its Java type.
			throw new IllegalArgumentException("Unsupported event type " + pEventInXmlFormat.getClassName());
		}

		// Class and package names are overwritten only when present, so otherwise they stay as the
		// constructor set them.
		if (pEventInXmlFormat.getClassName() != null) {
			event.setClassName(pEventInXmlFormat.getClassName());
		}
		if (pEventInXmlFormat.getPackageName() != null) {
			event.setPackageName(pEventInXmlFormat.getPackageName());
		}

		// Only the two branches above can create an event, so the else branch always holds a
		// diag-service event.
		if (event instanceof PSdZWarnEvent) {
			psdzTalEvent = new PSdZTALEvent((PSdZWarnEvent) event, pTalElement,
					pEventInXmlFormat.getId(), getCode(pEventInXmlFormat.getMsgId()), args);
		}
		else {
			psdzTalEvent = new PSdZTALEvent((PSdZMCDDiagServiceEvent) event, pTalElement,
					pEventInXmlFormat.getId(), getCode(pEventInXmlFormat.getMsgId()), args);
		}

		return psdzTalEvent;
	}

	/**
	 * returns the PSdZCode for the message ID of a PSdZ-Event
	 *
	 * @param pMessageID
	 *            the pMessageID of this PSdZ-Event in the external XML file
	 * @return the PSdZCode
	 * @throws PSdZRuntimeException
	 *             if no code exists for this messageID
	 */
	private static PSdZCode getCode(final int pMessageID) {
		// An id of -1 marks an unresolved message ID and fails the conversion. Codes from
		// PSdZErrorCodes are accepted but logged as a warning.
		PSdZCode psdzCode = PSdZCodes.getPSdZCode(pMessageID);
		if (psdzCode.getId() == -1) {
			throw new PSdZRuntimeException(PSdZEventCodes.UNKNOWN_PSDZ_CODE);
		}
		if (PSdZErrorCodes.class.isInstance(psdzCode)) {
			sLogger.warn("messageID " + pMessageID + " should be defined in PSdZEventCodes");
		}
		return psdzCode;
	}

	/**
	 * Converts a set of Events to XML. If the Event is not a Warn event, then it is ignored.
	 */
	public static Set<TWarnEvent> convertWarnEventsToXml(Set<PSdZTALEvent> pEventsInDomainFormat) {
		// Events that are not warn events are skipped silently. The XML id comes from the TAL
		// event's ID, not the warn event's own event ID.
		Set<TWarnEvent> result = Collections.synchronizedSet(new HashSet<>());
		for (PSdZTALEvent anEvent : pEventsInDomainFormat) {
			if (anEvent.getPSdZEvent() instanceof PSdZWarnEvent)
				result.add(convertDomainToXml((PSdZWarnEvent) anEvent.getPSdZEvent(), anEvent.getID()));
		}
		return result;
	}

	/**
	 * Converts a set of Events to Diag-XML.
	 * If the Event is not a Diag event, then it is ignored.
	 */
	public static List<TMCDDiagServiceEvent> convertDiagEventsToXml(Set<PSdZTALEvent> pEventsInDomainFormat) {
		// Result order follows the iteration order of the input set.
		List<TMCDDiagServiceEvent> result = new ArrayList<>();
		for (PSdZTALEvent anEvent : pEventsInDomainFormat) {
			if (anEvent.getPSdZEvent() instanceof PSdZMCDDiagServiceEvent)
				result.add(convertDomainToXml((PSdZMCDDiagServiceEvent) anEvent.getPSdZEvent(), anEvent.getID()));
		}
		return result;
	}

	/**
	 * Converts a single warn event to XML.
	 */
	public static TWarnEvent convertDomainToXml(PSdZWarnEvent pEventInDomainFormat) {
		// This public single-event variant uses the warn event's own event ID as the XML id.
		return convertDomainToXml(pEventInDomainFormat, pEventInDomainFormat.getEventID());
	}

	private static TWarnEvent convertDomainToXml(PSdZWarnEvent pEventInDomainFormat, String id) {
		TWarnEvent eventJaxb = new TWarnEvent();
		fillCommonEventAttributes(pEventInDomainFormat, eventJaxb);

		TEventExecutionContext executionContextJAXB;
		if (pEventInDomainFormat.getExecutionContext() != null) {
			executionContextJAXB = ExecutionContextConverter
					.convertApiToJaxb(pEventInDomainFormat.getExecutionContext());
			eventJaxb.setExecutionContext(executionContextJAXB);
		}

		Object[] args = pEventInDomainFormat.getArgs();
		// Arguments are written only when non-empty. The reader treats missing MsgArgs as an empty
		// array, so null and empty arguments both read back as empty.
		if (args != null && args.length > 0) {
			TEvent.MsgArgs msgArgsJAXB = new TEvent.MsgArgs();
			List<String> argList = CollectionUtil.asStringList(args);
			msgArgsJAXB.getMsgArg().addAll(argList);
			eventJaxb.setMsgArgs(msgArgsJAXB);
		}

		eventJaxb.setMsgText(pEventInDomainFormat.getMessage());
		eventJaxb.setPSdZEventType(PSdZEventType.WARN.name());
		eventJaxb.setId(id);
		return eventJaxb;
	}

	private static TMCDDiagServiceEvent convertDomainToXml(PSdZMCDDiagServiceEvent pEventInDomainFormat, String id) {
		TMCDDiagServiceEvent eventJaxb = new TMCDDiagServiceEvent();
		fillCommonEventAttributes(pEventInDomainFormat, eventJaxb);

		TEventExecutionContext executionContextJAXB;
		if (pEventInDomainFormat.getExecutionContext() != null) {
			executionContextJAXB = ExecutionContextConverter
					.convertApiToJaxb(pEventInDomainFormat.getExecutionContext());
			eventJaxb.setExecutionContext(executionContextJAXB);
		}

		eventJaxb.setPSdZEventType(PSdZEventType.DIAGSERVICE.name());
		eventJaxb.setJobName(pEventInDomainFormat.getJobName());
		eventJaxb.setLinkName(pEventInDomainFormat.getLinkName());
		eventJaxb.setMCDResponseType(convertResponseType(pEventInDomainFormat.getResponseType()));
		eventJaxb.setErrorId(pEventInDomainFormat.getErrorId());
		eventJaxb.setServiceName(pEventInDomainFormat.getServiceName());
		eventJaxb.setErrorName(pEventInDomainFormat.getErrorName());
		eventJaxb.setId(id);
		return eventJaxb;
	}

	/**
	 * Fills the fields shared by both event kinds. The timestamp in milliseconds becomes a Date,
	 * and the ECU identifier is written in hex form, which convertHex reads back with a decimal
	 * fallback.
	 */
	private static void fillCommonEventAttributes(PSdZEvent pPSdZEventSource, TEvent pTEventDest) {
		pTEventDest.setClassName(pPSdZEventSource.getClassName());

		ECUIdentifier ecuId = pPSdZEventSource.getEcuId();
		if (ecuId != null) {
			pTEventDest.setEcuID(EcuIdentifierConverter.convertHex(ecuId));
		}

		pTEventDest.setMsgId(pPSdZEventSource.getMessageId());
		pTEventDest.setPackageName(pPSdZEventSource.getPackageName());
		pTEventDest.setTimestamp(new Date(pPSdZEventSource.getTimestamp()));
	}

	/**
	 * Matches by enum constant name. A ResponseType with no same-named TMCDResponseType constant
	 * makes valueOf throw IllegalArgumentException, and a null response type throws
	 * NullPointerException.
	 */
	private static TMCDResponseType convertResponseType(PSdZMCDDiagServiceEvent.ResponseType pResponseType) {
		return TMCDResponseType.valueOf(pResponseType.name());
	}
}
