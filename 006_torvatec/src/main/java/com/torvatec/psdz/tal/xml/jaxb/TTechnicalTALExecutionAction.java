package com.torvatec.psdz.tal.xml.jaxb;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * This type does not extend TTA, so it repeats status, startTime and endTime itself and is not
 * bound where TTA is expected.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tTechnicalTALExecutionAction", propOrder = {
    "exception",
    "warnEvent",
    "mcdDiagServiceEvent"
})
public class TTechnicalTALExecutionAction {

    // The lists stay null until first read. An empty list and a null list both marshal to no
    // elements.
    @XmlElement(name = "Exception")
    protected List<TException> exception;
    @XmlElement(name = "WarnEvent")
    protected List<TWarnEvent> warnEvent;
    @XmlElement(name = "MCDDiagServiceEvent")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
    // name is required by the schema only. Without schema validation, a missing attribute leaves
    // it null.
    @XmlAttribute(name = "name", required = true)
    protected String name;
    /**
     * The status attribute contains the current status of the technical element.
     */
    @XmlAttribute(name = "status", required = true)
    protected TStatus status;
    // Both dates are converted through Adapter1 and may be null when the attribute is absent.
    @XmlAttribute(name = "startTime")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected Date startTime;
    @XmlAttribute(name = "endTime")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected Date endTime;

    /**
     * Gets the value of the exception property.
     *
     * <br><br>This accessor method returns a reference to the live list, not a snapshot.  Therefore any modification you make to the returned list will be present inside the JAXB object.  This is why there is no set
     * method for the exception property.
     *
     * <br><br>For example, to add a new item, do as follows:
     *
     * <pre>
     * getException().add(newItem);
     * </pre>
     *
     *
     * <br><br>Objects of the following type(s) are allowed in the list{@link TException }
     */
    public List<TException> getException() {
        // The list is created on first access so callers can add without a null check. Every later
        // call returns the same list.
        if (exception == null) {
            exception = new ArrayList<TException>();
        }
        return this.exception;
    }

    /**
     * Gets the value of the warnEvent property.
     *
     * <br><br>This accessor method returns a reference to the live list, not a snapshot.  Therefore any modification you make to the returned list will be present inside the JAXB object.  This is why there is no set
     * method for the warnEvent property.
     *
     * <br><br>For example, to add a new item, do as follows:
     *
     * <pre>
     * getWarnEvent().add(newItem);
     * </pre>
     *
     *
     * <br><br>Objects of the following type(s) are allowed in the list{@link TWarnEvent }
     */
    public List<TWarnEvent> getWarnEvent() {
        // Same lazy creation. Entries added here are written as WarnEvent elements.
        if (warnEvent == null) {
            warnEvent = new ArrayList<TWarnEvent>();
        }
        return this.warnEvent;
    }

    /**
     * Gets the value of the mcdDiagServiceEvent property.
     *
     * <br><br>This accessor method returns a reference to the live list, not a snapshot.  Therefore any modification you make to the returned list will be present inside the JAXB object.  This is why there is no set
     * method for the mcdDiagServiceEvent property.
     *
     * <br><br>For example, to add a new item, do as follows:
     *
     * <pre>
     * getMCDDiagServiceEvent().add(newItem);
     * </pre>
     *
     *
     * <br><br>Objects of the following type(s) are allowed in the list{@link TMCDDiagServiceEvent }
     */
    public List<TMCDDiagServiceEvent> getMCDDiagServiceEvent() {
        // Same lazy creation. Entries added here are written as MCDDiagServiceEvent elements.
        if (mcdDiagServiceEvent == null) {
            mcdDiagServiceEvent = new ArrayList<TMCDDiagServiceEvent>();
        }
        return this.mcdDiagServiceEvent;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the status property.
     *
     * @return possible object is {@link TStatus }
     */
    public TStatus getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     *
     * @param value allowed object is {@link TStatus }
     */
    public void setStatus(TStatus value) {
        this.status = value;
    }

    /**
     * Gets the value of the startTime property.
     *
     * @return possible object is {@link Date }
     */
    public Date getStartTime() {
        // This returns the stored Date itself, so mutating it changes this object.
        return startTime;
    }

    /**
     * Sets the value of the startTime property.
     *
     * @param value allowed object is {@link Date }
     */
    public void setStartTime(Date value) {
        this.startTime = value;
    }

    /**
     * Gets the value of the endTime property.
     *
     * @return possible object is {@link Date }
     */
    public Date getEndTime() {
        return endTime;
    }

    /**
     * Sets the value of the endTime property.
     *
     * @param value allowed object is {@link Date }
     */
    public void setEndTime(Date value) {
        this.endTime = value;
    }

}
