package com.torvatec.psdz.tal.xml.elements.legacy;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZEventType;
import com.torvatec.psdz.api.events.PSdZMCDDiagServiceEvent;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.CollectionUtil;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.base.codes.PSdZCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.tal.xml.jaxb.TEvent;
import com.torvatec.psdz.tal.xml.jaxb.TMCDDiagServiceEvent;
import com.torvatec.psdz.tal.xml.jaxb.TMCDResponseType;
import com.torvatec.psdz.tal.xml.jaxb.TWarnEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The Class EventConverter.
 */
class EventConverter {

	/** The s logger. */
	private static final Logger sLogger = LoggerFactory.create();

	/**
	 * Instantiates a new event converter.
	 */
	private EventConverter() {
	}

	/**
	 * Initializes a list of events of domain format using a list of events in XML format.
	 *
	 * @param pEventsInXmlFormat the events in XML format
	 * @return the list
	 */
	/////////////////////////// From JAXB to Domain ///////////////////////////
	public static List<PSdZEvent> convertXmlToDomain(
			List<? extends TEvent> pEventsInXmlFormat) {
		// Produces one event per input, in order. A null list throws, and a single unsupported
		// event type aborts the whole list.
		List<PSdZEvent> result = new ArrayList<PSdZEvent>();
		for (TEvent eventJAXB : pEventsInXmlFormat) {
			result.add(EventConverter.convertXmlToDomain(eventJAXB));
		}
		return result;
	}

	/**
	 * Initializes a new event object using its JAXB representation.
	 *
	 * @param pEventInXmlFormat the event object in JAXB representation
	 * @return the initialized event.
	 */
	private static PSdZEvent convertXmlToDomain(TEvent pEventInXmlFormat) {

		// The arguments are never null; a missing MsgArgs element gives an empty array.
		Object[] args = new Object[0];
		TEvent.MsgArgs argsJAXB = pEventInXmlFormat.getMsgArgs();
		if (argsJAXB != null) {
			args = argsJAXB.getMsgArg().toArray();
		}

		ECUIdentifier ecuId = null;

		if (pEventInXmlFormat.getEcuID() != null) {
			ecuId = EcuIdentifierConverter.convert(pEventInXmlFormat.getEcuID());
		}

		// A missing timestamp becomes 0.
		long timestamp = pEventInXmlFormat.getTimestamp() != null
				? pEventInXmlFormat.getTimestamp().getTime() : 0;
		PSdZEvent event;
		// Warn events resolve their code from the message ID, and an unknown ID throws.
		// Diag-service events ignore the message ID and arguments, and keep only the ECU's
		// base-variant name, which is "" when no ECU is given.
		if (pEventInXmlFormat instanceof TWarnEvent) {
			event = new PSdZWarnEvent(EventConverter.class,
					getCode(pEventInXmlFormat.getMsgId()), args);
			event.setTimeStamp(timestamp);
			event.setEcuId(ecuId);
		} else if (pEventInXmlFormat instanceof TMCDDiagServiceEvent) {
			TMCDDiagServiceEvent diagEventJaxb = (TMCDDiagServiceEvent) pEventInXmlFormat;
			// An unparsable error ID becomes -1. A null error ID is not caught and throws
			// NullPointerException.
			int errorId = safeParseInt(diagEventJaxb.getErrorId(), -1);
			String jobName = diagEventJaxb.getJobName();
			String serviceName = diagEventJaxb.getServiceName();
			String linkName = diagEventJaxb.getLinkName();
			String basevariantName = (ecuId == null) ? "" : ecuId.getBaseVariant();
			String errorName = diagEventJaxb.getErrorName();
			event = new PSdZMCDDiagServiceEvent(EventConverter.class, errorId, jobName,
					serviceName, errorName, linkName, basevariantName, timestamp);
		} else {
			throw new IllegalArgumentException("Unsupported event type "
					+ pEventInXmlFormat.getClassName());
		}
		// Class and package names replace what the constructor set only when present in the XML.
		if (pEventInXmlFormat.getClassName() != null) {
			event.setClassName(pEventInXmlFormat.getClassName());
		}
		if (pEventInXmlFormat.getPackageName() != null) {
			event.setPackageName(pEventInXmlFormat.getPackageName());
		}
		return event;
	}

	/**
	 * Initializes PSdZCode object using the msgID.
	 *
	 * @param pMessageID the msg id
	 * @return the code
	 */
	private static PSdZCode getCode(int pMessageID) {
		PSdZCode eventCode = PSdZCodes.getPSdZCode(pMessageID);
		// An ID of -1 marks a code that was not found. It is turned into a runtime exception, so
		// one unknown message ID fails the conversion.
		if (eventCode.getId() == -1) {
			throw new PSdZRuntimeException(PSdZEventCodes.UNKNOWN_PSDZ_CODE);
		}
		return eventCode;
	}

	/**
	 * Safe parse int.
	 *
	 * @param pObject the p object
	 * @param pDefault the p default
	 * @return the int
	 */
	private static int safeParseInt(Object pObject, final int pDefault) {
		// Only NumberFormatException is caught and logged at warn level, and the default is then
		// returned. A null object throws from toString.
		int retVal = pDefault;
		try {
			retVal = Integer.parseInt(pObject.toString());
		} catch (NumberFormatException e) {
			sLogger.warn("could not parse object " + pObject + " to int. returning "
					+ retVal, e);
		}
		return retVal;
	}

	////////////////////// FROM DOMAIN TO JAXB //////////////////////////

