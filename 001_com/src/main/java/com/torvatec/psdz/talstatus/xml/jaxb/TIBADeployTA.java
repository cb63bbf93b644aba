/*
 * Binds the tIBADeployTA type, an extension of TTA, for JAXB. It adds a mandatory SGBM identifier,
 * three repeated event lists and four optional attributes. Protocol attributes pass through
 * Adapter2 for conversion to and from attribute text.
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

/**
 * Only the four elements declared here appear in propOrder. Attributes never belong in it, and the
 * elements mapped by the superclass TTA come before these in the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tIBADeployTA", propOrder = {"sgbmid", "throwable", "warnEvent", "mcdDiagServiceEvent"})
public class TIBADeployTA extends TTA {

    @XmlElement(required = true)
    protected TSGBMIdentifier sgbmid;
    // The element names are capitalised and XML matching is case-sensitive, so a lower-case
    // Throwable element would not bind to this list.
    @XmlElement(name = "Throwable")
    protected List<TThrowable> throwable;
    @XmlElement(name = "WarnEvent")
    protected List<TWarnEvent> warnEvent;
    @XmlElement(name = "MCDDiagServiceEvent")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
    // Adapter2 converts between Protocol and attribute text in both directions. A null value
    // leaves the attribute out of the output.
    @XmlAttribute(name = "preferredProtocol")
    @XmlJavaTypeAdapter(Adapter2.class)
    protected Protocol preferredProtocol;
    @XmlAttribute(name = "actualProtocol")
    @XmlJavaTypeAdapter(Adapter2.class)
    protected Protocol actualProtocol;
    // Boxed Long lets an absent attribute stay null rather than 0, and a null value writes no
    // attribute, so callers must unbox with a null check.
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

    // Each list getter creates its list on first call and hands back the live instance. There are
    // no setters, so entries are added through the returned list.
    public List<TThrowable> getThrowable() {
        if (throwable == null) {
            throwable = new ArrayList<>();
        }
        return this.throwable;
    }

    public List<TWarnEvent> getWarnEvent() {
        if (warnEvent == null) {
            warnEvent = new ArrayList<>();
        }
        return this.warnEvent;
    }

    public List<TMCDDiagServiceEvent> getMCDDiagServiceEvent() {
        if (mcdDiagServiceEvent == null) {
            mcdDiagServiceEvent = new ArrayList<>();
        }
        return this.mcdDiagServiceEvent;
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
