/*
 * Converts technical TAL execution actions between the API objects and the JAXB objects that are
 * written to and read from TAL status XML, in both directions. When writing, each action's pre-
 * and postprocessors, affected ECUs, scalar fields, events and throwables are copied, and the IDs
 * of its failed children are joined into one comma-separated cause string. When reading, the same
 * parts are rebuilt in turn, and the cause string is split back into IDs. Those IDs are then
 * matched against the rebuilt processors, throwables and events to restore the failure causes.
 */
package com.torvatec.psdz.tal.xml.elements.jaxbhandlers;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.Postprocessor;
import com.torvatec.psdz.api.data.tal.Preprocessor;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALEvent;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.talstatus.xml.jaxb.TECUIdentifier;
import com.torvatec.psdz.talstatus.xml.jaxb.TEvent;
import com.torvatec.psdz.talstatus.xml.jaxb.TExecutionStatus;
import com.torvatec.psdz.talstatus.xml.jaxb.TMCDDiagServiceEvent;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalElement;
import com.torvatec.psdz.talstatus.xml.jaxb.TTechnicalTALExecutionAction;
import com.torvatec.psdz.talstatus.xml.jaxb.TThrowable;
import com.torvatec.psdz.talstatus.xml.jaxb.TWarnEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * The Class TechnicalExecutionActionsConverter.
 */
class TechnicalExecutionActionsConverter {

	/**
	 * Instantiates a new technical execution actions converter.
	 */
	private TechnicalExecutionActionsConverter() {
	}

	/**
	 * Converts each action in list order through convertApiToJaxb, so the result has one JAXB
	 * element per input action.
	 */
	public static List<TTechnicalTALExecutionAction> convertApiToJaxbs(List<TechnicalTALExecutionAction> actions) {
		List<TTechnicalTALExecutionAction> result = new ArrayList<TTechnicalTALExecutionAction>();
		for (TechnicalTALExecutionAction action : actions) {
			result.add(convertApiToJaxb(action));
		}
		return result;
	}
	////////////////// From Domain to JAXB ///////////////////////

	/**
	 * Method to convert TechnicalTALExecutionAction implementation created in
	 * domain to XML Jaxb object.
	 *
	 * @param pTechnicalAction the p technical action
	 * @return Converted TTechnicalTALExecutionAction object to be written to XML.
	 */
	private static TTechnicalTALExecutionAction convertApiToJaxb(TechnicalTALExecutionAction pTechnicalAction) {
		TTechnicalTALExecutionAction result = new TTechnicalTALExecutionAction();

		// Each processor goes through the shared TAL element conversion, and its name is then set
		// on the converted element from the processor itself.
		if (!pTechnicalAction.getPreprocessors().isEmpty()) {
			for (Preprocessor preprocessor : pTechnicalAction.getPreprocessors()) {
				TTalElement tTalElement = TALElementConverter.convertApiToJaxbObject(preprocessor);
				tTalElement.setName(preprocessor.getName());
				result.getPreprocessor().add(tTalElement);
			}
		}

		if (!pTechnicalAction.getPostprocessors().isEmpty()) {
			for (Postprocessor postprocessor : pTechnicalAction.getPostprocessors()) {
				TTalElement tTalElement = TALElementConverter.convertApiToJaxbObject(postprocessor);
				tTalElement.setName(postprocessor.getName());
				result.getPostprocessor().add(tTalElement);
			}
		}

		// The AffectedEcus wrapper is attached only when there is at least one ECU, so an action
		// without ECUs writes no affectedEcus element at all.
		TTechnicalTALExecutionAction.AffectedEcus affectedEcusXml = new TTechnicalTALExecutionAction.AffectedEcus();

		List<ECUIdentifier> affectedEcus = pTechnicalAction.getAffectedEcus();
		if (!affectedEcus.isEmpty()) {
			for (ECUIdentifier ecuId : affectedEcus) {
				TECUIdentifier ecuIdXml = EcuIdentifierConverter.convertHex(ecuId);
				affectedEcusXml.getEcuID().add(ecuIdXml);
			}

			result.setAffectedEcus(affectedEcusXml);
		}

		result.setName(pTechnicalAction.getName());
		result.setId(pTechnicalAction.getIDReference());
		result.setStartTime(pTechnicalAction.getStartTime());
		result.setEndTime(pTechnicalAction.getEndTime());
		// The XML status is looked up by the API status name, so every ExecutionStatus name must
		// also be a valid TExecutionStatus value.
		result.setStatus(TExecutionStatus.fromValue(pTechnicalAction.getStatus().getName()));

		// One event list feeds both calls; each call picks out its own kind of event, so the warn
		// events and the diagnostic service events go to separate JAXB lists.
		List<PSdZTALEvent> eventList = pTechnicalAction.getPSdZTALEvents();
		List<TWarnEvent> warnEventsJaxb = EventConverter.convertWarnEventsToXml(eventList);
		result.getWarnEvent().addAll(warnEventsJaxb);
		List<TMCDDiagServiceEvent> diagEventsJaxb = EventConverter.convertDiagEventsToXml(eventList);
		result.getMCDDiagServiceEvent().addAll(diagEventsJaxb);

		List<PSdZTALThrowable> throwableList = pTechnicalAction.getPSdZTALThrowables();
		if (throwableList != null && !throwableList.isEmpty()) {
			List<TThrowable> exceptionJAXBList = ExceptionConverter.convertApiToJaxbObjects(throwableList);
			result.getThrowable().addAll(exceptionJAXBList);
		}

		// This runs last and sets the cause attribute from the action's failure-cause element IDs;
		// it is left null when there are none.
		writeFailureCauses(pTechnicalAction, result);
		return result;
	}

