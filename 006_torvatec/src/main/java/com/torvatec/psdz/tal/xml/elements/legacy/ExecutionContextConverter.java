/*
 * Maps the nested execution context of an exception record between its JAXB form and
 * ExecutionContext. The fields handled are the context category (by name), the ECU identifier
 * (through EcuIdentifierConverter) and the key/value context items. Reading also converts the warn
 * events through EventConverter. Writing does not emit events, so events do not survive a
 * domain-to-XML-to-domain round trip.
 */
package com.torvatec.psdz.tal.xml.elements.legacy;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.tal.xml.jaxb.TECUIdentifier;
import com.torvatec.psdz.tal.xml.jaxb.TException;
import com.torvatec.psdz.tal.xml.jaxb.TWarnEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class ExecutionContextConverter {
	private ExecutionContextConverter() {
	}
	
	public static ExecutionContext convertXmlToDomain(
		final TException.ExecutionContext pExecutionContextInXmlFormat) {
		// A null input gives null, which ExceptionConverter's own null check also expects.
		if(pExecutionContextInXmlFormat == null) {
			return null;
		}
		
		final ExecutionContext ret = new ExecutionContext();
		
		// The category is resolved by name only when the XML carries one; otherwise it stays as a
		// new ExecutionContext leaves it.
		if(pExecutionContextInXmlFormat.getContextCategory() != null) {
			final ContextCategory contextCategory = ContextCategory
				.getByName(pExecutionContextInXmlFormat.getContextCategory());
			ret.setContextCategory(contextCategory);
		}
		
		if(pExecutionContextInXmlFormat.getEcuID() != null) {
			final ECUIdentifier ecuIdentifier = EcuIdentifierConverter
				.convert(pExecutionContextInXmlFormat.getEcuID());
			ret.setEcuIdentifier(ecuIdentifier);
		}
		
		if(pExecutionContextInXmlFormat.getContextInfo() != null) {
			final List<TException.ExecutionContext.ContextInfo.ContextItem> contextItemList = pExecutionContextInXmlFormat
				.getContextInfo()
				.getContextItem();
			if(contextItemList != null) {
			for(final TException.ExecutionContext.ContextInfo.ContextItem contextItem : contextItemList) {
				// Items are applied in list order. Values stay the strings read from the XML.
				ret.setContextInfoField(contextItem.getKey(), contextItem.getValue());
			}
			}
		}
		
		// events
		
		final List<TWarnEvent> eventJAXBList = pExecutionContextInXmlFormat.getWarnEvent();
		// Warn events are converted on every call, independently of whether the other sections are
		// present.
		ret.setEvents(EventConverter.convertXmlToDomain(eventJAXBList));
		
		return ret;
	}
	
	/**
	 * Note: The 'execution context context info' values are always written
	 * as strings.
	 */
	public static TException.ExecutionContext convertDomainToXml(
		final ExecutionContext pExecutionContextInDomainFormat) {
		final TException.ExecutionContext ret = new TException.ExecutionContext();
		
		// The category is always written, as its name.
		ret.setContextCategory(pExecutionContextInDomainFormat.getContextCategory().getName());
		
		final ECUIdentifier ecuIdentifier = pExecutionContextInDomainFormat.getEcuIdentifier();
		// The ECU identifier is written only when one exists and its diagnostic address reports
		// itself valid; otherwise the ecuID element is left out.
		if(ecuIdentifier != null && ecuIdentifier.getDiagAddress().isValid()) {
			
			final TECUIdentifier ecuIdentifierJAXB = EcuIdentifierConverter.convert(ecuIdentifier);
			
			ret.setEcuID(ecuIdentifierJAXB);
		}
		
		final Set<String> contextInfoKeys = pExecutionContextInDomainFormat.getContextInfoKeySet();
		
		final List<TException.ExecutionContext.ContextInfo.ContextItem> contextItemJAXBList = new ArrayList<>();
		// Items follow the iteration order of the key set.
		for(final String key : contextInfoKeys) {
			final Object value = pExecutionContextInDomainFormat.getContextInfoField(key);
			
			final TException.ExecutionContext.ContextInfo.ContextItem contextItemJAXB = new TException.ExecutionContext.ContextInfo.ContextItem();
			contextItemJAXB.setKey(key);
			contextItemJAXB.setValue(value.toString()); // always convert it to String
			contextItemJAXBList.add(contextItemJAXB);
		}
		
		// The ContextInfo element is added only when there is at least one item, so an empty
		// context writes no empty wrapper.
		if(!contextItemJAXBList.isEmpty()) {
			final TException.ExecutionContext.ContextInfo contextInfoJAXB = new TException.ExecutionContext.ContextInfo();
			contextInfoJAXB.getContextItem().addAll(contextItemJAXBList);
			ret.setContextInfo(contextInfoJAXB);
		}
		
		return ret;
	}
	
}
