package com.torvatec.psdz.talstatus.xml.jaxb;

import com.torvatec.psdz.api.data.Protocol;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The element order is sgbmid, then the Throwable, WarnEvent and MCDDiagServiceEvent lists.
 * preferredProtocol and actualProtocol are attributes, so they must not appear in propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSWDeleteTA", propOrder = {
    "sgbmid",
    "throwable",
    "warnEvent",
    "mcdDiagServiceEvent"
})
public class TSWDeleteTA
    extends TTA
{

    // The element name is the lower-case field name sgbmid. Its content is a nested
    // TSGBMIdentifier with its own fixed element order.
    @XmlElement(required = true)
    protected TSGBMIdentifier sgbmid;
    // These lists remain null after unmarshalling when no matching elements exist. Their getters
    // create them lazily, so direct field access must handle null.
    @XmlElement(name = "Throwable")
    protected List<TThrowable> throwable;
    @XmlElement(name = "WarnEvent")
    protected List<TWarnEvent> warnEvent;
    @XmlElement(name = "MCDDiagServiceEvent")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
    // Both protocol attributes are optional and are null when absent. Adapter2 converts between
    // the attribute text and Protocol, as for TSWDeployTA.
    @XmlAttribute(name = "preferredProtocol")
    @XmlJavaTypeAdapter(Adapter2.class)
    protected Protocol preferredProtocol;
    @XmlAttribute(name = "actualProtocol")
    @XmlJavaTypeAdapter(Adapter2.class)
    protected Protocol actualProtocol;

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
        // Because of the lazy creation, this getter never returns null. An empty list marshals to
        // no elements, the same as null.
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
    public Protocol getPreferredProtocol() {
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
    public void setPreferredProtocol(Protocol value) {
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
    public Protocol getActualProtocol() {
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
    public void setActualProtocol(Protocol value) {
        this.actualProtocol = value;
    }

}
