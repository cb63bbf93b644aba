package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für GLOBAL-NEG-RESPONSES complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="GLOBAL-NEG-RESPONSES">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.asam.net/xml}GLOBAL-NEG-RESPONSE" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GLOBAL-NEG-RESPONSES", propOrder = {
    "globalnegresponse"
})
public class GLOBALNEGRESPONSES {

    // Holds the GLOBAL-NEG-RESPONSE elements in document order. The schema asks for at least one,
    // but an empty list writes none.
    @XmlElement(name = "GLOBAL-NEG-RESPONSE", required = true)
    protected List<GLOBALNEGRESPONSE> globalnegresponse;

    /**
     * Gets the value of the globalnegresponse property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the globalnegresponse property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGLOBALNEGRESPONSE().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GLOBALNEGRESPONSE }
     * 
     * 
     */
    public List<GLOBALNEGRESPONSE> getGLOBALNEGRESPONSE() {
        // The list is created lazily on first call, so a fresh object reads as empty rather than
        // null. To replace the whole content, use clear() and then addAll() on the returned list.
        if (globalnegresponse == null) {
            globalnegresponse = new ArrayList<GLOBALNEGRESPONSE>();
        }
        return this.globalnegresponse;
    }

}
