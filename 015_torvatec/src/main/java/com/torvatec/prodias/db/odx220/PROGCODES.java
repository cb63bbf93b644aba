package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Liste der Programmcodes
 *
 *
 * <p>
 * Java-Klasse für PROG-CODES complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PROG-CODES", propOrder = {
    "progcode"
})
public class PROGCODES {

    // An empty list marshals no PROG-CODE element, although the schema requires at least one.
    @XmlElement(name = "PROG-CODE", required = true)
    protected List<PROGCODE> progcode;

    /**
     * Gets the value of the progcode property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the progcode property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPROGCODE().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PROGCODE }
     *
     *
     */
    public List<PROGCODE> getPROGCODE() {
        // The list is created on first access, so this never returns null. Add entries through the
        // returned list.
        if (progcode == null) {
            progcode = new ArrayList<PROGCODE>();
        }
        return this.progcode;
    }

}
