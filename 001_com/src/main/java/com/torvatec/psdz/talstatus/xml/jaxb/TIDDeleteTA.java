package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Carries only the event lists and one required attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tIDDeleteTA", propOrder = {"throwable", "warnEvent", "mcdDiagServiceEvent"})
public class TIDDeleteTA extends TTA {

    @XmlElement(name = "Throwable")
    protected List<TThrowable> throwable;
    @XmlElement(name = "WarnEvent")
    protected List<TWarnEvent> warnEvent;
    @XmlElement(name = "MCDDiagServiceEvent")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
    // required is enforced only with schema validation. Otherwise a missing attribute leaves this
    // null.
    @XmlAttribute(name = "memoryObjectIdentifier", required = true)
    protected String memoryObjectIdentifier;

    // Never null. Returns the live list, the only way to add exceptions since there is no setter.
    public List<TThrowable> getThrowable() {
        if (this.throwable == null) {
            this.throwable = new ArrayList();
        }
        return this.throwable;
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

    public String getMemoryObjectIdentifier() {
        return this.memoryObjectIdentifier;
    }

    public void setMemoryObjectIdentifier(String value) {
        this.memoryObjectIdentifier = value;
    }
}
