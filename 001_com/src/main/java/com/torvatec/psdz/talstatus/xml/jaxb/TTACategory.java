package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tTACategory complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tTACategory">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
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
@XmlType(name = "tTACategory")
@XmlSeeAlso({
    // This registers these nested TTalLine types with any JAXBContext built from this class, so
    // they load without being listed separately.
    TTalLine.IdBackup.class,
    TTalLine.IdRestore.class,
    TTalLine.IdDelete.class,
    TTalLine.HwDeinstall.class,
    TTalLine.HwInstall.class,
    TTalLine.BlFlash.class,
    TTalLine.IBADeploy.class,
    TTalLine.HDDUpdate.class,
    TTalLine.SwDeploy.class,
    TTalLine.GatewayTableDeploy.class,
    TTalLine.CdDeploy.class,
    TTalLine.FscBackup.class,
    TTalLine.FscDeploy.class
})
public class TTACategory {

    // This class holds the same cause, id and status attributes as TTA, but it does not extend TTA
    // and has no start or end time. Code that handles both must treat them as separate types.
    @XmlAttribute
    protected String cause;
    @XmlAttribute
    protected String id;
    // status is required by the schema, yet without validation a missing status unmarshals as
    // null.
    @XmlAttribute(required = true)
    protected TExecutionStatus status;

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
