package com.torvatec.esys.domain.jaxb.tal;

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
 * <p>
 * Java-Klasse für anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "execProperties", "generationContext", "executionContext", "talLine",
		"technicalTALExecutionAction", "taskDependencies", "topologies", "ethernetTopologies", "throwable", "warnEvent",
		"mcdDiagServiceEvent", "executionTime", "installedECUListIst", "installedECUListSoll", "talGenerationReport" })
@XmlRootElement(name = "tal")
public class Tal {

	// Tal is the only class here marked @XmlRootElement, bound to the root element "tal".
	// propOrder fixes the marshalled order of its fifteen child elements, and every element field
	// must appear in it or JAXBContext creation fails.
	@XmlElement(name = "ExecProperties")
	protected ExecProperties execProperties;
	// generationContext, executionContext, talLine and executionTime have no @XmlElement name, so
	// their element names come from the field names. Renaming one of these fields renames its
	// element.
	protected TGenerationContext generationContext;
	protected TExecutionContext executionContext;
	// TalLine entries keep document order when read and list order when written.
	protected List<TTalLine> talLine;
	@XmlElement(name = "TechnicalTALExecutionAction")
	protected List<TTechnicalTALExecutionAction> technicalTALExecutionAction;
	@XmlElement(name = "TaskDependencies")
	protected TTaskDependencies taskDependencies;
	@XmlElement(name = "Topologies")
	protected TTopologies topologies;
	@XmlElement(name = "EthernetTopologies")
	protected TEthernetTopologies ethernetTopologies;
	// TSWDeployTA binds the same three element names. Here they hold only the direct children of
	// tal, not those nested inside other elements.
	@XmlElement(name = "Throwable")
	protected List<TThrowable> throwable;
	@XmlElement(name = "WarnEvent")
	protected List<TWarnEvent> warnEvent;
	@XmlElement(name = "MCDDiagServiceEvent")
	protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
	protected TExecutionTime executionTime;
	// The element names carry an underscore that the Java names drop. Keep the annotation names
	// unchanged when renaming these fields.
	@XmlElement(name = "installedECUList_Ist")
	protected Tal.InstalledECUListIst installedECUListIst;
	@XmlElement(name = "installedECUList_Soll")
	protected Tal.InstalledECUListSoll installedECUListSoll;
	@XmlElement(name = "TalGenerationReport")
	protected TTalGenerationReport talGenerationReport;
	// Adapter1 converts the attribute text to and from Date for both times, so they share one
	// format. The getters return the stored Date itself, so changing the returned object changes
	// this Tal.
	@XmlAttribute(name = "endTime")
	@XmlJavaTypeAdapter(Adapter1 .class)
	protected Date endTime;
	@XmlAttribute(name = "startTime")
	@XmlJavaTypeAdapter(Adapter1 .class)
	protected Date startTime;
	@XmlAttribute(name = "version")
	protected String version;
	@XmlAttribute(name = "cause")
	protected String cause;
	// status is bound to TTALExecutionStatus rather than kept as text, unlike cause and version.
	@XmlAttribute(name = "status")
	protected TTALExecutionStatus status;
	@XmlAttribute(name = "refSchemaFile")
	protected String refSchemaFile;
	// schemaVersion is the only attribute marked required. JAXB enforces this only when a schema
	// is validated, so getSchemaVersion can still return null.
	@XmlAttribute(name = "schemaVersion", required = true)
	protected String schemaVersion;

	/**
	 * Ruft den Wert der execProperties-Eigenschaft ab.
	 * 
	 * @return possible object is {@link ExecProperties }
	 * 
	 */
	public ExecProperties getExecProperties() {
		return execProperties;
	}

	/**
	 * Legt den Wert der execProperties-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link ExecProperties }
	 * 
	 */
	public void setExecProperties(ExecProperties value) {
		this.execProperties = value;
	}

	/**
	 * Ruft den Wert der generationContext-Eigenschaft ab.
	 * 
	 * @return possible object is {@link TGenerationContext }
	 * 
	 */
	public TGenerationContext getGenerationContext() {
		return generationContext;
	}

	/**
	 * Legt den Wert der generationContext-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link TGenerationContext }
	 * 
	 */
	public void setGenerationContext(TGenerationContext value) {
		this.generationContext = value;
	}

	/**
	 * Ruft den Wert der executionContext-Eigenschaft ab.
	 * 
	 * @return possible object is {@link TExecutionContext }
	 * 
	 */
	public TExecutionContext getExecutionContext() {
		return executionContext;
	}

	/**
	 * Legt den Wert der executionContext-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link TExecutionContext }
	 * 
	 */
	public void setExecutionContext(TExecutionContext value) {
		this.executionContext = value;
	}

