package com.torvatec.esys.domain.jaxb.tal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tPreviousRun complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tPreviousRun">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="no" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="status" use="required" type="{}tExecutionStatus" />
 *       &lt;attribute name="cause" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tPreviousRun")
@XmlSeeAlso({
    // This makes any JAXBContext built from this class also know the nested TTalLine type, so that
    // type can be marshalled and unmarshalled without being listed separately.
    TTalLine.PreviousRun.class
})
public class TPreviousRun {

    // id and cause are optional, and null leaves them out.
    @XmlAttribute
    protected String id;
    // This is a required attribute held as a primitive int. An absent attribute leaves it at 0, so
    // 0 cannot be told apart from missing. The required flag is not checked during unmarshalling
    // unless schema validation is on.
    @XmlAttribute(required = true)
    protected int no;
    // status is also required, but it is an object, so without validation a missing status stays
    // null.
    @XmlAttribute(required = true)
    protected TExecutionStatus status;
    @XmlAttribute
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
