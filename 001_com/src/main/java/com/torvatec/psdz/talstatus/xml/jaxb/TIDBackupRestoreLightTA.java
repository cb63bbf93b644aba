package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Has no attributes of its own. dataRecord is written first, under its field name, before the
 * event lists.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tIDBackupRestoreLightTA", propOrder = {"dataRecord", "throwable", "warnEvent", "mcdDiagServiceEvent"})
public class TIDBackupRestoreLightTA extends TTA {

    protected List<TDataRecord> dataRecord;
    @XmlElement(name = "Throwable")
    protected List<TThrowable> throwable;
    @XmlElement(name = "WarnEvent")
    protected List<TWarnEvent> warnEvent;
    @XmlElement(name = "MCDDiagServiceEvent")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;

    // Created lazily and live. An empty or untouched list produces no dataRecord elements on
    // output.
    public List<TDataRecord> getDataRecord() {
        if (this.dataRecord == null) {
            this.dataRecord = new ArrayList();
        }
        return this.dataRecord;
    }

    // Same lazy, live pattern as getDataRecord.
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
}
