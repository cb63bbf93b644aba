package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper around the list of output parameters; it has no attributes of its own.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OUTPUT-PARAMS", propOrder = {
        "outputparam"
})
public class OUTPUTPARAMS {

    // The list stays null until the getter is first called or an entry is unmarshalled.
    @XmlElement(name = "OUTPUT-PARAM", required = true)
    protected List<OUTPUTPARAM> outputparam;

    /**
	 * Gets the value of the outputparam property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the outputparam property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getOUTPUTPARAM().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link OUTPUTPARAM }
	 *
	 *
	 */
	public List<OUTPUTPARAM> getOUTPUTPARAM() {
		// Create the list lazily, so callers never get null and can add to it directly. With no
		// OUTPUT-PARAM in the document the result is an empty list.
		if (outputparam == null) {
			outputparam = new ArrayList<OUTPUTPARAM>();
		}
		return this.outputparam;
	}

}
