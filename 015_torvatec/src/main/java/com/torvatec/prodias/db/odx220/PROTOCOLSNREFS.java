package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Liste von Referenzen auf Protokolle
 *
 *
 * <p>
 * Java-Klasse für PROTOCOL-SNREFS complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PROTOCOL-SNREFS", propOrder = {
    "protocolsnref"
})
public class PROTOCOLSNREFS {

    // Entries are SNREF short-name references. An empty list writes no PROTOCOL-SNREF element.
    @XmlElement(name = "PROTOCOL-SNREF", required = true)
    protected List<SNREF> protocolsnref;

    /**
     * Gets the value of the protocolsnref property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the protocolsnref property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPROTOCOLSNREF().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SNREF }
     *
     *
     */
    public List<SNREF> getPROTOCOLSNREF() {
        // The list is created on first access, so this never returns null. Add to the returned
        // list.
        if (protocolsnref == null) {
            protocolsnref = new ArrayList<SNREF>();
        }
        return this.protocolsnref;
    }

}
