package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für FUNCT-CLASSS complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="FUNCT-CLASSS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.asam.net/xml}FUNCT-CLASS" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FUNCT-CLASSS", propOrder = {
    "functclass"
})
public class FUNCTCLASSS {

    // Field access lets JAXB write here without the getter. The field stays null until the getter
    // runs or unmarshalling finds a FUNCT-CLASS element.
    @XmlElement(name = "FUNCT-CLASS", required = true)
    protected List<FUNCTCLASS> functclass;

    /**
     * Gets the value of the functclass property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the functclass property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFUNCTCLASS().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FUNCTCLASS }
     * 
     * 
     */
    public List<FUNCTCLASS> getFUNCTCLASS() {
        // The list is created lazily, so the getter never returns null. An empty list writes no
        // FUNCT-CLASS elements, although the schema asks for at least one.
        if (functclass == null) {
            functclass = new ArrayList<FUNCTCLASS>();
        }
        return this.functclass;
    }

}
