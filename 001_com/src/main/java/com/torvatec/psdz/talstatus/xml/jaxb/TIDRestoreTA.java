package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Same shape as TIDBackupTA, with loadFromFile in place of savedToFile.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tIDRestoreTA", propOrder = {"throwable", "warnEvent", "mcdDiagServiceEvent"})
public class TIDRestoreTA extends TTA {

    @XmlElement(name = "Throwable")
    protected List<TThrowable> throwable;
    @XmlElement(name = "WarnEvent")
    protected List<TWarnEvent> warnEvent;
    @XmlElement(name = "MCDDiagServiceEvent")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
    @XmlAttribute(name = "memoryObjectIdentifier", required = true)
    protected String memoryObjectIdentifier;
    // Primitive: a missing memorySize unmarshals as 0. On output a value is always written, so the
    // attribute is never omitted.
    @XmlAttribute(name = "memorySize", required = true)
    protected long memorySize;
    // Optional; null when absent, and then left out of the output.
    @XmlAttribute(name = "loadFromFile")
    protected String loadFromFile;

    // Created lazily; callers add through the returned live list.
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

    public long getMemorySize() {
        return this.memorySize;
    }

    public void setMemorySize(long value) {
        this.memorySize = value;
    }

    public String getLoadFromFile() {
        return this.loadFromFile;
    }

    public void setLoadFromFile(String value) {
        this.loadFromFile = value;
    }
}
