package com.torvatec.esys.domain.jaxb.tal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tBLFlashTA complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tBLFlashTA", propOrder = {
	"sgbmid",
	"containedBootloader",
	"throwable",
	"warnEvent",
	"mcdDiagServiceEvent"
})
public class TBLFlashTA
	extends TTA
{

	// propOrder fixes the order in which child elements are written and expected. Every element
	// field must be listed in it, or the JAXB context fails to build. The attributes below are not
	// part of that order.
	@XmlElement(required = true)
	protected TSGBMIdentifier sgbmid;
	// Has no annotation, so the element name defaults to the field name "containedBootloader".
	// Renaming the field changes the XML name.
	protected TSGBMIdentifier containedBootloader;
	// The explicit capitalised name ("Throwable") decouples the XML name from the field name. The
	// element may repeat or be absent.
	@XmlElement(name = "Throwable")
	protected List<TThrowable> throwable;
	@XmlElement(name = "WarnEvent")
	protected List<TWarnEvent> warnEvent;
	@XmlElement(name = "MCDDiagServiceEvent")
	protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
	// A null wrapper value means the attribute was absent. Unboxing flashFileSize or
	// estimatedExecutionTime into a primitive without a null check throws NullPointerException.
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
	 * Gets the value of the containedBootloader property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link TSGBMIdentifier }
	 *     
	 */
	public TSGBMIdentifier getContainedBootloader() {
		return containedBootloader;
	}

	/**
	 * Sets the value of the containedBootloader property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link TSGBMIdentifier }
	 *     
	 */
	public void setContainedBootloader(TSGBMIdentifier value) {
		this.containedBootloader = value;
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
		// The list is created on first access, so this getter never returns null even if the XML
		// had no such element. An empty list writes no elements.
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
		// Same lazy creation as the throwable list. The field may still be null until this getter
		// is called.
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
		// Same lazy creation. Items added to the returned list are written out in list order.
		if (mcdDiagServiceEvent == null) {
			mcdDiagServiceEvent = new ArrayList<TMCDDiagServiceEvent>();
		}
		return this.mcdDiagServiceEvent;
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