	/**
	 * Gets the value of the talLine property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the talLine property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 *    getTalLine().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TTalLine }
	 * 
	 * 
	 */
	public List<TTalLine> getTalLine() {
		// The list is created on first access, so getTalLine never returns null. An empty list
		// writes no talLine elements.
		if (talLine == null) {
			talLine = new ArrayList<>();
		}
		return this.talLine;
	}

	/**
	 * Gets the value of the technicalTALExecutionAction property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the technicalTALExecutionAction property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 *    getTechnicalTALExecutionAction().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TTechnicalTALExecutionAction }
	 * 
	 * 
	 */
	public List<TTechnicalTALExecutionAction> getTechnicalTALExecutionAction() {
		// The same lazy creation applies here and in the other list getters of Tal.
		if (technicalTALExecutionAction == null) {
			technicalTALExecutionAction = new ArrayList<>();
		}
		return this.technicalTALExecutionAction;
	}

	/**
	 * Ruft den Wert der taskDependencies-Eigenschaft ab.
	 * 
	 * @return possible object is {@link TTaskDependencies }
	 * 
	 */
	public TTaskDependencies getTaskDependencies() {
		return taskDependencies;
	}

	/**
	 * Legt den Wert der taskDependencies-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link TTaskDependencies }
	 * 
	 */
	public void setTaskDependencies(TTaskDependencies value) {
		this.taskDependencies = value;
	}

	/**
	 * Ruft den Wert der topologies-Eigenschaft ab.
	 * 
	 * @return possible object is {@link TTopologies }
	 * 
	 */
	public TTopologies getTopologies() {
		return topologies;
	}

	/**
	 * Legt den Wert der topologies-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link TTopologies }
	 * 
	 */
	public void setTopologies(TTopologies value) {
		this.topologies = value;
	}

	/**
	 * Ruft den Wert der ethernetTopologies-Eigenschaft ab.
	 * 
	 * @return possible object is {@link TEthernetTopologies }
	 * 
	 */
	public TEthernetTopologies getEthernetTopologies() {
		return ethernetTopologies;
	}

	/**
	 * Legt den Wert der ethernetTopologies-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link TEthernetTopologies }
	 * 
	 */
	public void setEthernetTopologies(TEthernetTopologies value) {
		this.ethernetTopologies = value;
	}

	/**
	 * Gets the value of the throwable property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the throwable property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 *    getThrowable().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TThrowable }
	 * 
	 * 
	 */
	public List<TThrowable> getThrowable() {
		if (throwable == null) {
			throwable = new ArrayList<>();
		}
		return this.throwable;
	}

	/**
	 * Gets the value of the warnEvent property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the warnEvent property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 *    getWarnEvent().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TWarnEvent }
	 * 
	 * 
	 */
	public List<TWarnEvent> getWarnEvent() {
		if (warnEvent == null) {
			warnEvent = new ArrayList<>();
		}
		return this.warnEvent;
	}

	/**
	 * Gets the value of the mcdDiagServiceEvent property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the mcdDiagServiceEvent property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 *    getMCDDiagServiceEvent().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TMCDDiagServiceEvent }
	 * 
	 * 
	 */
	public List<TMCDDiagServiceEvent> getMCDDiagServiceEvent() {
		if (mcdDiagServiceEvent == null) {
			mcdDiagServiceEvent = new ArrayList<>();
		}
		return this.mcdDiagServiceEvent;
	}

	/**
	 * Ruft den Wert der executionTime-Eigenschaft ab.
	 * 
	 * @return possible object is {@link TExecutionTime }
	 * 
	 */
	public TExecutionTime getExecutionTime() {
		return executionTime;
	}

	/**
	 * Legt den Wert der executionTime-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link TExecutionTime }
	 * 
	 */
	public void setExecutionTime(TExecutionTime value) {
		this.executionTime = value;
	}

	/**
	 * Ruft den Wert der installedECUListIst-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Tal.InstalledECUListIst }
	 * 
	 */
	public Tal.InstalledECUListIst getInstalledECUListIst() {
		return installedECUListIst;
	}

	/**
	 * Legt den Wert der installedECUListIst-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link Tal.InstalledECUListIst }
	 * 
	 */
	public void setInstalledECUListIst(Tal.InstalledECUListIst value) {
		this.installedECUListIst = value;
	}

	/**
	 * Ruft den Wert der installedECUListSoll-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Tal.InstalledECUListSoll }
	 * 
	 */
	public Tal.InstalledECUListSoll getInstalledECUListSoll() {
		return installedECUListSoll;
	}

	/**
	 * Legt den Wert der installedECUListSoll-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link Tal.InstalledECUListSoll }
	 * 
	 */
	public void setInstalledECUListSoll(Tal.InstalledECUListSoll value) {
		this.installedECUListSoll = value;
	}

	/**
	 * Ruft den Wert der talGenerationReport-Eigenschaft ab.
	 * 
	 * @return possible object is {@link TTalGenerationReport }
	 * 
	 */
	public TTalGenerationReport getTalGenerationReport() {
		return talGenerationReport;
	}

