package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * ECU_MIRROR_DEPLOY
 * 
 * <p>Java class for tEcuMirrorDeployTA complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEcuMirrorDeployTA", propOrder = {
	"sgbmid",
	"throwable",
	"warnEvent",
	"mcdDiagServiceEvent",
	"mirrorProtocolVersion",
	"programmingToken"
})
public class TEcuMirrorDeployTA
	extends TTA
{

	// Here propOrder puts the event lists before mirrorProtocolVersion and programmingToken, the
	// reverse of TEcuActivateTA. The written element order follows propOrder, so the two
	// serialized forms differ.
	@XmlElement(required = true)
	protected TSGBMIdentifier sgbmid;
	@XmlElement(name = "Throwable")
	protected List<TThrowable> throwable;
	@XmlElement(name = "WarnEvent")
	protected List<TWarnEvent> warnEvent;
	@XmlElement(name = "MCDDiagServiceEvent")
	protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
	// No annotation, so the element names default to the field names. Renaming either field
	// changes the XML.
	protected TMirrorProtocolVersion mirrorProtocolVersion;
	protected String programmingToken;
	// Attributes sit outside propOrder. A null value means the attribute was absent, so check
	// before unboxing the Long values.
	@XmlAttribute(name = "preferredProtocol")
	protected TProtocol preferredProtocol;
	@XmlAttribute(name = "actualProtocol")
	protected TProtocol actualProtocol;
	@XmlAttribute(name = "flashFileSize")
	protected Long flashFileSize;
	@XmlAttribute(name = "estimatedExecutionTime")
	protected Long estimatedExecutionTime;

	/**
	 * Gets the value of the sgbmid property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link TSGBMIdentifier }
	 *     
	 */
	public TSGBMIdentifier getSgbmid() {
		return sgbmid;
	}

	/**
	 * Sets the value of the sgbmid property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link TSGBMIdentifier }
	 *     
	 */
	public void setSgbmid(TSGBMIdentifier value) {
		this.sgbmid = value;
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
		// Created on first access, so the getter never returns null. The field itself can still be
		// null before that call.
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
	 * Gets the value of the preferredProtocol property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link TProtocol }
	 *     
	 */
	public TProtocol getPreferredProtocol() {
		return preferredProtocol;
	}

	/**
	 * Sets the value of the preferredProtocol property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link TProtocol }
	 *     
	 */
	public void setPreferredProtocol(TProtocol value) {
		this.preferredProtocol = value;
	}

	/**
	 * Gets the value of the actualProtocol property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link TProtocol }
	 *     
	 */
	public TProtocol getActualProtocol() {
		return actualProtocol;
	}

	/**
	 * Sets the value of the actualProtocol property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link TProtocol }
	 *     
	 */
	public void setActualProtocol(TProtocol value) {
		this.actualProtocol = value;
	}

	/**
	 * Gets the value of the flashFileSize property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Long }
	 *     
	 */
	public Long getFlashFileSize() {
		return flashFileSize;
	}

	/**
	 * Sets the value of the flashFileSize property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Long }
	 *     
	 */
	public void setFlashFileSize(Long value) {
		this.flashFileSize = value;
	}

	/**
	 * Gets the value of the estimatedExecutionTime property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Long }
	 *     
	 */
	public Long getEstimatedExecutionTime() {
		return estimatedExecutionTime;
	}

	/**
	 * Sets the value of the estimatedExecutionTime property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Long }
	 *     
	 */
	public void setEstimatedExecutionTime(Long value) {
		this.estimatedExecutionTime = value;
	}

}
