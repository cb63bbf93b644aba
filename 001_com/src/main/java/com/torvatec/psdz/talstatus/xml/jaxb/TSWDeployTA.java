package com.torvatec.psdz.talstatus.xml.jaxb;

import com.torvatec.psdz.api.data.Protocol;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java-Klasse für tSWDeployTA complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSWDeployTA", propOrder = { "sgbmid", "filter", "throwable", "warnEvent", "mcdDiagServiceEvent" })
public class TSWDeployTA extends TTA {

	// Properties inherited from TTA are written before these. propOrder fixes the order of the
	// element fields declared here, and every new element field must be added to it or JAXBContext
	// creation fails. required marks sgbmid as mandatory in the schema, but without a schema set
	// on the unmarshaller a missing element still leaves it null.
	@XmlElement(required = true)
	protected TSGBMIdentifier sgbmid;
	// This field has no @XmlElement name, so the element is named "filter" after the field.
	// Renaming the field renames the element.
	protected List<TFilter> filter;
	@XmlElement(name = "Throwable")
	protected List<TThrowable> throwable;
	@XmlElement(name = "WarnEvent")
	protected List<TWarnEvent> warnEvent;
	@XmlElement(name = "MCDDiagServiceEvent")
	protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
	// Adapter2 converts between the attribute text and Protocol for both protocol attributes, so
	// the two always share one textual form.
	@XmlAttribute(name = "preferredProtocol")
	@XmlJavaTypeAdapter(Adapter2.class)
	protected Protocol preferredProtocol;
	@XmlAttribute(name = "actualProtocol")
	@XmlJavaTypeAdapter(Adapter2.class)
	protected Protocol actualProtocol;
	// These are Long rather than long, so an absent attribute stays null instead of reading as
	// zero.
	@XmlAttribute(name = "flashFileSize")
	protected Long flashFileSize;
	@XmlAttribute(name = "estimatedExecutionTime")
	protected Long estimatedExecutionTime;

	/**
	 * Ruft den Wert der sgbmid-Eigenschaft ab.
	 * 
	 * @return possible object is {@link TSGBMIdentifier }
	 * 
	 */
	public TSGBMIdentifier getSgbmid() {
		return sgbmid;
	}

	/**
	 * Legt den Wert der sgbmid-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link TSGBMIdentifier }
	 * 
	 */
	public void setSgbmid(TSGBMIdentifier value) {
		this.sgbmid = value;
	}

	/**
	 * Gets the value of the filter property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the filter property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getFilter().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TFilter }
	 * 
	 * 
	 */
	public List<TFilter> getFilter() {
		// The list is created on first access, so this getter never returns null. An absent
		// element reads as an empty list, and an empty list writes no elements.
		if (filter == null) {
			filter = new ArrayList<>();
		}
		return this.filter;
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
		// Lazy creation works the same way as in getFilter. There is no setter, so callers add
		// items through the returned list.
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
	 * Ruft den Wert der preferredProtocol-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Protocol }
	 * 
	 */
	public Protocol getPreferredProtocol() {
		return preferredProtocol;
	}

	/**
	 * Legt den Wert der preferredProtocol-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link Protocol }
	 * 
	 */
	public void setPreferredProtocol(Protocol value) {
		this.preferredProtocol = value;
	}

	/**
	 * Ruft den Wert der actualProtocol-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Protocol }
	 * 
	 */
	public Protocol getActualProtocol() {
		return actualProtocol;
	}

	/**
	 * Legt den Wert der actualProtocol-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link Protocol }
	 * 
	 */
	public void setActualProtocol(Protocol value) {
		this.actualProtocol = value;
	}

	/**
	 * Ruft den Wert der flashFileSize-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getFlashFileSize() {
		return flashFileSize;
	}

	/**
	 * Legt den Wert der flashFileSize-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link Long }
	 * 
	 */
	public void setFlashFileSize(Long value) {
		this.flashFileSize = value;
	}

	/**
	 * Ruft den Wert der estimatedExecutionTime-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getEstimatedExecutionTime() {
		return estimatedExecutionTime;
	}

	/**
	 * Legt den Wert der estimatedExecutionTime-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link Long }
	 * 
	 */
	public void setEstimatedExecutionTime(Long value) {
		this.estimatedExecutionTime = value;
	}

}
