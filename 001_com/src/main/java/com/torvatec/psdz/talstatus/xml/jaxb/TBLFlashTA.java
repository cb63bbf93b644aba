/*
 * Binds one task entry of TAL status XML, extending the common TTA type with its own elements and
 * attributes. Field access means JAXB reads and writes the fields directly. The propOrder fixes
 * the child element order as SGBM id, contained bootloader, then the Throwable, WarnEvent and
 * MCDDiagServiceEvent entries; the four attributes sit outside that order.
 */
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tBLFlashTA", propOrder = { "sgbmid", "containedBootloader", "throwable", "warnEvent",
		"mcdDiagServiceEvent" })
public class TBLFlashTA extends TTA {

	// Marked required, so a generated schema demands this element, but the setter still accepts
	// null and nothing here checks it.
	@XmlElement(required = true)
	protected TSGBMIdentifier sgbmid;
	protected TSGBMIdentifier containedBootloader;
	@XmlElement(name = "Throwable")
	protected List<TThrowable> throwable;
	@XmlElement(name = "WarnEvent")
	protected List<TWarnEvent> warnEvent;
	@XmlElement(name = "MCDDiagServiceEvent")
	protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
	// Adapter2 converts between the Protocol value and the attribute's text in both directions. A
	// null field leaves the attribute out when marshalling.
	@XmlAttribute(name = "preferredProtocol")
	@XmlJavaTypeAdapter(Adapter2.class)
	protected Protocol preferredProtocol;
	@XmlAttribute(name = "actualProtocol")
	@XmlJavaTypeAdapter(Adapter2.class)
	protected Protocol actualProtocol;
	// Uses Long wrappers rather than long, so an absent attribute reads back as null and must be
	// checked before unboxing.
	@XmlAttribute(name = "flashFileSize")
	protected Long flashFileSize;
	@XmlAttribute(name = "estimatedExecutionTime")
	protected Long estimatedExecutionTime;

	public TSGBMIdentifier getSgbmid() {
		return sgbmid;
	}

	public void setSgbmid(TSGBMIdentifier value) {
		this.sgbmid = value;
	}

	public TSGBMIdentifier getContainedBootloader() {
		return containedBootloader;
	}

	public void setContainedBootloader(TSGBMIdentifier value) {
		this.containedBootloader = value;
	}

	// Creates the list on first call and returns the live list itself. Since there is no setter,
	// callers add or remove entries on it directly, and the same holds for the two event getters
	// below.
	public List<TThrowable> getThrowable() {
		if (throwable == null) {
			throwable = new ArrayList<>();
		}
		return throwable;
	}

	public List<TWarnEvent> getWarnEvent() {
		if (warnEvent == null) {
			warnEvent = new ArrayList<>();
		}
		return warnEvent;
	}

	public List<TMCDDiagServiceEvent> getMCDDiagServiceEvent() {
		if (mcdDiagServiceEvent == null) {
			mcdDiagServiceEvent = new ArrayList<>();
		}
		return mcdDiagServiceEvent;
	}

	public Protocol getPreferredProtocol() {
		return preferredProtocol;
	}

	public void setPreferredProtocol(Protocol value) {
		this.preferredProtocol = value;
	}

	public Protocol getActualProtocol() {
		return actualProtocol;
	}

	public void setActualProtocol(Protocol value) {
		this.actualProtocol = value;
	}

	public Long getFlashFileSize() {
		return flashFileSize;
	}

	public void setFlashFileSize(Long value) {
		this.flashFileSize = value;
	}

	public Long getEstimatedExecutionTime() {
		return estimatedExecutionTime;
	}

	public void setEstimatedExecutionTime(Long value) {
		this.estimatedExecutionTime = value;
	}

}
