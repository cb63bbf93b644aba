package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Liste von Kommunikationsprotokollen
 *
 *
 * <p>
 * Java-Klasse für PROTOCOLS complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PROTOCOLS", propOrder = {
    "protocol"
})
public class PROTOCOLS {

    // An empty list marshals no PROTOCOL element even though the schema requires one.
    @XmlElement(name = "PROTOCOL", required = true)
    protected List<PROTOCOL> protocol;

    /**
     * Gets the value of the protocol property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the protocol property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPROTOCOL().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PROTOCOL }
     *
     *
     */
    public List<PROTOCOL> getPROTOCOL() {
        // The list is created on first access, so the result is never null and is the live list.
        if (protocol == null) {
            protocol = new ArrayList<PROTOCOL>();
        }
        return this.protocol;
    }

}
