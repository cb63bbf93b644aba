package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Liste der Speichersegmente
 *
 *
 * <p>
 * Java-Klasse für PHYS-SEGMENTS complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PHYS-SEGMENTS", propOrder = {
    "physsegment"
})
public class PHYSSEGMENTS {

    // An empty list marshals no PHYS-SEGMENT element, even though the schema requires at least
    // one.
    @XmlElement(name = "PHYS-SEGMENT", required = true)
    protected List<PHYSSEGMENT> physsegment;

    /**
     * Gets the value of the physsegment property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the physsegment property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPHYSSEGMENT().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PHYSSEGMENT }
     *
     *
     */
    public List<PHYSSEGMENT> getPHYSSEGMENT() {
        // The list is created lazily on first call, so the result is never null and is the live
        // list.
        if (physsegment == null) {
            physsegment = new ArrayList<PHYSSEGMENT>();
        }
        return this.physsegment;
    }

}
