package com.torvatec.esys.domain.jaxb.tal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tSWDeployTA complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tSWDeployTA">
 *   &lt;complexContent>
 *     &lt;extension base="{}tTA">
 *       &lt;sequence>
 *         &lt;element name="sgbmid" type="{}tSGBMIdentifier"/>
 *         &lt;element name="filter" type="{}tFilter" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="Throwable" type="{}tThrowable" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="WarnEvent" type="{}tWarnEvent" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="MCDDiagServiceEvent" type="{}tMCDDiagServiceEvent" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="preferredProtocol" type="{}tProtocol" />
 *       &lt;attribute name="actualProtocol" type="{}tProtocol" />
 *       &lt;attribute name="flashFileSize" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="estimatedExecutionTime" type="{http://www.w3.org/2001/XMLSchema}long" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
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

    // Required by the schema and first in propOrder. Nothing in this class stops it being null;
    // only schema validation rejects a missing sgbmid.
    @XmlElement(required = true)
    protected TSGBMIdentifier sgbmid;
    // This field has no @XmlElement, so the XML element name is the field name, "filter", in lower
    // case. The following lists use capitalised names instead. Renaming this field renames the
    // element.
    protected List<TFilter> filter;
    // propOrder places filter before these three lists, matching the schema sequence. Swapping
    // entries in propOrder changes the output, and documents checked against the sequence will
    // then fail.
    @XmlElement(name = "Throwable")
    protected List<TThrowable> throwable;
    @XmlElement(name = "WarnEvent")
    protected List<TWarnEvent> warnEvent;
    @XmlElement(name = "MCDDiagServiceEvent")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
    // Attributes are not part of propOrder. Each is optional, and null leaves it out. The
    // attributes inherited from TTA, including the required status, are written on the same
    // element.
    @XmlAttribute
    protected TProtocol preferredProtocol;
    @XmlAttribute
    protected TProtocol actualProtocol;
    // This is a boxed Long so that an absent attribute reads as null rather than 0. Unboxing it
    // without a check throws NullPointerException. Values are limited to the xs:long range, the
    // same as Java long.
    @XmlAttribute
    protected Long flashFileSize;
    @XmlAttribute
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
        // The list is created on the first call, so this getter never returns null. There is no
        // setter; replace the contents by clearing and adding on this list. An empty list marshals
        // the same as null, with no filter elements.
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
        // This uses the same lazy creation as getFilter. The returned list is the field itself, so
        // changes show up when the object is marshalled.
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
        // This list is created lazily like the others. If no WarnEvent elements were read, this
        // call returns an empty list.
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
        // This list is created lazily. The getter keeps the MCD capitals while the field is camel
        // case, and the XML name comes from the annotation.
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
