/*
 * Copies a transaction (TA) between the JAXB TTA element and the domain TA, in both directions, by
 * filling a destination object passed in by the caller. Status, start time and end time use direct
 * accessors. The SGBMID, exception list, warn events and diagnostic-service events are reached
 * through ReflectionUtil by method name, so the same code serves whatever concrete TTA object is
 * passed. Nested values are delegated to SgbmidToFromJaxbConverter, ExceptionConverter and
 * EventConverter. Throwables and events are appended to the destination, not replaced.
 */
package com.torvatec.psdz.tal.xml.elements.legacy;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.tal.xml.jaxb.TException;
import com.torvatec.psdz.tal.xml.jaxb.TMCDDiagServiceEvent;
import com.torvatec.psdz.tal.xml.jaxb.TSGBMIdentifier;
import com.torvatec.psdz.tal.xml.jaxb.TStatus;
import com.torvatec.psdz.tal.xml.jaxb.TTA;
import com.torvatec.psdz.tal.xml.jaxb.TWarnEvent;
import com.torvatec.psdz.util.reflect.ReflectionUtil;

import java.util.List;

/**
 * Converter to translate between {@link TTA} and {@link TA}.
 */
class TaToFromJaxbConverter {
	/**
	 * These names must match the JAXB accessor names exactly, because the methods are resolved
	 * reflectively at runtime.
	 */
	private static final String SET_SGBMID_METHOD_NAME = "setSgbmid";
	
	private static final String GET_SGBMID_METHOD_NAME = "getSgbmid";
	
	private static final String GET_EXCEPTION_METHOD_NAME = "getException";
	
	private static final String GET_WARN_EVENT_METHOD_NAME = "getWarnEvent";
	private static final String GET_MCD_DIAG_SERVICE_EVENT_METHOD_NAME = "getMCDDiagServiceEvent";
	
	/**
	 * This class should not be instantiated.
	 */
	private TaToFromJaxbConverter() {
	}
	
	/**
	 * Converts a JAXB TA element into our representation of a TA.
	 */
	public static void convert(final TTA pTTASource, final TA pTADest) {
		// The SGBMID is set on the destination only when the getter yields a value.
		final TSGBMIdentifier sgmidJAXB = (TSGBMIdentifier) ReflectionUtil.executeOptionalPublicMethod(GET_SGBMID_METHOD_NAME,
			pTTASource);
		if(sgmidJAXB != null) {
			final SGBMID sgbmid = SgbmidToFromJaxbConverter.convertXmlToDomain(sgmidJAXB);
			pTADest.setSGBMID(sgbmid);
		}
		
		// The status is parsed from the XML enum's string value; the times are copied unchanged.
		pTADest.setStatus(ExecutionStatus.parse(pTTASource.getStatus().value()));
		pTADest.setStartTime(pTTASource.getStartTime());
		pTADest.setEndTime(pTTASource.getEndTime());
		
		@SuppressWarnings("unchecked")
		final List<TException> exceptionsJAXB = (List<TException>) ReflectionUtil.executeOptionalPublicMethod(GET_EXCEPTION_METHOD_NAME,
			pTTASource);
		// ExceptionConverter turns a null list into an empty one, so a missing exception list adds
		// nothing. Elements that fail to parse are dropped.
		pTADest.addThrowables(ExceptionConverter.convertXmlToDomain(exceptionsJAXB));
		
		@SuppressWarnings("unchecked")
		final List<TWarnEvent> warnEventJAXBList = (List<TWarnEvent>) ReflectionUtil
			.executeOptionalPublicMethod(GET_WARN_EVENT_METHOD_NAME, pTTASource);
		// Warn events and diagnostic-service events are both appended to the same event list on
		// the destination TA.
		pTADest.addEvents(EventConverter.convertXmlToDomain(warnEventJAXBList));
		
		@SuppressWarnings("unchecked")
		final List<TMCDDiagServiceEvent> diagEventJAXBList = (List<TMCDDiagServiceEvent>) ReflectionUtil
			.executeOptionalPublicMethod(GET_MCD_DIAG_SERVICE_EVENT_METHOD_NAME, pTTASource);
		pTADest.addEvents(EventConverter.convertXmlToDomain(diagEventJAXBList));
	}
	
	/**
	 * Converts our representation of a TA into the JAXB TA representation.
	 */
	public static void convert(final TA pTASource, final TTA pTTAJaxbDest) {
		
		final SGBMID sgbmID = pTASource.getSGBMID();
		if(sgbmID != null) {
			final TSGBMIdentifier sgbmIDJAXB = SgbmidToFromJaxbConverter.convertDomainToXml(sgbmID);
			// The converted identifier is passed reflectively to the setter.
			ReflectionUtil.executeOptionalPublicMethod(SET_SGBMID_METHOD_NAME, pTTAJaxbDest, sgbmIDJAXB);
		}
		
		// The domain status name must be a valid TStatus value for fromValue.
		final TStatus statusJAXB = TStatus.fromValue(pTASource.getStatus().getName());
		pTTAJaxbDest.setStatus(statusJAXB);
		
		pTTAJaxbDest.setStartTime(pTASource.getStartTime());
		pTTAJaxbDest.setEndTime(pTASource.getEndTime());
		
		//
		// exceptions
		//
		
		final List<Throwable> throwableList = pTASource.getThrowables();
		@SuppressWarnings("unchecked")
		final List<TException> exceptionsJAXB = (List<TException>) ReflectionUtil
			.executeOptionalPublicMethod(GET_EXCEPTION_METHOD_NAME, pTTAJaxbDest);
		// Per JAXB convention, the getter for a repeated element returns its live list, so adding
		// to that list writes the converted exceptions into the destination element.
		exceptionsJAXB.addAll(ExceptionConverter.convertDomainToXml(throwableList));
		
		//
		// events
		//
		
		final List<PSdZEvent> eventList = pTASource.getEvents();
		
		@SuppressWarnings("unchecked")
		final List<TWarnEvent> warnEventJAXBList = (List<TWarnEvent>) ReflectionUtil
			.executeOptionalPublicMethod(GET_WARN_EVENT_METHOD_NAME, pTTAJaxbDest);
		// EventConverter picks the warn events and, below, the diagnostic-service events out of
		// the single domain event list, and each group goes into its own JAXB list.
		warnEventJAXBList.addAll(EventConverter.convertWarnEventsToXml(eventList));
		
		@SuppressWarnings("unchecked")
		final List<TMCDDiagServiceEvent> diagEventJAXBList = (List<TMCDDiagServiceEvent>) ReflectionUtil
			.executeOptionalPublicMethod(GET_MCD_DIAG_SERVICE_EVENT_METHOD_NAME, pTTAJaxbDest);
		
		diagEventJAXBList.addAll(EventConverter.convertDiagEventsToXml(eventList));
	}
	
}
