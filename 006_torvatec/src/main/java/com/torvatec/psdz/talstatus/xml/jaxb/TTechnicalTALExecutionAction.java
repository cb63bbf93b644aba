/*
 * JAXB binding for one technical TAL execution action: the step's pre- and postprocessor elements,
 * its throwables, warnings and diagnostic-service events, the affected ECUs, and attributes for
 * timing, cause, status, name and id. JAXB fills and reads the fields directly. Each list field is
 * created on first access by its getter. Callers add entries through that returned list, because
 * the list fields have no setters. Start and end times pass through Adapter1 when they are read
 * from or written to XML.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * FIELD access lets JAXB bind the fields without the getters, so the lazy list creation below
 * never runs during unmarshalling; propOrder fixes the order in which child elements are written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tTechnicalTALExecutionAction", propOrder = {
		"preprocessor", "postprocessor", "throwable", "warnEvent", "mcdDiagServiceEvent", "affectedEcus" })
public class TTechnicalTALExecutionAction {

	// With no @XmlElement name, these two lists map to elements named after the fields.
	protected List<TTalElement> preprocessor;
	protected List<TTalElement> postprocessor;
	@XmlElement(name = "Throwable")
	protected List<TThrowable> throwable;
	@XmlElement(name = "WarnEvent")
	protected List<TWarnEvent> warnEvent;
	@XmlElement(name = "MCDDiagServiceEvent")
	protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
	protected AffectedEcus affectedEcus;
	@XmlAttribute(name = "endTime")
	@XmlJavaTypeAdapter(Adapter1.class)
	protected Date endTime;
	@XmlAttribute(name = "startTime")
	@XmlJavaTypeAdapter(Adapter1.class)
	protected Date startTime;
	@XmlAttribute(name = "cause")
	protected String cause;
	@XmlAttribute(name = "causeDesc")
	protected String causeDesc;
	// required = true only marks the attribute as mandatory in the mapping; a freshly constructed
	// object still holds null here until setStatus is called.
	@XmlAttribute(name = "status", required = true)
	protected TExecutionStatus status;
	@XmlAttribute(name = "name")
	protected String name;
	@XmlAttribute(name = "id")
	protected String id;

	// Never returns null: the first call creates an empty list and stores it, so later calls and
	// marshalling see whatever the caller added.
	public List<TTalElement> getPreprocessor() {
		if (this.preprocessor == null) {
			this.preprocessor = new ArrayList<>();
		}
		return this.preprocessor;
	}

	public List<TTalElement> getPostprocessor() {
		if (this.postprocessor == null) {
			this.postprocessor = new ArrayList<>();
		}
		return this.postprocessor;
	}

	public List<TThrowable> getThrowable() {
		if (this.throwable == null) {
			this.throwable = new ArrayList<>();
		}
		return this.throwable;
	}

	public List<TWarnEvent> getWarnEvent() {
		if (this.warnEvent == null) {
			this.warnEvent = new ArrayList<>();
		}
		return this.warnEvent;
	}

	public List<TMCDDiagServiceEvent> getMCDDiagServiceEvent() {
		if (this.mcdDiagServiceEvent == null) {
			this.mcdDiagServiceEvent = new ArrayList<>();
		}
		return this.mcdDiagServiceEvent;
	}

	// Unlike the lists, this wrapper is not created lazily and stays null until it is set or
	// unmarshalled.
	public AffectedEcus getAffectedEcus() {
		return this.affectedEcus;
	}

	public void setAffectedEcus(AffectedEcus value) {
		this.affectedEcus = value;
	}

	public Date getEndTime() {
		return this.endTime;
	}

	public void setEndTime(Date value) {
		this.endTime = value;
	}

	public Date getStartTime() {
		return this.startTime;
	}

	public void setStartTime(Date value) {
		this.startTime = value;
	}

	public String getCause() {
		return this.cause;
	}

	public void setCause(String value) {
		this.cause = value;
	}

	public TExecutionStatus getStatus() {
		return this.status;
	}

	public void setStatus(TExecutionStatus value) {
		this.status = value;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String value) {
		this.id = value;
	}

	// Anonymous wrapper type (empty type name) that only groups repeated ecuID elements under the
	// affectedEcus element.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "ecuID" })
	public static class AffectedEcus {

		protected List<TECUIdentifier> ecuID;

		// Lazy like the outer lists; an action with an empty wrapper writes the element with no
		// ecuID children.
		public List<TECUIdentifier> getEcuID() {
			if (this.ecuID == null) {
				this.ecuID = new ArrayList<>();
			}
			return this.ecuID;
		}
	}

	// Plain accessor for the causeDesc attribute; it is kept apart from the other attribute
	// accessors, but behaves the same way.
	public String getCauseDesc() {
		return causeDesc;
	}

	public void setCauseDesc(String value) {
		this.causeDesc = value;
	}
}