	/**
	 * Technical execution actions.
	 *
	 * @param technicalActions the technical actions
	 * @return the list
	 */
	public static List<TechnicalTALExecutionAction> convertJaxb2ApiObjects(List<TTechnicalTALExecutionAction> technicalActions) {
		List<TechnicalTALExecutionAction> result = new ArrayList<TechnicalTALExecutionAction>();
		if (technicalActions == null) {
			return result;
		}
		for (TTechnicalTALExecutionAction actionJaxb : technicalActions) {
			result.add(convertJaxbToApi(actionJaxb));
		}
		return result;
	}

	///////////////// From JAXB to Domain ////////////////////

	/**
	 * Converts TTechnicalTALExecutionAction object to TechnicalTALExecutionAction
	 * implementation to be used in the domain level.
	 *
	 * @param pTTechnicalActionInJaxb the p T technical action in jaxb
	 * @return TechnicalTALExecutionAction initialized using TTechnicalTALExecutionAction.
	 */
	private static TechnicalTALExecutionAction convertJaxbToApi(TTechnicalTALExecutionAction pTTechnicalActionInJaxb) {
		// The action is created first because the throwable and event converters below receive it
		// as their owning action.
		TechnicalTALExecutionAction tELTAL = new TechnicalTALExecutionAction(pTTechnicalActionInJaxb.getName());
		tELTAL.setIDReference(pTTechnicalActionInJaxb.getId());
		tELTAL.setStartTime(pTTechnicalActionInJaxb.getStartTime());
		tELTAL.setEndTime(pTTechnicalActionInJaxb.getEndTime());

		// A missing status attribute is skipped instead of parsed, so this method sets no status
		// in that case.
		if (pTTechnicalActionInJaxb.getStatus() != null) {
			tELTAL.setStatus(ExecutionStatus.parse(pTTechnicalActionInJaxb.getStatus().value()));
		}

		if (!pTTechnicalActionInJaxb.getPreprocessor().isEmpty()) {
			for (TTalElement tPreprocessor : pTTechnicalActionInJaxb.getPreprocessor()) {
				Preprocessor preprocessor = new Preprocessor(tPreprocessor.getName(), tPreprocessor.getId());
				// A new Preprocessor with the element's name and ID is filled by the task
				// extension converter; the cast assumes that converter returns a Preprocessor.
				tELTAL.addPreprocessor(
						(Preprocessor) TaskextensionConverter.convertTaskExtensionToApiObject(tPreprocessor, preprocessor));
			}
		}

		if (!pTTechnicalActionInJaxb.getPostprocessor().isEmpty()) {
			for (TTalElement tPostprocessor : pTTechnicalActionInJaxb.getPostprocessor()) {
				Postprocessor postprocessor = new Postprocessor(tPostprocessor.getName(), tPostprocessor.getId());
				tELTAL.addPostprocessor(
						(Postprocessor) TaskextensionConverter.convertTaskExtensionToApiObject(tPostprocessor, postprocessor));
			}
		}

		TTechnicalTALExecutionAction.AffectedEcus affectedEcus = pTTechnicalActionInJaxb.getAffectedEcus();
		// Without an affectedEcus element, setAffectedEcus is never called; with an empty one, it
		// gets an empty list.
		if (affectedEcus != null) {
			List<ECUIdentifier> ecuIdList = new ArrayList<ECUIdentifier>();
			List<TECUIdentifier> ecuIdListXml = affectedEcus.getEcuID();

			for (TECUIdentifier ecuIdXml : ecuIdListXml) {
				ECUIdentifier ecuId = EcuIdentifierConverter.convertHex(ecuIdXml);
				ecuIdList.add(ecuId);
			}
			tELTAL.setAffectedEcus(ecuIdList);

		}

		List<PSdZTALThrowable> exceptionList = ExceptionConverter
				.convertJaxbToApis(pTTechnicalActionInJaxb.getThrowable(), tELTAL);

		tELTAL.addPSdZTALThrowablesPlain(exceptionList);

		// Warn events and diagnostic service events are merged into one list, warn events first,
		// so they can be converted together.
		List<TEvent> eventsJAXB = new ArrayList<TEvent>(pTTechnicalActionInJaxb.getWarnEvent());
		eventsJAXB.addAll(pTTechnicalActionInJaxb.getMCDDiagServiceEvent());

		List<PSdZTALEvent> eventList = EventConverter.convertJaxbToApis(eventsJAXB, tELTAL);

		tELTAL.addPSdZTALEventsPlain(eventList);

		// Failure causes can only be matched here, after the processors, throwables and events
		// have been attached, because the matching looks up their IDs.
		if (pTTechnicalActionInJaxb.getCause() != null) {

			List<String> failedChildren = new ArrayList<String>();
			// Splits the comma-joined IDs written by getFailedChildrenAsString; trim also accepts
			// spaces after the commas, e.g. "P1, E7" gives "P1" and "E7".
			StringTokenizer causeTokenizer = new StringTokenizer(pTTechnicalActionInJaxb.getCause(), ",");

			while (causeTokenizer.hasMoreTokens()) {
				failedChildren.add(causeTokenizer.nextToken().trim());
			}

			//Find the failure cause in Preprocessors
			List<Preprocessor> preprocessors = tELTAL.getPreprocessors();
			// A matched preprocessor adds its own failure causes and its ID. For example, with the
			// IDs ["P1","E7"], a preprocessor with ID P1 is recorded here, and an event with ID E7
			// is recorded in the event loop below.
			for (Preprocessor preprocessor : preprocessors) {
				String preprocessorID = preprocessor.getIDReference();
				if (failedChildren.contains(preprocessorID)) {
					tELTAL.addFailureCauses(preprocessor.getFailureCauses());
					tELTAL.addCauseReferenceID(preprocessorID);
				}
			}

			//Find the failure cause in Postprocessors
			List<Postprocessor> postprocessors = tELTAL.getPostprocessors();
			for (Postprocessor postprocessor : postprocessors) {
				String postprocessorID = postprocessor.getIDReference();
				if (failedChildren.contains(postprocessorID)) {
					tELTAL.addFailureCauses(postprocessor.getFailureCauses());
					tELTAL.addCauseReferenceID(postprocessorID);
				}
			}

			//Find the failure cause in Throwables
			for (PSdZTALThrowable psdzThrowable : exceptionList) {
				if (failedChildren.contains(psdzThrowable.getID())) {
					tELTAL.addFailureCause(psdzThrowable);
					tELTAL.addCauseReferenceID(psdzThrowable.getID());
				}
			}

			//Find the failure cause in Event
			for (PSdZTALEvent psdzEvent : eventList) {
				if (failedChildren.contains(psdzEvent.getID())) {
					tELTAL.addFailureCause(psdzEvent);
					tELTAL.addCauseReferenceID(psdzEvent.getID());
				}
			}
		}
		return tELTAL;

	}

