/*
 * Binds the tIBADeployTA XML type: a required sgbmid child followed by the exception, warning and
 * diagnostic-service event lists in propOrder order, plus two protocol attributes on top of what
 * TTA carries. JAXB accesses the fields directly, so the getters and setters are for Java code
 * only. The lists are filled by adding to what their getters return.
 */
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tIBADeployTA", propOrder = {"sgbmid", "exception", "warnEvent", "mcdDiagServiceEvent"})
public class TIBADeployTA extends TTA {

    @XmlElement(required = true)
    protected TSGBMIdentifier sgbmid;
    @XmlElement(name = "Exception")
    protected List<TException> exception;
    @XmlElement(name = "WarnEvent")
    protected List<TWarnEvent> warnEvent;
    @XmlElement(name = "MCDDiagServiceEvent")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
    // Adapter2, not JAXB's default binding, turns the attribute text into a Protocol and back. A
    // null value leaves the attribute out.
    @XmlAttribute(name = "preferredProtocol")
    @XmlJavaTypeAdapter(Adapter2.class)
    protected Protocol preferredProtocol;
    @XmlAttribute(name = "actualProtocol")
    @XmlJavaTypeAdapter(Adapter2.class)
    protected Protocol actualProtocol;

    public TSGBMIdentifier getSgbmid() {
        return this.sgbmid;
    }

    public void setSgbmid(TSGBMIdentifier value) {
        this.sgbmid = value;
    }

    public List<TException> getException() {
        // The list is created lazily, so this getter never returns null. Changes made to the
        // returned list are what get marshalled.
        if (this.exception == null) {
            this.exception = new ArrayList();
        }
        return this.exception;
    }

    public List<TWarnEvent> getWarnEvent() {
        if (this.warnEvent == null) {
            this.warnEvent = new ArrayList();
        }
        return this.warnEvent;
    }

    public List<TMCDDiagServiceEvent> getMCDDiagServiceEvent() {
        if (this.mcdDiagServiceEvent == null) {
            this.mcdDiagServiceEvent = new ArrayList();
        }
        return this.mcdDiagServiceEvent;
    }

    public Protocol getPreferredProtocol() {
        return this.preferredProtocol;
    }

    public void setPreferredProtocol(Protocol value) {
        this.preferredProtocol = value;
    }

    public Protocol getActualProtocol() {
        return this.actualProtocol;
    }

    public void setActualProtocol(Protocol value) {
        this.actualProtocol = value;
    }
}
