package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Liste der physikalischen Links
 *
 *
 * <p>
 * Java-Klasse für PHYSICAL-VEHICLE-LINKS complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PHYSICAL-VEHICLE-LINKS", propOrder = {
    "physicalvehiclelink"
})
public class PHYSICALVEHICLELINKS {

    // The element is required in the schema, yet an empty list marshals no PHYSICAL-VEHICLE-LINK
    // element at all.
    @XmlElement(name = "PHYSICAL-VEHICLE-LINK", required = true)
    protected List<PHYSICALVEHICLELINK> physicalvehiclelink;

    /**
     * Gets the value of the physicalvehiclelink property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the physicalvehiclelink property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPHYSICALVEHICLELINK().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PHYSICALVEHICLELINK }
     *
     *
     */
    public List<PHYSICALVEHICLELINK> getPHYSICALVEHICLELINK() {
        // The list is created on first access, so this never returns null. A document without
        // links yields an empty list here, and callers add to it in place.
        if (physicalvehiclelink == null) {
            physicalvehiclelink = new ArrayList<PHYSICALVEHICLELINK>();
        }
        return this.physicalvehiclelink;
    }

}
