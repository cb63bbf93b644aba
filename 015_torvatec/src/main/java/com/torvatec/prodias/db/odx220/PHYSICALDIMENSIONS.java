package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper around the list of physical dimensions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PHYSICAL-DIMENSIONS", propOrder = {
        "physicaldimension"
})
public class PHYSICALDIMENSIONS {

    // The list stays null until the getter is first called or an entry is unmarshalled.
    @XmlElement(name = "PHYSICAL-DIMENSION", required = true)
    protected List<PHYSICALDIMENSION> physicaldimension;

    /**
	 * Gets the value of the physicaldimension property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the physicaldimension property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getPHYSICALDIMENSION().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link PHYSICALDIMENSION }
	 *
	 *
	 */
	public List<PHYSICALDIMENSION> getPHYSICALDIMENSION() {
		// Create the list lazily, so callers never get null and can add to it directly.
		if (physicaldimension == null) {
			physicaldimension = new ArrayList<PHYSICALDIMENSION>();
		}
		return this.physicaldimension;
	}

}
