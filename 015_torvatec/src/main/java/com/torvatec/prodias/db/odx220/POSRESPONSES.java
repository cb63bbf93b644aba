package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Liste der positiven Responses
 *
 *
 * <p>
 * Java-Klasse für POS-RESPONSES complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "POS-RESPONSES", propOrder = {
    "posresponse"
})
public class POSRESPONSES {

    // An empty list marshals no POS-RESPONSE element even though the schema requires one.
    @XmlElement(name = "POS-RESPONSE", required = true)
    protected List<POSRESPONSE> posresponse;

    /**
     * Gets the value of the posresponse property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the posresponse property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPOSRESPONSE().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link POSRESPONSE }
     *
     *
     */
    public List<POSRESPONSE> getPOSRESPONSE() {
        // The list is created on first access, so the result is never null and is the live list.
        if (posresponse == null) {
            posresponse = new ArrayList<POSRESPONSE>();
        }
        return this.posresponse;
    }

}