	/**
	 * Writes the failure causes for every child of this object which has failed and which has caused the parent
	 * object's failure.
	 *
	 * @param pTechnicalAction the p technical action
	 * @param pTechnicalActionJaxbObject the p technical action jaxb object
	 */
	private static void writeFailureCauses(TechnicalTALExecutionAction pTechnicalAction,
			TTechnicalTALExecutionAction pTechnicalActionJaxbObject) {
		// Stores the failed children as one cause string, so that convertJaxbToApi can split it
		// and relink them by ID when the XML is read back.
		pTechnicalActionJaxbObject.setCause(getFailedChildrenAsString(pTechnicalAction.getFailureCauseTalElements()));
	}

	/**
	 * Method to format sub elements of TAL , which has failed.
	 *
	 * @param failedChildren the failed children
	 * @return string which identifies failed children.
	 */
	private static String getFailedChildrenAsString(List<String> failedChildren) {
		StringBuffer failedChildrenAsString = new StringBuffer();

		// The first ID is written without a separator and each later ID is preceded by a comma,
		// e.g. ["A","B","C"] gives "A,B,C".
		if (failedChildren != null && !failedChildren.isEmpty()) {
			failedChildrenAsString.append(failedChildren.get(0));
			for (int index = 1; index < failedChildren.size(); index++) {
				failedChildrenAsString.append(",");
				failedChildrenAsString.append(failedChildren.get(index));
			}
		}
		// An empty buffer, whether from a null list, an empty list or only empty IDs, returns null
		// instead of "", so no empty cause value is set.
		return failedChildrenAsString.length() == 0 ? null : failedChildrenAsString.toString();
	}
}
