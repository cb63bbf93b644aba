package com.torvatec.esys.domain.jaxb.tal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder covers only this class's elements. JAXB writes the properties inherited from TTA
 * before them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFSCBackupTA", propOrder = {
    "applicationID",
    "throwable",
    "warnEvent",
    "mcdDiagServiceEvent"
})
public class TFSCBackupTA
        extends TTA
{

    @XmlElement(required = true)
    protected TFSCApplicationID applicationID;
    // The XML element names are capitalised and differ from the field names. Renaming a field
    // keeps the XML unchanged, but changing an annotation name does not.
    @XmlElement(name = "Throwable")
    protected List<TThrowable> throwable;
    @XmlElement(name = "WarnEvent")
    protected List<TWarnEvent> warnEvent;
    @XmlElement(name = "MCDDiagServiceEvent")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
    // fsc and fscCert are attributes, so they are left out of propOrder. Both are optional and may
    // be null.
    @XmlAttribute(name = "fsc")
    protected String fsc;
    @XmlAttribute(name = "fscCert")
    protected String fscCert;

    public TFSCApplicationID getApplicationID() {
        return applicationID;
    }

    public void setApplicationID(TFSCApplicationID value) {
        this.applicationID = value;
    }

    // The list is created on first call and the live list is returned, with no setter. Changes to
    // the returned list change this object, and an empty list writes no Throwable elements.
    public List<TThrowable> getThrowable() {
        if (throwable == null) {
            throwable = new ArrayList<TThrowable>();
        }
        return this.throwable;
    }

    public List<TWarnEvent> getWarnEvent() {
        if (warnEvent == null) {
            warnEvent = new ArrayList<TWarnEvent>();
        }
        return this.warnEvent;
    }

    public List<TMCDDiagServiceEvent> getMCDDiagServiceEvent() {
        if (mcdDiagServiceEvent == null) {
            mcdDiagServiceEvent = new ArrayList<TMCDDiagServiceEvent>();
        }
        return this.mcdDiagServiceEvent;
    }

    public String getFsc() {
        return fsc;
    }

    public void setFsc(String value) {
        this.fsc = value;
    }

    public String getFscCert() {
        return fscCert;
    }

    public void setFscCert(String value) {
        this.fscCert = value;
    }

}
