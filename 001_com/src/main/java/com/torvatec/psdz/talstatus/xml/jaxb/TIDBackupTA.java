package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Only the three event lists are elements; the identifier, size and file name are attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tIDBackupTA", propOrder = {"throwable", "warnEvent", "mcdDiagServiceEvent"})
public class TIDBackupTA extends TTA {

    @XmlElement(name = "Throwable")
    protected List<TThrowable> throwable;
    @XmlElement(name = "WarnEvent")
    protected List<TWarnEvent> warnEvent;
    @XmlElement(name = "MCDDiagServiceEvent")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
    @XmlAttribute(name = "memoryObjectIdentifier", required = true)
    protected String memoryObjectIdentifier;
    // Primitive long: an absent memorySize leaves 0, which cannot be told apart from a real size
    // of 0. required is enforced only when the unmarshaller validates against a schema.
    @XmlAttribute(name = "memorySize", required = true)
    protected long memorySize;

    // Optional; null when the attribute is missing, unlike memorySize.
    @XmlAttribute(name = "savedToFile")
    protected String savedToFile;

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

    public String getSavedToFile() {
        return this.savedToFile;
    }

    public void setSavedToFile(String value) {
        this.savedToFile = value;
    }
}
