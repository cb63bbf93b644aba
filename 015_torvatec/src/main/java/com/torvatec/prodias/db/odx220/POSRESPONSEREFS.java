package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Liste der Referenzen auf positive Response
 *
 *
 * <p>
 * Java-Klasse für POS-RESPONSE-REFS complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "POS-RESPONSE-REFS", propOrder = {
    "posresponseref"
})
public class POSRESPONSEREFS {

    // Each entry is an ODXLINK reference. An empty list writes no POS-RESPONSE-REF element despite
    // the required flag.
    @XmlElement(name = "POS-RESPONSE-REF", required = true)
    protected List<ODXLINK> posresponseref;

    /**
     * Gets the value of the posresponseref property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the posresponseref property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPOSRESPONSEREF().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ODXLINK }
     *
     *
     */
    public List<ODXLINK> getPOSRESPONSEREF() {
        // The list is created on first access, so this never returns null. Callers modify it in
        // place.
        if (posresponseref == null) {
            posresponseref = new ArrayList<ODXLINK>();
        }
        return this.posresponseref;
    }

}
