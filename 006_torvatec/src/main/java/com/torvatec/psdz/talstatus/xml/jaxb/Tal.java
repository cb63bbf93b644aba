/*
 * Root JAXB binding for the tal document, read and written as the top-level element tal. It holds
 * the execution context, execution properties, TAL lines, execution time and two installed-ECU
 * lists. It also holds the overall throwables, warnings and diagnostic-service events, plus one
 * entry per technical TAL execution action. The attributes record timing, version, cause, status,
 * schema reference and schema version. Single child objects are held by plain fields with setters.
 * Repeated children are created lazily by their getters and filled through the returned live
 * lists. Three nested anonymous types model the ExecProperties element and the two installed-ECU
 * wrapper elements.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * propOrder sets the sequence of child elements when marshalling; any new element field must be
 * added here, or JAXB rejects the class when it builds the context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "context", "execProperties", "talLine", "executionTime", "installedECUListIst",
		"installedECUListSoll", "throwable", "warnEvent", "mcdDiagServiceEvent", "technicalTALExecutionAction" })
@XmlRootElement(name = "tal")
public class Tal {

	protected TContext context;
	// Explicit element names are needed wherever the XML name differs from the field name, for
	// example the capitalised ExecProperties and the underscore suffixes below.
	@XmlElement(name = "ExecProperties")
	protected ExecProperties execProperties;
	// No @XmlElement, so each TAL line is written as a repeated talLine element.
	protected List<TTalLine> talLine;
	protected TExecutionTime executionTime;
	@XmlElement(name = "installedECUList_Ist")
	protected InstalledECUListIst installedECUListIst;
	@XmlElement(name = "installedECUList_Soll")
	protected InstalledECUListSoll installedECUListSoll;
	@XmlElement(name = "Throwable")
	protected List<TThrowable> throwable;
	@XmlElement(name = "WarnEvent")
	protected List<TWarnEvent> warnEvent;
	@XmlElement(name = "MCDDiagServiceEvent")
	protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
	@XmlElement(name = "TechnicalTALExecutionAction")
	protected List<TTechnicalTALExecutionAction> technicalTALExecutionAction;
	@XmlAttribute(name = "endTime")
	@XmlJavaTypeAdapter(Adapter1.class)
	protected Date endTime;
	@XmlAttribute(name = "startTime")
	@XmlJavaTypeAdapter(Adapter1.class)
	protected Date startTime;
	@XmlAttribute(name = "version")
	protected String version;
	@XmlAttribute(name = "cause")
	protected String cause;
	// Typed as TTALExecutionStatus, unlike the per-action TExecutionStatus, and optional here,
	// whereas the action's status is marked required.
	@XmlAttribute(name = "status")
	protected TTALExecutionStatus status;
	@XmlAttribute(name = "refSchemaFile")
	protected String refSchemaFile;
	// This is the only attribute of this root marked as required; an unset value stays null on the
	// Java side.
	@XmlAttribute(name = "schemaVersion", required = true)
	protected String schemaVersion;

	public TContext getContext() {
		return this.context;
	}

	public void setContext(TContext value) {
		this.context = value;
	}

	public ExecProperties getExecProperties() {
		return this.execProperties;
	}

	public void setExecProperties(ExecProperties value) {
		this.execProperties = value;
	}

	// Returns the live backing list, created empty on first call, so appended lines are marshalled
	// in list order.
	public List<TTalLine> getTalLine() {
		if (this.talLine == null) {
			this.talLine = new ArrayList<>();
		}
		return this.talLine;
	}

	public TExecutionTime getExecutionTime() {
		return this.executionTime;
	}

	public void setExecutionTime(TExecutionTime value) {
		this.executionTime = value;
	}

	public InstalledECUListIst getInstalledECUListIst() {
		return this.installedECUListIst;
	}

	public void setInstalledECUListIst(InstalledECUListIst value) {
		this.installedECUListIst = value;
	}

	public InstalledECUListSoll getInstalledECUListSoll() {
		return this.installedECUListSoll;
	}

	public void setInstalledECUListSoll(InstalledECUListSoll value) {
		this.installedECUListSoll = value;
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

	// Same lazy pattern; the order of actions added here is the order of the
	// TechnicalTALExecutionAction elements in the output.
	public List<TTechnicalTALExecutionAction> getTechnicalTALExecutionAction() {
		if (this.technicalTALExecutionAction == null) {
			this.technicalTALExecutionAction = new ArrayList<>();
		}
		return this.technicalTALExecutionAction;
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

	public String getVersion() {
		return this.version;
	}

	public void setVersion(String value) {
		this.version = value;
	}

	public String getCause() {
		return this.cause;
	}

	public void setCause(String value) {
		this.cause = value;
	}

	public TTALExecutionStatus getStatus() {
		return this.status;
	}

	public void setStatus(TTALExecutionStatus value) {
		this.status = value;
	}

	public String getRefSchemaFile() {
		return this.refSchemaFile;
	}

	public void setRefSchemaFile(String value) {
		this.refSchemaFile = value;
	}

	public String getSchemaVersion() {
		return this.schemaVersion;
	}

	public void setSchemaVersion(String value) {
		this.schemaVersion = value;
	}

	// The wrapper carries only an attribute and no child elements, so it needs no propOrder.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class ExecProperties {

		@XmlAttribute(name = "supportsParallelMostFlash")
		protected Boolean supportsParallelMostFlash;

		public Boolean isSupportsParallelMostFlash() {
			return this.supportsParallelMostFlash;
		}

		public void setSupportsParallelMostFlash(Boolean value) {
			this.supportsParallelMostFlash = value;
		}
	}

	// Each wrapper (Ist and Soll) is its own class with the same shape, so the two lists are never
	// shared; each getter creates its own list on first use.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "ecuID" })
	public static class InstalledECUListIst {

		protected List<TECUIdentifier> ecuID;

		public List<TECUIdentifier> getEcuID() {
			if (this.ecuID == null) {
				this.ecuID = new ArrayList<>();
			}
			return this.ecuID;
		}
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "ecuID" })
	public static class InstalledECUListSoll {

		protected List<TECUIdentifier> ecuID;

		public List<TECUIdentifier> getEcuID() {
			if (this.ecuID == null) {
				this.ecuID = new ArrayList<>();
			}
			return this.ecuID;
		}
	}
}