	/**
	 * Legt den Wert der talGenerationReport-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link TTalGenerationReport }
	 * 
	 */
	public void setTalGenerationReport(TTalGenerationReport value) {
		this.talGenerationReport = value;
	}

	/**
	 * Ruft den Wert der endTime-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Date }
	 * 
	 */
	public Date getEndTime() {
		return endTime;
	}

	/**
	 * Legt den Wert der endTime-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link Date }
	 * 
	 */
	public void setEndTime(Date value) {
		this.endTime = value;
	}

	/**
	 * Ruft den Wert der startTime-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Date }
	 * 
	 */
	public Date getStartTime() {
		return startTime;
	}

	/**
	 * Legt den Wert der startTime-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link Date }
	 * 
	 */
	public void setStartTime(Date value) {
		this.startTime = value;
	}

	/**
	 * Ruft den Wert der version-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Legt den Wert der version-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setVersion(String value) {
		this.version = value;
	}

	/**
	 * Ruft den Wert der cause-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCause() {
		return cause;
	}

	/**
	 * Legt den Wert der cause-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setCause(String value) {
		this.cause = value;
	}

	/**
	 * Ruft den Wert der status-Eigenschaft ab.
	 * 
	 * @return possible object is {@link TTALExecutionStatus }
	 * 
	 */
	public TTALExecutionStatus getStatus() {
		return status;
	}

	/**
	 * Legt den Wert der status-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link TTALExecutionStatus }
	 * 
	 */
	public void setStatus(TTALExecutionStatus value) {
		this.status = value;
	}

	/**
	 * Ruft den Wert der refSchemaFile-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRefSchemaFile() {
		return refSchemaFile;
	}

	/**
	 * Legt den Wert der refSchemaFile-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setRefSchemaFile(String value) {
		this.refSchemaFile = value;
	}

	/**
	 * Ruft den Wert der schemaVersion-Eigenschaft ab.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSchemaVersion() {
		return schemaVersion;
	}

	/**
	 * Legt den Wert der schemaVersion-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSchemaVersion(String value) {
		this.schemaVersion = value;
	}

	/**
	 * <p>
	 * Java-Klasse für anonymous complex type.
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class ExecProperties {

		/**
		 * This is the only property of ExecProperties. null means the attribute is absent, which
		 * is distinct from false.
		 */
		@XmlAttribute(name = "supportsParallelMostFlash")
		protected Boolean supportsParallelMostFlash;

		/**
		 * Ruft den Wert der supportsParallelMostFlash-Eigenschaft ab.
		 * 
		 * @return possible object is {@link Boolean }
		 * 
		 */
		public Boolean isSupportsParallelMostFlash() {
			// The return type is Boolean, so callers must handle null before treating the value as
			// a flag.
			return supportsParallelMostFlash;
		}

		/**
		 * Legt den Wert der supportsParallelMostFlash-Eigenschaft fest.
		 * 
		 * @param value allowed object is {@link Boolean }
		 * 
		 */
		public void setSupportsParallelMostFlash(Boolean value) {
			this.supportsParallelMostFlash = value;
		}

	}

	/**
	 * <p>
	 * Java-Klasse für anonymous complex type.
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "ecuID" })
	public static class InstalledECUListIst {

		// InstalledECUListIst and InstalledECUListSoll have the same shape but stay separate
		// classes, one per anonymous type. The child element name "ecuID" comes from the field.
		protected List<TECUIdentifier> ecuID;

		/**
		 * Gets the value of the ecuID property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot.
		 * Therefore any modification you make to the returned list will be present
		 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
		 * for the ecuID property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 *    getEcuID().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link TECUIdentifier }
		 * 
		 * 
		 */
		public List<TECUIdentifier> getEcuID() {
			// The list is created lazily, so an empty installedECUList_Ist element reads as an
			// empty list.
			if (ecuID == null) {
				ecuID = new ArrayList<>();
			}
			return this.ecuID;
		}

	}

	/**
	 * <p>
	 * Java-Klasse für anonymous complex type.
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "ecuID" })
	public static class InstalledECUListSoll {

		// This class has the same structure as InstalledECUListIst, bound under
		// installedECUList_Soll.
		protected List<TECUIdentifier> ecuID;

		/**
		 * Gets the value of the ecuID property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot.
		 * Therefore any modification you make to the returned list will be present
		 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
		 * for the ecuID property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 *    getEcuID().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link TECUIdentifier }
		 * 
		 * 
		 */
		public List<TECUIdentifier> getEcuID() {
			// As in the Ist list, the list is created on first access and never returned as null.
			if (ecuID == null) {
				ecuID = new ArrayList<>();
			}
			return this.ecuID;
		}

	}

}
