package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB reads and writes the field directly because of field access, so logic added to the getter
 * is bypassed during marshalling and unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DYNAMIC-LENGTH-FIELDS", propOrder = { "dynamiclengthfield" })
public class DYNAMICLENGTHFIELDS {

	@XmlElement(name = "DYNAMIC-LENGTH-FIELD", required = true)
	protected List<DYNAMICLENGTHFIELD> dynamiclengthfield;

	/**
	 * Gets the value of the dynamiclengthfield property. This accessor method
	 * returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the
	 * JAXB object. This is why there is not a <CODE>set</CODE> method for the
	 * dynamiclengthfield property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getDYNAMICLENGTHFIELD().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DYNAMICLENGTHFIELD
	 * }
	 *
	 */
	public List<DYNAMICLENGTHFIELD> getDYNAMICLENGTHFIELD() {
		// The getter never returns null because a missing list is created on first access. A list
		// that stays empty writes no DYN-LENGTH-FIELD elements.
		if (dynamiclengthfield == null) {
			dynamiclengthfield = new ArrayList<DYNAMICLENGTHFIELD>();
		}
		return this.dynamiclengthfield;
	}

}
