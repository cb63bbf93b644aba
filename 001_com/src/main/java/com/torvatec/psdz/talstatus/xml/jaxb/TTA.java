package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for tTA complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tTA">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="endTime" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="startTime" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="cause" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="status" use="required" type="{}tExecutionStatus" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tTA")
@XmlSeeAlso({
    // This list lets a JAXBContext that knows only TTA also load these types. An element declared
    // as tTA can then carry any of them, such as TIBADeployTA or TSWDeployTA, through xsi:type. A
    // type left off this list is unknown to such a context and cannot be read or written through
    // the base type.
    TIDRestoreTA.class,
    TSWDeployTA.class,
    TBLFlashTA.class,
    TSWDeleteTA.class,
    THWDeinstallTA.class,
    TIDBackupTA.class,
    TGatewayTableDeployTA.class,
    THDDUpdateTA.class,
    TFSCBackupTA.class,
    TIBADeployTA.class,
    TIDBackupRestoreLightTA.class,
    TIDDeleteTA.class,
    THWInstallTA.class,
    TCDDeployTA.class,
    TFSCDeployTA.class
})
public class TTA {

    // Times are converted by Adapter1.
    @XmlAttribute
    @XmlJavaTypeAdapter(Adapter1.class)
    protected Date endTime;
    @XmlAttribute
    @XmlJavaTypeAdapter(Adapter1.class)
    protected Date startTime;
    // cause and id are optional, and null leaves them out.
    @XmlAttribute
    protected String cause;
    @XmlAttribute
    protected String id;
    // status is the only required attribute, and every subclass inherits it. Without schema
    // validation a missing status unmarshals as null, so it can still be null here.
    @XmlAttribute(required = true)
    protected TExecutionStatus status;

    /**
     * Gets the value of the endTime property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public Date getEndTime() {
        return endTime;
    }

    /**
     * Sets the value of the endTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEndTime(Date value) {
        this.endTime = value;
    }

    /**
     * Gets the value of the startTime property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public Date getStartTime() {
        return startTime;
    }

    /**
     * Sets the value of the startTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStartTime(Date value) {
        this.startTime = value;
    }

    /**
     * Gets the value of the cause property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCause() {
        return cause;
    }

    /**
     * Sets the value of the cause property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCause(String value) {
        this.cause = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link TExecutionStatus }
     *     
     */
    public TExecutionStatus getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link TExecutionStatus }
     *     
     */
    public void setStatus(TExecutionStatus value) {
        this.status = value;
    }

}
