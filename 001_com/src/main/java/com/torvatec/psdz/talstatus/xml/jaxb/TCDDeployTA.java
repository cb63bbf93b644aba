package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly; properties inherited from the superclass are written before the ones
 * listed here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tCDDeployTA", propOrder = { "sgbmid", "ncd", "throwable", "warnEvent", "mcdDiagServiceEvent" })
public class TCDDeployTA extends TTA {

	// Marked mandatory for the schema only; input without it, read without validation, leaves this
	// null.
	@XmlElement(required = true)
	protected TSGBMIdentifier sgbmid;
	// Without a name, the element is written as lower-case "ncd", unlike the capitalized names
	// below.
	protected TNCD ncd;
	@XmlElement(name = "Throwable")
	protected List<TThrowable> throwable;
	@XmlElement(name = "WarnEvent")
	protected List<TWarnEvent> warnEvent;
	@XmlElement(name = "MCDDiagServiceEvent")
	protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;

	/**
	 * Gets the value of the sgbmid property.
	 *
	 * @return possible object is {@link TSGBMIdentifier }
	 */
	public TSGBMIdentifier getSgbmid() {
		return sgbmid;
	}

	/**
	 * Sets the value of the sgbmid property.
	 *
	 * @param value
	 *            allowed object is {@link TSGBMIdentifier }
	 */
	public void setSgbmid(TSGBMIdentifier value) {
		sgbmid = value;
	}

	/**
	 * Gets the value of the ncd property.
	 *
	 * @return possible object is {@link TNCD }
	 */
	public TNCD getNcd() {
		return ncd;
	}

	/**
	 * Sets the value of the ncd property.
	 *
	 * @param value
	 *            allowed object is {@link TNCD }
	 */
	public void setNcd(TNCD value) {
		ncd = value;
	}

	/**
	 * Gets the value of the throwable property.
	 *
	 *
	 */
	public List<TThrowable> getThrowable() {
		// Lazily creates and returns the live list. With no setter, callers edit it in place and
		// marshalling writes its contents.
		if (throwable == null) {
			throwable = new ArrayList<TThrowable>();
		}
		return throwable;
	}

	/**
	 * Gets the value of the warnEvent property.
	 *
	 *
	 */
	public List<TWarnEvent> getWarnEvent() {
		if (warnEvent == null) {
			warnEvent = new ArrayList<TWarnEvent>();
		}
		return warnEvent;
	}

	/**
	 * Gets the value of the mcdDiagServiceEvent property.
	 *
	 *
	 */
	public List<TMCDDiagServiceEvent> getMCDDiagServiceEvent() {
		if (mcdDiagServiceEvent == null) {
			mcdDiagServiceEvent = new ArrayList<TMCDDiagServiceEvent>();
		}
		return mcdDiagServiceEvent;
	}
	
}
