package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the element order after TTA's elements: featureId, then all Throwable entries,
 * then WarnEvent, then MCDDiagServiceEvent. It names Java fields. estimatedExecutionTime is an
 * attribute and must not be listed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSFADeleteTA", propOrder = {
    "featureId",
    "throwable",
    "warnEvent",
    "mcdDiagServiceEvent"
})
public class TSFADeleteTA
    extends TTA
{

    // With no annotation, the element name is the field name featureId. As a primitive long it is
    // always written, and it reads back as 0 when missing.
    protected long featureId;
    // After unmarshalling, these lists stay null when no matching elements occur. The getters
    // create an empty list on first call, so code that reads the fields directly must handle null.
    @XmlElement(name = "Throwable")
    protected List<TThrowable> throwable;
    @XmlElement(name = "WarnEvent")
    protected List<TWarnEvent> warnEvent;
    @XmlElement(name = "MCDDiagServiceEvent")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
    // Long is used so that an absent attribute stays null and is not written. A primitive would
    // always be written.
    @XmlAttribute(name = "estimatedExecutionTime")
    protected Long estimatedExecutionTime;

    /**
     * Gets the value of the featureId property.
     * 
     */
    public long getFeatureId() {
        return featureId;
    }

    /**
     * Sets the value of the featureId property.
     * 
     */
    public void setFeatureId(long value) {
        this.featureId = value;
    }

    /**
     * Gets the value of the throwable property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the throwable property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getThrowable().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TThrowable }
     * 
     * 
     */
    public List<TThrowable> getThrowable() {
        // An empty list and a null field marshal the same way: no elements are written.
        if (throwable == null) {
            throwable = new ArrayList<TThrowable>();
        }
        return this.throwable;
    }

    /**
     * Gets the value of the warnEvent property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the warnEvent property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWarnEvent().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TWarnEvent }
     * 
     * 
     */
    public List<TWarnEvent> getWarnEvent() {
        if (warnEvent == null) {
            warnEvent = new ArrayList<TWarnEvent>();
        }
        return this.warnEvent;
    }

    /**
     * Gets the value of the mcdDiagServiceEvent property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the mcdDiagServiceEvent property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMCDDiagServiceEvent().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TMCDDiagServiceEvent }
     * 
     * 
     */
    public List<TMCDDiagServiceEvent> getMCDDiagServiceEvent() {
        if (mcdDiagServiceEvent == null) {
            mcdDiagServiceEvent = new ArrayList<TMCDDiagServiceEvent>();
        }
        return this.mcdDiagServiceEvent;
    }

    /**
     * Gets the value of the estimatedExecutionTime property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getEstimatedExecutionTime() {
        return estimatedExecutionTime;
    }

    /**
     * Sets the value of the estimatedExecutionTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setEstimatedExecutionTime(Long value) {
        this.estimatedExecutionTime = value;
    }

}
