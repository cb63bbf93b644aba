/*
 * Converts a whole TAL between its JAXB form and the domain TAL object, with one static method for
 * each direction. Each direction copies the start and end times, the execution status and the
 * parallel-flash flag itself. It hands TAL lines, execution time, ECU identifiers, exceptions,
 * events and technical actions to the sibling converters in this package. Status conversion
 * failures are swallowed locally. Any other failure goes to ExceptionHandler.handleXMLException,
 * after which the XML-to-domain direction returns the partly filled TAL and the domain-to-XML
 * direction returns null.
 */
package com.torvatec.psdz.tal.xml.elements.legacy;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionTimeType;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionStatus;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.exceptions.ExceptionHandler;
import com.torvatec.psdz.tal.xml.jaxb.TECUIdentifier;
import com.torvatec.psdz.tal.xml.jaxb.TEvent;
import com.torvatec.psdz.tal.xml.jaxb.TException;
import com.torvatec.psdz.tal.xml.jaxb.TExecutionTime;
import com.torvatec.psdz.tal.xml.jaxb.TTALExecutionResult;
import com.torvatec.psdz.tal.xml.jaxb.Tal;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Provides a set of utility operations for {@link Tal} objects.
 * </p>
 */
public class TalToFromJaxbConverter {

	/**
	 * Default constructor.
	 */
	private TalToFromJaxbConverter() {
		super();
	}

	/**
	 * Creates a TAL object from a corresponding XML object.
	 * 
	 * @param pTalSource is Jaxb XML
	 * @return TAL object initialized from an XML object
	 */
	public static TAL convertXmlToDomain(final Tal pTalSource) {
		// Created outside the try, so whatever was copied before a failure is still returned after
		// the exception handler runs.
		TAL result = new TAL();
		try {
			result.setStartTime(pTalSource.getStartTime());
			result.setEndTime(pTalSource.getEndTime());

			try {
				// A null status, or a value that TALExecutionStatus.parse rejects, lands in the
				// inner catch. The execution status then stays as the TAL constructor left it, and
				// the rest of the conversion continues.
				TALExecutionStatus execStatus = TALExecutionStatus.parse(pTalSource.getStatus().value());
				result.setExecutionStatus(execStatus);
			} catch (Exception e) {
				// ignore exception
			}

			// Optional parts that are absent here (exec properties, TAL lines, execution time and
			// the ECU lists) are skipped, so they keep the defaults of the new TAL.
			if (pTalSource.getExecProperties() != null) {
				result.setSupportsParallelMOSTFlashByFSeq(
						pTalSource.getExecProperties().isSupportsParallelMostFlash());
			}

			if (pTalSource.getTalLine() != null) {
				for (Tal.TalLine xmlTalLine : pTalSource.getTalLine()) {
					TALLine talLine = TalLineToFromJaxbConverter.convertXmlToDomain(xmlTalLine);
					result.add(talLine);
				}
			}

			TExecutionTime execTimeXml = pTalSource.getExecutionTime();
			if (execTimeXml != null) {
				ExecutionTimeType execTime = ExecutionTimeConverter.convertXmlToDomain(execTimeXml);
				result.setExecutionTime(execTime);
			}

			// The Ist and Soll lists are converted the same way but fed to addEcuIst and
			// addEcuSoll respectively; swapping the adders would swap the two ECU sets.
			Tal.InstalledECUListIst installedECUListIstXml = pTalSource.getInstalledECUListIst();
			if (installedECUListIstXml != null) {
				List<TECUIdentifier> xmlEcuList = installedECUListIstXml.getEcuID();
				for (TECUIdentifier xmlEcu : xmlEcuList) {
					ECUIdentifier ecuIdent = EcuIdentifierConverter.convert(xmlEcu);
					result.addEcuIst(ecuIdent);
				}
			}

			Tal.InstalledECUListSoll installedECUListSollXml = pTalSource.getInstalledECUListSoll();
			if (installedECUListSollXml != null) {
				List<TECUIdentifier> xmlEcuList = installedECUListSollXml.getEcuID();
				for (TECUIdentifier xmlEcu : xmlEcuList) {
					ECUIdentifier ecuIdent = EcuIdentifierConverter.convert(xmlEcu);
					result.addEcuSoll(ecuIdent);
				}
			}

			List<TException> xmlThorwables = pTalSource.getException();
			List<Throwable> throwables = ExceptionConverter.convertXmlToDomain(xmlThorwables);
			result.addThrowables(throwables);

			// Warn events come first, then diagnostic service events, in one merged list. For
			// example, two warn events and one diagnostic event give three domain events in that
			// order. The reverse direction splits them again through EventConverter.
			List<TEvent> allEvents = new ArrayList<>(pTalSource.getWarnEvent());
			allEvents.addAll(pTalSource.getMCDDiagServiceEvent());

			List<PSdZEvent> events = EventConverter.convertXmlToDomain(allEvents);
			result.addEvents(events);
			
			List<TechnicalTALExecutionAction> technicalActions = TechnicalExecutionActionsConverter
					.convertXmlToDomain(pTalSource.getTechnicalTALExecutionAction());
			for (TechnicalTALExecutionAction action : technicalActions) {
				result.addTechnicalAction(action);
			}

		} catch (Exception e) {
			// Reached by any failure inside the outer try, including one from a sibling converter;
			// every step after the failing one is skipped.
			ExceptionHandler.handleXMLException(e);
		}

		// Returned even when the handler was invoked, so callers may receive a TAL with only its
		// leading parts filled.
		return result;
	}

