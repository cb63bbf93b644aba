package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper around the list of own identifications; it has no attributes of its own.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OWN-IDENTS", propOrder = {
        "ownident"
})
public class OWNIDENTS {

    // The list stays null until the getter is first called or an entry is unmarshalled.
    @XmlElement(name = "OWN-IDENT", required = true)
    protected List<OWNIDENT> ownident;

    /**
	 * Gets the value of the ownident property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the ownident property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getOWNIDENT().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link OWNIDENT }
	 *
	 *
	 */
	public List<OWNIDENT> getOWNIDENT() {
		// Create the list lazily, so callers never get null and can add to it directly.
		if (ownident == null) {
			ownident = new ArrayList<OWNIDENT>();
		}
		return this.ownident;
	}

}
