package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für GATEWAY-LOGICAL-LINK-REFS complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="GATEWAY-LOGICAL-LINK-REFS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.asam.net/xml}GATEWAY-LOGICAL-LINK-REF" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GATEWAY-LOGICAL-LINK-REFS", propOrder = {
    "gatewaylogicallinkref"
})
public class GATEWAYLOGICALLINKREFS {

    // The items are ODXLINK references, not the linked elements themselves, and the schema expects
    // at least one. JAXB fills the field directly, so it is null until input is read or the getter
    // runs.
    @XmlElement(name = "GATEWAY-LOGICAL-LINK-REF", required = true)
    protected List<ODXLINK> gatewaylogicallinkref;

    /**
     * Gets the value of the gatewaylogicallinkref property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the gatewaylogicallinkref property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGATEWAYLOGICALLINKREF().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ODXLINK }
     * 
     * 
     */
    public List<ODXLINK> getGATEWAYLOGICALLINKREF() {
        // The getter never returns null. Entries added to or removed from the returned list show
        // up in the next marshal, in list order.
        if (gatewaylogicallinkref == null) {
            gatewaylogicallinkref = new ArrayList<ODXLINK>();
        }
        return this.gatewaylogicallinkref;
    }

}
