package com.torvatec.psdz.tal.xml.jaxb;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The TTA is the generic type for a technical transaction.  It contains meta data about the transaction.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tTA")
@XmlSeeAlso({
    // @XmlSeeAlso brings these subclasses into any JAXBContext built for TTA, so they can be bound
    // in its place. A subclass left out here must reach the context some other way.
    TCDDeployTA.class,
    THWInstallTA.class,
    THDDUpdateTA.class,
    TIDDeleteTA.class,
    TGatewayTableDeployTA.class,
    TIDRestoreTA.class,
    TFSCBackupTA.class,
    TSWDeployTA.class,
    TIDBackupTA.class,
    TFSCDeployTA.class,
    TIBADeployTA.class,
    TSWDeleteTA.class,
    TIDBackupRestoreLightTA.class,
    THWDeinstallTA.class,
    TBLFlashTA.class
})
public class TTA {

    /**
     * The status attribute contains the current status of the technical element.
     */
    @XmlAttribute(name = "status", required = true)
    protected TStatus status;
    /**
     * The start time of processing the TA.
     */
    @XmlAttribute(name = "startTime")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected Date startTime;
    /**
     * The end time of processing the TA.
     */
    @XmlAttribute(name = "endTime")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected Date endTime;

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
