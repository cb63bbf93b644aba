package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * XmlSeeAlso makes TTalLine.PreviousRun known to any context created from this type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tPreviousRun")
@XmlSeeAlso({
    TTalLine.PreviousRun.class
})
public class TPreviousRun {

    // id and cause are optional and read back as null when absent.
    @XmlAttribute(name = "id")
    protected String id;
    // This is a primitive int, so it is always written. If the attribute is missing on input, the
    // value stays 0, because the required flag is not enforced without schema validation.
    @XmlAttribute(name = "no", required = true)
    protected int no;
    // The attribute text comes from TExecutionStatus's own enum mapping. An unset status is null
    // and is not written.
    @XmlAttribute(name = "status", required = true)
    protected TExecutionStatus status;
    @XmlAttribute(name = "cause")
    protected String cause;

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
     * Gets the value of the no property.
     * 
     */
    public int getNo() {
        return no;
    }

    /**
     * Sets the value of the no property.
     * 
     */
    public void setNo(int value) {
        this.no = value;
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

}
