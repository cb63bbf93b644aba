package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB sets this field directly when reading XML and does not call the setter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DYN-DEFINED-SPEC", propOrder = { "dyniddefmodeinfos" })
public class DYNDEFINEDSPEC {

	// This element is optional. It stays null when absent, and a null value writes no element.
	@XmlElement(name = "DYN-ID-DEF-MODE-INFOS")
	protected DYNIDDEFMODEINFOS dyniddefmodeinfos;

	/**
	 * Gets the value of the dyniddefmodeinfos property.
	 * 
	 * @return possible object is {@link DYNIDDEFMODEINFOS }
	 * 
	 */
	public DYNIDDEFMODEINFOS getDYNIDDEFMODEINFOS() {
		return dyniddefmodeinfos;
	}

	/**
	 * Sets the value of the dyniddefmodeinfos property.
	 * 
	 * @param value
	 *            allowed object is {@link DYNIDDEFMODEINFOS }
	 * 
	 */
	public void setDYNIDDEFMODEINFOS(DYNIDDEFMODEINFOS value) {
		this.dyniddefmodeinfos = value;
	}

}
