package com.torvatec.esys.domain.jaxb.tal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The element order is sgbmid, filter, then the Throwable, WarnEvent and MCDDiagServiceEvent
 * lists. The four attributes are not part of propOrder. Every listed name must match a field
 * exactly, or the JAXB context fails to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSWDeployTA", propOrder = {
    "sgbmid",
    "filter",
    "throwable",
    "warnEvent",
    "mcdDiagServiceEvent"
})
public class TSWDeployTA
    extends TTA
{

    // The element name is the lower-case field name sgbmid, holding a nested TSGBMIdentifier.
    @XmlElement(required = true)
    protected TSGBMIdentifier sgbmid;
    // There is no annotation, so the element name is the lower-case filter, unlike Throwable. Like
    // the other lists, it is null after unmarshalling when no filter elements occur.
    protected List<TFilter> filter;
    // These lists are only guaranteed non-null through their getters. Direct field reads must
    // handle null.
    @XmlElement(name = "Throwable")
    protected List<TThrowable> throwable;
    @XmlElement(name = "WarnEvent")
    protected List<TWarnEvent> warnEvent;
    @XmlElement(name = "MCDDiagServiceEvent")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
    // Both protocol attributes are optional and null when absent. KWP_2000 is written as KWP2000.
    @XmlAttribute(name = "preferredProtocol")
    protected TProtocol preferredProtocol;
    @XmlAttribute(name = "actualProtocol")
    protected TProtocol actualProtocol;
    // Long is used so that a missing size stays null rather than 0. Unboxing without a null check
    // throws NullPointerException.
    @XmlAttribute(name = "flashFileSize")
    protected Long flashFileSize;
    // This is optional in the same way. A null value means the attribute is omitted on output.
    @XmlAttribute(name = "estimatedExecutionTime")
    protected Long estimatedExecutionTime;

    /**
     * Gets the value of the sgbmid property.
     * 
     * @return
     *     possible object is
     *     {@link TSGBMIdentifier }
     *     
     */
    public TSGBMIdentifier getSgbmid() {
        return sgbmid;
    }

    /**
     * Sets the value of the sgbmid property.
     * 
     * @param value
     *     allowed object is
     *     {@link TSGBMIdentifier }
     *     
     */
    public void setSgbmid(TSGBMIdentifier value) {
        this.sgbmid = value;
    }

    /**
     * Gets the value of the filter property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the filter property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFilter().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TFilter }
     * 
     * 
     */
    public List<TFilter> getFilter() {
        // After the first call, the field holds this list. Later additions through the getter are
        // what get marshalled.
        if (filter == null) {
            filter = new ArrayList<TFilter>();
        }
        return this.filter;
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
     * Gets the value of the preferredProtocol property.
     * 
     * @return
     *     possible object is
     *     {@link TProtocol }
     *     
     */
    public TProtocol getPreferredProtocol() {
        return preferredProtocol;
    }

    /**
     * Sets the value of the preferredProtocol property.
     * 
     * @param value
     *     allowed object is
     *     {@link TProtocol }
     *     
     */
    public void setPreferredProtocol(TProtocol value) {
        this.preferredProtocol = value;
    }

    /**
     * Gets the value of the actualProtocol property.
     * 
     * @return
     *     possible object is
     *     {@link TProtocol }
     *     
     */
    public TProtocol getActualProtocol() {
        return actualProtocol;
    }

    /**
     * Sets the value of the actualProtocol property.
     * 
     * @param value
     *     allowed object is
     *     {@link TProtocol }
     *     
     */
    public void setActualProtocol(TProtocol value) {
        this.actualProtocol = value;
    }

    /**
     * Gets the value of the flashFileSize property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getFlashFileSize() {
        return flashFileSize;
    }

    /**
     * Sets the value of the flashFileSize property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setFlashFileSize(Long value) {
        this.flashFileSize = value;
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
