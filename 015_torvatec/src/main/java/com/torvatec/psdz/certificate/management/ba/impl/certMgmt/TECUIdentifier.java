package com.torvatec.psdz.certificate.management.ba.impl.certMgmt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * <pre>
 * &lt;complexType name="tECUIdentifier">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="Basevariant" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="DiagAddr" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tECUIdentifier", namespace = "http://torvatec.com/2005/psdz.data.securityOverallStatus")
public class TECUIdentifier {

    /**
     * Both values are XML attributes, not elements, and are marked required. Without a schema
     * attached, a missing attribute leaves the field null.
     */
    @XmlAttribute(name = "Basevariant", required = true)
    protected String basevariant;
    /**
     * Kept as a String, so no numeric form or range is checked here. Compare it as text.
     */
    @XmlAttribute(name = "DiagAddr", required = true)
    protected String diagAddr;

    /**
     * Gets the value of the basevariant property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getBasevariant() {
        return basevariant;
    }

    /**
     * Sets the value of the basevariant property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setBasevariant(String value) {
        this.basevariant = value;
    }

    /**
     * Gets the value of the diagAddr property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDiagAddr() {
        return diagAddr;
    }

    /**
     * Sets the value of the diagAddr property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDiagAddr(String value) {
        this.diagAddr = value;
    }

}
