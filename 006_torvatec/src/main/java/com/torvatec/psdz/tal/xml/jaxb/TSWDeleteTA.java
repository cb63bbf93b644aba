package com.torvatec.psdz.tal.xml.jaxb;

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
 * The TSWDeleteTA contains the information about the deletion of data in a controller.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSWDeleteTA", propOrder = {
    "sgbmid",
    "exception",
    "warnEvent",
    "mcdDiagServiceEvent"
})
public class TSWDeleteTA
    extends TTA
{

    // The inherited TTA members are all attributes, so the element content begins with sgbmid. A
    // new element field must also be added to propOrder.
    @XmlElement(required = true)
    protected TSGBMIdentifier sgbmid;
    // The lists stay null until first read. An empty list and a null list both marshal to no
    // elements.
    @XmlElement(name = "Exception")
    protected List<TException> exception;
    @XmlElement(name = "WarnEvent")
    protected List<TWarnEvent> warnEvent;
    @XmlElement(name = "MCDDiagServiceEvent")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
    // The attribute text is converted through Adapter2. An absent attribute leaves the field null,
    // and a null field writes no attribute.
    @XmlAttribute(name = "preferredProtocol")
    @XmlJavaTypeAdapter(Adapter2 .class)
    protected Protocol preferredProtocol;
    // actualProtocol is set independently of preferredProtocol, and the two are never compared
    // here.
    @XmlAttribute(name = "actualProtocol")
    @XmlJavaTypeAdapter(Adapter2 .class)
    protected Protocol actualProtocol;

    /**
     * Gets the value of the sgbmid property.
     *
     * @return possible object is {@link TSGBMIdentifier }
     */
    public TSGBMIdentifier getSgbmid() {
        return sgbmid;
    }

    /**
     * Sets the value of the sgbmid property.
     *
     * @param value allowed object is {@link TSGBMIdentifier }
     */
    public void setSgbmid(TSGBMIdentifier value) {
        this.sgbmid = value;
    }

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
        // Same lazy creation as getException. The returned list is the one that gets marshalled.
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
        // Same lazy creation. The element name is MCDDiagServiceEvent, set on the field.
        if (mcdDiagServiceEvent == null) {
            mcdDiagServiceEvent = new ArrayList<TMCDDiagServiceEvent>();
        }
        return this.mcdDiagServiceEvent;
    }

    /**
     * Gets the value of the preferredProtocol property.
     *
     * @return possible object is {@link Protocol }
     */
    public Protocol getPreferredProtocol() {
        return preferredProtocol;
    }

    /**
     * Sets the value of the preferredProtocol property.
     *
     * @param value allowed object is {@link Protocol }
     */
    public void setPreferredProtocol(Protocol value) {
        this.preferredProtocol = value;
    }

    /**
     * Gets the value of the actualProtocol property.
     *
     * @return possible object is {@link Protocol }
     */
    public Protocol getActualProtocol() {
        return actualProtocol;
    }

    /**
     * Sets the value of the actualProtocol property.
     *
     * @param value allowed object is {@link Protocol }
     */
    public void setActualProtocol(Protocol value) {
        this.actualProtocol = value;
    }

}
