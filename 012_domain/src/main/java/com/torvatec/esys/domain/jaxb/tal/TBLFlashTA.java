package com.torvatec.esys.domain.jaxb.tal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB writes the properties of TTA first, then the elements here in propOrder sequence. All three
 * event lists come after the identifiers.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tBLFlashTA", propOrder = {
    "sgbmid",
    "containedBootloader",
    "throwable",
    "warnEvent",
    "mcdDiagServiceEvent"
})
public class TBLFlashTA
    extends TTA
{

    // The only required element; containedBootloader below may be absent and then stays null.
    @XmlElement(required = true)
    protected TSGBMIdentifier sgbmid;
    protected TSGBMIdentifier containedBootloader;
    // The XML element names start with a capital letter and differ from the field names, so
    // renaming a field does not change the XML, but editing the name value does.
    @XmlElement(name = "Throwable")
    protected List<TThrowable> throwable;
    @XmlElement(name = "WarnEvent")
    protected List<TWarnEvent> warnEvent;
    @XmlElement(name = "MCDDiagServiceEvent")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
    // Every attribute below is optional, so each getter may return null; boxed Long is used so
    // that a missing value stays distinct from zero.
    @XmlAttribute
    protected TProtocol preferredProtocol;
    @XmlAttribute
    protected TProtocol actualProtocol;
    @XmlAttribute
    protected Long flashFileSize;
    @XmlAttribute
    protected Long estimatedExecutionTime;

    /**
     * SGBMIdentifier of the flashfile
     * 
     * @return possible object is {@link TSGBMIdentifier }
     *     
     */
    public TSGBMIdentifier getSgbmid() {
        return sgbmid;
    }

    /**
     * Sets the value of the sgbmid property.
     * 
     * @param value allowed object is {@link TSGBMIdentifier }
     *     
     */
    public void setSgbmid(TSGBMIdentifier value) {
        this.sgbmid = value;
    }

    /**
     * SGBMIdentifier of the Bootloader that is part of the Flash file (later the Bootloader has to be installed)
     *         Gets the value of the containedBootloader property.
     * 
     * @return possible object is {@link TSGBMIdentifier }
     *     
     */
    public TSGBMIdentifier getContainedBootloader() {
        return containedBootloader;
    }

    /**
     * Sets the value of the containedBootloader property.
     * 
     * @param value allowed object is {@link TSGBMIdentifier }
     *     
     */
    public void setContainedBootloader(TSGBMIdentifier value) {
        this.containedBootloader = value;
    }

    /**
     * Error Entry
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
        // Each event list is created on first access, so the getter never returns null. Adding to
        // the returned list changes this object directly.
        if (throwable == null) {
            throwable = new ArrayList<TThrowable>();
        }
        return this.throwable;
    }

    /**
     * Warn Entry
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
     * Information about events from the execution of Diagnostic service 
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
     * preferred Flash protocol
     * 
     * @return possible object is {@link TProtocol }
     *     
     */
    public TProtocol getPreferredProtocol() {
        return preferredProtocol;
    }

    /**
     * Sets the value of the preferredProtocol property.
     * 
     * @param value allowed object is {@link TProtocol }
     *     
     */
    public void setPreferredProtocol(TProtocol value) {
        this.preferredProtocol = value;
    }

    /**
     * protocol, that has been used when flashing
     * 
     * @return possible object is {@link TProtocol }
     *     
     */
    public TProtocol getActualProtocol() {
        return actualProtocol;
    }

    /**
     * Sets the value of the actualProtocol property.
     * 
     * @param value allowed object is {@link TProtocol }
     *     
     */
    public void setActualProtocol(TProtocol value) {
        this.actualProtocol = value;
    }

    /**
     * File size of the flash file
     * 
     * @return possible object is {@link Long }
     *     
     */
    public Long getFlashFileSize() {
        return flashFileSize;
    }

    /**
     * Sets the value of the flashFileSize property.
     * 
     * @param value allowed object is {@link Long }
     *     
     */
    public void setFlashFileSize(Long value) {
        this.flashFileSize = value;
    }

    /**
     * Estimated execution time for the flash process.
     * 
     * @return possible object is {@link Long }
     *     
     */
    public Long getEstimatedExecutionTime() {
        return estimatedExecutionTime;
    }

    /**
     * Sets the value of the estimatedExecutionTime property.
     * 
     * @param value allowed object is {@link Long }
     *     
     */
    public void setEstimatedExecutionTime(Long value) {
        this.estimatedExecutionTime = value;
    }

}
