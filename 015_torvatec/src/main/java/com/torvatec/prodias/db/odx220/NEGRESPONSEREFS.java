package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NEG-RESPONSE-REFS complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="NEG-RESPONSE-REFS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.asam.net/xml}NEG-RESPONSE-REF" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NEG-RESPONSE-REFS", propOrder = {
    "negresponseref"
})
public class NEGRESPONSEREFS {

    // Each entry is a link object, not the referenced response, and nothing here resolves the
    // links. The schema requires at least one entry, while an empty list marshals with no
    // children.
    @XmlElement(name = "NEG-RESPONSE-REF", required = true)
    protected List<ODXLINK> negresponseref;

    /**
     * Gets the value of the negresponseref property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the negresponseref property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getNEGRESPONSEREF().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ODXLINK }
     * 
     * 
     */
    public List<ODXLINK> getNEGRESPONSEREF() {
        // The list is created lazily and never returned as null. Whatever the caller leaves in it
        // is exactly what gets marshalled.
        if (negresponseref == null) {
            negresponseref = new ArrayList<ODXLINK>();
        }
        return this.negresponseref;
    }

}
