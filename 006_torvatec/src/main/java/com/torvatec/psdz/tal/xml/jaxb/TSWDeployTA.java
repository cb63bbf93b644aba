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
 * The TSWDeployTA contains the information about the deployment of data to a controller.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSWDeployTA", propOrder = {
    "sgbmid",
    "filter",
    "exception",
    "warnEvent",
    "mcdDiagServiceEvent"
})
public class TSWDeployTA
    extends TTA
{

    // This is the same layout as TSWDeleteTA, plus the filter list, which comes right after sgbmid
    // in the element order.
    @XmlElement(required = true)
    protected TSGBMIdentifier sgbmid;
    // Without @XmlElement, the element name defaults to the field name "filter", which is
    // lowercase, unlike Exception and WarnEvent.
    protected List<TFilter> filter;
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
     * Gets the value of the filter property.
     *
     * <br><br>This accessor method returns a reference to the live list, not a snapshot.  Therefore any modification you make to the returned list will be present inside the JAXB object.  This is why there is no set
     * method for the filter property.
     *
     * <br><br>For example, to add a new item, do as follows:
     *
     * <pre>
     * getFilter().add(newItem);
     * </pre>
     *
     *
     * <br><br>Objects of the following type(s) are allowed in the list{@link TFilter }
     */
    public List<TFilter> getFilter() {
        // The list is created on first access so callers can add filters directly. Adding to it
        // changes what this object marshals.
        if (filter == null) {
            filter = new ArrayList<TFilter>();
        }
        return this.filter;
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
        // Same lazy creation. An empty list writes no Exception elements.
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
        // Same lazy creation. An empty list writes no WarnEvent elements.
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
        // Same lazy creation. Later calls always return this same list.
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
