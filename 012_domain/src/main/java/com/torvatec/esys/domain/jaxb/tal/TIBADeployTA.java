package com.torvatec.esys.domain.jaxb.tal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tIBADeployTA complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tIBADeployTA">
 *   &lt;complexContent>
 *     &lt;extension base="{}tTA">
 *       &lt;sequence>
 *         &lt;element name="sgbmid" type="{}tSGBMIdentifier"/>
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
@XmlType(name = "tIBADeployTA", propOrder = {
    "sgbmid",
    "throwable",
    "warnEvent",
    "mcdDiagServiceEvent"
})
public class TIBADeployTA
    extends TTA
{

    // Required by the schema and first in propOrder, so it is written before every list. Nothing
    // in this class stops it being null; only schema validation rejects a missing sgbmid.
    @XmlElement(required = true)
    protected TSGBMIdentifier sgbmid;
    // The XML name is capitalised while the field is not, and only the name string has to match
    // the documents. All three lists may be absent. A null list and an empty list marshal the same
    // way, as no elements.
    @XmlElement(name = "Throwable")
    protected List<TThrowable> throwable;
    @XmlElement(name = "WarnEvent")
    protected List<TWarnEvent> warnEvent;
    @XmlElement(name = "MCDDiagServiceEvent")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
    // Attributes take no part in propOrder, so moving these fields does not change the output.
    // Each one is optional, and a null value leaves the attribute out.
    @XmlAttribute
    protected TProtocol preferredProtocol;
    @XmlAttribute
    protected TProtocol actualProtocol;
    // This is a boxed Long rather than long so that an absent attribute reads as null instead of
    // 0. Unboxing a null value throws NullPointerException. Values must fit xs:long, which has the
    // same range as Java long.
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
        // The list is created on the first call, so callers never receive null. Reading through
        // this getter therefore allocates an empty list, which still marshals as no elements.
        // There is no setter; to replace the contents, clear this list and add to it.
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
        // This follows the same lazy rule as getThrowable. The returned list is the field itself,
        // so changes to it are marshalled.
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
        // This follows the same lazy rule. The getter keeps the MCD capitals, while the XML name
        // comes from the annotation.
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
