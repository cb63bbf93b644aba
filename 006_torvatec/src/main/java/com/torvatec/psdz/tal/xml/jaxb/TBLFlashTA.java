package com.torvatec.psdz.tal.xml.jaxb;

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
 * Java class for tBLFlashTA complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tBLFlashTA", propOrder = { "sgbmid", "containedBootloader", "exception", "warnEvent",
		"mcdDiagServiceEvent" })
public class TBLFlashTA extends TTA {

	/** The sgbmid. */
	@XmlElement(required = true)
	protected TSGBMIdentifier sgbmid;
	/** The contained bootloader. */
	protected TSGBMIdentifier containedBootloader;
	/** The exception. */
	@XmlElement(name = "Exception")
	protected List<TException> exception;
	/** The warn event. */
	@XmlElement(name = "WarnEvent")
	protected List<TWarnEvent> warnEvent;
	/** The MCDDiag service event. */
	@XmlElement(name = "MCDDiagServiceEvent")
	protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
	/** The preferred protocol. */
	@XmlAttribute(name = "preferredProtocol")
	@XmlJavaTypeAdapter(Adapter2.class)
	protected Protocol preferredProtocol;
	/** The actual protocol. */
	@XmlAttribute(name = "actualProtocol")
	@XmlJavaTypeAdapter(Adapter2.class)
	protected Protocol actualProtocol;

	/**
	 * Gets the value of the sgbmid property.
	 * 
	 * @return possible object is {@link TSGBMIdentifier }
	 * 
	 */
	public TSGBMIdentifier getSgbmid() {
		// Marked required, but null until set or read from XML.
		return sgbmid;
	}

	/**
	 * Sets the value of the sgbmid property.
	 * 
	 * @param value allowed object is {@link TSGBMIdentifier }
	 * 
	 */
	public void setSgbmid(TSGBMIdentifier value) {
		this.sgbmid = value;
	}

	/**
	 * Gets the value of the containedBootloader property.
	 * 
	 * @return possible object is {@link TSGBMIdentifier }
	 * 
	 */
	public TSGBMIdentifier getContainedBootloader() {
		// Optional element. Null when the XML has none.
		return containedBootloader;
	}

	/**
	 * Sets the value of the containedBootloader property.
	 * 
	 * @param value allowed object is {@link TSGBMIdentifier }
	 * 
	 */
	public void setContainedBootloader(TSGBMIdentifier value) {
		this.containedBootloader = value;
	}

	/**
	 * Gets the value of the exception property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the exception property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getException().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TException }
	 * 
	 * 
	 * @return list of exceptions
	 */
	public List<TException> getException() {
		// Created on first access, so this getter never returns null and callers may add to it
		// directly. An empty list marshals to no Exception elements.
		if (exception == null) {
			exception = new ArrayList<>();
		}
		return this.exception;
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
	 * getWarnEvent().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TWarnEvent }
	 * 
	 * 
	 * @return list of warn events
	 */
	public List<TWarnEvent> getWarnEvent() {
		// Same lazy creation as the exception list. There is no setter, so the contents are
		// replaced through this live list.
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
	 * getMCDDiagServiceEvent().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TMCDDiagServiceEvent }
	 * 
	 * 
	 * @return list of MCDDiagServiceEvent
	 */
	public List<TMCDDiagServiceEvent> getMCDDiagServiceEvent() {
		// Same lazy creation. The field name differs from the MCDDiagServiceEvent element name,
		// and propOrder uses the field name.
		if (mcdDiagServiceEvent == null) {
			mcdDiagServiceEvent = new ArrayList<>();
		}
		return this.mcdDiagServiceEvent;
	}

	/**
	 * Gets the value of the preferredProtocol property.
	 * 
	 * @return possible object is {@link Protocol }
	 * 
	 */
	public Protocol getPreferredProtocol() {
		// Converted to and from the attribute text by Adapter2. Null leaves the attribute out.
		return preferredProtocol;
	}

	/**
	 * Sets the value of the preferredProtocol property.
	 * 
	 * @param value allowed object is {@link Protocol }
	 * 
	 */
	public void setPreferredProtocol(Protocol value) {
		this.preferredProtocol = value;
	}

	/**
	 * Gets the value of the actualProtocol property.
	 * 
	 * @return possible object is {@link Protocol }
	 * 
	 */
	public Protocol getActualProtocol() {
		// Also converted by Adapter2. Null leaves the attribute out.
		return actualProtocol;
	}

	/**
	 * Sets the value of the actualProtocol property.
	 * 
	 * @param value allowed object is {@link Protocol }
	 * 
	 */
	public void setActualProtocol(Protocol value) {
		this.actualProtocol = value;
	}

}
