package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This wrapper's only content is the repeated DYN-ID-DEF-MODE-INFO elements, kept in list order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DYN-ID-DEF-MODE-INFOS", propOrder = { "dyniddefmodeinfo" })
public class DYNIDDEFMODEINFOS {

	@XmlElement(name = "DYN-ID-DEF-MODE-INFO", required = true)
	protected List<DYNIDDEFMODEINFO> dyniddefmodeinfo;

	/**
	 * Gets the value of the dyniddefmodeinfo property. This accessor method
	 * returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the
	 * JAXB object. This is why there is not a <CODE>set</CODE> method for the
	 * dyniddefmodeinfo property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getDYNIDDEFMODEINFO().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DYNIDDEFMODEINFO
	 * }
	 *
	 */
	public List<DYNIDDEFMODEINFO> getDYNIDDEFMODEINFO() {
		// Lazy creation keeps callers from seeing null. Required is not enforced on read, so the
		// list may still be empty.
		if (dyniddefmodeinfo == null) {
			dyniddefmodeinfo = new ArrayList<DYNIDDEFMODEINFO>();
		}
		return this.dyniddefmodeinfo;
	}

}
