package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Bound through fields, so JAXB ignores the getters below. propOrder fixes the output element
 * order; a new element field must be added there or creating the JAXB context fails. taisNumber is
 * an attribute and stays out of it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tHWInstallTA", propOrder = {"sgbmid", "lieferumfaenge", "throwable", "warnEvent", "mcdDiagServiceEvent"})
public class THWInstallTA extends TTA {

    @XmlElement(required = true)
    protected TSGBMIdentifier sgbmid;
    protected List<String> lieferumfaenge;
    @XmlElement(name = "Throwable")
    protected List<TThrowable> throwable;
    @XmlElement(name = "WarnEvent")
    protected List<TWarnEvent> warnEvent;
    @XmlElement(name = "MCDDiagServiceEvent")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
    @XmlAttribute(name = "taisNumber")
    protected String taisNumber;

    public TSGBMIdentifier getSgbmid() {
        return this.sgbmid;
    }

    public void setSgbmid(TSGBMIdentifier value) {
        this.sgbmid = value;
    }

    // Never returns null. The list is live and there is no setter, so callers add entries through
    // it.
    public List<String> getLieferumfaenge() {
        if (this.lieferumfaenge == null) {
            this.lieferumfaenge = new ArrayList();
        }
        return this.lieferumfaenge;
    }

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

    public String getTaisNumber() {
        return this.taisNumber;
    }

    public void setTaisNumber(String value) {
        this.taisNumber = value;
    }
}
