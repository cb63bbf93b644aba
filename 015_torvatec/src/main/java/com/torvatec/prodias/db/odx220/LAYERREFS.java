package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper holding one or more LAYER-REF links. The list is the only content of this element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LAYER-REFS", propOrder = { "layerref" })
public class LAYERREFS {

	@XmlElement(name = "LAYER-REF", required = true)
	protected List<ODXLINK> layerref;

	/**
	 * Gets the value of the layerref property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the layerref property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getLAYERREF().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link ODXLINK }
	 * 
	 * 
	 */
	public List<ODXLINK> getLAYERREF() {
		// The list is created on first access, so callers never get null. An empty list marshals
		// no LAYER-REF, even though the schema requires one.
		if (layerref == null) {
			layerref = new ArrayList<ODXLINK>();
		}
		return this.layerref;
	}

}
