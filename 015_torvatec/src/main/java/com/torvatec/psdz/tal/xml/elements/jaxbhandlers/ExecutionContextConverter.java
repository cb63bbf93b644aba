/*
 * Converts execution contexts between the JAXB TEventExecutionContext of the TAL status XML and
 * the domain ExecutionContext, in both directions. The category travels by name, the ECU
 * identifier through EcuIdentifierConverter.convertHex, and context info as key/value items whose
 * values are written out with toString. ExceptionConverter calls both static methods when it
 * converts throwables.
 */
package com.torvatec.psdz.tal.xml.elements.jaxbhandlers;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.talstatus.xml.jaxb.TECUIdentifier;
import com.torvatec.psdz.talstatus.xml.jaxb.TEventExecutionContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Converter for Execution context objects
 */
class ExecutionContextConverter {

	private ExecutionContextConverter() {
	}

	public static ExecutionContext convertJaxbToApi(TEventExecutionContext pExecutionContextInXmlFormat) {
		// A missing XML context maps to null rather than an empty ExecutionContext, so callers
		// must expect null back.
		if (pExecutionContextInXmlFormat == null) {
			return null;
		} else {
			ExecutionContext result = new ExecutionContext();

			// Each part is copied only when present in the XML, so absent parts keep whatever
			// default a new ExecutionContext has.
			if (pExecutionContextInXmlFormat.getContextCategory() != null) {
				ContextCategory contextCategory = ContextCategory
						.getByName(pExecutionContextInXmlFormat.getContextCategory());
				result.setContextCategory(contextCategory);
			}

			if (pExecutionContextInXmlFormat.getEcuID() != null) {
				ECUIdentifier ecuIdentifier = EcuIdentifierConverter.convertHex(pExecutionContextInXmlFormat.getEcuID());
				result.setEcuIdentifier(ecuIdentifier);
			}

			if (pExecutionContextInXmlFormat.getContextInfo() != null) {
				// parse all context items if exists
				List<TEventExecutionContext.ContextInfo.ContextItem> contextItemList = pExecutionContextInXmlFormat
						.getContextInfo().getContextItem();
				if (contextItemList != null) {
					for (TEventExecutionContext.ContextInfo.ContextItem contextItem : contextItemList) {
						result.setContextInfoField(contextItem.getKey(), contextItem.getValue());
					}
				}
			}

			return result;
		}
	}

	public static TEventExecutionContext convertApiToJaxb(
			final ExecutionContext pExecutionContextInDomainFormat) {
		TEventExecutionContext executionContextJAXB = new TEventExecutionContext();
		// The argument and its context category must be non-null, since both are dereferenced here
		// without a check.
		executionContextJAXB.setContextCategory(pExecutionContextInDomainFormat.getContextCategory().getName());

		ECUIdentifier ecuIdentifier = pExecutionContextInDomainFormat.getEcuIdentifier();
		// The ECU is written only when its diagnostic address is valid; otherwise the XML gets no
		// ECU element.
		if (ecuIdentifier != null && ecuIdentifier.getDiagAddress().isValid()) {
			final TECUIdentifier ecuIdentifierJAXB = EcuIdentifierConverter.convertHex(ecuIdentifier);
			executionContextJAXB.setEcuID(ecuIdentifierJAXB);
		}

		Set<String> contextInfoKeys = pExecutionContextInDomainFormat.getContextInfoKeySet();
		List<TEventExecutionContext.ContextInfo.ContextItem> contextItemJAXBList = new ArrayList<>();
		for (String key : contextInfoKeys) {
			Object value = pExecutionContextInDomainFormat.getContextInfoField(key);
			TEventExecutionContext.ContextInfo.ContextItem contextItemJAXB = new TEventExecutionContext.ContextInfo.ContextItem();
			contextItemJAXB.setKey(key);
			// Every context info value must be non-null, because toString is called on it
			// directly.
			contextItemJAXB.setValue(value.toString());
			contextItemJAXBList.add(contextItemJAXB);
		}

		// The ContextInfo element is added only when there is at least one item, so an empty key
		// set leaves it out of the XML.
		if (!contextItemJAXBList.isEmpty()) {
			TEventExecutionContext.ContextInfo contextInfoJAXB = new TEventExecutionContext.ContextInfo();
			contextInfoJAXB.getContextItem().addAll(contextItemJAXBList);
			executionContextJAXB.setContextInfo(contextInfoJAXB);
		}
		return executionContextJAXB;

	}
}
