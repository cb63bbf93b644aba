package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type with its own root element "ol", so it can be read as a document root on its own.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "li"
})
@XmlRootElement(name = "ol")
public class Ol {

    // No name is given, so the element name "li" comes from the field name. Renaming the field
    // changes the XML.
    @XmlElement(required = true)
    protected List<Li> li;

    /**
	 * Gets the value of the li property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the li property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getLi().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Li }
	 *
	 *
	 */
	public List<Li> getLi() {
		// Create the list lazily, so callers never get null.
		if (li == null) {
			li = new ArrayList<Li>();
		}
		return this.li;
	}

}
