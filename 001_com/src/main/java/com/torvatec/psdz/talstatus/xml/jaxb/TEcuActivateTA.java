package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * "ECU_ACTIVATE"
 * 
 * <p>Java class for tEcuActivateTA complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEcuActivateTA", propOrder = {
	"mirrorProtocolVersion",
	"programmingToken",
	"throwable",
	"warnEvent",
	"mcdDiagServiceEvent"
})
public class TEcuActivateTA
	extends TTA
{

	// Unannotated fields become optional elements named after the field. propOrder places these
	// two before the event lists, the opposite of TEcuMirrorDeployTA.
	protected TMirrorProtocolVersion mirrorProtocolVersion;
	// Kept as an opaque string. This class neither checks nor transforms it.
	protected String programmingToken;
	// Event lists may be absent, empty or repeated. Their elements are written in list order.
	@XmlElement(name = "Throwable")
	protected List<TThrowable> throwable;
	@XmlElement(name = "WarnEvent")
	protected List<TWarnEvent> warnEvent;
	@XmlElement(name = "MCDDiagServiceEvent")
	protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;

	/**
	 * Gets the value of the mirrorProtocolVersion property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link TMirrorProtocolVersion }
	 *     
	 */
	public TMirrorProtocolVersion getMirrorProtocolVersion() {
		return mirrorProtocolVersion;
	}

	/**
	 * Sets the value of the mirrorProtocolVersion property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link TMirrorProtocolVersion }
	 *     
	 */
	public void setMirrorProtocolVersion(TMirrorProtocolVersion value) {
		this.mirrorProtocolVersion = value;
	}

	/**
	 * Gets the value of the programmingToken property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getProgrammingToken() {
		return programmingToken;
	}

	/**
	 * Sets the value of the programmingToken property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setProgrammingToken(String value) {
		this.programmingToken = value;
	}

	/**
	 * Gets the value of the throwable property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the throwable property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getThrowable().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TThrowable }
	 * 
	 * 
	 */
	public List<TThrowable> getThrowable() {
		// Created on first access, so the getter never returns null. An unparsed or empty list
		// writes no elements.
		if (throwable == null) {
			throwable = new ArrayList<TThrowable>();
		}
		return this.throwable;
	}

	/**
	 * Gets the value of the warnEvent property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the warnEvent property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getWarnEvent().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TWarnEvent }
	 * 
	 * 
	 */
	public List<TWarnEvent> getWarnEvent() {
		// Same lazy creation as the throwable list.
		if (warnEvent == null) {
			warnEvent = new ArrayList<TWarnEvent>();
		}
		return this.warnEvent;
	}

	/**
	 * Gets the value of the mcdDiagServiceEvent property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the mcdDiagServiceEvent property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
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
		// Same lazy creation as the throwable list.
		if (mcdDiagServiceEvent == null) {
			mcdDiagServiceEvent = new ArrayList<TMCDDiagServiceEvent>();
		}
		return this.mcdDiagServiceEvent;
	}

}
