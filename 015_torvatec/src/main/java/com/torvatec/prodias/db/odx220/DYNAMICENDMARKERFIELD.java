package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A field that is delimited by a end marker.
 * 
 * <p>Java class for DYNAMIC-ENDMARKER-FIELD complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DYNAMIC-ENDMARKER-FIELD">
 *   &lt;complexContent>
 *     &lt;extension base="{}FIELD">
 *       &lt;sequence>
 *         &lt;element name="DATA-OBJECT-PROP-REF" type="{}DYN-END-DOP-REF"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DYNAMIC-ENDMARKER-FIELD", propOrder = {
    "dataobjectpropref"
})
public class DYNAMICENDMARKERFIELD
    extends FIELD
{

    // Required. It is written after all elements inherited from FIELD, since JAXB emits base-class
    // properties first.
    @XmlElement(name = "DATA-OBJECT-PROP-REF", required = true)
    protected DYNENDDOPREF dataobjectpropref;

    /**
     * Gets the value of the dataobjectpropref property.
     * 
     * @return
     *     possible object is
     *     {@link DYNENDDOPREF }
     *     
     */
    public DYNENDDOPREF getDATAOBJECTPROPREF() {
        return dataobjectpropref;
    }

    /**
     * Sets the value of the dataobjectpropref property.
     * 
     * @param value
     *     allowed object is
     *     {@link DYNENDDOPREF }
     *     
     */
    public void setDATAOBJECTPROPREF(DYNENDDOPREF value) {
        // The setter does not reject null, even though the element is required.
        this.dataobjectpropref = value;
    }

}
