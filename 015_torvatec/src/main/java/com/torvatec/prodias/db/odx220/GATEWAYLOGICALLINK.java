package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für GATEWAY-LOGICAL-LINK complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="GATEWAY-LOGICAL-LINK">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.asam.net/xml}LOGICAL-LINK">
 *       &lt;sequence>
 *         &lt;element name="SEMANTIC" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GATEWAY-LOGICAL-LINK", propOrder = {
    "semantic"
})
public class GATEWAYLOGICALLINK
    extends LOGICALLINK
{

    // This child is optional. The field is null when SEMANTIC is absent and is omitted on marshal
    // when null. It is written after the content inherited from LOGICAL-LINK.
    @XmlElement(name = "SEMANTIC")
    protected String semantic;

    /**
     * Ruft den Wert der semantic-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSEMANTIC() {
        return semantic;
    }

    /**
     * Legt den Wert der semantic-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSEMANTIC(String value) {
        this.semantic = value;
    }

}