	/**
	 * Initializes a list of JAXB warn-event objects using their representation in the domain.
	 *
	 * @param pEventsInDomainFormat the events in domain format
	 * @return list of JAXB warn-events.
	 */
	public static List<TWarnEvent> convertWarnEventsToXml(List<PSdZEvent> pEventsInDomainFormat) {
		// Keeps only warn events and skips every other event type. Together with
		// convertDiagEventsToXml this splits a mixed list by kind.
		List<TWarnEvent> result = new ArrayList<TWarnEvent>();
		for (PSdZEvent anEvent : pEventsInDomainFormat) {
			if (anEvent instanceof PSdZWarnEvent) {
				result.add(convertDomainToXml((PSdZWarnEvent) anEvent));
			}
		}
		return result;
	}

	/**
	 * Initializes a list of JAXB diagnose-events objects using their representation in the domain.
	 *
	 * @param pEventsInDomainFormat the events in domain format
	 * @return list of JAXB diagnose-events.
	 */
	public static List<TMCDDiagServiceEvent> convertDiagEventsToXml(List<PSdZEvent> pEventsInDomainFormat) {
		List<TMCDDiagServiceEvent> result = new ArrayList<TMCDDiagServiceEvent>();
		for (PSdZEvent anEvent : pEventsInDomainFormat) {
			if (anEvent instanceof PSdZMCDDiagServiceEvent) {
				result.add(convertDomainToXml((PSdZMCDDiagServiceEvent) anEvent));
			}
		}
		return result;
	}

	/**
	 * Initializes a JAXB warn-event object of XML format using a warn-event object of domain format.
	 *
	 * @param pEventInDomainFormat the warn event in domain format
	 * @return the tW xml event
	 */
	private static TWarnEvent convertDomainToXml(PSdZWarnEvent pEventInDomainFormat) {
		TWarnEvent eventJaxb = new TWarnEvent();

		fillCommonEventAttributes(pEventInDomainFormat, eventJaxb);
		Object[] args = pEventInDomainFormat.getArgs();
		// MsgArgs is written only for at least one argument. Null and empty arguments therefore
		// both read back as an empty array.
		if (args != null && args.length > 0) {
			TEvent.MsgArgs msgArgsJAXB = new TEvent.MsgArgs();
			msgArgsJAXB.getMsgArg().addAll(CollectionUtil.asStringList(args));

			eventJaxb.setMsgArgs(msgArgsJAXB);
		}

		eventJaxb.setMsgText(pEventInDomainFormat.getMessage());
		eventJaxb.setPSdZEventType(PSdZEventType.WARN.name());
		return eventJaxb;
	}

	/**
	 * Initializes a JAXB diagnose-event object of XML format using a diagnose-event object of domain format.
	 *
	 * @param pEventInDomainFormat the diag event in domain format
	 * @return the tMCD xml diag service event
	 */
	private static TMCDDiagServiceEvent convertDomainToXml(PSdZMCDDiagServiceEvent pEventInDomainFormat) {
		TMCDDiagServiceEvent eventJaxb = new TMCDDiagServiceEvent();

		//Copy the attributes of the PSdZEvent
		fillCommonEventAttributes(pEventInDomainFormat, eventJaxb);

		eventJaxb.setPSdZEventType(PSdZEventType.DIAGSERVICE.name());
		eventJaxb.setDescription(pEventInDomainFormat.getDescription());
		eventJaxb.setJobName(pEventInDomainFormat.getJobName());
		eventJaxb.setLinkName(pEventInDomainFormat.getLinkName());
		eventJaxb.setMCDResponseType(convertResponseType(pEventInDomainFormat.getResponseType()));
		eventJaxb.setErrorId(pEventInDomainFormat.getErrorId());
		eventJaxb.setServiceName(pEventInDomainFormat.getServiceName());
		eventJaxb.setErrorName(pEventInDomainFormat.getErrorName());

		return eventJaxb;
	}

	/**
	 * Fill common event attributes.
	 *
	 * @param pPSdZEventSource the PSdZEvent-typed object to take the values from
	 * @param pTEventDest the TEvent-typed object to store the values to
	 */
	private static void fillCommonEventAttributes(final PSdZEvent pPSdZEventSource,
			TEvent pTEventDest) {
		pTEventDest.setClassName(pPSdZEventSource.getClassName());
		ECUIdentifier ecuId = pPSdZEventSource.getEcuId();
		// The ECU is written only when present, so reading back yields a null ECU identifier
		// again.
		if (ecuId != null) {
			pTEventDest.setEcuID(EcuIdentifierConverter.convert(ecuId));
		}
		pTEventDest.setMsgId(pPSdZEventSource.getMessageId());
		pTEventDest.setPackageName(pPSdZEventSource.getPackageName());
		// The timestamp is always written, so 0 becomes the epoch Date and reads back as 0.
		pTEventDest.setTimestamp(new Date(pPSdZEventSource.getTimestamp()));
	}

	/**
	 * local method to convert the MCDResponseTypeJAXB using MCDResponseType.
	 *
	 * @param pResponseType the response type
	 * @return the converted MCDResponseTypeJAXB.
	 */
	private static TMCDResponseType convertResponseType(
			PSdZMCDDiagServiceEvent.ResponseType pResponseType) {
		// Maps by constant name, so both enums must use the same names. An unmatched name makes
		// valueOf throw IllegalArgumentException, and a null response type throws
		// NullPointerException.
		return TMCDResponseType.valueOf(pResponseType.name());
	}
}