	/**
	 * Creates an XML object from a corresponding TAL object.
	 * 
	 * @param pTalSource source TAL object to use
	 * 
	 * @return instance of Tal
	 */
	public static com.torvatec.psdz.tal.xml.jaxb.Tal convertTal(final TAL pTalSource) {
		try {
			com.torvatec.psdz.tal.xml.jaxb.Tal result = new com.torvatec.psdz.tal.xml.jaxb.Tal();

			// Exec properties are always written, even when the flag is false, whereas the reverse
			// direction reads them only when they are present.
			Tal.ExecProperties execPropXml = new Tal.ExecProperties();
			execPropXml.setSupportsParallelMostFlash(pTalSource.isSupportsParallelMOSTFlashByFSeq());
			result.setExecProperties(execPropXml);

			result.setStartTime(pTalSource.getStartTime());
			result.setEndTime(pTalSource.getEndTime());

			// The status is looked up by the domain status name. A null status, or a name with no
			// matching TTALExecutionResult, is swallowed and the XML status stays unset.
			try {
				TTALExecutionResult execStatusXml = TTALExecutionResult
						.fromValue(pTalSource.getExecutionStatus().getName());
				result.setStatus(execStatusXml);
			} catch (Exception e) {
				// ignore exception
			}

			for (TALLine aTalLine : pTalSource.getTALLines()) {
				Tal.TalLine talLineXml = TalLineToFromJaxbConverter.convertDomainToXml(aTalLine);
				result.getTalLine().add(talLineXml);
			}

			ExecutionTimeType execTime = pTalSource.getExecutionTime();
			if (execTime != null) {
				TExecutionTime execTimeXml = ExecutionTimeConverter.convertDomainToXml(execTime);
				result.setExecutionTime(execTimeXml);
			}

			// Both ECU list wrappers are always set, and are left empty when the domain list is
			// null, so the XML always carries both elements.
			Tal.InstalledECUListIst installedECUListIstXml = new Tal.InstalledECUListIst();
			List<ECUIdentifier> ecuIstList = pTalSource.getInstalledECUList_ist();
			if (ecuIstList != null) {
				for (ECUIdentifier anEcu : ecuIstList) {
					TECUIdentifier ecuIDxml = EcuIdentifierConverter.convert(anEcu);
					installedECUListIstXml.getEcuID().add(ecuIDxml);
				}
			}
			result.setInstalledECUListIst(installedECUListIstXml);

			Tal.InstalledECUListSoll installedECUListSollXml = new Tal.InstalledECUListSoll();
			List<ECUIdentifier> ecuSollList = pTalSource.getInstalledECUList_soll();
			if (ecuSollList != null) {
				for (ECUIdentifier anEcu : ecuSollList) {
					TECUIdentifier ecuIDxml = EcuIdentifierConverter.convert(anEcu);
					installedECUListSollXml.getEcuID().add(ecuIDxml);
				}
			}
			result.setInstalledECUListSoll(installedECUListSollXml);

			List<Throwable> throwables = pTalSource.getThrowables();
			// A null or empty throwable list adds nothing to the exception list.
			if ((throwables != null) && (!throwables.isEmpty())) {
				result.getException().addAll(ExceptionConverter.convertDomainToXml(throwables));
			}

			List<PSdZEvent> events = pTalSource.getEvents();

			// The same event list is passed to both calls; EventConverter decides which events go
			// to the warn list and which go to the diagnostic list.
			result.getWarnEvent().addAll(EventConverter.convertWarnEventsToXml(events));
			result.getMCDDiagServiceEvent().addAll(EventConverter.convertDiagEventsToXml(events));
			// A technical action with a null status throws inside the action converter and ends up
			// in the catch below, which makes the whole result null.
			result.getTechnicalTALExecutionAction()
					.addAll(TechnicalExecutionActionsConverter.convertDomainToXml(pTalSource.getTechnicalActions()));

			return result;
		} catch (Exception e) {
			ExceptionHandler.handleXMLException(e);
			// Null tells callers the conversion failed once the handler returns; no partial Tal is
			// handed out.
			return null;
		}
	}

}
