package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper around the list of parameters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PARAMS", propOrder = {
        "param"
})
public class PARAMS {

    // Entries may be instances of PARAM subclasses, chosen through xsi:type on read.
    @XmlElement(name = "PARAM", required = true)
    protected List<PARAM> param;

    /**
	 * Gets the value of the param property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the param property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getPARAM().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link PARAM }
	 *
	 *
	 */
	public List<PARAM> getPARAM() {
		// Create the list lazily, so callers never get null and can add to it directly.
		if (param == null) {
			param = new ArrayList<PARAM>();
		}
		return this.param;
	}

}
